/*
 * A LineChart subclass that turns off the description, legend, dragging, zooming, axis labels,
 * grid lines and right axis when it is built. It then offers three ways to fill it. showBloodData
 * builds a systolic and a diastolic series from HealthData and loads them into a chart passed in
 * as an argument. setData shows a single filled, smoothed line on this view. setValueRange
 * replaces the left-axis bounds of 0..300 that are set at construction.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultFillFormatter
import com.github.mikephil.charting.utils.EntryXComparator
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.howear.view.home.card.LineChartUtils
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    init {
        configureChart()
    }

    /**
     * The left axis stays pinned to 0..300 until setValueRange changes it. A granularity of 1
     * keeps x-axis steps at whole units.
     */
    private fun configureChart() {
        description.isEnabled = false
        isDragEnabled = false
        setScaleEnabled(false)
        setPinchZoom(false)
        legend.isEnabled = false

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            granularity = 1f
        }

        axisLeft.apply {
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            axisMinimum = 0f
            axisMaximum = 300f
        }

        axisRight.isEnabled = false
    }

    /**
     * Data, circles and the x range are all applied to mLineChart. The styling from configureChart
     * therefore only matters here when this view itself is passed in.
     */
    fun showBloodData(
        healthDataList: List<HealthData>,
        mLineChart: LineChart,
        sbpColor: Int,
        dbpColor: Int,
        showCircle: Boolean,
        showFillCircle: Boolean
    ) {
        val sbpEntryList = ArrayList<Entry>()
        val dbpEntryList = ArrayList<Entry>()

        // Zero means the minimum is not set yet, so the first x index replaces it and later
        // indexes can only lower it. The maximum starts at 0 and can only rise.
        var mCountTimeIndexMIN = 0f
        var mCountTimeIndexMAX = 0f
        if (healthDataList.isNotEmpty()) {
            for (healthData in healthDataList) {
                val indexTime = ChartUtils.timeToIndex(healthData.time)
                // Each HealthData gives one x index and two y values read by key, so both series
                // always have the same length and the same x positions.
                val sbpY = healthData.getValue("value_systolic")
                val sbpDiy = healthData.getValue("value_diastolic")

                sbpEntryList.add(Entry(indexTime.toFloat(), sbpY.toFloat()))
                dbpEntryList.add(Entry(indexTime.toFloat(), sbpDiy.toFloat()))

                mCountTimeIndexMIN = if (mCountTimeIndexMIN == 0f) {
                    indexTime.toFloat()
                } else {
                    min(mCountTimeIndexMIN, indexTime.toFloat())
                }
                mCountTimeIndexMAX = max(indexTime.toFloat(), mCountTimeIndexMAX)
            }
        }

        // 如果只有一个数据点，添加一个起始点
        if (sbpEntryList.size == 1) {
            // A single point cannot form a line, so a copy with the same y at x=0 is put in front
            // of each series and the range becomes 0..max+0.5. For example, one reading at index
            // 40 with a systolic value of 120 gives (0,120),(40,120), and with the 15 margin the x
            // axis runs from -15 to 55.5.
            val firstRasBean = sbpEntryList[0]
            sbpEntryList.add(0, Entry(0f, firstRasBean.y))

            val firstFanSuBean = dbpEntryList[0]
            dbpEntryList.add(0, Entry(0f, firstFanSuBean.y))

            mCountTimeIndexMAX += 0.5f
            mCountTimeIndexMIN = 0f
        }

        // Entries must be in ascending x order for the line to draw correctly, and both the
        // prepended x=0 point and unordered input need sorting.
        Collections.sort(sbpEntryList, EntryXComparator())
        Collections.sort(dbpEntryList, EntryXComparator())

        // The helper's results are treated as nullable, so each style call below is skipped for a
        // set that comes back null.
        val lineDataSetArray = arrayOf(
            LineChartUtils.getLineDataSet(sbpEntryList, sbpColor, null),
            LineChartUtils.getLineDataSet(dbpEntryList, dbpColor, null)
        )

        // 设置是否显示点
        lineDataSetArray[0]?.setDrawCircles(showCircle)
        lineDataSetArray[1]?.setDrawCircles(showCircle)

        // Circle colour, hole and radius are only set when circles are shown. Otherwise the
        // library defaults stay in place.
        if (showCircle) {
            lineDataSetArray[0]?.apply {
                setCircleColor(sbpColor)
                setDrawCircleHole(!showFillCircle) // 不填充时绘制空心圆
                circleRadius = 3f
            }
            lineDataSetArray[1]?.apply {
                setCircleColor(dbpColor)
                setDrawCircleHole(!showFillCircle) // 不填充时绘制空心圆
                circleRadius = 3f
            }
        }

        // 计算X轴的范围，确保所有数据点不会贴着边，留出左右的空间
        mLineChart.xAxis.setAvoidFirstLastClipping(true)
        // Example: indexes from 10 to 50 give an x axis from -5 to 65.
        val xAxisMargin = 15f // 设置X轴的左右边距
        mLineChart.xAxis.apply {
            axisMinimum = mCountTimeIndexMIN - xAxisMargin
            axisMaximum = mCountTimeIndexMAX + xAxisMargin
        }

        // If the chart already holds data sets, their values are cleared and the new sets are
        // added to the same LineData. Both the data and the chart are then notified so the bounds
        // are recomputed. Otherwise a fresh LineData is made with value labels turned off.
        if (mLineChart.data != null && (mLineChart.data as LineData).dataSetCount > 0) {
            (mLineChart.data as LineData).clearValues()
            for (i in lineDataSetArray.indices) {
                (mLineChart.data as LineData).addDataSet(lineDataSetArray[i])
            }
            (mLineChart.data as LineData).notifyDataChanged()
            mLineChart.notifyDataSetChanged()
        } else {
            mLineChart.data = LineData(*lineDataSetArray).apply {
                setDrawValues(false)
            }
        }
    }


    /**
     * Replaces any data the view held with one series labelled "Label". Value labels and circles
     * are hidden, and the area under the line is filled at alpha 80 of 255.
     */
    fun setData(entries: List<Entry>, color: Int) {
        val dataSet = LineDataSet(entries, "Label").apply {
            this.color = color
            setDrawValues(false)
            lineWidth = 2.5f
            setDrawCircles(false)
            setDrawFilled(true)
            fillColor = color
            fillAlpha = 80 // Semi-transparent fill
            fillFormatter = DefaultFillFormatter()
            mode = LineDataSet.Mode.CUBIC_BEZIER // Smooths the curve
        }

        val lineData = LineData(dataSet)
        data = lineData
        notifyDataSetChanged()
        invalidate()
    }

    /**
     * notifyDataSetChanged is called before invalidate so the new bounds take effect on the next
     * draw.
     */
    fun setValueRange(minValue: Float, maxValue: Float) {
        axisLeft.axisMinimum = minValue
        axisLeft.axisMaximum = maxValue
        notifyDataSetChanged()
        invalidate()
    }
}
