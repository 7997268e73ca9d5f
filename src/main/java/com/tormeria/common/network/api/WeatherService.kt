/*
 * Declares a Retrofit service with one suspend POST that sends a BasicRequest.WeatherAllInfo body
 * plus seven caller-supplied headers and returns the weather data wrapped in BaseResult.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.weather.WeatherAllInfo
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

@JvmSuppressWildcards
interface WeatherService {
    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this service; timestamp and sign arrive precomputed.
     */
    @POST("weather/v2/allInfo")
    suspend fun weatherAllInfo(
        @Header("U-Token") token: String,
        @Header("Channel-Id") cid: String,
        @Header("Product-Id") pid: String,
        @Header("Model-Type") model: String,
        @Header("Client-Type") client: String,
        @Header("timestamp") tsGen: String,
        @Header("sign") sign: String,
        @Body params: BasicRequest.WeatherAllInfo
    ): BaseResult<WeatherAllInfo>
}
