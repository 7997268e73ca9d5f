/*
 * Uploads one recorded audio file for recognition in a single request. It checks that the file
 * exists, then posts it as a multipart "file" part to a language-specific URL, using headers that
 * depend on the function argument. The outcome goes to the callback as code 0 with the recognized
 * text, or -1 with a message.
 */
package com.tormeria.module.ai.asr

import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.other.WKAsrResult
import com.tormeria.commponent.module.ai.DeviceChannel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ASRSinglePort {

    fun start(languageId: Int, filePath: String, function: Int, callback: ((code: Int, msg: String) -> Unit)) {
        if (!FileUtils.isFileExists(filePath)) {
            // A missing file fails at once with -1, and no request is sent.
            callback.invoke(-1, "onFail file absent")
        } else {
            val url = DeviceChannel.getAsrSingleUrl(languageId)
            val file = File(filePath)
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            // 创建 MultipartBody.Part 实例
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val heads = DeviceChannel.getHeads(function)
            val call = RetrofitManager.getInstance().apiWkAiSign.postAudioFile(url, heads, part)
            call.compose(NetworkScheduler.compose()).subscribe(object : BaseObserver<WKAsrResult>() {
                override fun onSuccess(data: WKAsrResult) {
                    callback.invoke(0, data.result)
                }

                override fun onFail(code: Int, msg: String) {
                    // Failures always use code -1, with the server's code and message folded into
                    // the text, so callers only need to check for 0 versus -1.
                    callback.invoke(-1, "onFail code:$code, msg: $msg")
                }

            })
        }
    }
}
