/*
 * Plain holder for one labelled metric value and its display color.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.ui.graphics.Color

data class BodyIndexMetric(
    val label: String,
    val value: String,
    val color: Color
)
