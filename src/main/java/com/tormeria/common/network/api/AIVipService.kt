/*
 * Declares the suspend Retrofit calls behind the AI membership: package and feature lists, the
 * user's membership and orders, starting and reporting a payment, a page's popup, and signing up
 * for or cancelling auto-pay. Each call returns a BaseResult for the caller to unwrap. Five of the
 * calls add the same four fixed headers, and the rest add none.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.user.AIVipDialog
import com.tormeria.common.network.entity.user.AIVipOrder
import com.tormeria.common.network.entity.user.AIVipPayLink
import com.tormeria.common.network.entity.user.AiFunction
import com.tormeria.common.network.entity.user.AiMemberPackage
import com.tormeria.common.network.entity.user.UserAiMemberResp
import com.tormeria.common.network.entity.user.UserSignCancelInfo
import com.tormeria.common.network.entity.user.UserSigningResp
import com.tormeria.common.storage.UserDao
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * ai vip member related
 */
@JvmSuppressWildcards
interface AIVipService {

    /**
     * The membership type defaults to "erji" when omitted, as getAIVipFunction's does, so packages
     * and their features agree unless a caller passes a different type.
     */
    @GET("api/v2/aiMember/package/list")
    suspend fun getAIVip(@Query("aiMemberType") type: String = "erji"): BaseResult<List<AiMemberPackage>>

    /**
     * The default id is computed on each call that omits it, reading the uid from UserDao and
     * converting it with toInt, so it follows whoever is signed in when the call is made.
     */
    @GET("ai/member/getUserMemberInfo")
    suspend fun getUserAIVipInfo(@Query("userId") id:Int = UserDao.getUid().toInt(),@Query("region") region: Int = 2): BaseResult<UserAiMemberResp>

    /**
     * Paging starts at page 1 with 10 rows per page by default, and orderType 4 is sent unless the
     * caller overrides it.
     */
    @GET("api/v2/aiMember/order/getUserOrder")
    suspend fun getUserOrderList(@Query("userId") id:Int = UserDao.getUid().toInt(),@Query("orderType") type: Int = 4, @Query("page") page: Int = 1, @Query("size") size: Int = 10): BaseResult<List<AIVipOrder>>

    @GET("api/v2/aiMember/order/getOrderByOrderNo")
    suspend fun getUserOrderDetail(@Query("orderNo") orderNo: String,@Query("orderSourceType") orderSourceType: Int = 2): BaseResult<AIVipOrder>

    /**
     * start payment, returns the pay link
     */
    @Headers("Model-Type:2", "Product-Id:7", "Client-Type:2", "Channel-Id:1")
    @POST("api/v1/aiMember/pay/startPayment")
    suspend fun getPayLink(@Body body: Map<String, Any>): BaseResult<AIVipPayLink>

    /**
     * Unlike the versioned api routes, this path has no version prefix; Retrofit resolves it
     * relative to the base URL.
     */
    @Headers("Model-Type:2", "Product-Id:7", "Client-Type:2", "Channel-Id:1")
    @GET("aiMember/popup")
    suspend fun getDialogShow(@Query("pageName") pageName:String): BaseResult<AIVipDialog>

    @GET("api/v2/aiMember/package/funcList")
    suspend fun getAIVipFunction(@Query("aiMemberType") type: String = "erji"): BaseResult<List<AiFunction>>

    @POST("api/v1/aiMember/pay/userPayActionCallback")
    suspend fun reportPayAction(@Body body: Map<String, Any>): BaseResult<Any>

    /**
     * Create an auto-pay signing agreement
     */
    @Headers("Model-Type:2", "Product-Id:7", "Client-Type:2", "Channel-Id:1")
    @POST("api/v1/aiMember/signing/startSign")
    suspend fun startSignAutoPay(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResult<UserSigningResp>

    /**
     * With no parameters, Retrofit sends this POST with an empty body, so the call itself names
     * neither the user nor the agreement.
     */
    @Headers("Model-Type:2", "Product-Id:7", "Client-Type:2", "Channel-Id:1")
    @POST("api/v1/aiMember/signing/cancelSign")
    suspend fun stopAutoPay(): BaseResult<Any>

    @Headers("Model-Type:2", "Product-Id:7", "Client-Type:2", "Channel-Id:1")
    @GET("api/v1/aiMember/signing/checkCancelEligibility")
    suspend fun checkCancelSignInfo(): BaseResult<UserSignCancelInfo>
}
