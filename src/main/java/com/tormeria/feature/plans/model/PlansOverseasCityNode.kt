/*
 * Pairs an overseas city's shown name with its separate submit name.
 */
package com.tormeria.feature.plans.model

data class PlansOverseasCityNode(
    val name: String,
    val submitName: String
)
