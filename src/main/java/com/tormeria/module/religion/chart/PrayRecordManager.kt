package com.tormeria.module.religion.chart

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Draws the tasbih week of ReligionDataFragment on its bar chart: one bar a day at its x position,
 * the day's label under it.
 */
class PrayRecordManager(private val chart: BarChart) {

    fun showBarChart(xAxis: List<Int>, values: List<Int>, labels: Array<String>, color: Int) {
        val entries = xAxis.indices.map { BarEntry(xAxis[it].toFloat(), values[it].toFloat()) }
        val dataSet = BarDataSet(entries, "")
        dataSet.setColor(color)
        chart.xAxis.setGranularity(1f)
        chart.xAxis.setLabelCount(labels.size)
        chart.xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = labels.getOrNull(value.toInt()) ?: ""
        })
        chart.data = BarData(dataSet)
        chart.invalidate()
    }
}
