/*
 * Fetches chat text cases from the glasses API and holds a private image upload helper.
 * getChatTextCase posts its result to chatTextResult, and posts null when the request fails. So
 * observers get null both for an error and for a null reply. uploadImg turns a file into a
 * multipart part and returns the first URL in the reply, or an empty string on failure.
 */
package com.tormeria.module.glasses.viewmodel

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.glasses.ChatTextCase
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.glasses.handler.GlassesChatMgr
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ChatFileViewModel : BaseViewModel() {

    val chatTextResult = MutableLiveData<ChatTextCase?>()

    fun getChatTextCase(type: Int = 0) {
        launchOnlyResult({
            // The headers from DeviceChannel.getHeads are sent along with the glass chat case and
            // the requested type.
            DeviceChannel.getHeads(45).let {
                RetrofitManager.getInstance()
                    .apiGlasses.getChatTextCase(DeviceChannel.getGlassChatCase(), type, it)
            }

        }, {
            chatTextResult.value = it
        }, { chatTextResult.value = null })

    }

    /**
     * 上传图片
     */
    private suspend fun uploadImg(file: File): String {
        // 类型
        val mediaType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(
                        file
                    ).toString()
                )
            )

        // mediaType is null when the extension maps to no MIME type, and then the body is sent
        // without a content type.
        val requestBody: RequestBody = RequestBody.create(mediaType?.toMediaTypeOrNull(), file)
        // From here on, file names the multipart part under the form field imageFiles, not the
        // source File.
        val file = MultipartBody.Part.createFormData(
            "imageFiles", file.name,
            requestBody
        )
        // 使用上传文件的api
        val url = DeviceChannel.getImgUploadUrl()
        var heads = DeviceChannel.getHeads(25).toMutableMap()
        return try {
            val uploadsResult =
                RetrofitManager.getInstance().apiWkAiSign.imageUploads(url, heads, file)
            // An empty data list throws here as well. That case is caught below and also ends with
            // an empty string.
            uploadsResult.data[0]
        } catch (e: Exception) {
            // A failure also clears the shared GlassesChatMgr.uploadUrl, not just this method's
            // return value.
            GlassesChatMgr.uploadUrl = ""
            LogUtils.i(TAG, "uploadImg error: " + ThrowableUtils.getFullStackTrace(e))
            ""
        }
    }


}
