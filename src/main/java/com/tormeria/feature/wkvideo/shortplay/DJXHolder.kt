/*
 * Wraps the short-drama SDK: init builds the configuration and initializes the SDK, start begins
 * it and reports success to an optional callback, and three builders create widgets for the feed,
 * the home page and a single drama's detail. Each builder makes its own detail configuration in
 * the same way: common unlock-ad mode, FREE_SET, an unlock listener built with LOCK_SET, and
 * default drama and ad listeners tagged with a page name. Caller listeners are wrapped in default
 * listener classes before they reach the SDK.
 */
package com.tormeria.feature.wkvideo.shortplay

import android.app.Application
import android.util.Log

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

object DJXHolder {

    private const val TAG = "DJXHolder"
    /**
     * Passed as the second argument to every DJXDramaDetailConfig.obtain call in this object.
     */
    const val FREE_SET = 10
    /**
     * Given to each DefaultDramaUnlockListener built in this object.
     */
    const val LOCK_SET = 1

    /**
     * 初始化SDK
     */
    fun init(application: Application) {
        doInitTask(application)
    }

    /**
     * 初始化SDK
     */
    private fun doInitTask(application: Application) {
        // 初始化SDK配置
        val config = DJXSdkConfig.Builder()
            .debug(true)
            .newUser(true)
            .build()

        // Reports teenager mode as off on every query.
        config.setPrivacyController(object : IDJXPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return false
            }
        })

        // 读取配置文件并初始化
        config.setRouter(DJXRouterImpl())
        // The router and privacy controller are set on config before this call, so the SDK
        // receives them together with the named settings file.
        DJXSdk.init(application, "SDK_Setting_5723244.json", config)
    }

    /**
     * 启动SDK
     */
    fun start(callback: ((Boolean) -> Unit)? = null) {
        // The SDK's code and message are only logged; only the success flag reaches the caller,
        // and a null callback drops it.
        DJXSdk.start { success, code, msg ->
            Log.d(TAG, "doInitTask: $success, $code, $msg")
            callback?.invoke(success)
        }
    }

    /**
     * 加载短剧页面
     */
    fun loadDramaDraw(
        dramaListener: IDJXDramaListener?,
        drawListener: IDJXDrawListener?,
        adListener: IDJXAdListener?
    ): IDJXWidget {
        // 详情页配置
        val detailConfig = DJXDramaDetailConfig
            .obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_SET, DefaultDramaUnlockListener(LOCK_SET))
            .listener(DefaultDramaListener(dramaListener, "shortPlayPage"))
            .adListener(DefaultAdListener(adListener))

        // 创建短剧页面
        val dramaWidget = DJXSdk.factory().createDraw(
            DJXWidgetDrawParams
                .obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true, null)
                .hideChannelName(true)


                .detailConfig(detailConfig)
                .listener(DefaultDrawListener(drawListener))
                .adListener(DefaultAdListener(adListener))
        )
        // The caller's adListener is wrapped twice, once in the detail config and once on the feed
        // widget itself.
        return dramaWidget
    }

    /**
     * 加载短剧首页页面
     */
    fun loadDramaHome(listener: IDJXDramaHomeListener?): IDJXWidget {
        // 详情页配置
        val detailConfig = DJXDramaDetailConfig
            .obtain(
                DJXDramaUnlockAdMode.MODE_COMMON,
                FREE_SET,
                DefaultDramaUnlockListener(LOCK_SET)
            )
            .listener(DefaultDramaListener(null, "videoTheatrePage"))
            .adListener(DefaultAdListener(null))
        // The home page hides its back button and title, and its detail config gets null drama and
        // ad listeners, so only the home listener reports to the caller.
        val params: DJXWidgetDramaHomeParams =
            DJXWidgetDramaHomeParams
                .obtain(detailConfig)
                .showBackBtn(false)
                .showPageTitle(false)
                .listener(DefaultDramaHomeListener(listener))
        return DJXSdk.factory().createDramaHome(params)
    }

    /**
     * 创建短剧详情页Widget
     */
    fun createDramaDetail(drama: DJXDrama?): IDJXWidget? {
        // A null drama returns null without calling the SDK; otherwise the widget opens at the
        // drama's id and index.
        return drama?.let { d ->
            val detailConfig = DJXDramaDetailConfig
                .obtain(
                    DJXDramaUnlockAdMode.MODE_COMMON,
                    FREE_SET,
                    DefaultDramaUnlockListener(LOCK_SET)
                )
                .listener(DefaultDramaListener(null, "shortPlayCollectPage"))
                .adListener(DefaultAdListener(null))
            val params = DJXWidgetDramaDetailParams.obtain(d.id, d.index, detailConfig)
            DJXSdk.factory().createDramaDetail(params)
        }
    }
}
