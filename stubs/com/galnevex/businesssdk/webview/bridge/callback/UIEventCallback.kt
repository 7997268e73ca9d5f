// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves): the requests the SDK's
// pages make of their host's screen, each answered through its result callback.
package com.galnevex.businesssdk.webview.bridge.callback

interface UIEventCallback {
    fun onCloseWebViewContainerRequested(resultCallback: (Boolean, String?) -> Unit)

    fun onNotifyPageUrl(url: String, resultCallback: (Boolean, String?) -> Unit)

    fun onTabLayoutVisibilityChangeRequested(visible: Boolean, resultCallback: (Boolean, String?) -> Unit)

    fun onTabLayoutVisibilityQueryRequested(resultCallback: (Boolean, String?) -> Unit)
}
