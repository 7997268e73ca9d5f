/*
 * Declares the Retrofit contract for the wearable app's server calls: step ranking, points, short
 * video control, license activation, dial and blind box payments, redemption codes, map search,
 * sport sharing, ads, health info and weather. Most paths are relative and resolve against the
 * Retrofit base URL, which must end in a slash; qrcode, checkLicenseVerify, blindBoxOrders and
 * requestSearch take a full @Url instead. Several endpoints exist twice on one path, as an RxJava
 * 2 Observable and as a suspend call. activateLicense, activateLicenseSync and requestSearch
 * return their type unwrapped, so the converter parses the body straight into it.
 */
package com.tormeria.common.network.api

import com.google.gson.JsonElement
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.AdModel
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.RankingModel
import com.tormeria.common.network.entity.TrainEntityBean
import com.tormeria.common.network.entity.course.CourseShareDetailBean
import com.tormeria.common.network.entity.device.dial.BlindBoxDialPoolResult
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.common.network.entity.health.StepShareBean
import com.tormeria.common.network.entity.map.BaiMapSearchBean
import com.tormeria.common.network.entity.map.BaiMapSearchResult
import com.tormeria.common.network.entity.opts.HomeOptCardModel
import com.tormeria.common.network.entity.other.GoMoreModel
import com.tormeria.common.network.entity.other.HeathInfoModel
import com.tormeria.common.network.entity.other.QrCodeInfo
import com.tormeria.common.network.entity.other.YouJieModel
import com.tormeria.common.network.entity.redemptioncode.AssetsCodeRecords
import com.tormeria.common.network.entity.redemptioncode.OperationGuideBean
import com.tormeria.common.network.entity.sport.SportShareMusicBean
import com.tormeria.common.network.entity.weather.WeatherAllInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

@JvmSuppressWildcards
interface WearFitService {
    /**
     * 获取手环二维码
     */
    @GET
    fun qrcode(
        @Url url: String,
        @Query("type") type: String,
        @Query("tag") tag: String,
    ): Observable<BaseResult<QrCodeInfo>>

    /**
     * 发送计步数给服务器
     */
    @POST("ranking/v2/saveStep")
    suspend fun saveStep(
        @Body body: BasicRequest.SaveStep
    ): BaseResult<BasicResponse.SaveStepData>

    /**
     * 获取用户积分记录
     */
    @POST("vip/integral/getUserIntegralRecordList")
    suspend fun userIntegralRecordList(
        @Body body: BasicRequest.IntegrationRecord
    ): BaseResult<BasicResponse.IntegrationRecord>

    /**
     * 短视频控制查询
     */
    @GET("sys/shortVideoControl")
    fun shortVideoControl(
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
    ): Observable<BaseResult<BasicResponse.ControlData>>

    /**
     * 短视频控制查询
     */
    @GET("sys/shortVideoControl")
    suspend fun shortVideoControlSync(
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
    ): BaseResult<BasicResponse.ControlData>

    /**
     * 查询排名
     */
    @GET("ranking/v2/global")
    suspend fun rank(
        @Query("page") page: String
    ): BaseResult<RankingModel>

    /**
     * 给排名点赞
     */
    @PUT("ranking/v2/praise")
    suspend fun rankPraise(
        @Body body: RequestBody
    ): BaseResult<String>

    /**
     * 新系统激活
     */
    @POST("agentLicense/activateLicense")
    fun activateLicense(
        @Body body: BasicRequest.ActivateLicense
    ): Observable<BasicResponse.ActivateLicenseData>

    /**
     * 新系统激活(协程)
     */
    @POST("agentLicense/activateLicense")
    suspend fun activateLicenseSync(
        @Body body: BasicRequest.ActivateLicense
    ): BasicResponse.ActivateLicenseData

    /**
     * 校验token
     */
    @POST
    suspend fun checkLicenseVerify(
        @Url url: String, @Body body: BasicRequest.LicenseRequestBody
    ): BaseResult<String>

    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST("user/auth/feedback")
    suspend fun feedback(
        @FieldMap body: Map<String, String>
    ): BaseResult<String>

    /**
     * 获取下载链接
     */
    @GET("sys/code/download")
    suspend fun downloadUrl(
        @Query("locale") locale: String
    ): BaseResult<String>

    /**
     * paypal发起支付
     */
    @GET("auth/appPayScreen/getpayPal")
    fun paypalAppPay(
        @Query("dialId") dialId: Int,
    ): Observable<BaseResult<BasicResponse.PaypalResponse>>

