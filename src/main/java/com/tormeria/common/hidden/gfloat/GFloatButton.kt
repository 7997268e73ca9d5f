package com.tormeria.common.hidden.gfloat

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The hidden door's floating button: a small label over the activity's content that opens the
 * developer settings on a click. isGFloatShow says whether the door is open at all.
 */
class GFloatButton(activity: Activity, onClick: (View) -> Unit) {
    companion object {
        @JvmStatic
        var isGFloatShow = false
    }

    private val content: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
    private val button = TextView(activity).apply {
        text = "G"
        setOnClickListener(onClick)
    }

    init {
        content.addView(button, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL
        ))
        button.visibility = View.GONE
    }

    fun show() {
        button.visibility = View.VISIBLE
    }

    fun hide() {
        button.visibility = View.GONE
    }

    fun destory() {
        content.removeView(button)
    }
}
