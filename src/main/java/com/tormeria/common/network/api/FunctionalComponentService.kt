package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.opts.BannerGameModel
import com.tormeria.common.storage.model.FunctionComponentTypeModel
import com.tormeria.common.storage.model.HomePageFunctionComponentModel
import com.tormeria.common.storage.model.UserHomePageFunctionInfoModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 功能组件网络服务
 */
@JvmSuppressWildcards
interface FunctionalComponentService {

    /**
     * 获取全部功能组件列表
     * @param deviceCode 设备code
     * @param deviceMac 设备mac地址
     * @param deviceVersion 设备版本
     * @param pageSize 页面大小
     * @param scoreVersion 评分版本号（可选）
     * @return 功能组件列表
     */
    @GET("userHomePageEquipment/getAllFunctionList")
    suspend fun getAllFunctionalComponents(
        @Query("code") deviceCode: String,
        @Query("mac") deviceMac: String,
        @Query("version") deviceVersion: String,
        @Query("pageSize") pageSize: Int,
        @Query("scoreVersion") scoreVersion: Int? = null
    ): BaseResult<List<FunctionComponentTypeModel>>

    /**
     * 获取功能组件首页配置
     * @param deviceCode 设备code
     * @param deviceMac 设备mac地址
     * @param deviceVersion 设备版本
     * @param pageSize 页面大小
     * @param showPage 是否显示页面（默认0）
     * @param showMore 是否显示更多（默认0）
     * @param scoreVersion 评分版本号（可选）
     * @return 首页功能组件配置
     */
    @GET("userHomePageEquipment/getUserFunctionList")
    suspend fun getFunctionalComponentHomepageConfig(
        @Query("code") deviceCode: String,
        @Query("mac") deviceMac: String,
        @Query("version") deviceVersion: String,
        @Query("pageSize") pageSize: Int,
        @Query("showPage") showPage: Int = 0,
        @Query("showMore") showMore: Int = 0,
        @Query("scoreVersion") scoreVersion: Int? = null
    ): BaseResult<HomePageFunctionComponentModel>

    /**
     * 更新功能组件首页配置
     * @param bean 首页功能组件配置请求体
     * @return 操作结果
     */
    @POST("userHomePageEquipment/updateUserFunctionList")
    suspend fun updateFunctionalComponentHomepageConfig(
        @Body bean: BasicRequest.DeviceFunctionComponent
    ): BaseResult<Boolean>

    /**
     * 获取用户首页功能信息
     * @param deviceCode 设备code
     * @param deviceMac 设备mac地址
     * @param deviceVersion 设备版本
     * @param productId 产品ID
     * @param pageSize 页面大小
     * @param showPage 是否显示页面（默认0）
     * @param showMore 是否显示更多（默认0）
     * @return 用户首页功能信息
     */
    @GET("userHomePageEquipment/getUserHomePageFunctionInfo")
    suspend fun getUserHomePageFunctionInfo(
        @Query("code") deviceCode: String,
        @Query("mac") deviceMac: String,
        @Query("version") deviceVersion: String,
        @Query("productId") productId: String,
        @Query("pageSize") pageSize: Int,
        @Query("showPage") showPage: Int = 0,
        @Query("showMore") showMore: Int = 0
    ): BaseResult<UserHomePageFunctionInfoModel>

    /**
     * 获取功能组件最高数量
     * @param deviceCode 产品code
     * @return 最高组件数量
     */
    @GET("userHomePageEquipment/getFunctionHighestNumber")
    suspend fun getFunctionHighestNumber(
        @Query("productId") deviceCode: String
    ): BaseResult<Int?>

    /**
     * 获取Banner游戏信息
     * @return Banner游戏模型
     */
    @GET("auth/banner/game")
    suspend fun getBannerGame(): BaseResult<BannerGameModel?>
}
