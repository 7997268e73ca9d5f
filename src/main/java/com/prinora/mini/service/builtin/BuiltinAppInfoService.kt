/*
 * Implements the app info lookup by logging the request in debug mode and answering every appId
 * with the same fixed reply.
 */
package com.prinora.mini.service.builtin

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IAppInfoService

class BuiltinAppInfoService : BaseService(), IAppInfoService {

    override fun queryAppInfo(appId: String, param: JSONObject, callback: IAppInfoService.AppInfoCallback) {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "queryAppInfo: $appId $param")
        // The callback runs synchronously, before queryAppInfo returns, with code 0 and a null
        // payload.
        callback.callback(0, null)
    }

    companion object {
        private const val TAG = "BuiltinAppInfoService"
    }
}
