/*
 * Gives a city a name, a separate submit name, and district names that default to empty.
 */
package com.tormeria.feature.plans.model

data class PlansCityNode(
    val name: String,
    val submitName: String,
    val districts: List<String> = emptyList()
)
