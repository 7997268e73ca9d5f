/*
 * Draws hourly bar charts on top of BaseBarChart, with the x axis fixed around 24 slots. Each
 * setData call rebuilds the chart data from scratch. The first data set is 24 zero-height bars, so
 * every hour keeps its slot. The caller's entries, if any, are added as a second set that becomes
 * mBarDataSet. setBarColor only affects data passed to setData afterwards, since colours are
 * applied while the sets are built.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.data.BarChartData

class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : BaseBarChart(context, attrs, defStyle) {
    var barChartData: BarChartData? = null
        private set
    private var mBarColor = 0
    private var yAxisMin = 0f
    private var yAxisMax = 100f

    init {
        initRange()
        initBarWidth()
    }

    override fun setData(data: BarChartData) {
        barChartData = data
        mTime = data.getTime()
        mBarData.dataSets.clear()
        // Zero-height bars keep all 24 hourly slots on the x axis.
        mBarData.addDataSet(createXScaleData())
        val entries = data.getData()
        if (entries != null && entries.size > 0) {
            val set1 = BarDataSet(entries, "")
            // A zero colour means none was set, so the set keeps the library's default colour.
            if (mBarColor != 0) {
                set1.color = mBarColor
            }
            mBarDataSet = set1
            mBarData.addDataSet(set1)
        }

        val colors = data.getColors()
        if (colors != null && colors.isNotEmpty() && mBarDataSet != null) {
            // When per-bar colours are given, they replace the single colour applied above.
            mBarDataSet!!.setColors(*colors.copyOf())
        }
        mBarData.setDrawValues(false)
        setData(mBarData)
        invalidate()
    }

    private fun initBarWidth() {
        mBarData.barWidth = 0.7f
    }

    private fun initRange() {
        // Bars sit at x = 0 to 23 with width 0.7, so the bar at 0 spans -0.35 to 0.35 and a
        // minimum of -0.5 keeps it fully visible.
        xAxis?.axisMinimum = -0.5f
        xAxis?.axisMaximum = 24.5f
    }

    fun setBarColor(mBarColor: Int) {
        this.mBarColor = mBarColor
    }

    private fun createXScaleData(): BarDataSet {
        val values = arrayListOf<BarEntry>()
        for (i in 0..23) {
            values.add(BarEntry(i.toFloat(), 0f))
        }
        val mBarDataSet = BarDataSet(values, "")
        mBarDataSet.setDrawIcons(false)
        mBarDataSet.color = mBarColor
        return mBarDataSet
    }

    fun dip2px(context: Context, dpValue: Int): Float {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 but keeps the Float result; for example, 10 dp at density 2 gives 20.5.
        return dpValue * scale + 0.5f
    }

    fun px2dip(context: Context, pxValue: Int): Float {
        val scale = context.resources.displayMetrics.density
        // For example, 21 px at density 2 gives 11.0, because 10.5 plus 0.5 is 11.0.
        return pxValue / scale + 0.5f
    }
}
