/*
 * Data payload of the day endpoint: device mac, sync time in milliseconds and score items, each
 * optional.
 */
package com.tormeria.feature.health.bodyindex.net

data class DayScoresData(
    val mac: String? = null,
    val syncAtMs: Long? = null,
    val items: List<ScoreItem>? = null,
)
