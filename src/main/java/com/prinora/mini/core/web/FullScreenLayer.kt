package com.prinora.mini.core.web

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.prinora.mini.utils.toActivity

/**
 * The layer over the mini app that holds a web page's full-screen view (a video played full
 * screen). It shows while a custom view is held; back or onHideCustomView gives it up again.
 */
class FullScreenLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var ownerWebView: View? = null
    private var savedOrientation: Int? = null

    init {
        visibility = GONE
    }

    val isShowing: Boolean
        get() = customView != null

    fun onShowCustomView(webView: View?, view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (view == null) return
        // A second custom view replaces the first, which is told to leave full screen.
        if (customView != null) {
            hide()
        }
        customView = view
        customViewCallback = callback
        ownerWebView = webView
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = VISIBLE
        bringToFront()
        context.toActivity()?.let {
            savedOrientation = it.requestedOrientation
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    fun onHideCustomView(webView: View?) {
        // Only the web view that showed the custom view may take it down.
        if (customView == null || (webView != null && ownerWebView != null && webView !== ownerWebView)) return
        removeAllViews()
        customView = null
        customViewCallback = null
        ownerWebView = null
        visibility = GONE
        savedOrientation?.let { context.toActivity()?.requestedOrientation = it }
        savedOrientation = null
    }

    private fun hide() {
        val callback = customViewCallback
        onHideCustomView(ownerWebView)
        callback?.onCustomViewHidden()
    }

    fun onBackPressed(): Boolean {
        if (customView == null) return false
        hide()
        return true
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
        if (customView != null) hide()
    }
}
