package com.tormeria.commponent.module.baidu

import com.baidu.mapapi.SDKInitializer
import com.tormeria.common.Constants
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.storage.CacheManager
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
     * Keeps the watch's map key under Constants.SPKey.BAIDU_MAP_KEY; where the key comes from is in
     * no file, so a null key (what the watch info analyzer hands in) saves nothing.
     */
    @JvmStatic
    fun initBaiduMapKey(key: String?) {
        if (key != null) CacheManager.saveString(Constants.SPKey.BAIDU_MAP_KEY, key)
    }

    /** Forgets the map key (the watch was unbound). */
    @JvmStatic
    fun clearMapKey() {
        CacheManager.remove(Constants.SPKey.BAIDU_MAP_KEY)
    }

    /**
     * Speaks [text] in [lang] ("zh" or "en").
     */
    @JvmStatic
    fun startTtsPlay(text: String, lang: String) {
        ServiceManager.getTtsService().playTextSocket(text, lang)
    }
}
