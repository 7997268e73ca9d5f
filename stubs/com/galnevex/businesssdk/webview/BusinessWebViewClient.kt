// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves): the SDK's web view
// client, handing each page event to the host's callback; a link the host does not take and that is no web
// address is opened by the app that handles its scheme, and a failure is reported as a scheme error.
package com.galnevex.businesssdk.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BusinessWebViewClient(private val callback: PageLoadCallback) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = callback.onPageStarted(view, url, favicon)

    override fun onPageFinished(view: WebView?, url: String?) = callback.onPageFinished(view, url)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        callback.shouldOverrideUrlLoading(view, request) || openScheme(view, request.url.toString())

    @Deprecated("Deprecated in Android")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        callback.shouldOverrideUrlLoading(view, url) || openScheme(view, url)

    private fun openScheme(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            callback.onSchemeError(url, e)
        }
        return true
    }
}
