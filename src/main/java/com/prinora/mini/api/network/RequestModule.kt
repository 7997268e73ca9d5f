/*
 * Turns a request call from script code into an OkHttp request, sends it asynchronously through
 * MiniHttpClient and reports the status code, body and response headers back through the
 * IApiCallback. When a requestId is given and a RequestTaskModule can be obtained, the in-flight
 * Call is registered under that id so RequestTask.abort can cancel it. That module also receives
 * the response headers and, if enabled, each body chunk as it arrives. Registration and completion
 * share completeLock and the completed flag, because the response callback can run on another
 * thread before enqueue returns.
 */
package com.prinora.mini.api.network

import android.util.Base64
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.MiniHttpClient
import com.prinora.mini.utils.toStringMap
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class RequestModule(context: ApiContext) : BaseApi(context) {
    companion object {
        private const val TAG = "RequestModule"
        private const val METHOD_GET = "GET"

        private const val CHUNK_BUFFER_SIZE = 1024

        private const val RESPONSE_TYPE_TEXT = "text"
        private const val RESPONSE_TYPE_ARRAY_BUFFER = "arraybuffer"
    }

    @Api
    fun request(
        @ApiParam param: JSONObject,
        @ApiVariable(name = "requestId") requestId: String,
        @ApiVariable(name = "url") url: String,
        @ApiVariable(name = "method", initString = METHOD_GET) method: String,
        @ApiVariable(name = "header") header: JSONObject,
        @ApiVariable(name = "data") data: JSONObject,
        @ApiVariable(name = "enableChunked") enableChunked: Boolean,
        @ApiVariable(name = "chunkBufferSize", initInt = CHUNK_BUFFER_SIZE) chunkBufferSize: Int,
        @ApiVariable(name = "responseType", initString = RESPONSE_TYPE_TEXT) responseType: String,
        @ApiCallback callback: IApiCallback
    ) {
        if (url.isNullOrEmpty()) {
            callback.onFail()
            return
        }
        val dataMap = data.toStringMap()
        val headers = header.toStringMap().toHeaders()
        val requestBuilder = Request.Builder().headers(headers)
        // The comparison ignores case, so "get" and "Get" also take this branch. Here data goes to
        // MiniHttpClient.appendUrlParams and no body is set.
        if (method.equals(METHOD_GET, true)) { // prevent low case
            requestBuilder
                .url(MiniHttpClient.appendUrlParams(url, dataMap))
                .get()
        } else {
            val contentType = (headers["Content-Type"] ?: headers["content-type"])
            // A value such as "application/json; charset=utf-8" passes this prefix check, and
            // toMediaType keeps its charset parameter.
            if (contentType?.startsWith("application/json") == true) {
                // When the data map is empty, the raw "data" string from param is used. If param
                // has no such string, the body is "{}" from the empty object.
                val str = if (data.isEmpty()) param.getString("data") ?: data.toString()
                else data.toString()
                requestBuilder.url(url).method(method.uppercase(), str.toRequestBody(contentType.toMediaType()))
            } else {
                // Any non-GET request without a JSON Content-Type is sent as a URL-encoded form
                // built from dataMap. This includes a request with no Content-Type at all.
                val formBody = FormBody.Builder().apply {
                    dataMap.forEach {
                        add(it.key, it.value)
                    }
                }.build()
                requestBuilder.url(url).method(method.uppercase(), formBody)
            }
        }
        val requestTaskModule = app.obtainApi(RequestTaskModule.REQUEST_TASK_ABORT, RequestTaskModule::class.java)
        // onComplete sets completed under this lock, and the same lock guards the check before
        // addCall. So a call that finishes before enqueue returns is never registered afterwards.
        val completeLock = Any()
        var completed = false

        val call = MiniHttpClient.enqueue(requestBuilder.build(), object : Callback {
            // Marks the request as done and removes its registration. The debug log shows whether
            // the Call that removeCall returned for requestId was this same call.
            private fun onComplete(call: Call) = synchronized(completeLock) {
                completed = true
                if (requestTaskModule != null && requestId.isNotEmpty()) {
                    val removed = call == requestTaskModule.removeCall(requestId)
                    MiniSDK.d(TAG, "on complete: $requestId $removed")
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                app.track.request.failCount++
                callback.onFail()
                onComplete(call)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only status 200 counts as a success, so a 204 or 304 response increases
                // failCount.
                if (response.code == 200) app.track.request.successCount++
                else app.track.request.failCount++
                if (requestTaskModule != null && requestId.isNotEmpty()) {
                    // Errors while forwarding headers are printed and swallowed, so the body is
                    // still read and the callback still fires.
                    try {
                        requestTaskModule.onHeadersReceived(requestId, call, response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val body = ByteArrayOutputStream()
                try {
                    // A chunkBufferSize of zero or less falls back to CHUNK_BUFFER_SIZE. For
                    // example, 0 gives 1024-byte reads.
                    val buffer = ByteArray(if (chunkBufferSize > 0) chunkBufferSize else CHUNK_BUFFER_SIZE)
                    response.body?.byteStream()?.use { stream ->
                        var length: Int
                        while (stream.read(buffer).also { length = it } != -1) {
                            // The same buffer is reused for every read. Each chunk of length bytes
                            // is forwarded before the next read overwrites it, and it is also
                            // appended to body, so the final result holds the whole payload.
                            if (enableChunked) {
                                if (requestTaskModule != null && requestId.isNotEmpty()) {
                                    requestTaskModule.onChunkReceived(requestId, call, buffer, 0, length)
                                }
                            }
                            body.write(buffer, 0, length)
                        }
                    }

                    val jsonObject = JSONObject()
                    jsonObject["statusCode"] = response.code
                    // The charset comes from the response Content-Type and defaults to UTF-8.
                    val charset = response.body?.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    // "arraybuffer" yields Base64 of the raw bytes. "text" and any other value,
                    // such as "json", yield the decoded string.
                    jsonObject["data"] = if (responseType == RESPONSE_TYPE_TEXT) {
                        String(body.toByteArray(), charset)
                    } else if (responseType == RESPONSE_TYPE_ARRAY_BUFFER) {
                        Base64.encodeToString(body.toByteArray(), Base64.DEFAULT)
                    } else {
                        String(body.toByteArray(), charset)
                    }
                    val headerObj = JSONObject()
                    // A repeated header name overwrites the earlier entry here. So with two
                    // Set-Cookie headers, only the last value reaches the callback.
                    for (i in 0 until response.headers.size) {
                        headerObj[response.headers.name(i)] = response.headers.value(i)
                    }
                    jsonObject["header"] = headerObj
                    callback.onSuccess(jsonObject)
                    onComplete(call)
                } catch (e: JSONException) {
                    MiniSDK.e(TAG, "request assemble result exception!")
                    callback.onFail()
                } catch (e: IOException) {
                    MiniSDK.e(TAG, "request read body exception!")
                    callback.onFail()
                    onComplete(call)
                }
            }
        })
        // count goes up once for each enqueued request, whatever its outcome.
        app.track.request.count++
        synchronized(completeLock) {
            // Skipped when completed is already true, so a fast response cannot leave a stale
            // entry for requestId.
            if (!completed && requestTaskModule != null && requestId.isNotEmpty()) {
                requestTaskModule.addCall(requestId, call)
            }
        }
    }
}
