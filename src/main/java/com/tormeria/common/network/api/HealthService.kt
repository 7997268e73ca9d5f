package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.health.ActiveHeatStatistics
import com.tormeria.common.network.entity.health.ActiveStrengthStatistics
import com.tormeria.common.network.entity.health.ActiveTimeStatistics
import com.tormeria.common.network.entity.health.HealthBloodGlucoseStatistics
import com.tormeria.common.network.entity.health.HealthBloodPressureStatistics
import com.tormeria.common.network.entity.health.HealthCommonFloatStatistics
import com.tormeria.common.network.entity.health.HealthCommonStatistics
import com.tormeria.common.network.entity.health.HealthMetStatistics
import com.tormeria.common.network.entity.health.HealthSleepApneaStatistics
import com.tormeria.common.network.entity.health.HealthSleepStatistics
import com.tormeria.common.network.entity.health.HealthStepStatistics
import com.tormeria.common.network.entity.health.HealthWeightStatistics
import com.tormeria.common.network.entity.health.RainbowInfo
import com.tormeria.common.network.entity.health.RainbowList
import com.tormeria.common.network.entity.BasicRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of this area's server; RetrofitManager builds it. The statistics take the
 * span's begin and end (seconds) and its kind (day, week, month, year).
 */
@JvmSuppressWildcards
interface HealthService {

    @GET("healthStatistics/show/auth/getHeartbeatList")
    suspend fun getHeartbeatList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    @GET("healthStatistics/show/auth/getOxygenList")
    suspend fun getOxygenList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    @GET("healthStatistics/show/auth/getStressList")
    suspend fun getStressList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    @GET("healthStatistics/show/auth/getBreatheList")
    suspend fun getBreatheList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    @GET("healthStatistics/show/auth/getImmunityList")
    suspend fun getImmunityList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    @GET("healthStatistics/show/auth/getTemperatureList")
    suspend fun getTemperatureList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonFloatStatistics>

    @GET("healthStatistics/show/auth/getStepList")
    suspend fun getStepList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthStepStatistics>

    @GET("healthStatistics/show/auth/getSleepList")
    suspend fun getSleepList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthSleepStatistics>

    @GET("healthStatistics/show/auth/getBlutdruckList")
    suspend fun getBlutdruckList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthBloodPressureStatistics>

    @GET("healthStatistics/show/auth/getGlucoseList")
    suspend fun getGlucoseList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthBloodGlucoseStatistics>

    @GET("healthStatistics/show/auth/getMetList")
    suspend fun getMetList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthMetStatistics>

    @GET("healthStatistics/show/auth/getWeightList")
    suspend fun getWeightList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthWeightStatistics>

    @GET("healthStatistics/show/auth/getSleepApneaList")
    suspend fun getSleepApneaList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthSleepApneaStatistics>

    @GET("healthStatistics/show/auth/getActiveTimeList")
    suspend fun getActiveTimeList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<ActiveTimeStatistics>

    @GET("healthStatistics/show/auth/getActiveStrengthList")
    suspend fun getActiveStrengthList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<ActiveStrengthStatistics>

    @GET("healthStatistics/show/auth/getActiveHeatList")
    suspend fun getActiveHeatList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<ActiveHeatStatistics>

    /** The rainbow of each day of the week from startTime to endTime (seconds). */
    @GET("healthStatistics/show/auth/getRainbowWeek")
    suspend fun getRainbowWeek(
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): BaseResult<List<RainbowList>>

    /** The rainbow of one day (yyyyMMdd) with the detail of its week from startTime to endTime. */
    @GET("healthStatistics/show/auth/getRainbowInfo")
    suspend fun getRainbowInfo(
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("day") day: Int
    ): BaseResult<RainbowInfo>

    /*
     * Uploads: a list of day entries of one kind. The old request layer names the paths of steps, heart
     * rate, blood oxygen, stress, sleep, breathing, MET, temperature, immunity, glucose and blood
     * pressure; those of weight, the active figures, sleep apnea, the unusual records and the latest
     * readings are made from their call names the same way.
     */

    @POST("healthStatistics/save/auth/setStepDayData")
    suspend fun uploadStepData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setHeartbeatDayData")
    suspend fun uploadHeartData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setBlutdruckDayData")
    suspend fun uploadBloodPressureData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setOxygenDayData")
    suspend fun uploadBloodOxygenData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setGlucoseDayData")
    suspend fun uploadBloodGlucoseData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setSleepDayData")
    suspend fun uploadSleepData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setStressDayData")
    suspend fun uploadStressData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setTemperatureDayData")
    suspend fun uploadTemperatureData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setMetDayData")
    suspend fun uploadMetData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setBreatheDayData")
    suspend fun uploadBreatheData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setImmunityDayData")
    suspend fun uploadImmunityData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setActiveTimeDayData")
    suspend fun uploadActiveTimeData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setActiveStrengthDayData")
    suspend fun uploadActiveStrengthData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setActiveHeatDayData")
    suspend fun uploadActiveHeatData(@Body body: List<Any?>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setSleepApneaDayData")
    suspend fun uploadSleepApneaData(@Body body: List<Any?>): BaseResult<Any>

    /** One weight entry a call. */
    @POST("healthStatistics/save/auth/setWeightDayData")
    suspend fun uploadWeightData(@Body body: Any): BaseResult<Any>

    @POST("healthStatistics/save/auth/setUnusuallyRecord")
    suspend fun uploadUnusuallyRecord(@Body body: List<Any>): BaseResult<Any>

    @POST("healthStatistics/save/auth/setRecentlyRealtime")
    suspend fun uploadRecentlyRealtime(@Body body: BasicRequest.RecentlyRealtime): BaseResult<Any>
}
