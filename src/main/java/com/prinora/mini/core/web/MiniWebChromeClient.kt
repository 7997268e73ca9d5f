/*
 * Exposes title and file-chooser events as replaceable lambdas, so callers can react without
 * subclassing.
 */
package com.prinora.mini.core.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

open class MiniWebChromeClient : WebChromeClient() {
    var onReceiveTile: (String?) -> Unit = {}

    var onShowFileChooser:
                (FileChooserParams?, ValueCallback<Array<Uri>>?) -> Boolean = { _, _ -> false }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        onReceiveTile.invoke(title)
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?
    ): Boolean {
        // A true from the lambda means the caller handles the chooser; false falls back to the
        // default WebChromeClient behavior.
        return if (onShowFileChooser.invoke(params, filePathCallback)) true
        else super.onShowFileChooser(webView, filePathCallback, params)
    }
}
