/*
 * Groups four optional sub-scores, each defaulting to null; ScoreItem and TrendBucket both nest
 * it.
 */
package com.tormeria.feature.health.bodyindex.net

import androidx.annotation.Keep

@Keep
/** 分项压力分 */
data class StrainComponents(
    val sHr: Double? = null,
    val sMvpa: Double? = null,
    val sCal: Double? = null,
    val sSteps: Double? = null,
)