    /**
     * paypal发起支付(协程)
     */
    @GET("auth/appPayScreen/getpayPal")
    suspend fun paypalAppPaySync(
        @Query("dialId") dialId: Int,
        @Query("extend") extend: String
    ): BaseResult<BasicResponse.PaypalResponse>

    /**
     * 支付宝发起支付(协程)
     */
    @GET("auth/appPayScreen/getZfbAppPay")
    suspend fun aliAppPaySync(
        @Query("dialId") dialId: Int,
        @Query("extend") extend: String,
        @Query("fromLadder") fromLadder: Int? = null,
        @Query("benefitId") benefitId: Long? = null
    ): BaseResult<String>

    /**
     * 盲盒：支付宝支付
     */
    @GET("auth/blindBox/aliPay")
    suspend fun blindBoxAliPay(
        @Query("boxType") boxType: Int,
        @Query("price") price: Float,
        @Query("dialId") dialId: String?
    ): BaseResult<JsonElement>

    /**
     * 盲盒：状态查询
     */
    @GET("auth/blindBox/state")
    suspend fun blindBoxState(
        @Query("userId") userId: String,
        @Query("equipmentId") equipmentId: Long,
        @Query("code") code: String?,
        @Query("bluetoothName") bluetoothName: String?
    ): BaseResult<Map<String, Any>>

    /**
     * 盲盒：表盘池
     */
    @GET("auth/blindBox/dialPool")
    suspend fun blindBoxDialPool(
        @Query("code") code: String?,
        @Query("bluetoothName") bluetoothName: String?,
        @Query("mac") mac: String?,
        @Query("locale") locale: String?,
        @Query("screenType") screenType: Int,
        @Query("deviceShape") deviceShape: Int,
        @Query("width") width: Int,
        @Query("height") height: Int,
        @Query("majorVersion") majorVersion: String?,
        @Query("version") version: String?,
        @Query("poolDialIds") poolDialIds: String?
    ): BaseResult<BlindBoxDialPoolResult>

    /**
     * 盲盒：微信支付
     */
    @GET("auth/blindBox/wxPay")
    suspend fun blindBoxWxPay(
        @Query("boxType") boxType: Int,
        @Query("price") price: Float,
        @Query("dialIds") dialIds: String?,
        @Query("userId") userId: String?,
        @Query("platform") platform: String = "android"
    ): BaseResult<JsonElement>

    /**
     * 盲盒：同步订单
     */
    @POST("auth/blindBox/syncOrder")
    suspend fun blindBoxSyncOrder(
        @Body body: RequestBody
    ): BaseResult<Map<String, Any>>

    /**
     * 盲盒：订单列表
     */
    @GET
    suspend fun blindBoxOrders(
        @Url url: String,
        @Query("userId") userId: String?,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 20
    ): BaseResult<List<Map<String, Any>>>

    /**
     * 盲盒：配置
     */
    @GET("auth/blindBox/config")
    suspend fun blindBoxConfig(): BaseResult<Map<String, Any>>

    /**
     * Stripe支付发起支付(协程)
     */
    @GET("auth/appPayScreen/stripePay")
    suspend fun stripePay(
        @Query("dialId") dialId: Int,
        @Query("clientType") clientType: Int = 1,
        @Query("extend") extend: String
    ): BaseResult<BasicResponse.StripeResponse>

    /**
     * 微信发起支付(协程)
     */
    @GET("auth/appPayScreen/getWxAppPay")
    suspend fun weChatAppPaySync(
        @Query("dialId") dialId: Int,
        @Query("extend") extend: String,
        @Query("fromLadder") fromLadder: Int? = null,
        @Query("benefitId") benefitId: Long? = null
    ): BaseResult<String>

    /**
     * 推广海报
     */
    @GET("auth/appPayScreen/getPromotionBanner")
    suspend fun getPromotionBanner(): BaseResult<DialPromotionBannerModel>

    /**
     * 同步订单
     */
    @POST("auth/appPayScreen/updateOrderAndroidPay")
    fun syncOrder(
        @Body body: BasicRequest.SyncOrder
    ): Observable<BaseResult<String>>

    /**
     * 同步表盘订单信息至服务器
     */
    @POST("auth/appPayScreen/updateOrderAndroidPay")
    suspend fun syncDialOrder(
        @Body body: BasicRequest.SyncOrder
    ): BaseResult<String>

