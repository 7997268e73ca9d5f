/*
 * Tracks upload tasks for the JS side. create wraps a file in a request body whose write progress
 * feeds onProgressUpdate, which turns byte counts into a percentage and pushes it to subscribers.
 * onHeadersReceived forwards response headers through the same notifyServiceSubscribeHandler
 * channel, and abort cancels a running call. Calls are looked up by uploadId through removeCall,
 * which is inherited from BaseTaskModule.
 */
package com.prinora.mini.api.network

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.utils.MiniHttpClient
import java.io.File
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class UploadTaskModule(context: ApiContext)
    : BaseTaskModule(context) {

    companion object {
        private const val TAG = "UploadTaskModule"

        const val UPLOAD_TASK_ABORT = "UploadTask.abort"

        private const val UPLOAD_TASK_ON_HEADERS_RECEIVED = "UploadTask.onHeadersReceived"
        private const val UPLOAD_TASK_ON_PROGRESS_UPDATE = "UploadTask.onProgressUpdate"
    }

    @Api(UPLOAD_TASK_ABORT)
    fun abort(@ApiParam param: JSONObject,
              @ApiCallback callback: IApiCallback) {
        // A missing or empty uploadId is rejected before any lookup, so removeCall never sees a
        // blank key.
        val uploadId = param.getString("uploadId")
        if (uploadId.isNullOrEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        MiniSDK.d(TAG, "abort: $uploadId")
        // An uploadId that removeCall does not return a call for yields INVALID_REQUEST instead of
        // success, and nothing is cancelled.
        val call = removeCall(uploadId)
        if (call == null) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        call.cancel()
        callback.onSuccess()
    }

    /**
     * Sends the uploadId with every response header as name/value pairs under "header" to
     * subscribers of UPLOAD_TASK_ON_HEADERS_RECEIVED.
     */
    fun onHeadersReceived(uploadId: String, call: Call, response: Response) {
        MiniSDK.d(TAG, "onHeadersReceived: $uploadId $call")
        JSONObject().apply {
            put("uploadId", uploadId)
            val headerObj = JSONObject()
            response.headers.apply {
                for (i in 0 until size) {
                    // Headers go into a map one by one, so when a header name repeats, only its
                    // last value is kept in the payload.
                    headerObj[name(i)] = value(i)
                }
            }
            put("header", headerObj)
            app.notifyServiceSubscribeHandler(UPLOAD_TASK_ON_HEADERS_RECEIVED, this)
        }
    }

    private fun onProgressUpdate(uploadId: String, sent: Long, total: Long) {
        // Guards the division below: a zero or negative total, or more bytes sent than expected,
        // is logged and dropped without notifying anyone.
        if (total <= 0 || total < sent) {
            MiniSDK.e(TAG, "expectedToRead invalid: $uploadId")
            return
        }
        // progress: 0~100
        val progress = if (sent == total) 100 else (sent.toDouble() / total * 100).toInt()
        // 小于100才能拦截，等于100必须回调给js
        if (progress != 100 && onInterceptProgressTick(uploadId, progress)) {
            return
        }
        MiniSDK.d(TAG, "onProgressUpdate: $uploadId $progress")
        // onProgressTick runs before the event is sent, and only for ticks that were not
        // intercepted.
        onProgressTick(uploadId, progress)
        JSONObject().apply {
            put("uploadId", uploadId)
            put("progress", progress)
            put("totalBytesSent", sent)
            put("totalBytesExpectedToSend", total)
            app.notifyServiceSubscribeHandler(UPLOAD_TASK_ON_PROGRESS_UPDATE, this)
        }
    }

    /**
     * Builds the upload body from file; each progress report MiniHttpClient makes for this body is
     * routed to onProgressUpdate under the given uploadId.
     */
    fun create(uploadId: String, contentType: MediaType?, file: File): RequestBody {
        return MiniHttpClient.createRequestBody(file, contentType) { sent, total ->
            onProgressUpdate(uploadId, sent, total)
        }
    }

}
