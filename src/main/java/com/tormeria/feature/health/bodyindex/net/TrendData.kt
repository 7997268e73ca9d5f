package com.tormeria.feature.health.bodyindex.net

/**
 * 体征/活动趋势项。
 */
data class TrendData(
    val mac: String? = null,
    val syncAtMs: Long? = null,
    val listType: String? = null,
    val indexType: String? = null,
    val beginDay: Int = 0,
    val endDay: Int = 0,
    val average: TrendBucket? = null,
    val detail: List<TrendBucket>? = null,
)
