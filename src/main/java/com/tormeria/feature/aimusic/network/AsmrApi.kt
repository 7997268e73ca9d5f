/*
 * Builds the ASMR Retrofit client lazily on first use. It has its own OkHttp client and timeouts
 * instead of the shared app client, plus a header step on every request.
 */
package com.tormeria.feature.aimusic.network

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.utils.SystemUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object AsmrApi {

    val service: AsmrService by lazy {
        // The language is read on each request, so a change in system language applies to later
        // calls without rebuilding the client.
        val basicAuthInterceptor = Interceptor { chain ->
            val language = SystemUtils.getLanguage()
            val request = chain.request()
                .newBuilder()
                .header("Authorization", AsmrConfig.AUTH_HEADER)
                .header("Accept-Language", language.toLanguageTag())
                .build()
            chain.proceed(request)
        }
        // Connecting and writing time out after 8 seconds, and reading after 12 seconds.
        val client = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .addInterceptor(basicAuthInterceptor)
            .build()

        Retrofit.Builder()
            .client(client)
            .baseUrl(AsmrConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .build()
            .create(AsmrService::class.java)
    }

}
