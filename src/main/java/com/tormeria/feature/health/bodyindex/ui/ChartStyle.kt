package com.tormeria.feature.health.bodyindex.ui

/** 当前图表展示形态：柱状图 / 曲线图。 */
enum class ChartStyle { Bar, Line }
