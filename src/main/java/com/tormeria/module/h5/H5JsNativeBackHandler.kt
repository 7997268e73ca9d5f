/*
 * Calls the page's global handleNativeBack through evaluateJavascript, doing nothing when the page
 * defines none.
 */
package com.tormeria.module.h5

import android.webkit.WebView

/** 在 WebView 内调用 H5 的 handleNativeBack（若已定义）。 */
object H5JsNativeBackHandler {
    private const val SCRIPT =
        "javascript:typeof handleNativeBack==='function'&&handleNativeBack()"

    fun dispatch(webView: WebView) {
        webView.evaluateJavascript(SCRIPT, null)
    }
}
