/*
 * Uploads one local file as a multipart form POST, sending formData entries as text parts and the
 * file as a part named by name. When an UploadTaskModule is available, uploadId is set and the
 * UPLOAD_FILE_NO_PROGRESS switch is off, the file body comes from that module. The enqueued call
 * is then registered with that module under uploadId. The callback receives the status code and
 * body, or a failure, and the call is unregistered once it completes.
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
import com.prinora.mini.utils.MiniSwitch
import com.prinora.mini.utils.toStringMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class UploadModule(context: ApiContext) : BaseApi(context) {

    companion object {
        private const val TAG = "UploadModule"
    }

    @Api
    fun uploadFile(
        @ApiVariable(name = "uploadId") uploadId: String,
        @ApiVariable(name = "url") url: String,
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "name") name: String,
        @ApiVariable(name = "header") header: JSONObject,
        @ApiVariable(name = "formData") formData: JSONObject,
        @ApiCallback callback: IApiCallback
    ) {
        // Missing url, filePath or name ends with onFail and no result, while a path that is not a
        // regular file ends with an INVALID_REQUEST result.
        if (url.isEmpty() || filePath.isEmpty() || name.isEmpty()) {
            return callback.onFail()
        }
        val file = app.storage.getLocalFile(filePath)!!
        if (!file.isFile) {
            return callback.onResult(ApiError.INVALID_REQUEST)
        }
        val formDatas = formData.toStringMap()
        val headers = header.toStringMap().toHeaders()
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        // Text fields are added before the file part, so they come first in the body.
        formDatas.forEach {
            multipartBodyBuilder.addFormDataPart(it.key, it.value)
        }
        val taskModule =
            app.obtainApi("UploadTask.abort", UploadTaskModule::class.java)
        // When any condition fails, the file is sent as a plain body with no module involved.
        if (!MiniSwitch.getBoolean("UPLOAD_FILE_NO_PROGRESS") && taskModule != null && uploadId.isNotEmpty()) {
            // Both branches label the file part image/jpeg whatever the file's actual type.
            multipartBodyBuilder.addFormDataPart(
                name, file.name, taskModule.create(uploadId, "image/jpeg".toMediaType(), file)
            )
        } else {
            multipartBodyBuilder.addFormDataPart(
                name, file.name, file.asRequestBody("image/jpeg".toMediaType())
            )
        }
        // Set by onComplete, which may run on an OkHttp thread before addCall below has registered
        // the call.
        val finished = AtomicBoolean(false)
        val call = MiniHttpClient.enqueue(
            Request.Builder().headers(headers).url(url).post(multipartBodyBuilder.build()).build(),
            object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail()
                    onComplete(call)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (taskModule != null && uploadId.isNotEmpty()) {
                            try {
                                // An exception from the headers hook is only printed, so the
                                // caller still gets the response.
                                taskModule.onHeadersReceived(uploadId, call, response)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        callback.onSuccess(JSONObject().apply {
                            this["statusCode"] = response.code
                            // The body is read fully into a string; data is null when the response
                            // has no body.
                            this["data"] = response.body?.string()
                        })
                        onComplete(call)
                    } catch (ex: JSONException) {
                        MiniSDK.e(TAG, "uploadFile assemble result exception!")

                        callback.onFail()
                        onComplete(call)
                    }
                }

                private fun onComplete(call: Call) {
                    finished.set(true)
                    if (taskModule != null && uploadId.isNotEmpty()) {
                        // Compared by identity to log whether the removed call was this one rather
                        // than another registered under the same uploadId.
                        val removed = call === taskModule.removeCall(uploadId)
                        MiniSDK.d(TAG, "on complete: $uploadId $removed")
                    }
                }
            })
        // The call can only be registered after enqueue returns it. If completion already ran, its
        // removeCall found nothing, so the entry is removed here instead of being left behind.
        if (taskModule != null && uploadId.isNotEmpty()) {
            taskModule.addCall(uploadId, call)
            if (finished.get()) {
                taskModule.removeCall(uploadId)
            }
        }
    }
}
