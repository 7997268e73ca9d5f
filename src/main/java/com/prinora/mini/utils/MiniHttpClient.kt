/*
 * Sends mini program HTTP requests through one shared OkHttpClient after passing each request to
 * an optional interceptor from MiniServices. execute and enqueue both call intercept first, so
 * rewrites apply to sync and async calls alike. The other helpers are stateless: one adds query
 * parameters, one streams a file upload with progress, and one maps Content-Type to a file
 * extension.
 */
package com.prinora.mini.utils

import android.net.Uri
import android.webkit.URLUtil

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.BufferedSink
import okio.Source
import okio.source

/**
 * 小程序HTTP请求
 * 支持带有请求拦截器的请求封装，默认的超时参数
 */
object MiniHttpClient {

    /**
     * Shared by every call so connections are pooled; callTimeout caps a whole call at 120 s even
     * when each phase stays within its own limit.
     */
    private val CLIENT: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(5, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * 请求拦截
     * @param request 原请求
     * @return 拦截后请求
     */
    private fun intercept(request: Request): Request {
        // A null interceptor, or one that throws (the exception is printed), leaves the original
        // request in place rather than failing the call.
        val interceptor = MiniServices.requestInterceptor.value
        if (interceptor != null) {
            try {
                return interceptor.onInterceptRequest(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return request
    }

    /**
     * 发起同步网络请求
     * @param request 请求
     * @return 请求结果
     */
    fun execute(request: Request): Response {
        // Blocks until the response arrives; OkHttp throws IOException on failure, and the caller
        // must close the returned Response.
        return CLIENT.newCall(intercept(request)).execute()
    }

    /**
     * 排队发起异步请求
     * @param request 请求
     * @param callback 回调
     * @return 排队请求
     */
    @JvmStatic
    fun enqueue(request: Request, callback: Callback): Call {
        // The Call is returned so the caller can cancel it; the callback runs on an OkHttp
        // dispatcher thread.
        val call = CLIENT.newCall(intercept(request))
        call.enqueue(callback)
        return call
    }

    /**
     * url添加参数
     * @param params 参数
     */
    @JvmStatic
    fun appendUrlParams(url: String, params: Map<String, String>?): String {
        var result = url
        // Only http or https URLs with at least one parameter are rewritten; otherwise the input
        // is returned unchanged.
        if (URLUtil.isNetworkUrl(url) && !params.isNullOrEmpty()) {
            val uri = Uri.parse(url)
            val names = try {
                uri.queryParameterNames
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (names != null) {
                val builder = uri.buildUpon()
                params.forEach {
                    val key = it.key
                    val value = it.value
                    if (!names.contains(key)) {
                        builder.appendQueryParameter(key, value)
                    }
                }
                val str = builder.build().toString()
                if (str != null) {
                    result = str
                }
            }
        }
        return result
    }

    /**
     * 创建请求体
     * @param file 文件
     * @param contentType 请求体类型
     * @param progress 请求回调
     */
    @JvmStatic
    fun createRequestBody(
        file: File,
        contentType: MediaType?,
        progress: (write: Long, total: Long) -> Unit,
    ): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return contentType
            }

            override fun contentLength(): Long {
                return file.length()
            }

            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    source = file.source()
                    val total = contentLength()
                    var write = 0L
                    while (true) {
                        // Reads at most 2048 bytes per pass and flushes before reporting, so a
                        // 5000-byte file reports 2048, 4096, 5000 when reads are full; a repeated
                        // writeTo reopens the file and counts from zero.
                        val read = source!!.read(sink.buffer, 2048L)
                        if (read != -1L) {
                            write += read
                            sink.flush()
                            progress(write, total)
                        } else {
                            break
                        }
                    }
                } finally {
                    source?.closeQuietly()
                }
            }
        }
    }

    /**
     * 返回文件类型
     * @param response 请求
     * @return 文件类型
     */
    @JvmStatic
    fun getFileType(response: Response): String? {
        val headers = response.headers("Content-Type")
            ?: response.headers("content-type")
        val value: String? =
            if (headers.isNullOrEmpty()) null else headers[0]
        var ext: String? = null
        if (value != null) {
            val split = value.split(";")
            if (split.isNotEmpty()) {
                // Drops parameters after ';' and keeps the subtype after the last '/':
                // "image/svg+xml; charset=utf-8" gives svg; a missing header or a type without '/'
                // gives null.
                val type = split[0]
                val i = type.lastIndexOf("/")
                if (i != -1) {
                    val end = type.substring(i + 1)
                    ext = when (end) {
                        "x-icon" -> "ico"
                        "octet-stream" -> "bin"
                        "svg+xml" -> "svg"
                        "javascript" -> "js"
                        else -> end
                    }
                }
            }
        }
        return ext
    }
}
