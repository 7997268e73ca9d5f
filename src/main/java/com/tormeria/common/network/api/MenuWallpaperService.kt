package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.menubg.MenuWallpaperOrder
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.network.entity.other.OrderPage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The menu wallpaper server (HostV2.clusterHost): buying wallpapers for the watch's menu and the
 * orders that makes.
 */
@JvmSuppressWildcards
interface MenuWallpaperService {

    /** Orders a wallpaper (wallpaperId, equipmentId, payType) and answers what the payment needs. */
    @POST("menuWallpaper/order/create")
    suspend fun createOrder(@Body params: Map<String, Any?>): BaseResult<MenuWallpaperOrder>

    /** Tells the server that an order's (orderNo) payment went through. */
    @POST("menuWallpaper/order/sync")
    suspend fun syncMenuOrder(@Body params: Map<String, Any?>): BaseResult<Any>

    @GET("menuWallpaper/order/detail")
    suspend fun getOrderInfo(@Query("orderId") orderId: Long): BaseResult<MyOrderModel>

    @GET("menuWallpaper/order/list")
    suspend fun getOrderList(@Query("pageNum") pageNum: Int): BaseResult<OrderPage<MyOrderModel>>
}
