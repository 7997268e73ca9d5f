/*
 * Builds, on first use, a Retrofit WearFitService for the blind box host, sharing the global
 * OkHttp client and using Gson and RxJava2 adapters.
 */
package com.tormeria.feature.device.dial.api

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.api.WearFitService
import com.tormeria.common.network.host.Host
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 盲盒服务使用独立的 Retrofit 实例（域名取自 Host.getBlindBoxHost()），
 * OkHttp 共享 [WKHttpClient.getOkHttpClient]。
 */
object BlindBoxApiHolder {

    /**
     * The host is read only once, so later host changes are not seen.
     */
    val baseUrl: String by lazy { normalize(Host.getBlindBoxHost()) }

    val service: WearFitService by lazy {
        Retrofit.Builder()
            .client(WKHttpClient.GLOBAL_CLIENT)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WearFitService::class.java)
    }

    /**
     * Retrofit rejects a base URL without a trailing slash, so one is appended when it is missing.
     */
    private fun normalize(url: String): String =
        if (url.endsWith("/")) url else "$url/"
}
