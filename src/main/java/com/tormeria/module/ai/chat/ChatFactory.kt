/*
 * Builds text chat ports that all share one lazily created SSE factory and its single
 * OkHttpClient.
 */
package com.tormeria.module.ai.chat

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

/**
 * 文生文工厂
 */
object ChatFactory {
    /**
     * A read timeout of 30 seconds fails any stream whose events pause for longer than that.
     */
    private val factory: EventSource.Factory by lazy {
        EventSources.createFactory(
            OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()
        )
    }

    fun createT2T():T2TPort{
        return T2TPort(factory)
    }

}
