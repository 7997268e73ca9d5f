package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.tabconfig.XtabConfigBean
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 小程序网络服务
 */
@JvmSuppressWildcards
interface MiniAppService {
    /**
     * 获取用户标签配置
     * @param userId 用户ID
     * @return 标签配置
     */
    @GET("wearfitApp/api/v1/xtab-config/getUserXtabConfig")
    suspend fun getUserTabConfig(@Header("userId") userId: String): BaseResult<XtabConfigBean>

    /**
     * 查询小程序信息
     * @param appId 小程序ID
     * @return 小程序信息
     */
    @GET("wearfitApp/api/v1/miniProgram/queryAppInfo")
    suspend fun queryAppInfo(@Query("appId") appId: String): BaseResult<JSONObject>
}
