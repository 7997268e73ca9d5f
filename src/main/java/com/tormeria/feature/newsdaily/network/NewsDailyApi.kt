/*
 * Creates one Retrofit service for the news daily endpoints on first use. Its OkHttp client adds a
 * fixed Authorization header and the current user id to every request. The base URL from
 * NewsDailyConfig passes through EvnMgr.redirect, and responses are parsed with the shared Gson
 * singleton.
 */
package com.tormeria.feature.newsdaily.network

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.UserDao
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NewsDailyApi {

    /**
     * A JSON body of "{}" for POST endpoints that take a RequestBody but send no fields.
     */
    val emptyBody: RequestBody = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())

    val service: NewsDailyService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // The uid is read on every request, so a login change takes effect without
                    // rebuilding the client. A null uid is sent as an empty header value.
                    val uid = UserDao.getUid().orEmpty()
                    return chain.proceed(
                        chain.request().newBuilder()
                            .header("Authorization", NewsDailyConfig.AUTH_HEADER)
                            .header("X-User-Id", uid)
                            .build()
                    )
                }
            })
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(EvnMgr.redirect(NewsDailyConfig.baseUrl))
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .build()
            .create(NewsDailyService::class.java)
    }
}
