/*
 * Sends an image and a target language id to the image-translation endpoint and decodes the
 * response body into a Bitmap. The headers come from DeviceChannel.getHeads for the given project
 * id. A non-200 status or an exception yields null. Errors are only logged.
 */
package com.tormeria.module.ai.port

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.module.ai.DeviceChannel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class P2PTransPort {

    private val TAG = "P2PTransPort"

    suspend fun startOcr(projectId: Int, toLanguageId: Int, file: File): Bitmap? {
        val part = MultipartBody.Part.createFormData(
            "file", file.name,
            file.asRequestBody(getMimeType(file)?.toMediaTypeOrNull())
        )
        val imageTransUrl = DeviceChannel.imageTransUrl
        val heads = DeviceChannel.getHeads(projectId).toMutableMap()
        try {
            val res = RetrofitManager.getInstance().apiWkAiSign.imageTrans(imageTransUrl, heads, part, toLanguageId)
            if (res.code() == 200) {
                // BitmapFactory returns null for data it cannot decode, so a 200 response can
                // still produce null.
                return BitmapFactory.decodeStream(res.body()!!.byteStream())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "startOcr error: ${e.message}")
        }
        return null
    }

    /**
     * Extension-based lookup; null leaves the request part without a content type.
     */
    private fun getMimeType(file: File): String? {
        val extension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

}
