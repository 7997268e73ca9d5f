/*
 * Holds downloads registered by DownloadModule under their downloadId, cancels them on
 * DownloadTask.abort, and pushes header and progress events to the service layer through
 * notifyServiceSubscribeHandler. Progress is computed from the response content length and
 * throttled with the tick bookkeeping of BaseTaskModule, while a final 100 always goes through.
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
import okhttp3.Call
import okhttp3.Response

class DownloadTaskModule constructor(context: ApiContext) : BaseTaskModule(context) {
    companion object {
        private const val TAG = "DownloadTaskModule"
        /**
         * Public so DownloadModule can look this module up by the same name.
         */
        const val DOWNLOAD_TASK_ABORT = "DownloadTask.abort"
        private const val DOWNLOAD_TASK_ON_HEADERS_RECEIVED = "DownloadTask.onHeadersReceived"
        private const val DOWNLOAD_TASK_ON_PROGRESS_UPDATE = "DownloadTask.onProgressUpdate"
    }

    @Api(DOWNLOAD_TASK_ABORT)
    fun abort(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        val downloadId = param.getString("downloadId")
        if (downloadId.isNullOrEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        MiniSDK.d(TAG, "abort: $downloadId")
        // Removing before cancel means a second abort for the same id finds no call and gets
        // INVALID_REQUEST.
        val call = removeCall(downloadId)
        if (call == null) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        call.cancel()
        callback.onSuccess()
    }

    fun onHeadersReceived(downloadId: String, call: Call, response: Response) {
        MiniSDK.d(TAG, "onHeadersReceived: $downloadId $call")
        val result = JSONObject()
        result["downloadId"] = downloadId
        // Headers are copied one by one, so a repeated header name keeps only its last value.
        result["header"] = JSONObject().apply {
            response.headers.run {
                for (index in 0 until size) {
                    this@apply[name(index)] = value(index)
                }
            }
        }
        app.notifyServiceSubscribeHandler(DOWNLOAD_TASK_ON_HEADERS_RECEIVED, result)
    }

    fun onProgressUpdate(downloadId: String, call: Call, response: Response, totalBytesWritten: Long) {
        // 根据 http 请求获取到的 content length(expectedToWrite) 来计算进度(progress:0~100)
        val expectedToWrite = response.body?.contentLength() ?: 0L
        // An unknown length (OkHttp reports -1) or more bytes than declared skips the event, so a
        // response without a content length never reports progress.
        if (expectedToWrite <= 0 || expectedToWrite < totalBytesWritten) {
            MiniSDK.e(TAG, "expectedToWrite invalid: $downloadId")
            return
        }
        // 最后一次进度回调时直接赋值为 100
        val progress = if (totalBytesWritten == expectedToWrite) {
            100
        } else {
            (totalBytesWritten.toDouble() / expectedToWrite * 100).toInt()
        }
        // 控制回调频率
        if (progress != 100 && onInterceptProgressTick(downloadId, progress)) {
            // Reached when a value other than 100 repeats or comes within 500 ms of the last
            // forwarded one; e.g. 4096 of 8000 bytes gives 51, while 8000 of 8000 gives 100, which
            // is never dropped.
            return
        }
        MiniSDK.d(TAG, "onProgressUpdate: $downloadId $call $progress")
        // Recording before notifying makes this value the reference for throttling the next chunk.
        onProgressTick(downloadId, progress)
        val result = JSONObject()
        result["downloadId"] = downloadId
        result["progress"] = progress
        result["totalBytesWritten"] = totalBytesWritten
        result["totalBytesExpectedToWrite"] = expectedToWrite
        app.notifyServiceSubscribeHandler(DOWNLOAD_TASK_ON_PROGRESS_UPDATE, result)
    }
}
