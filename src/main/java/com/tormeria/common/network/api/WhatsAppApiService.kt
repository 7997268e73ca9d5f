/*
 * Declares Retrofit calls for a messaging-account service: fetching a token, starting a bind and
 * polling its status, reading the profile and device status, unbinding, and sending a message to a
 * chat. Every method takes a caller-built header map whose entries Retrofit adds as request
 * headers. Bodies are raw RequestBody values, and responses are parsed straight into their entity
 * types without a shared wrapper.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.entity.whatsapp.BindResponse
import com.tormeria.common.network.entity.whatsapp.DeviceStatusResponse
import com.tormeria.common.network.entity.whatsapp.SendMessageResponse
import com.tormeria.common.network.entity.whatsapp.TokenResponse
import com.tormeria.common.network.entity.whatsapp.UnBindResponse
import com.tormeria.common.network.entity.whatsapp.WhatsAppAccount
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 *
@desc  接口定义
 */
@JvmSuppressWildcards
interface WhatsAppApiService {

    /**
     * Unlike unbind and startBind, this POST declares no body, so the header map alone carries the
     * request data.
     */
    @POST("api/v1/auth/events/token")
    suspend fun getToken(@HeaderMap header: Map<String, @JvmSuppressWildcards String?>): TokenResponse

    //解绑账户
    @POST("api/v1/auth/unbind")
    suspend fun unbind(
        @HeaderMap header: Map<String, @JvmSuppressWildcards String?>,
        @Body body: RequestBody
    ): UnBindResponse

    //发起绑定
    @POST("api/v1/auth/bind/start")
    suspend fun startBind(
        @HeaderMap header: Map<String, @JvmSuppressWildcards String?>,
        @Body body: RequestBody
    ): BindResponse

    //查询绑定状态
    @GET("api/v1/auth/bind/status/{binding_id}")
    suspend fun queryBind(@HeaderMap header: Map<String, @JvmSuppressWildcards String?>, @Path("binding_id") bindingId: String): BindResponse

    //绑定成功后获取的账户信息
    @GET("api/v1/account/profile")
    suspend fun getProfile(
        @HeaderMap header: Map<String, @JvmSuppressWildcards String?>,
        @Query("qr_base64") qrBase64: Boolean = true
    ): WhatsAppAccount

    //获取设备在线状态
    @GET("api/v1/auth/status")
    suspend fun onlineStatus(@HeaderMap header: Map<String, @JvmSuppressWildcards String?>): DeviceStatusResponse

    //通过手机号发送WhatsApp消息 chatId 格式：手机号@c.us
    @POST("api/v1/chats/{chat_id}/messages")
    suspend fun sendMessage(
        @HeaderMap header: Map<String, @JvmSuppressWildcards String?>,
        @Path("chat_id") chatId: String,
        @Body body: RequestBody
    ): SendMessageResponse
}
