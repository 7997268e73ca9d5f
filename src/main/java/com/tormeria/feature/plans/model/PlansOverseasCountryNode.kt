/*
 * Holds one overseas country with an optional sort key and its cities.
 */
package com.tormeria.feature.plans.model

data class PlansOverseasCountryNode(
    val country: String,
    val sortKey: String = "",
    val cities: List<PlansOverseasCityNode> = emptyList()
)
