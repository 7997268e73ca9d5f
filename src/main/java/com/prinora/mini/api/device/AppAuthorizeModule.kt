package com.prinora.mini.api.device

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.BaseApi

/**
 * Opens the system settings page of the host app, where its permissions are granted.
 */
class AppAuthorizeModule(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun openAppAuthorizeSetting(): JSONObject {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        startActivity(intent)
        return ApiError.OK
    }
}
