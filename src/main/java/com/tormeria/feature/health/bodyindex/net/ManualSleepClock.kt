/*
 * Holds sleep and wake times as hour and minute integers, with no range checks.
 */
package com.tormeria.feature.health.bodyindex.net

import androidx.annotation.Keep

@Keep
data class ManualSleepClock(
    val sleepHour: Int,
    val sleepMinute: Int,
    val wakeHour: Int,
    val wakeMinute: Int,
)
