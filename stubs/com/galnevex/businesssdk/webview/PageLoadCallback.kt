// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves): what a page of the
// SDK's web view client reports to its host.
package com.galnevex.businesssdk.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

interface PageLoadCallback {
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onPageFinished(view: WebView?, url: String?)

    fun onSchemeError(url: String, error: Exception)

    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean

    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
}
