/*
 * Declares the Retrofit endpoints for home-page operations content: the menu bar, banner ads, ad
 * and popup details, the popup map and the message centre. Each call is a suspend function that
 * answers the server's reply wrapped in BaseResult, so callers run it in a coroutine and read the
 * payload from that wrapper. The interface holds no state and needs no call order.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.opts.AdInfo
import com.tormeria.common.network.entity.opts.AdPopInfo
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.network.entity.opts.DialogAdNewModel
import com.tormeria.common.network.entity.opts.MessageEntity
import com.tormeria.common.network.entity.other.HomeMenuEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * JvmSuppressWildcards keeps generic types such as List<BannerAdModel> free of wildcards when
 * Retrofit reads them by reflection. Paths here resolve against the base URL, except the menu
 * bar's: its leading slash makes it resolve from the host root. Null query values in the banner
 * calls are left out of the request. Both banner methods hit one path but read the list into
 * different models.
 */
@JvmSuppressWildcards
interface OperateService {

    /**
     * 获取首页菜单导航栏
     */
    @GET("/base/api/v1/function/homePage")
    suspend fun getMenuBarList(): BaseResult<List<HomeMenuEntity>>

    /**
     * 获取轮播图广告
     */
    @GET("homePage/advertising/getAdvertisingList")
    suspend fun getBannerAdList(
        @Query("advertisingPositionId") adId: Int,
        @Query("bluetoothName") bluetoothName: String? = null,
        @Query("code") code: String? = null,
        @Query("frameworkVersion") frameworkVersion: Int? = null,
        @Query("majorVersion") majorVersion: Int? = null
    ): BaseResult<List<BannerAdModel>>

    /**
     * 获取设备轮播图广告
     */
    @GET("homePage/advertising/getAdvertisingList")
    suspend fun getDeviceBannerAdList(
        @Query("advertisingPositionId") adId: Int,
        @Query("bluetoothName") bluetoothName: String? = null,
        @Query("code") code: String? = null,
        @Query("frameworkVersion") frameworkVersion: Int? = null,
        @Query("majorVersion") majorVersion: Int? = null
    ): BaseResult<List<DeviceBannerAdModel>>


    /**
     * 通过活动id获取广告详情
     */
    @GET("homePage/advertising/getAdvertisingInfoById")
    suspend fun getAdInfoById(
        @Query("advertisingId") advertisingId: Int
    ): BaseResult<AdInfo>

    /**
     * 通过广告Id返回对应弹窗广告详情
     */
    @GET("homePage/advPopup/getAdvPopupInfoById")
    suspend fun getAdvPopupInfoById(
        @Query("advPopupId") advPopupId: Int
    ): BaseResult<AdPopInfo>


    /**
     * 获取弹窗广告
     */
    @GET("homePage/advPopup/v2/getPopupMap")
    suspend fun getPopupMapAdv(): BaseResult<DialogAdNewModel>


    /**
     * 获取消息中心数据
     */
    @GET("homePage/message/v2/getMessageList")
    suspend fun getMessageCenterData(
        @Query("registerTime") registerTime: Long,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 1,
    ): BaseResult<List<MessageEntity>>
}
