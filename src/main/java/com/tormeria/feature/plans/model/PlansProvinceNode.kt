/*
 * Holds one domestic province with its cities, which are empty unless given.
 */
package com.tormeria.feature.plans.model

data class PlansProvinceNode(
    val name: String,
    val cities: List<PlansCityNode> = emptyList()
)
