/*
 * Answers getAppBaseInfo with a JSON object holding the framework version, the app id nested under
 * "host", the default locale's language and the app version; enableDebug is always false.
 */
package com.prinora.mini.api.app

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.getAppVersion
import java.util.Locale

class AppModule(context: ApiContext) : BaseApi(context) {
    @Api
    fun getAppBaseInfo(): JSONObject {
        val jsonObject = JSONObject()
        val resource = app.resource
        // Falls back to 1.0.0 when the app has no resource.
        jsonObject["SDKVersion"] = resource?.frameworkVersion ?: "1.0.0"
        jsonObject["enableDebug"] = false
        val appObject = JSONObject()
        appObject["appId"] = app.appId
        jsonObject["host"] = appObject
        // The value is the default locale's bare language code, such as "zh"; the "zh-CN" fallback
        // applies only if the locale is null.
        val language = Locale.getDefault()?.language ?: "zh-CN"
        jsonObject["language"] = language
        jsonObject["version"] = getAppVersion(app.context)
        return jsonObject
    }
}
