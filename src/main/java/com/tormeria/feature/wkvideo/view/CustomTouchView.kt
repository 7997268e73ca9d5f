/*
 * A ConstraintLayout that takes every touch from its children while isIntercept is true, and
 * otherwise intercepts as ConstraintLayout normally does.
 */
package com.tormeria.feature.wkvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class CustomTouchView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    style : Int = -1 )
    : ConstraintLayout(context, attrs, style) {
    var isIntercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the children ACTION_CANCEL and routes later events to this view's
        // own onTouchEvent.
        if(isIntercept){
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
