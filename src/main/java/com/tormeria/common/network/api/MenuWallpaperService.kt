package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.menubg.MenuWallpaperCustom
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.common.network.entity.menubg.MenuWallpaperHome
import com.tormeria.common.network.entity.menubg.MenuWallpaperOrder
import com.tormeria.common.network.entity.menubg.MenuWallpaperStyle
import com.tormeria.common.network.entity.menubg.MenuWallpaperType
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.network.entity.other.OrderPage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The menu wallpaper server (HostV2.clusterHost): the wallpapers for a watch's menu (equipmentId),
 * their styles, installing and buying them and the orders that makes.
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

    /** The market's sections, one a style, for a watch. */
    @GET("menuWallpaper/all")
    suspend fun getAll(@Query("equipmentId") equipmentId: Long): BaseResult<List<MenuWallpaperHome>>

    @GET("menuWallpaper/style/list")
    suspend fun getStyleList(): BaseResult<List<MenuWallpaperStyle>>

    /** One page of a style's wallpapers. */
    @GET("menuWallpaper/list")
    suspend fun getListByType(
        @Query("styleId") typeId: Int,
        @Query("equipmentId") equipmentId: Long,
        @Query("pageNum") pageNum: Int
    ): BaseResult<MenuWallpaperType>

    @GET("menuWallpaper/detail")
    suspend fun getDetail(
        @Query("wallpaperId") wallpaperId: Long,
        @Query("equipmentId") equipmentId: Long
    ): BaseResult<MenuWallpaperEntity>

    /** Tells the server that a wallpaper (wallpaperId) is installed on a watch (equipmentId). */
    @POST("menuWallpaper/install")
    suspend fun postInstall(@Body params: Map<String, String>): BaseResult<Any>

    @GET("menuWallpaper/custom")
    suspend fun getCustom(@Query("equipmentId") equipmentId: Long): BaseResult<MenuWallpaperCustom>

    /** The wallpapers the user has bought. */
    @GET("menuWallpaper/buy/list")
    suspend fun getBuyList(@Query("equipmentId") equipmentId: Long): BaseResult<List<MenuWallpaperEntity>>

    /** The wallpapers installed on a watch. */
    @GET("menuWallpaper/install/list")
    suspend fun getInstallList(@Query("equipmentId") equipmentId: Long): BaseResult<List<MenuWallpaperEntity>>
}
