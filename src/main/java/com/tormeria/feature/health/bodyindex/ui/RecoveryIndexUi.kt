/*
 * Holds the recovery screen's data; a null score gives the screen a grey header instead of the
 * accent.
 */
package com.tormeria.feature.health.bodyindex.ui

public data class RecoveryIndexUi(
    val score: Int?,
    val syncTime: String,
    val statusEmoji: String,
    val statusText: String,
    val statusDesc: String,
    val metrics: List<BodyIndexMetric>,
    val charts: List<TrendChartSpec>,
)
