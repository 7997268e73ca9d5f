/*
 * Groups domestic provinces and overseas countries, with both lists empty unless given.
 */
package com.tormeria.feature.plans.model

data class PlansCityTree(
    val version: Int = 2,
    val domestic: List<PlansProvinceNode> = emptyList(),
    val overseas: List<PlansOverseasCountryNode> = emptyList()
)
