/*
 * Provides a white web view whose chrome and page client callbacks are routed to replaceable
 * lambda properties, so an owner can react to titles, finished loads, errors, file choosers and
 * URL interception. The init block installs both clients once, and each forwarding lambda reads
 * the property when it fires, so handlers assigned after construction still take effect.
 */
package com.prinora.mini.api.webview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prinora.mini.core.web.MiniWebChromeClient
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.core.web.MiniWebViewClient

class H5EmbedWebView(context: Context) : MiniWebView(context) {

    var onPageFinished: () -> Unit = {}

    var onPageError: (String) -> Unit = {}

    var onReceiveTile: (title: String) -> Unit = {}

    var onShowFileChooser: (WebChromeClient.FileChooserParams, ValueCallback<Array<Uri>>) -> Boolean = { _, _ -> false }

    var onInterceptUrlLoading: (url: String) -> Boolean = {
        false
    }

    init {
        setBackgroundColor(Color.WHITE)
        // Forward the clients' callbacks to this view's current handlers
        val webChromeClient = MiniWebChromeClient().apply {
            // A null title reaches the handler as an empty string.
            onReceiveTile = { this@H5EmbedWebView.onReceiveTile(it ?: "") }
            // A null params or callback makes this return false without calling the handler.
            onShowFileChooser = { p1, p2 -> p1 != null && p2 != null && this@H5EmbedWebView.onShowFileChooser(p1, p2) }
        }
        setWebChromeClient(webChromeClient)

        val webViewClient = MiniWebViewClient().apply {
            // A null URL is never intercepted and never reaches the handler.
            onInterceptUrlLoading = { it != null && this@H5EmbedWebView.onInterceptUrlLoading(it) }
            onPageFinished = { this@H5EmbedWebView.onPageFinished() }
            onPageError = { this@H5EmbedWebView.onPageError(it ?: "") }
        }
        setWebViewClient(webViewClient)
    }
}
