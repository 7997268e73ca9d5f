package com.evnovio.kutil

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

private val httpClient: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(20, TimeUnit.SECONDS)
    .build()

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val jsonType = "application/json; charset=utf-8".toMediaType()

/**
 * GET url with the parameters as its query string and the header, if any. functionInvoker gets the
 * HTTP status and the body on the main thread; -1 and the error text when no answer came.
 */
fun httpGet(url: String, param: Param? = null, head: HeadParam? = null,
            functionInvoker: (code: Int, data: String?) -> Unit) {
    val builder = Request.Builder().url(url + (param?.toGetParam() ?: ""))
    head?.let { builder.addHeader(it.Name, it.body) }
    enqueue(builder.build(), functionInvoker)
}

/** POST the parameters as a JSON object; the answer as for httpGet. */
fun httpPost(url: String, param: Param? = null, head: HeadParam? = null,
             functionInvoker: (code: Int, data: String?) -> Unit) {
    postJson(url, Gson().toJson(param?.map ?: emptyMap<String, Any?>()), head, functionInvoker)
}

/** POST the list as a JSON array; the answer as for httpGet. */
fun httpPost(url: String, list: List<Any>, head: HeadParam? = null,
             functionInvoker: (code: Int, data: String?) -> Unit) {
    postJson(url, Gson().toJson(list), head, functionInvoker)
}

private fun postJson(url: String, json: String, head: HeadParam?, functionInvoker: (Int, String?) -> Unit) {
    val builder = Request.Builder().url(url).post(json.toRequestBody(jsonType))
    head?.let { builder.addHeader(it.Name, it.body) }
    enqueue(builder.build(), functionInvoker)
}

private fun enqueue(request: Request, functionInvoker: (Int, String?) -> Unit) {
    httpClient.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            mainHandler.post { functionInvoker(-1, e.toString()) }
        }

        override fun onResponse(call: Call, response: Response) {
            val code = response.code
            val body = response.use { it.body?.string() }
            mainHandler.post { functionInvoker(code, body) }
        }
    })
}
