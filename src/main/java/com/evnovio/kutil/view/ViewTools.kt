/*
 * Provides geometry and layout helpers for Views and a small swipe classifier. The hit test
 * compares a screen point with the view's on-screen rectangle. The two ratio helpers wait on
 * global layout until the source dimension is non-zero, then set a dependent dimension and
 * unregister themselves. OnGestureListener holds a start and end point that the caller fills
 * before calling getGestureListener, which consumes both and returns one of its companion codes.
 */
package com.evnovio.kutil.view

import android.view.View
import android.view.ViewTreeObserver

object ViewTools {

    /**
     * 判断触屏的x，y 是否在view范围内

     * @param view
     * *
     * @param touchX
     * *            相对屏幕x
     * *
     * @param touchY
     * *            相对屏幕y
     * *
     * @return
     */

    fun isTouchPointInView(view: View?, touchX: Float, touchY: Float): Boolean {
        // A null view counts as not touched.
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        // Edges are inclusive and use measured size: with left 100 and width 50, touchX 150 is
        // inside and 150.5 is outside.
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return !(touchY < top || touchY > bottom || touchX < left || touchX > right)
    }

    /**
     * 设置宽高为 宽高的比例
     * @param view 被调整的view
     * @param ratio 宽高比
     * @param isHaveWidth 是否已有宽度
     */
    fun setWidthHeightRatio(view: View, ratio: Float, isHaveWidth: Boolean) {
        // Layout passes where the dimension is still 0 do nothing, and the listener stays
        // registered until a non-zero value arrives.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isHaveWidth) {
                    val viewWidth = view.width
                    if (viewWidth != 0) {
                        // Height follows width, e.g. width 300 with ratio 0.5 gives 150; toInt
                        // truncates any fraction.
                        view.layoutParams.height = (viewWidth * ratio).toInt()
                        view.requestLayout()
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                } else {
                    val viewHeight = view.height
                    if (viewHeight != 0) {
                        // Here width follows height, e.g. height 200 with ratio 1.5 gives width
                        // 300.
                        view.layoutParams.width = (viewHeight * ratio).toInt()
                        view.requestLayout()
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    fun setLikeViewWidthHeightRatio(oldview: View, newView: View, ratio: Float, isWidth: Boolean) {
        oldview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isWidth) {
                    val viewWidth = oldview.width
                    if (viewWidth != 0) {
                        // newView's width is derived from oldview's, e.g. oldview width 200 with
                        // ratio 0.5 gives 100.
                        newView.layoutParams.width = (viewWidth * ratio).toInt()
                        newView.invalidate()
                        newView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                } else {
                    val viewHeight = oldview.height
                    if (viewHeight != 0) {
                        newView.layoutParams.height = (viewHeight * ratio).toInt()
                        newView.invalidate()
                        newView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    class OnGestureListener {
        var startEvent: MyEvent? = null
        var endEvent: MyEvent? = null

        data class MyEvent(val x: Float, val y: Float)

        fun getGestureListener(moveDistance: Int, orientation: Int): Int {
            /**
             * Both points must be set, or NORMAL is returned and the stored points are kept.
             */
            if (startEvent == null || endEvent == null) return NORMAL
            val startX = startEvent!!.x
            val startY = startEvent!!.y
            val endX = endEvent!!.x
            val endY = endEvent!!.y
            /**
             * Both points are cleared before classifying, so each start and end pair is classified
             * only once.
             */
            startEvent = null
            endEvent = null
            /**
             * Any orientation other than VERTICAL or HORIZONTAL falls through to NORMAL.
             */
            when (orientation) {
                VERTICAL -> {
                    // Screen y grows downward, so a positive delta is a downward swipe. The
                    // threshold is strict: with moveDistance 50, a delta of exactly 50 gives
                    // NORMAL.
                    if (endY - startY > moveDistance) {
                        return UP_TO_DOWN
                    } else if (endY - startY < -moveDistance) {
                        return DONW_TO_UP
                    }
                }
                HORIZONTAL -> {
                    // A positive x delta means the end point lies to the right, e.g. from 10 to 80
                    // with moveDistance 50 gives START_TO_END.
                    if (endX - startX > moveDistance) {
                        return START_TO_END
                    } else if (endX - startX < -moveDistance) {
                        return END_TO_START
                    }
                }
            }
            return NORMAL
        }

        companion object {
            /**竖直方向*/
            const val VERTICAL = 11
            /**水平方向*/
            const val HORIZONTAL = 12
            /**普通情况（无移动，或移动距离不够）*/
            const val NORMAL = 5
            /**从上向下*/
            const val UP_TO_DOWN = 1
            /**从下向上*/
            const val DONW_TO_UP = 2
            /**从左向右*/
            const val START_TO_END = 3
            /**从右向左*/
            const val END_TO_START = 4
        }
    }
}
