/*
 * A RecyclerView that takes no scroll gestures: touches still reach item views, and the rest go
 * back to the parent.
 */
package com.tormeria.module.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView :RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Declining the event stops RecyclerView from scrolling.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
