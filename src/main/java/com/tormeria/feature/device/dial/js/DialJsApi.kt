package com.tormeria.feature.device.dial.js

import android.webkit.JavascriptInterface
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commponent.module.h5.JsApi

/** Hands the pay page the dial being bought (window.android_dial). */
class DialJsApi(private val dialModel: DialModel) : JsApi() {
    override fun getName(): String {
        return "android_dial"
    }

    @JavascriptInterface
    fun getDialInfo(): String {
        return GsonFactory.getSingletonGson().toJson(dialModel)
    }
}
