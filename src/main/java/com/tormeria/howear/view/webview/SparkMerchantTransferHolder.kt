/*
 * Holds one WebView that is waiting for a merchant transfer result. dispatch takes it once,
 * escapes the message, and calls the page callback on the view's thread.
 */
package com.tormeria.howear.view.webview

import android.webkit.WebView

/**
 * 微信商家转账结果分发器：把结果转发给最近一次登记的 webview
 * （回调 window.__onMerchantTransferResp），转发后即清空登记。
 */
object SparkMerchantTransferHolder {
    @Volatile
    var pendingWebView: WebView? = null

    fun dispatch(errCode: Int, errMsg: String?) {
        val wv = pendingWebView ?: return
        pendingWebView = null
        // Escapes backslashes first and then quotes, e.g. a'b becomes a\'b, so the text fits
        // inside single quotes.
        val safeMsg = (errMsg ?: "").replace("\\", "\\\\").replace("'", "\\'")
        val script =
            "if(window.__onMerchantTransferResp) window.__onMerchantTransferResp($errCode, '$safeMsg');"
        wv.post { wv.evaluateJavascript(script, null) }
    }
}
