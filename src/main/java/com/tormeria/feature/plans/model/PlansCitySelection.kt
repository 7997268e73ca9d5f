/*
 * Holds one chosen city: its submit name, display label and overseas flag.
 */
package com.tormeria.feature.plans.model

data class PlansCitySelection(
    val submitName: String,
    val displayLabel: String,
    val isOverseas: Boolean
)
