/*
 * Copies a local image file into the device's photo gallery for the caller. It first checks the
 * "filePath" parameter and resolves it through app.storage. It then decodes the file and inserts
 * it through MediaStore on a background thread. Every outcome ends in exactly one call on the
 * callback.
 */
package com.prinora.mini.api.media

import android.graphics.BitmapFactory
import android.provider.MediaStore

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.BaseApi

class ImageAPI(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun saveImageToPhotosAlbum(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        val filePath = param.getString("filePath")
        // A missing or empty path is rejected before any storage lookup is made.
        if (filePath.isNullOrEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }

        val file = app.storage.getLocalFile(filePath)
        // A path the storage cannot map (null) and a mapped file that does not exist get the same
        // INVALID_REQUEST result.
        if (file == null || !file.exists()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        MiniSDK.d(TAG, "filePath: $filePath -> $file")
        // The decode and the gallery insert run on the SDK's sub-thread, so the callback is
        // invoked from that thread.
        MiniSDK.runOnSubThread {
            try {
                val bitmap = BitmapFactory.decodeFile(file.path)
                val url = MediaStore.Images.Media.insertImage(
                    context.contentResolver, bitmap, MiniSDK.uuid(), file.name
                )
                MiniSDK.d(TAG, "Media.insertImage: $url")
                // insertImage returns the new content URI as a string, or null when the insert
                // fails.
                if (url.isNullOrEmpty()) {
                    callback.onFail()
                } else {
                    callback.onSuccess()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception thrown by the decode or the insert maps to INTERNAL.
                callback.onResult(ApiError.INTERNAL)
            }
        }
    }

    companion object {
        private const val TAG = "ImageAPI"

        const val SAVE_IMAGE_TO_PHOTOS_ALBUM = "saveImageToPhotosAlbum"
    }

}
