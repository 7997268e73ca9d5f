/*
 * Holds one bar's label with its deep, light and awake minutes.
 */
package com.tormeria.feature.health.sleep

data class SleepBar(
    val label: String,
    val deepMin: Int,
    val lightMin: Int,
    val awakeMin: Int
)
