package com.tormeria.commponent.module.baidu

import com.baidu.mapapi.SDKInitializer
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.ServiceManager
import java.util.Locale

/**
 * The Baidu map and navigation tools of the watch navigation: starts the map SDK before a
 * navigation page opens, and speaks the navigation's guidance (Chinese from the map engine) in
 * Chinese or English following the system language.
 */
object BaiduMapToolManager {

    /**
     * Starts the Baidu map SDK once, with the privacy agreement the user gave at sign-up.
     */
    @JvmStatic
    fun initBuiDuMapAndNav() {
        if (!SDKInitializer.isInitialized()) {
            val context = BaseApplication.getContext()
            SDKInitializer.setAgreePrivacy(context, true)
            SDKInitializer.initialize(context)
        }
    }

    /**
     * Hands back [text] as it is for a Chinese system, otherwise translated into English.
     */
    @JvmStatic
    fun getTransText(text: String, callback: BaseCallback<String>) {
        if (Locale.getDefault().language.contains("zh")) {
            callback.callback(0, text)
        } else {
            ServiceManager.getTranslateService().startTranslate(text, "en", callback)
        }
    }

    /**
     * Speaks [text] in [lang] ("zh" or "en").
     */
    @JvmStatic
    fun startTtsPlay(text: String, lang: String) {
        ServiceManager.getTtsService().playTextSocket(text, lang)
    }
}
