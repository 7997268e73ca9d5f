package com.tormeria.commonui

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.tormeria.commonui.progress.CircleProgressBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.ArcHalfProcessView
import com.tormeria.commonui.view.ArcProcessView
import com.tormeria.commonui.view.PublishCircleProgressView
import com.tormeria.commonui.view.RainbowRingView
import com.tormeria.commonui.view.SectorView
import com.tormeria.commonui.view.SportStopView
import com.tormeria.commonui.view.StepBarView
import com.tormeria.commonui.view.TemperatureHomeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** The views that draw their values (rings, arcs, bars, scales): what a value makes them draw. */
@RunWith(RobolectricTestRunner::class)
class DrawnViewsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Keeps what a view draws: each arc's start, sweep and colour, each line's colour, each text. */
    private class Recorder : Canvas() {
        val arcs = mutableListOf<Triple<Float, Float, Int>>()
        val lines = mutableListOf<Pair<FloatArray, Int>>()
        val texts = mutableListOf<String>()

        override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            arcs += Triple(startAngle, sweepAngle, paint.color)
        }

        override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            arcs += Triple(startAngle, sweepAngle, paint.color)
        }

        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            lines += floatArrayOf(startX, startY, stopX, stopY) to paint.color
        }

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text
        }
    }

    private fun <V : View> V.sized(w: Int, h: Int): V = apply {
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    private fun View.drawn(): Recorder = Recorder().also { draw(it) }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun progressArcsSweepTheirShareOfTheArc() {
        val ring = ArcProcessView(activity).sized(300, 300)
        ring.setProcess(40f)
        idle(600)
        // 270 degrees is the whole ring, from the lower left.
        assertEquals(Triple(135f, 108f, ring.color), ring.drawn().arcs.last())

        val half = ArcHalfProcessView(activity).sized(300, 150)
        half.setColor(R.color.color_EBEBEB, R.color.color_ff7300)
        half.setProcess(50f)
        idle(600)
        assertEquals(50f, half.getProcess())
        assertEquals(Triple(180f, 90f, activity.getColor(R.color.color_ff7300)), half.drawn().arcs.last())

        val publish = PublishCircleProgressView(activity).sized(60, 60)
        publish.SetCurrent(25)
        assertEquals(Triple(-90f, 90f, Color.WHITE), publish.drawn().arcs.last())
    }

    @Test
    fun rainbowRingsKeepEachProgressWithinTheHalfRing() {
        val rings = RainbowRingView(activity).sized(400, 400)
        rings.setProgress(150, 50, -5)
        // Each ring: its background half ring, then its progress over it.
        val sweeps = rings.drawn().arcs.map { it.second }
        assertEquals(listOf(180f, 180f, 180f, 90f, 180f, 0f), sweeps)
    }

    @Test
    fun sectorsShareTheRingLessTheGapsAndSkipEmptyParts() {
        val sectors = SectorView(activity).sized(300, 300)
        sectors.setData(listOf(SectorView.Bean(50, "low", Color.RED), SectorView.Bean(0, "mid", Color.GREEN), SectorView.Bean(50, "high", Color.BLUE)))
        // Two parts: 360 less two 2-degree gaps, half each.
        assertEquals(listOf(Triple(45f, 178f, Color.RED), Triple(225f, 178f, Color.BLUE)), sectors.drawn().arcs)

        sectors.setData(listOf(SectorView.Bean(100, "all", Color.RED)))
        assertEquals(listOf(Triple(45f, 360f, Color.RED)), sectors.drawn().arcs)
    }

    @Test
    fun weekBarsAreLabelledWithTheirWeekdays() {
        val monday = Calendar.getInstance().run {
            clear()
            set(2024, Calendar.MARCH, 4, 12, 0)
            timeInMillis / 1000
        }
        val bars = StepBarView(activity).sized(300, 200)
        bars.setData((0 until 7).map { StepBarView.Entity(if (it == 2) 0f else 1000f * (it + 1), monday + it * 86400L) })
        val drawn = bars.drawn()

        assertEquals(listOf("M", "T", "W", "T", "F", "S", "S"), drawn.texts)
        // Seven grey tracks, and a blue bar on each day that has steps (Wednesday has none).
        val blue = Color.parseColor("#4093FF")
        assertEquals(6, drawn.lines.count { it.second == blue })
        // The best day fills its whole track.
        val sunday = drawn.lines.filter { it.second == blue }.last().first
        val track = drawn.lines.filter { it.second != blue }.last().first
        assertEquals(track[1], sunday[1], 0.01f)
    }

    @Test
    fun barChartsRedrawWhenGivenNewData() {
        val week = StepBarView(activity).sized(300, 200)
        week.drawn()
        shadowOf(week).clearWasInvalidated()
        week.setData(listOf(StepBarView.Entity(1000f, 0L)))
        assertTrue(shadowOf(week).wasInvalidated())

        // The home page's valid activity card draws its week on the app's other bar chart.
        val card = com.tormeria.howear.widget.chart.StepBarView(activity, null).sized(720, 200)
        card.drawn()
        shadowOf(card).clearWasInvalidated()
        card.setData(listOf(1000f))
        assertTrue(shadowOf(card).wasInvalidated())
    }

    @Test
    fun cardBarsScaleToTheirNewestData() {
        val card = com.tormeria.howear.widget.chart.StepBarView(activity, null).sized(720, 200)
        val blue = activity.getColor(com.tormeria.howear.R.color.color_1890ff)
        card.setData(listOf(1000f))
        // A later week whose best day is 100 fills that day's bar.
        card.setData(listOf(100f))
        val tops = mutableListOf<Float>()
        card.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                if (paint.color == blue) tops += rect.top
            }
        })
        assertEquals(0f, tops.first(), 0.01f)
    }

    @Test
    fun temperatureScaleLightsTheTicksUpToTheValue() {
        val green = Color.parseColor("#78C890")
        val scale = TemperatureHomeView(activity).sized(200, 60)

        scale.setTemperature(37.5f)
        // Three ticks of two strokes each, and the bar.
        assertEquals(7, scale.drawn().lines.count { it.second == green })

        scale.setTemperature(41f)
        val lit = scale.drawn().lines.filter { it.second == green }
        assertEquals(11, lit.size)
        // Held at 39 degrees, the bar ends a stroke before the right edge.
        assertEquals(200f - UIHelper.dp2px(3f), lit.last().first[2], 0.01f)
    }

    @Test
    fun sportStopFinishesOnlyWhenHeld() {
        var finished = 0
        val button = SportStopView(activity).sized(200, 200)
        button.setCallback(object : SportStopView.FinishCallback {
            override fun onFinish() {
                finished++
            }
        })
        fun touch(action: Int) = button.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100f, 100f, 0))

        // Let go at once: the ring is cancelled and nothing finishes.
        touch(MotionEvent.ACTION_DOWN)
        assertEquals(2, button.drawn().arcs.size)
        touch(MotionEvent.ACTION_UP)
        idle(700)
        assertEquals(0, finished)
        assertTrue(button.drawn().arcs.isEmpty())

        // Held through the ring: it finishes once.
        touch(MotionEvent.ACTION_DOWN)
        idle(700)
        assertEquals(1, finished)
        // Finished, it shows the plain button again.
        assertTrue(button.drawn().arcs.isEmpty())
    }

    @Test
    fun ringProgressJumpsOrAnimatesToItsShareOfTheRing() {
        val ring = CircleProgressBar(activity).sized(200, 200)
        // Progress A is drawn last, over the 240-degree ring that opens at the bottom.
        ring.setProgressA(50, false)
        assertEquals(150f to 120f, ring.drawn().arcs.last().let { it.first to it.second })

        ring.setProgressA(130, true)
        assertEquals(120f, ring.drawn().arcs.last().second)
        idle(600)
        assertEquals(240f, ring.drawn().arcs.last().second)
    }
}
