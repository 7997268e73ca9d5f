/*
 * Carries the total sleep minutes, which are required, and optional awake minutes that default to
 * null.
 */
package com.tormeria.feature.health.bodyindex.net

import androidx.annotation.Keep

@Keep
data class SleepInputs(
    val sumDurationMin: Int,
    val awakeMin: Int? = null,
)
