/*
 * Lazily builds one Retrofit client for the live-cut commerce endpoints, sharing the app's OkHttp
 * client and Gson singleton. It yields null when the base URL is blank, so callers check
 * isRemoteEnabled before any remote call.
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.WKHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object LiveCutCommerceApiHolder {
    // No base URL is configured, so the service stays null and remote calls are disabled.
    val service: LiveCutCommerceApiService? by lazy {
        val normalizedBaseUrl = "".trim()
        if (normalizedBaseUrl.isEmpty()) return@lazy null
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added; a base
        // like a/b becomes a/b/.
        val endpoint = if (normalizedBaseUrl.endsWith("/")) {
            normalizedBaseUrl
        } else {
            "$normalizedBaseUrl/"
        }
        Retrofit.Builder()
            .client(WKHttpClient.okHttpClient)
            .baseUrl(endpoint)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(LiveCutCommerceApiService::class.java)
    }

    /**
     * The first call triggers the lazy build, and the result then stays fixed for the process.
     */
    fun isRemoteEnabled(): Boolean = service != null
}
