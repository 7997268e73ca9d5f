package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Holds a horizontally scrolling list inside a page of a ViewPager2: while the list can still
 * scroll the way the finger moves, the pager above is kept from taking the drag; at the list's end
 * (or on a vertical drag) the pager gets it again.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                        // A finger moving left shows what lies to the right (direction 1).
                        val keep = dx.absoluteValue > dy.absoluteValue && child.canScrollHorizontally(if (dx < 0) 1 else -1)
                        parent?.requestDisallowInterceptTouchEvent(keep)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
