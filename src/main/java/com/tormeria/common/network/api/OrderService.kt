/*
 * Declares the payment-order endpoints in three groups. Watch-dial orders and overseas member
 * orders live under the gateway paths, and story orders live under pay/order on the base server.
 * Each group lists orders, either from a request body or by query paging, and looks up one order
 * by its number. The first two groups also have a call that asks the server to sync or grant what
 * an order paid for. All calls are suspend functions answering BaseResult, and both gateway list
 * calls page into the same UserOrderPageVO.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.other.MyOrderModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 表盘订单接口
 */
@JvmSuppressWildcards
interface OrderService {

    /**
     * 获取用户订单列表
     */
    @POST("gateway/wearfitPay/api/pay/en/dial/order/getUserOrderList")
    suspend fun getUserOrderList(
        @Body body: BasicRequest.DialOrder
    ): BaseResult<BasicResponse.UserOrderPageVO>

    /**
     * 同步订单信息
     */
    @GET("gateway/wearfitPay/api/pay/en/dial/order/grantDial")
    suspend fun synDialInfo(
        @Query("orderNo") orderNo: String
    ): BaseResult<Boolean>

    /**
     * 订单详情
     */
    @GET("gateway/wearfitPay/api/pay/en/dial/order/getUserOrderDetail")
    suspend fun getUserOrderDetail(
        @Query("orderNo") orderNo: String,
        @Query("orderType") orderType: Int
    ): BaseResult<MyOrderModel>

    /*****************出海版********************/

    /**
     * 获取海外会员订单列表
     */
    @POST("gateway/wearfitPay/api/pay/en/member/order/getUserOrderList")
    suspend fun getOverseasUserOrderList(
        @Body body: BasicRequest.OverseasUserOrder
    ): BaseResult<BasicResponse.UserOrderPageVO>

    /**
     * 同步海外订单信息
     */
    @GET("gateway/wearfitPay/api/pay/en/member/order/grantMember")
    suspend fun synMemberInfo(
        @Query("orderNo") orderNo: String
    ): BaseResult<Boolean>

    /**
     * Unlike the dial order detail, the overseas detail is keyed by the order number alone, with
     * no order type, yet it answers the same MyOrderModel.
     */
    @GET("gateway/wearfitPay/api/pay/en/member/order/getUserOrderDetail")
    suspend fun getOverseasUserOrderDetail(
        @Query("orderNo") orderNo: String
    ): BaseResult<MyOrderModel>

    /*****************故事订单（主服务器）********************/

    /** One story order by its number. */
    @GET("pay/order/detail")
    suspend fun getPayOrderDetailSync(@Query("orderNo") orderNo: String): BaseResult<BasicResponse.MyPayOrderData>

    /** Asks the payment platform again about an order and answers its platform id. */
    @POST("pay/order/sync")
    suspend fun syncAppPayOrderSync(@Body body: BasicRequest.SyncAppPayOrder): BaseResult<BasicResponse.SyncAppPayOrderData>

    /** A page of the user's orders of one kind (4: stories). */
    @GET("pay/order/list")
    suspend fun getMyPayOrderListSync(
        @Query("relationType") relationType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<BasicResponse.MyPayOrderPage>
}
