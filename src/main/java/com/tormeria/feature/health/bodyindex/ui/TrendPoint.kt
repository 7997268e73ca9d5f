/*
 * One chart point whose display defaults to the value truncated, so 7.9 shows as "7".
 */
package com.tormeria.feature.health.bodyindex.ui

data class TrendPoint(
    val label: String,
    val value: Float,
    val display: String = value.toInt().toString(),
    val hasValue: Boolean = true,
    val subLabel: String = "",
)
