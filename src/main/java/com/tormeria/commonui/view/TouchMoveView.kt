/*
 * Lets an image view be dragged with one finger. A press records where inside the view it was
 * grabbed, and each move places the view so that point stays under the finger. Release or cancel
 * notifies the optional listener, and while dragging the parent is asked not to intercept touches.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * <p>Description  : 可移动</p>
 */
class TouchMoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var offsetX = 0f
    private var offsetY = 0f
    private var touchUpListener: OnTouchUpListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Offset between the raw screen touch and the view position; e.g. x=100 with a
                // touch at 150 gives 50, so a move to 180 puts x at 130.
                offsetX = event.rawX - x
                offsetY = event.rawY - y
                // Stops a scrolling parent from taking over the gesture.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                x = event.rawX - offsetX
                y = event.rawY - offsetY
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Also fires on cancel, so the listener runs even when the gesture is taken away.
                touchUpListener?.onUp(this)
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> {
                return super.onTouchEvent(event)
            }
        }
    }

    fun setOnTouchUpListener(listener: OnTouchUpListener) {
        touchUpListener = listener
    }

    interface OnTouchUpListener {
        fun onUp(view: View)
    }
}
