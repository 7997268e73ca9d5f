// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the SDK's entry, holding its player and its web view maker.
package com.galnevex.businesssdk

import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.webview.WebViewManager

class BusinessSDK private constructor() {
    val playerManager: FxPlayerManager = FxPlayerManager()
    private val webViewManager = WebViewManager()

    fun getWebViewManager(): WebViewManager = webViewManager

    companion object {
        private val INSTANCE = BusinessSDK()

        @JvmStatic
        fun getInstance(): BusinessSDK = INSTANCE

        /** The SDK is started by module/xmly's service, which is out of the build, so it never is here. */
        @JvmStatic
        fun isInitialized(): Boolean = false
    }
}
