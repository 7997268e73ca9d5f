/*
 * Summarises the day range from beginDay to endDay with the same nullable metrics as ScoreItem,
 * minus indexType and both sleep-minute fields.
 */
package com.tormeria.feature.health.bodyindex.net

import androidx.annotation.Keep

@Keep
data class TrendBucket(
    val beginDay: Int = 0,
    val endDay: Int = 0,
    val score: Double? = null,
    val sleepPerformancePct: Double? = null,
    val sleepContinuityPct: Double? = null,
    val minHeartRate: Double? = null,
    val minSpo2: Double? = null,
    val components: StrainComponents? = null,
)
