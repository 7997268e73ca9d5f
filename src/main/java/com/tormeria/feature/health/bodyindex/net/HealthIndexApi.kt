/*
 * Builds the single Retrofit service for the health-index backend: an interceptor stamps headers
 * on every request, an OkHttp client with 20-second timeouts carries it, and Gson decodes the
 * envelopes. The client and service are created lazily on the first use of service, so the base
 * URL is fixed at that moment.
 */
package com.tormeria.feature.health.bodyindex.net

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.storage.UserDao
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HealthIndexApi {
    /**
     * The offset is taken at send time and includes daylight saving; for UTC+8 it is 28,800,000 ms
     * / 60,000 = 480. A missing uid is sent as an empty header.
     */
    private val authAndUser = Interceptor { chain ->
        val tzOffsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000
        val req: Request = chain.request().newBuilder()
            .header("Authorization", HealthIndexConfig.AUTH_HEADER)
            .header("X-User-Id", UserDao.getUid() ?: "")
            .header("X-Tz-Offset-Min", tzOffsetMin.toString())
            .header("X-Request-Id", UUID.randomUUID().toString())
            .build()
        chain.proceed(req)
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(authAndUser)
            .build()
    }

    val service: HealthIndexService by lazy {
        Retrofit.Builder()
            .client(client)
            .baseUrl(HealthIndexConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .build()
            .create(HealthIndexService::class.java)
    }
}
