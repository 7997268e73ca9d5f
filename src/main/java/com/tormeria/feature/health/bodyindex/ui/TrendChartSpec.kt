/*
 * Holds one trend chart's title, colour, style, y-axis labels and grid flags, plus a separate
 * point list for each period.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.ui.graphics.Color

data class TrendChartSpec(
    val title: String,
    val accent: Color,
    val style: ChartStyle,
    val yLabels: List<String>,
    val pointsByPeriod: List<List<TrendPoint>>,
    val solidGrid: Boolean = false,
    val tableGrid: Boolean = false,
)
