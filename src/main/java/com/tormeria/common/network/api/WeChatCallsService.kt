/*
 * Declares the Retrofit calls that create and query a watch number and fetch a WeChat user's
 * profile, all on paths relative to the Retrofit base URL.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.wechat.WeCallDeviceInfo
import com.tormeria.common.network.entity.wechat.WechatBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Without this annotation Kotlin would declare the Map<String, Any> bodies as Map<String, ?
 * extends Object>, and Retrofit rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface WeChatCallsService {

    /**
     * 手表号创建
     */
    @POST("wxDevice/v1/createDevice")
    suspend fun createDevice(
        @Body body: Map<String, Any>
    ): BaseResult<WeCallDeviceInfo>

    /**
     * 手表号查询
     */
    @POST("wxDevice/v1/getDeviceInfo")
    suspend fun getDeviceInfo(
        @Body body: Map<String, Any>
    ): BaseResult<WeCallDeviceInfo>

    /**
     * 获取微信用户信息
     */
    @GET("wxUser/v1/getWxUser")
    suspend fun getWxUser(
        @Query("userId") userId: String,
    ): BaseResult<WechatBean>
}
