/*
 * Models one picker entry as either a domestic province or an overseas country, each with an
 * index, and label reuses that province or country name.
 */
package com.tormeria.feature.plans.model

sealed class PlansRegionPickerItem {
    abstract val label: String

    data class Domestic(val index: Int, val provinceName: String) : PlansRegionPickerItem() {
        override val label: String = provinceName
    }

    data class Overseas(val index: Int, val country: String) : PlansRegionPickerItem() {
        override val label: String = country
    }
}
