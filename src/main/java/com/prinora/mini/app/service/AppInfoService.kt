/*
 * Fetches a mini app's info from the server by app id on an IO coroutine. The response code and
 * data, converted to a fastjson object, go to the callback.
 */
package com.prinora.mini.app.service

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IAppInfoService
import com.prinora.mini.utils.toFastJsonObject
import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppInfoService : BaseService(), IAppInfoService {
    override fun queryAppInfo(
        appId: String, param: JSONObject, callback: IAppInfoService.AppInfoCallback
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitManager.instance.miniAppService.queryAppInfo(appId)
                callback.callback(
                    response.code,
                    (response.data as org.json.JSONObject).toFastJsonObject()
                )
            } catch (e: Exception) {
                // Any failure is reported as code -1 with null data, including a network error or
                // data that is not an org.json object.
                callback.callback(-1, null)
            }
        }
    }
}
