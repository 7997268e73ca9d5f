// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves): the SDK's web view,
// here a plain platform WebView with no bridge of the SDK's own.
package com.galnevex.businesssdk.webview

import android.view.View
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

interface IWebView {
    val view: View

    fun loadUrl(url: String)

    fun setUIEventCallback(callback: UIEventCallback)
}
