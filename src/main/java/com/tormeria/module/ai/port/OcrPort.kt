/*
 * Uploads an image as a multipart "file" part to the OCR endpoint from DeviceChannel and joins the
 * recognised words into one string. The result pairs a status with text: 0 with the joined text,
 * -2 with null when the server reports code 100012, and -1 with an empty string for an empty
 * result, any other error code or an exception.
 */
package com.tormeria.module.ai.port

import android.net.Uri
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.module.ai.DeviceChannel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class OcrPort {

    private val TAG = "OcrPort"

    suspend fun imgOcr(file: File): Pair<Int, String?> {
        val part = MultipartBody.Part.createFormData(
            "file", file.name,
            file.asRequestBody(getMimeType(file)?.toMediaTypeOrNull())
        )
        val ocrUrl = DeviceChannel.ocrUrl
        val heads = DeviceChannel.getHeads(28).toMutableMap()
        try {
            val res = RetrofitManager.getInstance().apiWkAiSign.ocrIdentifyPic(ocrUrl, heads, part)
            return if (res.isSuccess) {
                val results = res.data.results
                if (results?.isNotEmpty() == true) {
                    // Words are appended with no separator, so results "ab" and "cd" give "abcd".
                    val buffer = StringBuffer()
                    for (wordsResultBean in results) {
                        buffer.append(wordsResultBean.words.word)
                    }
                    Pair(0, buffer.toString())
                } else {
                    LogUtils.i(TAG, "ocr results is null")
                    Pair(-1, "")
                }
            } else {
                if (res.code == 100012) {
                    Pair(-2, null)
                } else {
                    Pair(-1, "")
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "uploadFile error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
        // Only reached after an exception, because every other path returns inside the try.
        return Pair(-1, "")
    }

    /**
     * Returns null for a missing or unknown extension, and the upload part then carries no content
     * type.
     */
    private fun getMimeType(file: File): String? {
        val extension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
