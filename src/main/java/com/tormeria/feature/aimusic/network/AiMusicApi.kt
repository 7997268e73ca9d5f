/*
 * Builds one shared Retrofit client for the music endpoints on the first use of service, reusing
 * the app's common OkHttp setup and adding one header step.
 */
package com.tormeria.feature.aimusic.network

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.host.EvnMgr
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AiMusicApi {

    private val BASE_URL: String = "https://api.example/ai-music/"

    val service: AiMusicService by lazy {
        // Copies the caller's token into user_token, checking token, then TOKEN, then
        // Authorization. If none of these is set, user_token is sent as an empty value.
        val userTokenInterceptor = Interceptor { chain ->
            val original = chain.request()
            val token = original.header("token")
                ?: original.header("TOKEN")
                ?: original.header("Authorization")
                ?: ""
            val request = original.newBuilder()
                .header("user_token", token)
                .build()
            chain.proceed(request)
        }

        // newBuilder keeps the common client's settings and adds this interceptor only to this
        // copy.
        val client = WKHttpClient.okHttpClient.newBuilder()
            .addInterceptor(userTokenInterceptor)
            .build()

        Retrofit.Builder()
            .client(client)
            // wk.server points it at a server on this machine (EvnMgr.redirect)
            .baseUrl(EvnMgr.redirect(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .build()
            .create(AiMusicService::class.java)
    }

}
