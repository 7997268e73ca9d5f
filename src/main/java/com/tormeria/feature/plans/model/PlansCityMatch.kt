/*
 * Pairs a PlansRegionPickerItem with an integer city index.
 */
package com.tormeria.feature.plans.model

data class PlansCityMatch(
    val region: PlansRegionPickerItem,
    val cityIndex: Int
)