    /**
     * Sends the map through the registered converter as the request body. The returned Observable
     * is cold: the POST is made only when it is subscribed, and again for each further
     * subscription, so subscribing twice posts twice. Failures, including a non-2xx status as
     * HttpException, arrive through onError rather than being thrown to the caller.
     */
    @POST("sys/device/ximalaya/save")
    fun postXmly(@Body params: Map<String, Any>): Observable<BaseResult<String>>

    /**
     * 记录绑定记录
     */
    @POST("api/zfbBind/addBindRecord")
    fun addBindRecord(@Body body: BasicRequest.AddBindRecord): Observable<BaseResult<String>>

    /**
     * 记录绑定记录（协程）
     */
    @POST("api/zfbBind/addBindRecord")
    suspend fun addBindRecordSync(
        @Body body: BasicRequest.AddBindRecord,
    ): BaseResult<String>

    /**
     * 提交兑换码
     * @param body 兑换码
     */
    @POST("cdkey")
    fun redemptionCode(
        @Body body: BasicRequest.ExAssetsCode,
    ): Observable<BaseResult<String>>

    /**
     * 兑换码记录
     * @param pageNo 页码
     * @param pageSize 每页记录
     * @param status 兑换码状态
     */
    @GET("cdkey/get/user/records")
    fun getUserRedemptionCode(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int,
    ): Observable<BaseResult<AssetsCodeRecords>>

    /**
     * 兑换码文档清单
     */
    @GET("cdkey/list/help")
    suspend fun operationGuideList(
        @Query("locale") locale: String,
    ): BaseResult<List<OperationGuideBean>>

    /**
     * 百度地图地址搜索
     * @param url 完整url
     */
    @GET
    suspend fun requestSearch(
        @Url url: String,
    ): BaiMapSearchResult

    /**
     * 获取GoMore key
     */
    @POST("sys/device/gomore/getKey")
    suspend fun getGoMoreKey(@Body body: Map<String, Any>): BaseResult<GoMoreModel>

    /**
     * 获取YouJie key
     */
    @POST("sys/device/youjie/getKey")
    suspend fun getYouJieKey(@Body body: Map<String, Any>): BaseResult<YouJieModel>

    /**
     * Sends a bare GET with no query string or body. As a suspend call it returns the parsed
     * BaseResult on a 2xx status, throws HttpException on any other status and IOException when
     * the network fails, so callers must catch both; an empty card list from the server arrives as
     * a normal result, not as an error.
     */
    @GET("healthCard/listCard")
    suspend fun getHomeAdCard(
    ): BaseResult<List<HomeOptCardModel>>

    /**
     * 分享运动自定义音乐列表
     */
    @GET("movement/auth/listMovementMusic")
    suspend fun getShareMusic(
        @Query("pageNum") pageNum: Int = 0,
        @Query("pageSize") pageSize: Int = 100,
    ): BaseResult<SportShareMusicBean>

    /**
     * 分享步数图片选择列表
     */
    @GET("movement/auth/listMovementGallery")
    suspend fun requestStepShareImage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<StepShareBean>

    /**
     * 保存运动数据
     */
    @POST("movement/auth/integration")
    suspend fun saveMovementData(
        @Query("movementType") movementType: Int,
        @Query("appTime") appTime: Long,
        @Body body: TrainEntityBean.SaveSportMovementBean,
    ): BaseResult<String>

    /**
     * 获取运动课程详情
     * @param id 课程id
     */
    @GET("movement/auth/geMovementCourseDetails")
    suspend fun geMovementCourseDetails(
        @Query("id") id: Int,
    ): BaseResult<CourseShareDetailBean>

    /** The ads of an ad position in a language (the path is made from the call name). */
    @POST("advertising/adList")
    suspend fun adList(@Body body: BasicRequest.AdBean): BaseResult<List<AdModel>>

    /**
     * 获取健康资讯
     * @param type 健康资讯类型
     */
    @GET("health/auth/getHeathInfoList")
    suspend fun getHeathInfoList(
        @Query("infoType") type: String,
        @Query("locale") language: String
    ): BaseResult<List<HeathInfoModel>>

    /**
     * 获取天气全量数据
     * @param lat 纬度
     * @param lon 经度
     * @param locationId 位置ID
     * @param date 日期
     * @param unit 单位
     * @param code 代码
     * @param bluetoothName 蓝牙名称
     */
    @GET("weather/allInfo")
    suspend fun weatherAllInfo(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("locationId") locationId: String? = null,
        @Query("date") date: String,
        @Query("unit") unit: String,
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): BaseResult<WeatherAllInfo>
}
