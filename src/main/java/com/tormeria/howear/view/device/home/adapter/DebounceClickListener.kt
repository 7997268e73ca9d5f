/*
 * Passes a click on to onDebouncedClick only if more than debounceTime milliseconds (800 by
 * default) have passed since the last passed click; others are dropped.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View

abstract class DebounceClickListener(private val debounceTime: Long = 800) :
    View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > debounceTime) {
            onDebouncedClick(v)
            // Only passed clicks move the timestamp, so rapid taps don't extend the wait.
            lastClickTime = currentTime
        }
    }

    abstract fun onDebouncedClick(v: View)
}
