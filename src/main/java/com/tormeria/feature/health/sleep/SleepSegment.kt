/*
 * Holds one sleep stage type and its length in minutes.
 */
package com.tormeria.feature.health.sleep

data class SleepSegment(
    val type: Int,
    val durationMin: Int//分钟
)
