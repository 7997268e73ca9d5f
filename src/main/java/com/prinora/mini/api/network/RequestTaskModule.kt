/*
 * Lets script code cancel requests started by RequestModule and pushes per-request events back to
 * it. RequestModule looks this module up by REQUEST_TASK_ABORT and calls onHeadersReceived and
 * onChunkReceived from its OkHttp callback. Each of these builds a JSON payload tagged with
 * requestId and publishes it through app.notifyServiceSubscribeHandler under its own event name.
 */
package com.prinora.mini.api.network

import android.util.Base64
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import okhttp3.Call
import okhttp3.Response

class RequestTaskModule(apiContext: ApiContext) : BaseTaskModule(apiContext) {
    companion object {
        private const val TAG = "RequestTaskModule"

        const val REQUEST_TASK_ABORT = "RequestTask.abort"
        private const val REQUEST_TASK_ON_HEADERS_RECEIVED = "RequestTask.onHeadersReceived"
        private const val REQUEST_TASK_ON_CHUNK_RECEIVED = "RequestTask.onChunkReceived"

        private const val SET_COOKIE = "set-cookie"
    }

    /**
     * Takes the Call registered for requestId and cancels it. A missing id yields INVALID_REQUEST,
     * and so does an id with no registered Call, for example after RequestModule has completed
     * that request and removed it.
     */
    @Api(REQUEST_TASK_ABORT)
    fun abort(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        val requestId = param.getString("requestId")
        if (requestId.isNullOrEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        MiniSDK.d(TAG, "abort: $requestId")
        val call = removeCall(requestId)
        if (call == null) {
            callback.onResult(ApiError.INVALID_REQUEST)
        } else {
            call.cancel()
            callback.onSuccess()
        }
    }

    /**
     * Every Set-Cookie value is collected into cookies, while headerObj keeps only the last value
     * of a repeated name. The name match ignores case, so "Set-Cookie" and "set-cookie" both
     * count.
     */
    fun onHeadersReceived(requestId: String, call: Call, response: Response) {
        MiniSDK.d(TAG, "onHeadersReceived: $requestId $call")
        val result = JSONObject()
        result["requestId"] = requestId
        result["statusCode"] = response.code
        val cookieArr = JSONArray()
        val headerObj = JSONObject()
        for (i in 0 until response.headers.size) {
            val name = response.headers.name(i)
            val value = response.headers.value(i)
            headerObj[name] = value
            if (name.lowercase() == SET_COOKIE) {
                cookieArr.add(value)
            }
        }
        result["header"] = headerObj
        result["cookies"] = cookieArr

        app.notifyServiceSubscribeHandler(REQUEST_TASK_ON_HEADERS_RECEIVED, result)
    }

    /**
     * Only bytes offset until offset+length are Base64-encoded, and this happens before the method
     * returns, so the caller can reuse the buffer afterwards. For example, offset 0 and length 3
     * encode just the first three bytes.
     */
    fun onChunkReceived(requestId: String, call: Call, data: ByteArray, offset: Int, length: Int) {
        MiniSDK.d(TAG, "onHeadersReceived: $requestId $call $data")
        val result = JSONObject()
        result["requestId"] = requestId
        result["data"] = Base64.encodeToString(data, offset, length, Base64.DEFAULT)

        app.notifyServiceSubscribeHandler(REQUEST_TASK_ON_CHUNK_RECEIVED, result)
    }
}
