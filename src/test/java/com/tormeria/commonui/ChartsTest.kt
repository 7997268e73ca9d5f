package com.tormeria.commonui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.HomeBarChart
import com.tormeria.commonui.chart.HomeLineChart
import com.tormeria.commonui.chart.IndicatorLineChart2
import com.tormeria.commonui.chart.RainBowBarChart
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.RangeColor
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.XAxisLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The indicator bar chart as the health screens use it: a day of hourly bars and a picked hour. */
@RunWith(RobolectricTestRunner::class)
class ChartsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun seconds(year: Int, month: Int, day: Int): Long = Calendar.getInstance().run {
        clear()
        set(year, month - 1, day)
        timeInMillis / 1000
    }

    private fun <C : View> C.onScreen(): C = apply {
        // On screen, as the health pages hold it (a picked hour is handled on the view's queue).
        activity.setContentView(this, ViewGroup.LayoutParams(1080, 600))
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 1080, 600)
    }

    private fun dayChart(time: Long): IndicatorBarChart = IndicatorBarChart(activity).onScreen().apply { setType(0, time) }

    @Test
    fun pickingAnHourSelectsItsBarOrTheEmptySlot() {
        val day = seconds(2024, 3, 6)
        val chart = dayChart(day)
        var picked: Pair<Int, BarEntry>? = null
        chart.setSelectListener { position, entry -> picked = position to entry }
        chart.setData(BarChartData(day, listOf(BarEntry(3f, 50f), BarEntry(9f, 80f))))

        chart.selectIndex(9)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, picked!!.first)
        assertEquals(80f, picked!!.second.y)
        assertEquals(80f, chart.selectedEntry.y)

        // An hour without a bar selects the chart's empty slot of that hour.
        chart.selectIndex(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, picked!!.first)
        assertEquals(0f, picked!!.second.y)
        assertNotNull(chart.barChartData)
    }

    @Test
    fun anUpsideDownChartGivenItsDataAgainStillTurnsItOnce() {
        // As the blood oxygen day page holds it: lowest values at the top, its data shown on each refresh.
        val day = seconds(2024, 3, 6)
        val chart = IndicatorBarChart(activity).onScreen()
        chart.setValueRange(59f, 101f)
        chart.setVerticalInversion(true)
        chart.setType(0, day)
        val bars = listOf(BarEntry(9f, floatArrayOf(59f, 96f)))
        chart.setData(BarChartData(day, bars))
        chart.setData(BarChartData(day, bars))

        assertEquals(64f, chart.data.dataSets[1].getEntryForIndex(0).yVals[1])
        assertEquals(96f, bars[0].yVals[1])
    }

    @Test
    fun axisLabelsFollowTheChartsRange() {
        // February 2024 has 29 days: the month's labels end on its last day.
        val month = XAxisLabel.getMonthLabels(seconds(2024, 2, 10))
        assertEquals("29", month.last().formatLabel)
        assertEquals(29f, month.last().value)
        // A day of minutes is labelled every 6 hours, 00:00 at minute 0 to 24:00 at minute 1440.
        assertEquals(listOf(0f, 360f, 720f, 1080f, 1440f), XAxisLabel.DAY_LABELS_MINUTE.map { it.value })
        assertEquals("12:00", XAxisLabel.DAY_LABELS_HALF_HOUR[2].formatLabel)
        assertEquals(24f, XAxisLabel.DAY_LABELS_HALF_HOUR[2].value)
        // The week runs Monday (x 1) to Sunday (x 7).
        assertEquals(7, XAxisLabel.WEEK_LABELS.size)
        assertEquals(1f, XAxisLabel.WEEK_LABELS.first().value)
    }

    @Test
    fun lineChartPickSnapsToTheNearestPoint() {
        val day = seconds(2024, 3, 6)
        val chart = IndicatorLineChart2(activity).onScreen()
        chart.setType(0, day)
        chart.setValueRange(0f, 120f)
        var picked: Pair<Int, Entry?>? = null
        chart.setSelectListener { index, entry -> picked = index to entry }
        chart.setData(LineChartData(day, listOf(Entry(2f, 60f), Entry(5f, 72f), Entry(9f, 90f))))

        chart.selectIndex(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, picked!!.first)
        assertEquals(72f, picked!!.second!!.y)
    }

    @Test
    fun rangeBarsTakeTheColourOfEachBandTheyCross() {
        val chart = HomeBarChart(activity).onScreen()
        chart.setValueRange(59f, 101f)
        chart.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        // The home card's blood oxygen bands.
        chart.addRangeColor(RangeColor(0f, 70f, 1, 1))
        chart.addRangeColor(RangeColor(70f, 89f, 2, 2))
        chart.addRangeColor(RangeColor(89f, 104f, 3, 3))
        chart.setData(BarChartData(0, listOf(BarEntry(0f, floatArrayOf(59f, 95f)), BarEntry(1f, floatArrayOf(59f, 80f)))))

        val bars = mutableListOf<Pair<Int, RectF>>()
        chart.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                bars += paint.color to RectF(rect)
            }

            override fun drawRect(rect: RectF, paint: Paint) {
                bars += paint.color to RectF(rect)
            }
        })
        // 59..95 crosses all three bands, 59..80 the first two; each piece is one colour.
        assertEquals(listOf(1, 2, 3, 1, 2), bars.map { it.first })
        // The pieces of a bar stack without gaps.
        assertEquals(bars[0].second.top, bars[1].second.bottom, 0.5f)
        assertEquals(bars[1].second.top, bars[2].second.bottom, 0.5f)
    }

    @Test
    fun homeHeartCardDrawsOneLineOfItsReadings() {
        val chart = HomeLineChart(activity).onScreen()
        chart.setValueRange(0f, 220f)
        chart.setLineColor(0xFFFF3355.toInt())
        chart.setData(LineChartData(0, listOf(Entry(0f, 62f), Entry(1f, 75f), Entry(2f, 70f))))
        val set = chart.data.dataSets.single()
        assertEquals(3, set.entryCount)
        assertEquals(0xFFFF3355.toInt(), set.color)

        chart.setData(LineChartData(0, emptyList()))
        assertEquals(0, chart.data.dataSets.size)
    }

    @Test
    fun weekRainbowChartLabelsItsGoalAndPicksTheDayUnderTheIndicator() {
        // As the rainbow screen sets up its week of kcal.
        val chart = RainBowBarChart(activity).onScreen()
        chart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        chart.setType(1)
        chart.setBarColor(0xFFFFACBD.toInt())
        chart.setHighlightColor(0xFFFC3159.toInt())
        chart.addRangFill(RangeFill(0f, 300f, 0xFFFC3159.toInt(), 0).apply {
            setLineStyle(0)
            setRangText("Goal 300")
        })
        chart.setValueRange(0f, 400f)
        var picked: Pair<Int, BarEntry>? = null
        chart.setSelectListener { x, entry -> picked = x to entry }
        chart.setData(BarChartData(seconds(2024, 3, 6), (1..7).map { BarEntry(it.toFloat(), 50f * it) }))

        // The indicator starts at the left edge: Monday's bar is picked.
        assertEquals(1, picked!!.first)
        assertEquals(50f, picked!!.second.y)
        val texts = mutableListOf<String>()
        chart.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += text
            }
        })
        assertTrue("Goal 300" in texts)
    }
}
