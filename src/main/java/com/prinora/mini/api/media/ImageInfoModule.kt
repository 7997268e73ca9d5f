/*
 * Reports the pixel width and height of an image, plus a storage file URL for it. The image source
 * may be a network URL or a local path. getImageInfo picks the route with URLUtil. A remote image
 * is first downloaded with MiniHttpClient into a uniquely named temp file, then measured by the
 * same getImageFileInfo used for local paths. Both routes therefore end in one result shape:
 * width, height and path. Failures come back either as plain onFail or as an error code, depending
 * on where they occur.
 */
package com.prinora.mini.api.media

import android.graphics.BitmapFactory
import android.webkit.URLUtil

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.api.file.FileSystemManager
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

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ImageInfoModule(context: ApiContext) : BaseApi(context) {

    @Api(executor = "IO")
    fun getImageInfo(@ApiVariable(name = "src") src: String, @ApiCallback callback: IApiCallback) {
        // An empty src fails with a plain onFail rather than an ApiError.
        if (src.isEmpty()) {
            callback.onFail()
            return
        }
        // Only http and https URLs go to the download route; any other string is treated as a
        // local path.
        if (URLUtil.isNetworkUrl(src)) {
            getImageInfoForUrl(src, callback)
        } else {
            getImageFileInfo(src, callback)
        }
    }

    private fun getImageFileInfo(filePath: String, callback: IApiCallback) {
        try {
            val file = app.storage.getLocalFile(filePath)
            // A null from getLocalFile means the path could not be mapped; that case and a missing
            // file both report ERR_NO_SUCH_FILE.
            if (file == null || !file.exists()) {
                callback.onResult(FileSystemManager.ERR_NO_SUCH_FILE)
                return
            }
            val options = BitmapFactory.Options()
            // Decoding with inJustDecodeBounds reads only the image header and allocates no
            // bitmap. It still fills outWidth and outHeight, which stay -1 when the file cannot be
            // decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            val data = JSONObject()
            data["width"] = options.outWidth
            data["height"] = options.outHeight
            // For a downloaded image this is the temp file's URL, not the original network URL.
            data["path"] = app.storage.getP4FileUrl(file)
            callback.onSuccess(data)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult(ApiError.INTERNAL)
        }
    }

    private fun getImageInfoForUrl(url: String, callback: IApiCallback) {
        val request = Request.Builder().url(url).build()
        MiniHttpClient.enqueue(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network errors end in a plain onFail with no error code.
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                var fileStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                var filePath: String? = null
                try {
                    // The suffix only names the temp file. For example, a URL with no suffix is
                    // saved as a uuid followed by ".jpg", and the decoder reads the content
                    // regardless of the name.
                    var fileSuffix = fileSuffix(url)
                    if (fileSuffix.isEmpty()) {
                        fileSuffix = ".jpg"
                    }
                    fileStream = response.body?.byteStream()
                    // A non-2xx status or a missing body skips the copy, so filePath stays null.
                    if (fileStream != null && response.isSuccessful) {
                        val target = app.storage.getP4TempFile(MiniSDK.uuid() + fileSuffix)
                        fileOutputStream = FileOutputStream(target.path)
                        val buffer = ByteArray(4096)
                        var len: Int
                        // read returns -1 at end of stream; each pass copies up to 4096 bytes.
                        while (fileStream.read(buffer).also { len = it } >= 0) {
                            fileOutputStream.write(buffer, 0, len)
                        }
                        fileOutputStream.flush()
                        // Only a completely written file is handed on
                        filePath = target.path
                    }
                } catch (ignored: IOException) {
                    // A failed download leaves filePath null and is reported as a failure below
                } finally {
                    // Both streams are closed on every route through the try, including after an
                    // IOException.
                    closeAll(fileStream, fileOutputStream)
                }
                if (filePath.isNullOrEmpty()) {
                    callback.onFail()
                } else {
                    // This runs on the HTTP callback thread, and the temp path is resolved through
                    // app.storage again.
                    getImageFileInfo(filePath, callback)
                }
            }
        })
    }

    companion object {
        private const val TAG = "ImageInfoModule"
    }
}
