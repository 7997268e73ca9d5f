/*
 * Data payload of the batch endpoint: saved count, defaulting to 0, and optional score items.
 */
package com.tormeria.feature.health.bodyindex.net

data class BatchData(
    val saved: Int = 0,
    val items: List<ScoreItem>? = null,
)
