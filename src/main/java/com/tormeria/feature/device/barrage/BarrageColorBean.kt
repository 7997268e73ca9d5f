/*
 * Holds one palette entry: a colour resource id and whether it is selected.
 */
package com.tormeria.feature.device.barrage

data class BarrageColorBean(
        var color: Int = 0,
        var check: Boolean = false
)
