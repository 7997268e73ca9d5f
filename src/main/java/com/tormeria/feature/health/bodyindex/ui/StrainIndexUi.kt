package com.tormeria.feature.health.bodyindex.ui

/**
 * 体力消耗指数展示模型。
 */
data class StrainIndexUi(
    val score: Int?,
    val syncTime: String,
    val statusEmoji: String,
    val statusText: String,
    val statusDesc: String,
    val metrics: List<BodyIndexMetric>,
    val charts: List<TrendChartSpec>,
)
