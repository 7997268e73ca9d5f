package com.tormeria.feature.device.dial.js

import android.webkit.JavascriptInterface
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.module.h5.JsApi

/** Hands the pay page the signed-in user who pays (window.android_user). */
class UserJsApi(private val userModel: UserModel) : JsApi() {
    override fun getName(): String {
        return "android_user"
    }

    @JavascriptInterface
    fun getUserInfo(): String {
        return GsonFactory.getSingletonGson().toJson(userModel)
    }
}
