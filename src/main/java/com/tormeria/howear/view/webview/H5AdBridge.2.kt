package com.tormeria.howear.view.webview

import android.util.Log
import android.webkit.WebView

private const val TAG = "H5AdBridge"

/**
 * 封装"Native → H5"通道的 evaluateJavascript 调用。
 */
internal fun evalJs(webView: WebView, fn: String, argsLiteral: String = "") {
    // argsLiteral is spliced in as written, so callers must pass valid JavaScript argument text.
    // The result is invoked, no_handler or error, never a throw.
    val script = """
        (function () {
            try {
                var f = window['$fn'];
                if (typeof f === 'function') { f($argsLiteral); return 'invoked'; }
                return 'no_handler:' + (typeof f);
            } catch (e) {
                return 'error:' + (e && e.message);
            }
        })();
    """.trimIndent()
    webView.post {
        Log.i(TAG, "[BRIDGE] evalJs → $fn($argsLiteral)")
        webView.evaluateJavascript(script) { result ->
            Log.i(TAG, "[BRIDGE] evalJs $fn result=$result")
        }
    }
}
