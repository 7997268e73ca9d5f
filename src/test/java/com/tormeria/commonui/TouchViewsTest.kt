package com.tormeria.commonui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.commonui.expand.NestedStatusScrollView
import com.tormeria.commonui.expand.NoScrollViewPager
import com.tormeria.commonui.expand.NoTouchFrameLayout
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.NestedScrollableHost
import com.tormeria.commonui.view.NotTouchFrameLayout
import com.tormeria.commonui.view.RectangleCheckView
import com.tormeria.commonui.view.ScaleView
import com.tormeria.commonui.view.SheetLayout
import com.tormeria.commonui.view.SlideUnlockView
import com.tormeria.commonui.view.TouchMoveView
import com.tormeria.commonui.view.WaveSideBar
import com.tormeria.commonui.view.WeekScrollView
import com.tormeria.feature.health.weight.WeightTargetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar

/** The views that answer touches (letter bar, slider, draggable stickers, pagers, schedule, scale): what a touch does. */
@RunWith(RobolectricTestRunner::class)
class TouchViewsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun event(action: Int, x: Float, y: Float): MotionEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    private fun <V : View> V.onScreen(w: Int, h: Int): V = apply {
        activity.setContentView(this, ViewGroup.LayoutParams(w, h))
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    @Test
    fun letterBarReportsTheTouchedLetterOnceItChanges() {
        // As the friends' list holds it: a picked letter scrolls the list.
        val bar = WaveSideBar(activity).onScreen(40, 520)
        val letters = mutableListOf<String>()
        bar.setOnSelectIndexItemListener { letters += it }

        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20f, 250f))
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20f, 255f))
        // Below the bar: no letter, the last one stays.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20f, 600f))
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20f, 5f))
        assertEquals(listOf("N", "A"), letters)
        assertEquals("A", bar.choose)
    }

    @Test
    fun sliderUnlocksOnceWhenDraggedFarEnough() {
        var unlocked = 0
        val slider = SlideUnlockView(activity).onScreen(600, UIHelper.dp2px(50f))
        slider.setCallback(object : SlideUnlockView.UnlockCallback {
            override fun onUnlock() {
                unlocked++
            }
        })
        val knob = slider.findViewById<View>(R.id.iv_slider)!!
        val far = 600f - UIHelper.dp2px(50f)

        knob.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f, 10f))
        knob.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10f + far / 2, 10f))
        assertEquals(0, unlocked)
        assertEquals((far / 2).toInt(), (knob.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        knob.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10f + far, 10f))
        knob.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10f + far + 5, 10f))
        assertEquals(1, unlocked)

        // Let go, the knob goes back to the start.
        knob.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10f + far, 10f))
        idle(300)
        assertEquals(0, (knob.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
    }

    @Test
    fun aStickerDroppedOutsideTheDialSnapsBackInside() {
        val dial = RectangleCheckView(activity).onScreen(500, 500)
        dial.setSizeInfo(20, 0, 10)
        val sticker = TouchMoveView(activity)
        dial.addView(sticker, FrameLayout.LayoutParams(100, 100))
        dial.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        dial.layout(0, 0, 500, 500)
        idle()
        // Alone, it is centred.
        assertEquals(200f, sticker.x)
        assertEquals(200f, sticker.y)
        var dropped = 0
        dial.setOnUpListener(object : RectangleCheckView.OnUpListener {
            override fun onUp() {
                dropped++
            }
        })

        // Dragged 300 px to the right, past the edge, and let go.
        sticker.onTouchEvent(event(MotionEvent.ACTION_DOWN, 250f, 250f))
        sticker.onTouchEvent(event(MotionEvent.ACTION_MOVE, 550f, 250f))
        assertEquals(500f, sticker.x)
        sticker.onTouchEvent(event(MotionEvent.ACTION_UP, 550f, 250f))
        idle(600)
        assertEquals(380f, sticker.x, 0.5f)
        assertEquals(200f, sticker.y, 0.5f)
        assertEquals(1, dropped)
    }

    @Test
    fun aSheetStaysPutWhenAButtonInItIsTappedWithASlightSlide() {
        val sheet = SheetLayout(activity).onScreen(400, 400)
        sheet.addView(View(activity).apply { isClickable = true }, FrameLayout.LayoutParams(400, 400))
        sheet.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 400, 400)
        val changes = mutableListOf<Int>()
        sheet.listener = object : SheetLayout.OnStatusChangeListener {
            override fun onStatusChange(status: Int) {
                changes += status
            }
        }

        // The finger slides 8 px up while tapping, below the 15 px that make a drag.
        sheet.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 200f, 300f))
        sheet.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200f, 292f))
        sheet.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 200f, 292f))
        idle(300)
        assertEquals(emptyList<Int>(), changes)
        assertEquals(SheetLayout.STATUS_NORMAL, sheet.state)
        assertEquals(400, sheet.layoutParams.height)
    }

    @Test
    fun tabPagerChangesPageOnlyThroughItsTabs() {
        val pager = NoScrollViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        pager.onScreen(400, 400)

        assertFalse(pager.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 300f, 100f)))
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50f, 100f)))
        assertEquals(0, pager.currentItem)
        pager.currentItem = 2
        assertEquals(2, pager.currentItem)
        assertEquals(800, pager.scrollX)
    }

    @Test
    fun coverFramesKeepTouchesFromWhatTheyHold() {
        var tapped = false
        val preview = NoTouchFrameLayout(activity)
        val map = View(activity).apply { setOnClickListener { tapped = true } }
        preview.addView(map, FrameLayout.LayoutParams(200, 200))
        preview.onScreen(200, 200)
        preview.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50f, 50f))
        preview.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50f, 50f))
        assertFalse(tapped)

        // The frame over a player's seek bar takes every touch itself.
        val cover = NotTouchFrameLayout(activity).onScreen(200, 50)
        assertTrue(cover.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50f, 20f)))
    }

    @Test
    fun homeScrollTellsWhenItLeavesAndReachesTheTop() {
        val scroll = NestedStatusScrollView(activity)
        // A long page (a scroll view measures its child at the height the child asks for).
        scroll.addView(View(activity).apply { minimumHeight = 3000 }, ViewGroup.LayoutParams(400, 3000))
        scroll.onScreen(400, 800)
        val tops = mutableListOf<Boolean>()
        scroll.onTopChanged = { tops += it }

        scroll.scrollTo(0, 300)
        scroll.scrollTo(0, 600)
        scroll.scrollTo(0, 0)
        assertEquals(listOf(false, true), tops)
    }

    @Test
    fun scheduleReportsTheTappedEvent() {
        fun at(hour: Int): Long = Calendar.getInstance().run {
            clear()
            set(2024, Calendar.MARCH, 6, hour, 0)
            timeInMillis / 1000
        }
        fun schedule(id: Long, from: Int, to: Int) = ScheduleModel(id = id, title = "E$id", startTime = at(from), endTime = at(to),
            startInventedTime = at(from), endInventedTime = at(to), source = 1)
        val week = WeekScrollView(activity, null)
        week.setData(emptyList(), listOf(schedule(2, 14, 15), schedule(1, 9, 10)))
        week.onScreen(1080, 2000)
        val picked = mutableListOf<Long?>()
        week.setOnCheckEventListener(object : WeekScrollView.OnCheckEventListener {
            override fun onCheckEvent(weekEvent: ScheduleModel) {
                picked += weekEvent.id
            }
        })
        val canvas = Canvas(Bitmap.createBitmap(1080, week.measuredHeight, Bitmap.Config.ARGB_8888))

        // The 14:00 row starts below the all-day row, 14 hour rows down.
        val y = UIHelper.dp2px(62f + 12f + 62f * 14 + 20f).toFloat()
        val x = UIHelper.dp2px(47f + 20f).toFloat()
        week.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y))
        week.onTouchEvent(event(MotionEvent.ACTION_UP, x, y))
        week.draw(canvas)
        assertEquals(listOf<Long?>(2L), picked)
        // The tap is used up by that drawing.
        week.draw(canvas)
        assertEquals(1, picked.size)

        // With taps turned off, nothing is picked.
        week.setClickEnable(false)
        week.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y))
        week.onTouchEvent(event(MotionEvent.ACTION_UP, x, y))
        week.draw(canvas)
        assertEquals(1, picked.size)
    }

    @Test
    fun listInAPageKeepsTheSwipeUntilItsEnd() {
        val asks = mutableListOf<Boolean>()
        val page = object : FrameLayout(activity) {
            override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
                asks += disallow
            }
        }
        val host = NestedScrollableHost(activity)
        val list = HorizontalScrollView(activity).apply { addView(View(activity).apply { minimumWidth = 1200 }, ViewGroup.LayoutParams(1200, 100)) }
        host.addView(list, ViewGroup.LayoutParams(400, 100))
        page.addView(host, ViewGroup.LayoutParams(400, 100))
        page.onScreen(400, 100)

        host.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 300f, 50f))
        // Left: the list has more to the right, it keeps the drag.
        host.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 200f, 52f))
        // Right: the list is at its start, the pager takes it.
        host.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 390f, 52f))
        assertEquals(listOf(true, true, false), asks)
    }

    @Test
    @Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
    fun theWeightScaleMovesATenthForEachTickDraggedAndStopsAtItsEnd() {
        ServerTestSetup.startApp(signedIn = true)
        val screen = Robolectric.buildActivity(WeightTargetActivity::class.java).setup().get()
        val scale = screen.findViewById<ScaleView>(com.tormeria.feature.health.R.id.scale_view_first)
        val shown = screen.findViewById<TextView>(com.tormeria.feature.health.R.id.tv_value_first)
        val start = scale.value

        // Two ticks (8 px each at mdpi) dragged to the left move the scale up two tenths.
        scale.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100f, 10f))
        scale.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 84f, 10f))
        assertEquals(start + 2, scale.value)
        assertEquals("${(start + 2) / 10f}", shown.text.toString())
        // Far to the right the scale stops at its low end and stays there.
        scale.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40084f, 10f))
        val low = scale.value
        assertTrue(low < start)
        scale.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 48084f, 10f))
        assertEquals(low, scale.value)
        assertEquals("${low / 10f}", shown.text.toString())
    }
}
