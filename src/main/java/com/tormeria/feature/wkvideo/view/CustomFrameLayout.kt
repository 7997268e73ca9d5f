/*
 * Turns horizontal drags on a layout into progress callbacks. It takes every touch, waits 100 ms
 * after a press before reporting a start, and then reports the drag offset as a fraction of its
 * width until release. touchListener gets type 1 on start, type 2 with a progress value on each
 * move, and type 0 on end.
 */
package com.tormeria.feature.wkvideo.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.tormeria.common.log.LogUtils

class CustomFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    //视图宽度
    var viewWeight: Int = 0

    /**
     * Runs the delayed start on the main thread and is cleared on up or cancel, so a tap shorter
     * than 100 ms never starts a drag.
     */
    private val touchHandler = Handler(Looper.getMainLooper())
    var touchListener: ((type: Int, progress: Float) -> Unit)? = null
    var startX = -1f
    var isStart = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWeight = w
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting every event sends all touches to this view's onTouchEvent, so child views
        // never receive them.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        LogUtils.i("CustomFrameLayout", "onTouchEvent action: $action")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchHandler.postDelayed({
                    touchListener?.invoke(1, 0f)
                    isStart = true
                }, 100)
                // Stops ancestors such as the pager from taking over the gesture while a drag may
                // be starting.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                touchHandler.removeCallbacksAndMessages(null)
                if (isStart) {
                    isStart = false
                    touchListener?.invoke(0, 0f)
                }
                startX = -1f
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                if (viewWeight == 0 || !isStart) return true

                val newX = event.x
                //首次移动时记录起点
                if (startX == -1f) {
                    startX = newX
                }
                val oldX = startX

                //偏移量
                val offX = (newX - oldX)
                // 将坐标偏移量转换为进度百分比
                val progress = ((offX * 0.8) / viewWeight).toFloat()
                touchListener?.invoke(2, progress)
            }
        }
        return true
    }
}
