package com.tormeria.feature.device.dial.ring.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A start or end handle of the ring cropper: dragging it, focusing it and its keys are handed to
 * the [MarkerListener] (the finger's x on the screen while dragging).
 */
class RingMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    interface MarkerListener {
        fun markerTouchStart(marker: RingMarkerView, pos: Float)
        fun markerTouchMove(marker: RingMarkerView, pos: Float)
        fun markerTouchEnd(marker: RingMarkerView)
        fun markerFocus(marker: RingMarkerView)
        fun markerKeyUp()
        fun markerDraw()
    }

    private var listener: MarkerListener? = null

    fun setListener(listener: MarkerListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                listener?.markerTouchStart(this, event.rawX)
            }
            MotionEvent.ACTION_MOVE -> listener?.markerTouchMove(this, event.rawX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.markerTouchEnd(this)
        }
        return true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) listener?.markerFocus(this)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        listener?.markerKeyUp()
        return super.onKeyUp(keyCode, event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        listener?.markerDraw()
    }
}
