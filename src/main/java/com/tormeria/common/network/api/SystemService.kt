/*
 * Declares the system configuration endpoints: ad switches, regulation and QR-code texts, app
 * update checks, exercise parameters, menstrual forecasts and saves, third-party push apps, and
 * remote switch and config files. Some methods answer an RxJava Observable, which starts only on
 * subscribe; the rest are suspend functions. checkApk and checkApkSuspend reach the same path in
 * the two styles. The update check fills its path by parameter name, not position: checkApk(10, 2,
 * 1) becomes sys/getLatestApk/10/1/2, since storeType is 2 and sourceType is 1. getSwitchesInfo
 * and getConfig take a URL on each call and answer their model with no BaseResult wrapper.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.other.AnnualBean
import com.tormeria.common.network.entity.other.MConfig
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 其他配置相关接口
 */
@JvmSuppressWildcards
interface SystemService {


    /**
     * A null productId leaves that query parameter out of the request, while type and appSys are
     * always sent.
     */
    @GET("sys/adsControl")
    suspend fun adsControl(
        @Query("type") type:String,
        @Query("appSys") appSys:String,
        @Query("productId") productId:Int?
    ): BaseResult<String>


    /**
     * 免打扰时间说明
     */
    @GET("sys/regulations")
    fun getRegulations(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("type") type: String?,
    ): Observable<BaseResult<String>>

    /**
     * 下载二维码链接
     */
    @GET("sys/code/download")
    fun getDownloadQrCode(@Query("locale") locale: String): Observable<BaseResult<String>>

    /**
     * 检查app更新
     */
    @GET("sys/getLatestApk/{version}/{sourceType}/{storeType}")
    fun checkApk(
        @Path("version") versionCode: Int,
        @Path("storeType") storeType: Int,
        @Path("sourceType") sourceType: Int
    ): Observable<BaseResult<BasicResponse.UpAppModel>>

    /**
     * 检查app更新
     */
    @GET("sys/getLatestApk/{version}/{sourceType}/{storeType}")
    suspend fun checkApkSuspend(
        @Path("version") versionCode: Int,
        @Path("storeType") storeType: Int,
        @Path("sourceType") sourceType: Int
    ): BaseResult<BasicResponse.UpAppModel>

    /**
     * 获取支持三个运动参数
     */
    @GET("sys/ternaryInfo")
    fun getTernaryInfo(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String,
    ): Observable<BaseResult<BasicResponse.AlpThreeParams>>

    /**
     * 经期来源
     */
    @GET("sys/auth/menstruation/forecasts")
    suspend fun getMenstruation(
        @Query("queryDate") queryDate: String,
        @Query("sysTime") sysTime: Int,
    ): BaseResult<BasicResponse.MenstrualResult>

    /**
     * 第三方应用推送列表
     */
    @GET("sys/listAppPush")
    suspend fun getPushOtherList(): BaseResult<List<BasicResponse.OtherPackage>>

    /**
     * 获取特定模块的开关
     */
    @GET
    suspend fun getSwitchesInfo(@Url url: String): AnnualBean


    /**
     * 获取服务器中配置的文件
     */
    @GET
    suspend fun getConfig(@Url url: String): MConfig

    /**
     * 提交经期信息
     */
    @POST("sys/auth/save/menstruation")
    fun menstruation(
        @Body body: BasicRequest.MenstrualQuery
    ): Observable<BaseResult<String>>

}
