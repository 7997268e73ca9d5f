package com.tormeria.common.network.interceptor

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The interceptors the app's HTTP clients share.
 */
object InterceptorUtil {
    private const val TAG = "InterceptorUtil"
    private const val MAX_RETRY = 2

    /** Adds the signed-in user's token to each request that carries none. */
    @JvmField
    val headWakeInterceptor = Interceptor { chain ->
        val request = chain.request()
        if (request.header("token") != null) return@Interceptor chain.proceed(request)
        val token = UserDao.getToken() ?: ""
        chain.proceed(request.newBuilder().header("token", token).build())
    }

    /** Logs each request's line and its answer's status. */
    @JvmField
    val loggerInterceptor = HttpLoggingInterceptor { message -> LogUtils.d("OKHTTP", message) }
        .apply { level = HttpLoggingInterceptor.Level.BASIC }

    /** Tries a request that failed on the way (not one the server answered) up to twice more. */
    @JvmField
    val retryInterceptor = Interceptor { chain ->
        var attempt = 0
        while (true) {
            try {
                return@Interceptor chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= MAX_RETRY || chain.call().isCanceled()) throw e
                attempt++
                LogUtils.w(TAG, "retry $attempt ${chain.request().url}: ${e.message}")
            }
        }
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException()
    }

    /** Logs answers with an HTTP error status; they go on to the caller, which reports them. */
    @JvmField
    val handleErrorInterceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            LogUtils.e(TAG, "http ${response.code} ${response.request.url}")
        }
        response
    }
}
