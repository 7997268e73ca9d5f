/*
 * Exposes an API that relaunches the current app by finishing its activity, then scheduling
 * MiniSDK on the UI thread to start the same app id.
 */
package com.prinora.mini.api.update

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.BaseApi

@Suppress("unused")
class UpdateManager(context: ApiContext) : BaseApi(context) {


    @Api
    private fun applyUpdate():JSONObject {
       // With no activity nothing is relaunched, yet OK is still returned.
       activity?.let {
           it.finish()
           MiniSDK.runOnUiThread({
               MiniSDK.startApp(it, app.appId)
           }, 200)
       }

        return ApiError.OK
    }
}
