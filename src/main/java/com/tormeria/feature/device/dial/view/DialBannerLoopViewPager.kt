/*
 * A ViewPager with a switch that turns paging off, and that settles who owns a drag against its
 * parent. When paging is off, both touch hooks return false, so the pager neither intercepts nor
 * consumes events. When paging is on, the press point is stored on ACTION_DOWN, and each move
 * decides from the total movement whether the parent may take over.
 */
package com.tormeria.feature.device.dial.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * [ViewPager] whose scrolling can be disabled; keeps the parent from intercepting mostly horizontal drags.
 */
class DialBannerLoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollable: Boolean = true

    /**
     * The down point is kept, so each move measures the total movement since the press, not the
     * last step.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * The new value takes effect on the next touch event.
     */
    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    override fun onInterceptTouchEvent(ev: android.view.MotionEvent): Boolean {
        if (!scrollable) return false
        return when (ev.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // Claims the gesture at once so the parent cannot take it before any movement is
                // known.
                parent?.requestDisallowInterceptTouchEvent(true)
                super.onInterceptTouchEvent(ev)
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - lastX)
                val dy = abs(ev.y - lastY)
                // For example, dx 30 and dy 10 keeps the parent out. dx 5 and dy 20 lets the
                // parent intercept a vertical scroll. Equal values count as horizontal.
                parent?.requestDisallowInterceptTouchEvent(dx >= dy)
                super.onInterceptTouchEvent(ev)
            }
            else -> super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: android.view.MotionEvent): Boolean {
        if (!scrollable) return false
        return super.onTouchEvent(ev)
    }
}
