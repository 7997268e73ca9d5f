// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves): makes the SDK's web
// views, each a plain platform WebView; the SDK's pages would call the UI callback, which nothing here does.
package com.galnevex.businesssdk.webview

import android.content.Context
import android.webkit.WebView
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

class WebViewManager {
    fun createWebView(context: Context): IWebView = object : IWebView {
        override val view = WebView(context).apply { settings.javaScriptEnabled = true }
        private var callback: UIEventCallback? = null

        override fun loadUrl(url: String) = view.loadUrl(url)

        override fun setUIEventCallback(callback: UIEventCallback) {
            this.callback = callback
        }
    }
}
