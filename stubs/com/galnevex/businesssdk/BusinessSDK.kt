// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the SDK's entry, holding its player and its web view maker.
// Its content service cannot be had, so starting the SDK fails (init answers false) and it stays uninitialised;
// the floating player only remembers where it was shown.
package com.galnevex.businesssdk

import android.app.Activity
import android.app.Application
import com.galnevex.businesssdk.config.BusinessSdkConfig
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.service.AudioService
import com.galnevex.businesssdk.service.BusinessService
import com.galnevex.businesssdk.view.mini.XMMiniPlayerView
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.WebViewManager
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import java.util.WeakHashMap

class BusinessSDK private constructor() {
    val playerManager: FxPlayerManager = FxPlayerManager()
    private val webViewManager = WebViewManager()

    fun getWebViewManager(): WebViewManager = webViewManager

    val businessService = BusinessService()
    val audioService = AudioService()
    val userManager: UserManager = UserManager.getInstance()
    private var disallowedActivities: Set<String> = emptySet()
    private var miniPlayerClickListener: XMMiniPlayerView.OnMiniPlayerViewClickListener? = null
    private var vipTicketProvider: VipTicketProvider? = null
    private val floatingShown = WeakHashMap<Activity, Boolean>()

    fun setDisAllowedActivities(names: Set<String>) {
        disallowedActivities = names
    }

    fun setOnMiniPlayerViewClickListener(listener: XMMiniPlayerView.OnMiniPlayerViewClickListener) {
        miniPlayerClickListener = listener
    }

    fun setVipTicketProvider(provider: VipTicketProvider) {
        vipTicketProvider = provider
    }

    fun isFloatingPlayerVisible(activity: Activity): Boolean = floatingShown[activity] == true

    fun showFloatingPlayer(activity: Activity) {
        if (activity.javaClass.name !in disallowedActivities) floatingShown[activity] = true
    }

    fun hideFloatingPlayer(activity: Activity) {
        floatingShown.remove(activity)
    }

    /** The player page of a track: its own address here. */
    fun buildDefaultPlayerUrl(playable: Playable): String = playable.url ?: ""

    /** The SDK's home page: the service's pages cannot be had, so a blank page. */
    fun loadDefaultUrl(webView: IWebView) = webView.loadUrl("about:blank")

    companion object {
        private val INSTANCE = BusinessSDK()

        @JvmStatic
        fun getInstance(): BusinessSDK = INSTANCE

        /** The SDK never starts here (see init). */
        @JvmStatic
        fun isInitialized(): Boolean = false

        /** Starting the SDK needs its content service, which cannot be had: the answer is false. */
        @JvmStatic
        fun init(application: Application, config: BusinessSdkConfig, callback: (Boolean) -> Unit) = callback(false)
    }
}
