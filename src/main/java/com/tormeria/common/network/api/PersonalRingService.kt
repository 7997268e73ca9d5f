package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.other.OrderPage
import com.tormeria.common.network.entity.ring.RingOrder
import com.tormeria.common.network.entity.ring.RingOrderModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The personal ringtone server (HostV2.breathHost): buying ringtones for the watch and the orders
 * that makes.
 */
@JvmSuppressWildcards
interface PersonalRingService {

    /** Orders a ringtone (musicId, the watch's bluetoothName and code, payType). */
    @POST("personalRing/order/create")
    suspend fun synPurchaseRing(@Body params: Map<String, Any?>): BaseResult<RingOrder>

    /** Tells the server that an order's (orderNo) payment went through. */
    @POST("personalRing/order/sync")
    suspend fun syncRingOrder(@Body params: Map<String, Any?>): BaseResult<Any>

    @GET("personalRing/order/detail")
    suspend fun getRingOrderInfo(@Query("orderId") orderId: Long): BaseResult<RingOrderModel>

    @GET("personalRing/order/list")
    suspend fun getRingOrderList(@Query("pageNum") pageNum: Int): BaseResult<OrderPage<RingOrderModel>>
}
