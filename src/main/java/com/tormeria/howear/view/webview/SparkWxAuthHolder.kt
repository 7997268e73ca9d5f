/*
 * Returns a WeChat auth result to the last registered WebView at most once. dispatch clears the
 * registration, builds either the success script or the failure script, and evaluates it on the
 * main thread.
 */
package com.tormeria.howear.view.webview

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView

/**
 * 微信授权结果回传入口：把 code / errMsg 通过
 * `__onWxAuthResult(code)` / `__onWxAuthFail(msg)` 送回最近一次登记的 webview。
 */
object SparkWxAuthHolder {
    private const val TAG = "SparkWxAuthHolder"

    /** 授权 state 标识 */
    const val STATE = "spark_h5_auth"

    /** 等待授权结果的 webview，分发后清空 */
    @Volatile
    var pendingWebView: WebView? = null

    /** 把授权结果派发给 H5；code 为空时走失败回调 */
    fun dispatch(code: String?, errMsg: String?) {
        val wv = pendingWebView
        if (wv == null) {
            // Only the first 8 characters of code are logged.
            Log.w(TAG, "[BRIDGE] dispatch SKIP: pendingWebView is null (code=${code?.take(8)} err=$errMsg)")
            return
        }
        // Clearing the slot before posting means a second dispatch is skipped until a new WebView
        // is registered.
        pendingWebView = null
        // A null or empty code goes to the failure callback with errMsg, or with "unknown" when
        // errMsg is null.
        val script = if (!code.isNullOrEmpty()) {
            "if(window.__onWxAuthResult){console.log('[wxAuth] receiving code');window.__onWxAuthResult('${code.replace("\\", "\\\\").replace("'", "\\'")}');}else{console.warn('[wxAuth] __onWxAuthResult is null when native dispatch');}"
        } else {
            "if(window.__onWxAuthFail){window.__onWxAuthFail('${errMsg?.replace("\\", "\\\\")?.replace("'", "\\'") ?: "unknown"}');}else{console.warn('[wxAuth] __onWxAuthFail is null when native dispatch');}"
        }
        Log.i(TAG, "[BRIDGE] dispatch code=${code?.take(8)} err=$errMsg → eval to webview")
        // evaluateJavascript is posted to the main looper, so dispatch may be called from any
        // thread.
        Handler(Looper.getMainLooper()).post {
            try {
                wv.evaluateJavascript(script) { r -> Log.i(TAG, "[BRIDGE] evaluateJavascript returned: $r") }
            } catch (t: Throwable) {
                Log.e(TAG, "[BRIDGE] evaluateJavascript failed", t)
            }
        }
    }
}
