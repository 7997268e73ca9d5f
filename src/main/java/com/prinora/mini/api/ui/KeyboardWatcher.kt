package com.prinora.mini.api.ui

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's visible area and reports when the soft keyboard opens, closes or changes
 * height: the part of the window it covers, in pixels. A covered part under a seventh of the
 * window counts as no keyboard (a navigation bar).
 */
class KeyboardWatcher(private val activity: Activity, private val listener: KeyboardListener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardListener {
        fun onChanged(showKeyboard: Boolean, keyboardHeight: Int)
    }

    private val rootView = activity.window.decorView
    private var lastHeight = 0

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val total = rootView.height
        var covered = total - rect.bottom
        if (covered < total / 7) covered = 0
        if (covered != lastHeight) {
            lastHeight = covered
            listener.onChanged(covered > 0, covered)
        }
    }

    fun dismiss() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
