/*
 * Adds one call under the JS name "android" that lets the web page open the top-level system
 * Settings screen, started from the bridge's mContext.
 */
package com.tormeria.commponent.module.h5.api

import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface

import com.tormeria.commponent.module.h5.JsApi

class KeepAliveJsApi : JsApi() {
    override fun getName(): String {
        return "android"
    }

    @JavascriptInterface
    fun handlerClickSetting() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        mContext.startActivity(intent)
    }
}
