/*
 * Routes WebView callbacks to lambdas supplied by the caller and adds a default policy. Request
 * interception and URL-loading decisions go to those lambdas first, then fall back to the
 * WebViewClient defaults. When handleReceivedError is set, a main-frame load error is replaced by
 * a bundled HTML error page that shows the error code and description, and the back history is
 * then cleared later. Navigation is allowed only for http, https, weixin and scheme-less URLs.
 */
package com.prinora.mini.core.web

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.closeAll

import java.io.InputStream

/**
 * 默认基类
 */
open class MiniWebViewClient constructor(
    private val handleReceivedError: Boolean = false,
    private val onInterceptRequest: ((url: String?) -> WebResourceResponse?) = { null },
) : WebViewClient() {

    companion object {
        private const val TAG = "MiniWebViewClient"

        /**
         * handleMainFrameError treats this error code as handled without showing the error page.
         */
        private const val ERR_UNKNOWN_URL_SCHEME = -10
    }

    // The onPageFinished override calls this with no arguments, so the view and URL are not passed
    // on.
    var onPageFinished: () -> Unit = { /* ignore */ }
    // Receives the description of every reported error, including sub-resource errors, before any
    // main-frame handling runs. It is null when the error has no description.
    var onPageError: (error: String?) -> Unit = { /* do nothing */ }
    var onInterceptUrlLoading: ((url: String?) -> Boolean) = { false }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
        MiniSDK.d(TAG, "shouldInterceptRequest: $url")
        // A non-null response from the constructor lambda is served instead of the network load. A
        // null response defers to the base class.
        val response = onInterceptRequest(url)
        return if (response != null) {
            response
        } else {
            super.shouldInterceptRequest(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        MiniSDK.e(
            TAG,
            "onReceivedError: ${request?.url} ${error?.errorCode} ${error?.description}"
        )
        onPageError(error?.description?.toString())
        // The error page is built only for main-frame failures and only when handleReceivedError
        // is set. Sub-resource errors always reach super.
        if (handleReceivedError
            && request?.isForMainFrame == true
            && view != null
            && error != null
        ) {
            val handle = handleMainFrameError(view, request, error)
            // A true result skips the base handler. A false result, including one after an
            // exception, falls through to it.
            if (handle) {
                return
            }
        }
        super.onReceivedError(view, request, error)
    }

    private fun handleMainFrameError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ): Boolean {
        var inputStream: InputStream? = null
        try {
            when (error.errorCode) {
                ERR_UNKNOWN_URL_SCHEME -> {
                    return true
                }
                else -> {
                    inputStream =
                        view.context.assets.open("mini/error.html")
                    // Reads the whole asset as UTF-8 and fills in the placeholders. For example,
                    // error code -6 turns "placeholder_errorCode" into "-6".
                    inputStream.readBytes().toString(charset = Charsets.UTF_8)
                        .replace(
                            oldValue = "placeholder_errorCode",
                            newValue = error.errorCode.toString()
                        )
                        .replace(
                            oldValue = "placeholder_description",
                            newValue = error.description.toString()
                        )
                        .let {
                            // The failed URL is used as the base URL, so the page keeps that
                            // address, and about:blank is used as the history URL.
                            view.loadDataWithBaseURL(
                                request.url.toString(),
                                it,
                                "text/html",
                                "UTF-8",
                                "about:blank"
                            )
                            postClearHistory(view)
                        }
                    return true
                }
            }
        } catch (e: Exception) {
            // A missing asset or a read failure returns false, which leaves the error to the base
            // class.
            e.printStackTrace()
        } finally {
            closeAll(inputStream)
        }
        return false
    }

    private fun postClearHistory(view: WebView) {
        // Clear the history only after the error page has been committed
        view.post {
            // Times are taken only when MiniSDK.isDebug() is true. Otherwise both values are 0.
            val startTime =
                if (MiniSDK.isDebug() == true) SystemClock.elapsedRealtime() else 0L
            // The no-op script works as a round trip: clearHistory is scheduled through
            // MiniSDK.runOnUiThread with 16L only once the script's result callback fires.
            view.evaluateJavascript("javascript:console.log('clearHistory')") {
                MiniSDK.runOnUiThread({
                    val endTime =
                        if (MiniSDK.isDebug() == true) SystemClock.elapsedRealtime() else 0L
                    if (MiniSDK.isDebug() == true) {
                        MiniSDK.d(TAG, "clearHistory: cost ${endTime - startTime}ms")
                    }
                    // Removes all back and forward entries except the current one, so back
                    // navigation cannot return to the failed URL.
                    view.clearHistory()
                }, 16L)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Calls the property lambda, not this override. The base implementation is not invoked.
        onPageFinished()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        MiniSDK.d(TAG, "shouldOverrideUrlLoading: $url")
        try {
            val result = onInterceptUrlLoading(url)
            if (result) {
                return true
            }
            // Uri.parse(null) throws, which lands in the catch block and falls back to the base
            // class.
            val scheme = Uri.parse(url).scheme
            if (scheme.isNullOrEmpty()) {
                return super.shouldOverrideUrlLoading(
                    view,
                    url
                )
            }
            // http, https and weixin URLs are only logged and then handed to the base class. Any
            // other scheme, such as tel:123, returns true and is not loaded.
            when (scheme) {
                "http", "https" -> {
                    MiniSDK.d(TAG, "redirect: $url")
                }
                "weixin" -> {
                    MiniSDK.d(TAG, "start wechat app: $url")
                }
                else -> {
                    MiniSDK.d(TAG, "forbidden: $url")
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
