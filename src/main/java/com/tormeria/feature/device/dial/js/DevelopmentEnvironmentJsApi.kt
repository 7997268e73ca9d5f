/*
 * Gives web pages, under the JavaScript name "android_environment", fixed environment and version
 * strings. It also offers a hook that forwards page analytics events to BuryPointManager.
 */
package com.tormeria.feature.device.dial.js

import android.webkit.JavascriptInterface
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.commponent.module.h5.JsApi

class DevelopmentEnvironmentJsApi : JsApi() {
    override fun getName(): String {
        return "android_environment"
    }

    /**
     * @return "overseas"海外环境
     */
    @JavascriptInterface
    fun getDevelopmentEnvironment(): String {
        return "overseas"
    }

    @JavascriptInterface
    fun eventReporting(pageId: String, actionType: String, actionName: String, extendInfo: String) {
        // An empty extendInfo from the page is replaced by BuryPointManager.baseExtendInfo,
        // serialized with the shared Gson instance. Any non-empty value is passed through
        // unchanged.
        val info = if (extendInfo.isEmpty()) {
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        } else {
            extendInfo
        }
        // The event time is the device clock at the moment of the call. The source page comes from
        // BuryPointManager, not from the page.
        BuryPointManager.postEvent(
            actionType,
            actionName,
            pageId,
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            info
        )
    }

    /**
     * 获取 App 版本，格式为"hw_版本号"
     */
    @JavascriptInterface
    fun getAppVersion(): String {
        return "hw_5.6.23"
    }
}
