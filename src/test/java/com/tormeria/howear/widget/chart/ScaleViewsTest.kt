package com.tormeria.howear.widget.chart

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View.MeasureSpec
import com.tormeria.howear.model.entity.other.BaseAxisModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.tormeria.howear.widget.Chart.ObjectScaleView as AxisObjectScaleView
import com.tormeria.howear.widget.chart.`object`.ObjectScaleView

/** The health pages' scale charts: their axes, labels and indicator strip. */
@RunWith(RobolectricTestRunner::class)
class ScaleViewsTest {

    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity: Activity = controller.get()

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun anOtherAxisFromOneLabelsEveryScaleUpToItsLast() {
        val chart = BaseScaleView(activity)
        chart.initView(BaseScaleView.TYPE_OTHER, floatArrayOf(1f, 2f, 3f, 4f, 5f), floatArrayOf(0f, 100f))
        chart.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val labels = mutableMapOf<String, Float>()
        chart.drawAxis(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                if (y == chart.textY) labels[text] = x
            }
        })
        assertEquals((0..4).associate { "${it + 1}" to chart.mScaleX[it] }, labels)
    }

    @Test
    fun turningTheIndicatorOffLaysTheChartOutWithoutItsStrip() {
        val chart = AxisObjectScaleView(activity)
        chart.initView(listOf(BaseAxisModel(0f), BaseAxisModel(24f)), listOf(BaseAxisModel(0f), BaseAxisModel(100f)), 30)
        activity.setContentView(chart)
        shadowOf(Looper.getMainLooper()).idle()
        val withStrip = chart.height

        chart.setDrawIndicator(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(withStrip - chart.mIndicatorHeight, chart.height)
    }

    @Test
    fun aChartDrawnBeforeItsYAxisIsSetDrawsItsXAxis() {
        val chart = ObjectScaleView(activity)
        chart.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        chart.layout(0, 0, chart.measuredWidth, chart.measuredHeight)
        val lines = mutableListOf<Float>()
        chart.draw(object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                if (startY == chart.lineY && stopY == chart.lineY) lines += stopX - startX
            }
        })
        assertEquals(listOf(chart.x2 - chart.x1), lines)
    }
}
