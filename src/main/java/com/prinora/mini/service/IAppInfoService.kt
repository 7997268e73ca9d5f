/*
 * A service contract for looking up app info by `appId` with extra JSON parameters. The answer
 * arrives later through `AppInfoCallback`.
 */
package com.prinora.mini.service

import com.alibaba.fastjson.JSONObject

/**
 * 小程序信息查询服务
 */
interface IAppInfoService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/appInfo"
    }

    /**
     * 获取应用信息
     * @param param 请求参数
     * @param callback 回调
     */
    fun queryAppInfo(appId: String, param: JSONObject, callback: AppInfoCallback)

    interface AppInfoCallback {
        // Receives an integer status code and the app info JSON, which may be null.
        fun callback(statusCode: Int, appInfo: JSONObject?)
    }

}
