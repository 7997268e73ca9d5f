/*
 * Takes Base64 image data from the caller, writes the decoded bytes to a new temp file named by a
 * UUID plus the given extension, and returns that file's URL as tempFilePath. The method is
 * declared to run on the "IO" executor because it decodes and writes a file.
 */
package com.prinora.mini.api.ui

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

class CanvasModule(apiContext: ApiContext) : BaseApi(apiContext) {
    @Api(executor = "IO")
    fun canvasToTempFilePath(
        @ApiVariable(
            name = "fileType",
            initString = "jpg"
        ) fileType: String,
        @ApiVariable(name = "data") data: String
    ): JSONObject {
        // Rejecting both slash forms stops the extension from adding directory parts to the file
        // name, for example "png/../x".
        if (fileType.contains('/') || fileType.contains('\\')) {
            MiniSDK.e(TAG, "fileType is invalid")
            return ApiError.INVALID_REQUEST
        }
        // Base64.decode throws IllegalArgumentException on malformed input. The empty check covers
        // input that decodes to no bytes.
        val bytes = Base64.decode(data, Base64.DEFAULT)
        if (bytes.isEmpty()) {
            MiniSDK.e(TAG, "data is invalid")
            return ApiError.INVALID_REQUEST
        }
        // With the default fileType, the name becomes "<uuid>.jpg".
        val fileName = MiniSDK.uuid() + "." + fileType
        val tempFile = app.storage.getP4TempFile(fileName)
        tempFile.writeBytes(bytes)
        val url = app.storage.getP4FileUrl(tempFile)
        val result = JSONObject()
        result["tempFilePath"] = url
        return result
    }

    companion object {
        private const val TAG = "CanvasModule"
    }

}
