/*
 * Lets the user drag a container between three heights (folded, normal and full) by changing its
 * layout height. Both the intercept and touch callbacks pass events to handleEvent. It records the
 * press point and follows the finger while moving. On release it picks the next state from the
 * drag direction and the current state, animates to that state's height and notifies the listener.
 * isTouch turns all of this off, and isAniming blocks drag following and new animations while one
 * is running.
 */
package com.tormeria.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.tormeria.commonui.utils.UIHelper
import kotlin.math.abs

class SheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : FrameLayout(context, attrs, style) {

    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_FOLD = 1
        const val STATUS_FULL = 2
    }

    interface OnStatusChangeListener {
        fun onStatusChange(status: Int)
    }

    var listener: OnStatusChangeListener? = null

    val TAG = "SheetLayout"

    private val minDy = 10

    var maxHeight = UIHelper.dp2px(600f) // 展开最大像素
    var normalHeight = UIHelper.dp2px(400f) // 默认像素
    var minHeight = UIHelper.dp2px(160f) // 缩小最小像素

    //上下拉动的状态
    var state = STATUS_NORMAL
    private var actionDownY = 0
    private var isMove = false
    private var mHeight = 0
    private var dy = 0
    var isTouch = true
    var isAniming = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Once a drag passes the threshold, the gesture is intercepted, so children stop receiving
        // it and later events go to onTouchEvent.
        if(isTouch) {
            handleEvent(event)
            if (isMove) return true
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouch) {
            handleEvent(event)
        }
        // Returning true for every event, even with isTouch off, keeps the move and up events
        // coming to this view after the down.
        return true
    }

    private fun handleEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMove = false
                actionDownY = event.getRawY().toInt()
                // Requires the view to have layout params, as when it sits in a parent; the height
                // at press is the base that every move is measured from.
                mHeight = layoutParams.height
                dy = 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isAniming) {
                    dy = event.getRawY().toInt() - actionDownY
                    // dy is negative when dragging up, which makes the sheet taller; moves of 15
                    // px or less do not yet count as a drag, though the height still follows them.
                    if (abs(dy) > 15) isMove = true
                    changeHeight(mHeight - dy, false)
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release below the drag threshold, as after a tap, puts back the height from the
                // press, leaves the state unchanged and calls no listener.
                when {
                    !isMove -> if (dy != 0) changeHeight(mHeight, false)
                    dy < 0 -> { // 上拉
                        when (state) {
                            STATUS_FOLD -> {
                                // Example: from fold at 160 px with normal at 400, a release after
                                // dragging up 300 px gives 460, above normal, so the sheet goes to
                                // full; dragging up 200 gives 360, so it settles on normal.
                                if ((mHeight - dy) > normalHeight) {
                                    state = STATUS_FULL
                                    changeHeight(maxHeight)
                                } else {
                                    state = STATUS_NORMAL
                                    changeHeight(normalHeight)
                                }
                            }
                            STATUS_NORMAL -> {
                                state = STATUS_FULL
                                changeHeight(maxHeight)
                            }
                            STATUS_FULL -> {
                                state = STATUS_FULL
                                changeHeight(maxHeight)
                            }
                        }
                        listener?.onStatusChange(state)
                    }
                    dy > 0 -> { // 下拉
                        when (state) {
                            STATUS_FULL -> {
                                if ((mHeight - dy) < normalHeight) {
                                    state = STATUS_FOLD
                                    changeHeight(minHeight)
                                } else {
                                    state = STATUS_NORMAL
                                    changeHeight(normalHeight)
                                }
                            }
                            STATUS_NORMAL -> {
                                state = STATUS_FOLD
                                changeHeight(minHeight)
                            }
                            STATUS_FOLD -> {
                                state = STATUS_FOLD
                                changeHeight(minHeight)
                            }
                        }
                        listener?.onStatusChange(state)
                    }
                }
            }
        }
    }

    private fun changeHeight(h: Int, isAnim: Boolean = true) {
        if (!isAnim) {
            layoutParams.height = h
            // Reassigning the same params makes the view apply the new height and lay itself out
            // again.
            layoutParams = layoutParams
        } else {
            if (isAniming) return
            isAniming = true
            // Starts from the dragged height at release, so the animation continues from where the
            // finger left the sheet; mHeight takes the target at once, while isAniming clears only
            // on the frame that reaches it.
            val va = ValueAnimator.ofInt(mHeight - dy, h)
            va.duration = 200
            va.addUpdateListener {
                val curValue = it.animatedValue as Int
                layoutParams.height = curValue
                layoutParams = layoutParams
                if (curValue == h)
                    isAniming = false
            }
            va.start()
            mHeight = h
        }
    }

    fun initHeight(minHeight: Int, normalHeight: Int, maxHeight: Int) {
        this.minHeight = minHeight
        this.normalHeight = normalHeight
        this.maxHeight = maxHeight
        changeHeight(normalHeight)
    }


}
