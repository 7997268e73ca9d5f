/*
 * Gathers unrelated endpoints: health trend charts, option and ad reporting, Baidu translation, AI
 * and domain configuration, the energy state and device activation. Several take an @Url argument,
 * so the caller passes the URL on each call instead of relying on a fixed path. Most are suspend
 * calls answering BaseResult. The translation answers an RxJava Observable, and a few calls answer
 * raw types.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.ai.AppLLMConfig
import com.tormeria.common.network.entity.baidu.BaiduTranslate
import com.tormeria.common.network.entity.energy.EnergyModel
import com.tormeria.common.network.entity.functionSwitch.SwitchRequestEntity
import com.tormeria.common.network.entity.functionSwitch.SwitchResultEntity
import com.tormeria.common.network.entity.opts.OptionReport
import com.tormeria.common.network.entity.other.AdPostBean
import com.tormeria.common.network.entity.trend.NetTrendModel
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@JvmSuppressWildcards
interface OtherService {

    /**
     * Fetches the trend chart for the given appTime, sent as a query value.
     */
    @GET("healthStatistics/show/auth/trendChart")
    suspend fun getTrendList(
        @Query("appTime") appTime: Long
    ): BaseResult<List<NetTrendModel>>

    @POST
    suspend fun optionDataReport(
        @Url url: String,
        @Body body: OptionReport
    ): BaseResult<String>

    /**
     * Answers Any, so the reply body is not read into a typed model.
     */
    @POST
    suspend fun adPost(
        @Url url: String,
        @Body beam: AdPostBean
    ): Any

    /**
     * This is not a suspend function: the request starts only when the returned Observable is
     * subscribed.
     */
    @GET
    fun textTranslateBaidu(
        @Url url: String
    ): Observable<BaiduTranslate>

    /**
     * 获取AI配置
     */
    @GET
    suspend fun getAppLLMConfig(
        @Url url: String,
        @HeaderMap map: Map<String, String>
    ): BaseResult<AppLLMConfig>

    /**
     * Fetches the AI config as a raw JSONObject and without the header map, so the caller reads
     * its fields itself.
     */
    @GET
    suspend fun getAppLLMConfigJson(
        @Url url: String,
    ): JSONObject?

    /**
     * 获取ASR AI url
     */
    @POST
    suspend fun getAiUrl(
        @Url url: String,
        @Body body: Map<String, Any>
    ): BaseResult<List<SwitchResultEntity>>

    /**
     * 获取AI接口配置
     */
    @POST("microLife/button-tab-config/getConfigByChannelAndVersion")
    suspend fun getDomainConfig(
        @Body body: SwitchRequestEntity
    ): BaseResult<List<SwitchResultEntity>>

    /**
     * 获取能量状态
     */
    @GET("applet/userZfb/getZfbAntForestVo")
    suspend fun getEnergyState(): BaseResult<EnergyModel>

    /**
     * 客户端激活统计
     */
    @POST("statistics/valueAddService/saveActiveInfo")
    suspend fun deviceActive(@Body body: Map<String, Any>): Any
}
