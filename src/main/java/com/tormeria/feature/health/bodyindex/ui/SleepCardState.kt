/*
 * Holds whether a sleep duration exists, its hour and minute text, and an optional deltaMin value.
 */
package com.tormeria.feature.health.bodyindex.ui

public data class SleepCardState(
    val hasDuration: Boolean,
    val hour: String,
    val minute: String,
    val deltaMin: Int?,
)
