/*
 * One score record per day: every metric defaults to null, so an absent value stays distinct from
 * zero, and components nests the StrainComponents breakdown.
 */
package com.tormeria.feature.health.bodyindex.net

import androidx.annotation.Keep

@Keep
data class ScoreItem(
    val dayNo: Int = 0,
    val indexType: String? = null,
    val score: Double? = null,
    val sleepPerformancePct: Double? = null,
    val sleepContinuityPct: Double? = null,
    val minHeartRate: Double? = null,
    val minSpo2: Double? = null,
    val sleepBaselineMin: Double? = null,
    val sleepDurationMin: Double? = null,
    val components: StrainComponents? = null,
)
