package com.prinora.mini.app.api

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.getAppName
import com.prinora.mini.utils.getAppVersion

/**
 * The host app's own API for mini apps: who and what is hosting them.
 */
class WKAppApi(context: ApiContext) : BaseApi(context) {

    @Api
    fun wkGetAppInfo(): JSONObject {
        val info = JSONObject()
        info["appName"] = context.getAppName()
        info["appVersion"] = context.getAppVersion()
        info["packageName"] = context.packageName
        info["userId"] = MiniSDK.getUserId()
        return info
    }
}
