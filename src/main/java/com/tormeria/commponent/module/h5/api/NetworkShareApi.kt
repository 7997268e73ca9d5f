/*
 * Adds one page call under the JS name "android" that logs the request and opens the top-level
 * system Settings screen from the bridge's mContext.
 */
package com.tormeria.commponent.module.h5.api

import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.h5.JsApi

class NetworkShareApi : JsApi() {
    override fun getName(): String {
        return "android"
    }

    @JavascriptInterface
    fun handlerClickSetting() {
        LogUtils.d("NetworkShareApi", "跳转网络共享")
        // ACTION_SETTINGS opens the general Settings screen, not a sharing-specific page.
        val intent = Intent(Settings.ACTION_SETTINGS)
        mContext.startActivity(intent)
    }
}
