/*
 * Retrofit interface declaring backend calls for app data upload, license activation, step saving,
 * weather, firmware updates and short-video control. Observable methods send their request when
 * subscribed, while Call methods must be executed or enqueued by the caller. Only uploadEvent and
 * weatherAllInfo wrap their payload in BaseResult and so get its code-200 success check.
 */
package com.tormeria.howear.newframe.http.api

import com.tormeria.common.network.entity.weather.WeatherAllInfo
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.BaseResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * service; only newUpdateFirmware sends a token header.
 */
interface WearFitService {

    /**
     * 上传应用数据
     */
    @POST("appdata/save")
    fun uploadEvent(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 激活lisence
     */
    @POST("agentLicense/activateLicense")
    fun activateLicense(@Body body: BasicRequest.ActivateLicense): Observable<BasicResponse.ActivateLicenseData>

    /**
     * 保存步数接口
     */
    @POST("ranking/v2/saveStep")
    fun saveStep(@Body body: BasicRequest.SaveStep): Call<BasicResponse.BaseResponse>

    /**
     * 天气信息
     */
    @GET("weather/allInfo")
    fun weatherAllInfo(
        @Query("lat") lat: String,
        @Query("lon") lon: String): Observable<BaseResult<WeatherAllInfo>>

    /**
     * 获取固件更新信息
     */

    @POST("sys/v2/firmware/update")
    fun newUpdateFirmware(@Header(value = "token") token: String, @Body body: BasicRequest.NewUpdateFirmware, @Query("locale") locale:String): Call<BasicResponse.DeviceUpdateData>

    /**
     * 获取短视频控制信息
     */
    @GET("sys/shortVideoControl")
    fun shortVideoControl(@Query("bluetoothName") bluetoothName: String): Call<BasicResponse.VideoControl>
}
