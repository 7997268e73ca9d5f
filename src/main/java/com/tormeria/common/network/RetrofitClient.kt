package com.tormeria.common.network

import com.tormeria.common.network.api.CityCheckinService

/** The Retrofit services under the names the image-text post screens reach them by. */
object RetrofitClient {

    /** The city check-in server's service, which keeps the image-text posts and their comments. */
    @JvmStatic
    fun getApiService(): CityCheckinService = RetrofitManager.instance.cityCheckin
}
