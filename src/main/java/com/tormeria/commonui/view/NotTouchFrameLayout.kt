package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A frame over a player's seek bar that keeps touches from reaching what lies under it. */
class NotTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    override fun onTouchEvent(event: MotionEvent): Boolean = true
}
