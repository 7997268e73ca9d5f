/*
 * Lazily builds one shared Retrofit PlansService whose OkHttp client adds the fixed Authorization
 * header and the current user id to every request. It also holds one empty JSON object body for
 * endpoints that take a raw RequestBody.
 */
package com.tormeria.feature.plans.network

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.storage.UserDao
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PlansApi {
    val service: PlansService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val userId = UserDao.getUid().orEmpty()
                val req = chain.request().newBuilder()
                    .header("Authorization", PlansConfig.AUTH_HEADER)
                    .header("X-User-Id", userId)
                    .build()
                chain.proceed(req)
            }
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(PlansConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .build()
            .create(PlansService::class.java)
    }

    val emptyBody: RequestBody =
        "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
}
