package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.other.OrderPage
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.network.entity.ring.PersonalRingGroupEntity
import com.tormeria.common.network.entity.ring.PersonalRingPage
import com.tormeria.common.network.entity.ring.RingListType
import com.tormeria.common.network.entity.ring.RingOrder
import com.tormeria.common.network.entity.ring.RingOrderModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The personal ringtone server (HostV2.breathHost): the ringtones for the watch, their kinds and
 * categories, buying them and the orders that makes.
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

    /** Every group of rings of a kind, each with its first rings. */
    @GET("personalRing/list/all")
    suspend fun listAll(@Query("typeId") typeId: Int): BaseResult<List<PersonalRingGroupEntity>>

    /** The kinds of rings the page offers. */
    @GET("personalRing/list/type")
    suspend fun listType(@Query("typeId") typeId: Int): BaseResult<List<RingListType>>

    /** One page (pageNum, pageSize rings) of a kind's category. */
    @GET("personalRing/list/category")
    suspend fun getCategoryList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("typeId") typeId: Int,
        @Query("categoryId") categoryId: Int
    ): BaseResult<PersonalRingPage>

    /** The rings the user has bought. */
    @GET("personalRing/list/purchased")
    suspend fun getPurchasedList(): BaseResult<List<PersonalRingEntity>>
}
