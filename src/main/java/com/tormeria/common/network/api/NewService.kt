/*
 * Declares Retrofit endpoints for the home page, components, functions, feed menu, AI search
 * status, ad platform info and guide pop-ups. Most calls are suspend functions returning
 * BaseResult, but the last three return RxJava Observables, so their requests start only when
 * subscribed. Four endpoints share the HomePageRequestParam body and differ in path version and in
 * whether applications, components or menu entries come back. Paths that begin with a slash
 * resolve from the host root of the base URL, dropping any path segment the base URL carries.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.ad.AdPlatformInfoEntity
import com.tormeria.common.network.entity.ad.AdPlatformRequestParam
import com.tormeria.common.network.entity.ai.AiSearchStatus
import com.tormeria.common.network.entity.feedmenu.FeedMenuEntity
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.network.entity.travelAgent.TravelAgentPopNewModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 新的服务
 */
@JvmSuppressWildcards
interface NewService {

    /**
     * 用户组件
     * @param body 用户组件实体
     * @return 基础结果包含用户组件是否成功
     */
    @POST("/wearfitApp/api/v1/component/edit/userComponent")
    suspend fun userComponent(@Body body: BasicRequest.UserComponent): BaseResult<Boolean>

    /**
     * 获取首页
     * @param body 首页实体
     * @return 应用实体列表
     */
    @POST("/wearfitApp/api/v2/function/homePage")
    suspend fun getHomePage(@Body body: BasicRequest.HomePageRequestParam): BaseResult<List<ApplicationEntity>>

    /**
     * 获取新组件
     * @param body 首页实体
     * @return 组件实体列表
     */
    @POST("/wearfitApp/api/v2/component/getComponent")
    suspend fun getNewComponent(@Body body: BasicRequest.HomePageRequestParam): BaseResult<List<SubassemblyEntity>>

    /**
     * 获取新功能
     * @param body 首页实体
     * @return 应用实体列表
     */
    @POST("/wearfitApp/api/v2/function/getFunction")
    suspend fun getNewFunction(@Body body: BasicRequest.HomePageRequestParam): BaseResult<List<ApplicationEntity>>

    /**
     * 首页
     * @param body 首页实体
     * @return 组件实体列表
     */
    @POST("/wearfitApp/api/v2/component/homePage")
    suspend fun homePage(@Body body: BasicRequest.HomePageRequestParam): BaseResult<List<SubassemblyEntity>>

    /**
     * 获取AI搜索状态
     * @return 可用结果
     */
    @GET("/wearfitApp/api/v1/page/profile")
    suspend fun getAiSearchStatus(): BaseResult<List<AiSearchStatus>>


    /**
     * 保存应用
     * @param componentIds 功能类型
     * @return 是否应用成功
     */
    @GET("/wearfitApp/api/v1/function/edit/function")
    suspend fun saveApplication(@Query("functionTypes") componentIds: String): BaseResult<Boolean>

    /**
     * 获取菜单展示隐藏信息
     * @param body 功能实体参数
     * @return 菜单信息列表
     */
    @POST("/wearfitApp/api/v3/function/homePage")
    suspend fun getFeedMenu(@Body body: BasicRequest.HomePageRequestParam): BaseResult<List<FeedMenuEntity>>

    /**
     * 获取广告平台信息
     * @param body 广告平台请求实体参数
     * @return 广告平台实体
     */
    @POST("/wearfitApp/api/v1/advertisingPlatformInfo/dataReleased")
    fun getAdvertPlatformInfo(@Body body: AdPlatformRequestParam): Observable<BaseResult<AdPlatformInfoEntity?>>

    /**
     * The caller supplies the full address through url, and location and group go into the query
     * string. Since no body parameter is declared, the Content-Type header defaults to
     * form-urlencoded while the request carries no form fields.
     */
    @POST
    fun getGuidePopConfig(
        @Url url: String,
        @Query("location") location: String,
        @Query("group") group: String,
        @Header("Content-Type") type: String = "application/x-www-form-urlencoded"
    ): Observable<BaseResult<List<TravelAgentPopNewModel>?>>

    /**
     * Reports a pop-up event to a caller-given url, sending name and event in the query string
     * with the same form-urlencoded Content-Type default. The response wraps a nullable Int.
     */
    @POST
    fun postPopEvent(
        @Url url: String,
        @Query("name") name: String,
        @Query("event") event: String,
        @Header("Content-Type") type: String = "application/x-www-form-urlencoded"
    ): Observable<BaseResult<Int?>>
}
