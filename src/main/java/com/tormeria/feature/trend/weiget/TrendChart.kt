/*
 * Draws a fixed 30-slot bar chart with its description, legend, x axis, both y axes and all touch
 * gestures turned off, and paints one or two horizontal average lines with text labels over the
 * bars in onDraw. Callers set the y range with setValueRange, store the line values with
 * setAvgLine and then pass the bars to setDatas, which assigns the shared BarData as the chart
 * data. Line positions are mapped from data to pixels through the left-axis transformer, so they
 * follow the y range that was set last. With no second average, a single trend-colored line spans
 * all 30 slots. With a second average, the first segment uses avgLineColor and the second, in the
 * trend color, covers the remaining slots.
 */
package com.tormeria.feature.trend.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.commonui.utils.DrawTextUtils
import com.tormeria.commonui.utils.UIHelper

class TrendChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    BarChart(context, attrs, style) {

    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val normalColor = Color.parseColor("#F0F0F0")
    private val trendLineColor = Color.parseColor("#1Ec972")
    private val avgLineColor = Color.parseColor("#CACACA")

    /**
     * Pixel sizes are computed once: dp4 lifts each label above its line, and dp1 extends each
     * line past the centres of its end slots.
     */
    private val dp4 = UIHelper.dp2px(4f)
    private val dp1 = UIHelper.dp2px(1f)

    private val mBarData = BarData()
    /**
     * These are set by setAvgLine and read only in onDraw. A secondAvg of 0 means there is no
     * second line.
     */
    private var firstAvg = 0f
    private var firstDays = 0
    private var firstStr = ""
    private var secondAvg = 0f
    private var secondDays = 0
    private var secondStr = ""

    init {
        minOffset = 0f
        setBackgroundColor(Color.WHITE)
        description.isEnabled = false
        setTouchEnabled(false)
        isDragEnabled = false
        setScaleEnabled(false)
        setPinchZoom(false)
        setDrawGridBackground(false)

        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        legend.isEnabled = false

        // Bars sit at x = 0..29, so half a slot of padding on each side keeps the first and last
        // bars inside the chart. The average lines in onDraw use the same slot indices.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = 29.5f

        // Bar width is measured in x units, so each bar fills 0.4 of its one-unit slot and leaves
        // a gap of 0.6.
        mBarData.barWidth = 0.4f

        renderer = TrendBarRenderer(this, mAnimator, mViewPortHandler)

        textPaint.textSize = UIHelper.dp2px(12f).toFloat()
        textPaint.color = trendLineColor

        linePaint.color = trendLineColor
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeWidth = UIHelper.dp2px(2f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val transformer = getTransformer(YAxis.AxisDependency.LEFT)

        // This is the pixel x of slot 0, which is the left end of the first line and the left edge
        // of its label.
        val firstValue = transformer.getPixelForValues(0f, firstAvg).x
        // Both paints are recolored on every draw because the second-line block below leaves them
        // in the trend color.
        if (secondAvg == 0f) {
            textPaint.color = trendLineColor
            linePaint.color = trendLineColor
        } else {
            textPaint.color = avgLineColor
            linePaint.color = avgLineColor
        }
        // This is the right end of the first line. For example, with firstDays = 12 the line ends
        // at slot 11 and the second line starts at slot 12.
        val point = transformer.getPixelForValues(firstDays - 1f, firstAvg)
        canvas.drawLine(
            firstValue.toFloat() - dp1, point.y.toFloat(), point.x.toFloat() + dp1,
            point.y.toFloat(), linePaint
        )
        // Each label's baseline is raised above its line by the value from getTextCenterHeight
        // plus dp4.
        val textYCenter = DrawTextUtils.getTextCenterHeight(textPaint)
        canvas.drawText(
            firstStr,
            firstValue.toFloat(),
            point.y.toFloat() - textYCenter - dp4,
            textPaint
        )

        if (secondAvg != 0f) {
            textPaint.color = trendLineColor
            linePaint.color = trendLineColor
            val point1 = transformer.getPixelForValues(firstDays.toFloat(), firstAvg)
            // The second line runs from slot firstDays to slot 29 at the height of the second
            // average. Its label is right-aligned by subtracting the measured text width from the
            // x of slot 29.
            val point2 = transformer.getPixelForValues(29f, secondAvg)

            val textWidth = DrawTextUtils.getTextWidth(secondStr, textPaint)

            // Only the x of point1 is used here, because its y belongs to the first average.
            canvas.drawLine(
                point1.x.toFloat() - dp1, point2.y.toFloat(), point2.x.toFloat() + dp1,
                point2.y.toFloat(), linePaint
            )
            canvas.drawText(
                secondStr,
                point2.x.toFloat() - textWidth,
                point2.y.toFloat() - textYCenter - dp4,
                textPaint
            )
        }
    }

    /**
     * Only stores values for the next onDraw and requests no redraw, so TrendView calls it before
     * setDatas. When secondAvg is 0, the firstDays argument is ignored.
     */
    fun setAvgLine(firstAvg: Int, firstDays: Int, firstStr: String, secondAvg: Int = 0, secondStr: String = "") {
        this.firstAvg = firstAvg.toFloat()
        // Without a second average the first line spans all 30 days
        this.firstDays = if (secondAvg == 0) 30 else firstDays

        this.firstStr = firstStr

        this.secondAvg = secondAvg.toFloat()
        this.secondStr = secondStr
    }

    /**
     * Fixes the left y-axis bounds, so bar heights and the y positions of the average lines both
     * scale against min..max rather than the data's own extent.
     */
    fun setValueRange(min: Float, max: Float) {
        axisLeft.axisMinimum = min
        axisLeft.axisMaximum = max
    }

    /**
     * The single BarData is reused: clearValues drops the previous set so repeated calls never
     * stack data sets, and then one unlabeled set in normalColor with values hidden is added and
     * assigned as the chart data.
     */
    fun setDatas(datas: List<BarEntry>) {
        mBarData.clearValues()

        val set1 = BarDataSet(datas, "")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.color = normalColor
        mBarData.addDataSet(set1)
        data = mBarData
    }
}
