/*
 * Downloads a URL into a new temp file through MiniHttpClient and reports statusCode and
 * tempFilePath to the caller. When a downloadId is given and DownloadTaskModule is available, the
 * call is registered there so DownloadTask.abort can cancel it, and headers and byte counts are
 * forwarded to it while the body is read. The completed flag and the check after enqueue keep the
 * registration from outliving a call that finished before addCall ran.
 */
package com.prinora.mini.api.network

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.MiniHttpClient
import com.prinora.mini.utils.closeAll
import com.prinora.mini.utils.fileSuffix
import com.prinora.mini.utils.toStringMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DownloadModule constructor(context: ApiContext) : BaseApi(context) {
    companion object {
        private const val TAG = "DownloadModule"
    }

    @Api
    fun downloadFile(
        @ApiVariable(name = "downloadId") downloadId: String,
        @ApiVariable(name = "url") url: String,
        @ApiVariable(name = "header") header: JSONObject,
        @ApiCallback callback: IApiCallback
    ) {
        // An empty url fails at once and no request is made.
        if (url.isEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }

        // Header values are turned into a string map before building OkHttp headers.
        val request = Request.Builder()
            .headers(header.toStringMap().toHeaders())
            .url(url)
            .build()
        // Looked up by the abort API name; a null result turns off abort, header and progress
        // reporting but not the download itself.
        val downloadApi = app.obtainApi(
                DownloadTaskModule.DOWNLOAD_TASK_ABORT,
                DownloadTaskModule::class.java
            )
        // Set on the network thread when the callback ends and read after enqueue returns, to spot
        // a call that already finished.
        val completed = AtomicBoolean(false)
        val call = MiniHttpClient.enqueue(request, object : Callback {
            // Marks the call done and drops its registration; the log shows whether the removed
            // entry was this same call.
            private fun onComplete(call: Call) {
                completed.set(true)
                if (downloadApi != null && downloadId.isNotEmpty()) {
                    MiniSDK.d(TAG, "on complete: $downloadId ${call == downloadApi.removeCall(downloadId)}")
                }
            }

            // A call cancelled through abort also ends here, or in the IOException branch of
            // onResponse, so the caller gets onFail.
            override fun onFailure(call: Call, e: IOException) {
                callback.onFail()
                onComplete(call)
            }

            override fun onResponse(call: Call, response: Response) {
                var input: InputStream? = null
                var os: FileOutputStream? = null
                var tempFile: File? = null
                try {
                    // Header and progress reports are wrapped so an exception there does not stop
                    // the download.
                    if (downloadApi != null && downloadId.isNotEmpty()) {
                        try {
                            downloadApi.onHeadersReceived(downloadId, call, response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The suffix comes from the URL path, falling back to the file type taken from
                    // the response, e.g. a path with no suffix and type png gives .png.
                    var suffix = response.request.url.encodedPath.fileSuffix()
                    if (suffix.isEmpty()) {
                        val fileType = MiniHttpClient.getFileType(response)
                        if (!fileType.isNullOrEmpty()) {
                            suffix = ".$fileType"
                        }
                    }
                    // The temp file name is the current millis, a random UUID and the suffix.
                    tempFile = app.storage.getP4TempFile("${System.currentTimeMillis()}_${UUID.randomUUID()}${suffix}")
                    val responseBody = response.body
                    input = responseBody?.byteStream()
                    val body = input
                    // With no body nothing is written, yet tempFile stays set and the success
                    // branch below still runs.
                    if (body != null) {
                        val out = FileOutputStream(tempFile)
                        os = out
                        val buffer = ByteArray(4096)
                        var next = 0L
                        var count: Int
                        // read returns -1 at end of stream; each chunk adds to next, the running
                        // byte count passed on as totalBytesWritten.
                        while (body.read(buffer).also { count = it } >= 0) {
                            out.write(buffer, 0, count)
                            next += count
                            if (downloadApi != null && downloadId.isNotEmpty()) {
                                try {
                                    downloadApi.onProgressUpdate(downloadId, call, response, next)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        out.flush()
                    }
                } catch (e: IOException) {
                    // an interrupted download yields no file
                    tempFile = null
                } finally {
                    // Both streams are closed whatever happened; either variable may still be null
                    // here.
                    closeAll(input, os)
                }

                // Any HTTP status, error codes included, counts as success once a file was
                // written; the caller sees it in statusCode.
                val statusCode = response.code
                if (tempFile != null) {
                    val result = JSONObject()
                    try {
                        result["statusCode"] = statusCode
                        result["tempFilePath"] = app.storage.getP4FileUrl(tempFile)
                        // onComplete runs after the callback in each branch, so the registration
                        // is removed only once the caller has its result.
                        callback.onSuccess(result)
                        onComplete(call)
                    } catch (ignore: JSONException) {
                        MiniSDK.e(TAG, "downloadFile assemble result exception!")
                        callback.onFail()
                        onComplete(call)
                    }
                } else {
                    callback.onFail()
                    onComplete(call)
                }
            }
        })
        // Registration happens after enqueue; if the call already completed, its onComplete found
        // nothing to remove, so it is removed here instead.
        if (downloadApi != null && downloadId.isNotEmpty()) {
            downloadApi.addCall(downloadId, call)
            if (completed.get()) {
                downloadApi.removeCall(downloadId)
            }
        }
    }
}
