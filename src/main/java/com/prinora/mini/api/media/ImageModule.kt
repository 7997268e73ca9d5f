/*
 * Provides the mini app's image APIs: choosing photos from the album or camera, previewing a list
 * of images, and opening a share/save menu for a stored file. chooseImage decides the source and
 * hands off to the media service. Its callback moves to a worker thread, where handleResult copies
 * each picked item into app temp storage. handleResult then reports the paths and sizes through
 * the API callback. previewImage turns app file URLs into local paths before calling the image
 * service. showShareImageMenu opens ImageShareDialog, whose listeners share through the image
 * service or call the saveImageToPhotosAlbum API.
 */
package com.prinora.mini.api.media

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiAgent
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.service.IImageService
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.copyFrom
import com.prinora.mini.utils.optInt
import com.prinora.mini.widget.ActionSheetDialog
import java.io.FileOutputStream
import java.io.InputStream

class ImageModule(context: ApiContext) : BaseApi(context) {

    companion object {
        private const val TAG = "ImageModule"
    }


    /**
     * Resolves the path through app storage and rejects it with INVALID_REQUEST if it is empty or
     * does not resolve to an existing file. It also needs a live activity, or it returns INTERNAL.
     */
    @Api
    fun showShareImageMenu(
        @ApiVariable(name = "path") filePath: String,
        @ApiCallback callback: IApiCallback,
    ) {
        if (filePath.isEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        val currentFile = app.storage.getLocalFile(filePath)
        if (currentFile == null || !currentFile.exists()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        val tempFile = app.storage.getLocalFile(filePath)
        if (tempFile == null || !tempFile.exists()) {
            callback.onResult(ApiError.create(1300002, "no such file or directory: $filePath"))
            return
        }
        // A path that exists but is not a regular file, such as a directory, is reported with code
        // 1300001.
        if (!tempFile.isFile) {
            callback.onResult(ApiError.create(1300001, "operation not permitted"))
            return
        }
        MiniSDK.d(TAG, "filePath: $filePath -> $currentFile, tempFile: $tempFile")
        val activity = activity
        if (activity == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }
        val menu = ImageShareDialog(tempFile.absolutePath, activity)
        menu.init(app)
        menu.show()
        // Shares the resolved absolute path; if no image service is registered, tapping share does
        // nothing.
        menu.shareImageListener = {
            val imageService: IImageService? = MiniServices.imageService.value
            imageService?.share(activity, tempFile.absolutePath)
        }
        // Saving passes the caller's original path, not the resolved file, to the
        // saveImageToPhotosAlbum API, with this call's callback wrapped in ApiAgent.
        menu.saveImageListener = {
            app.invokeApi("saveImageToPhotosAlbum",
                JSONObject().apply {
                    put("filePath", filePath)
                },
                ApiAgent(callback)
            )
        }
    }


    /**
     * Builds the result for both album and camera picks, reporting tempFilePaths (URL strings) and
     * tempFiles (objects with path and size). Callers run it on a worker thread because it may
     * copy file contents.
     */
    internal fun handleResult(photos: List<Uri?>?, callback: IApiCallback) {
        val result = JSONObject()
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        val count = photos?.size ?: 0
        // Null entries are skipped, so the result lists can be shorter than photos; a null list
        // yields two empty arrays and still succeeds.
        for (i in 0 until count) {
            val uri = photos?.get(i)
            if (uri != null) {
                val file = JSONObject()
                val u = uri.toString()
                if (!app.storage.isP4TempFileUrl(u)) {
                    // 可能是用户选择的本地文件
                    val localFileName = "${MiniSDK.uuid()}.jpg"
                    // Content outside app temp storage is copied into a new temp file with a
                    // random .jpg name, and that file's app URL is reported.
                    val pathname = app.storage.getP4TempFile(localFileName)
                    var input: InputStream? = null
                    try {
                        input = context.contentResolver.openInputStream(uri)
                        pathname.copyFrom(input!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // One failed copy fails the whole call, and entries already processed are
                        // discarded.
                        callback.onFail()
                        return
                    } finally {
                        input?.closeQuietly()
                    }
                    val uu = app.storage.getP4FileUrl(pathname)
                    tempFilePaths.add(uu)
                    file["path"] = uu
                    file["size"] = pathname.length()
                    tempFiles.add(file)
                } else {
                    // An app temp URL is reported unchanged, and its size is read from the file it
                    // resolves to.
                    val pathname = app.storage.getLocalFile(u)
                    tempFilePaths.add(u)
                    file["path"] = u
                    file["size"] = pathname!!.length()
                    tempFiles.add(file)
                }
            }
        }
        result["tempFilePaths"] = tempFilePaths
        result["tempFiles"] = tempFiles
        callback.onSuccess(result)
    }

    /**
     * sourceType defaults to both album and camera; any other entries are ignored.
     */
    @Api
    fun chooseImage(
        @ApiVariable(name = "sourceType", initJSONArray = "['album', 'camera']") sourceType: JSONArray,
        @ApiParam param: JSONObject,
        @ApiCallback callback: IApiCallback,
    ) {
        val album = sourceType.contains("album")
        val camera = sourceType.contains("camera")
        if (album && camera) {
            val menu = ActionSheetDialog(context)
            menu.setItemList(listOf("拍摄", "从相册选择"), Color.BLACK)
            // Item 0 opens the camera and item 1 opens the album, matching the order of the list
            // set above; the pick runs on the UI thread.
            menu.setOnItemClickListener { position, _ ->
                MiniSDK.runOnUiThread {
                    when (position) {
                        0 -> chooseImageByCamera(param, callback)
                        1 -> chooseImageByAlbum(param, callback)
                    }
                }
            }
            // Dismissing the sheet without a choice reports onCancel rather than onFail.
            menu.setOnCancelListener {
                callback.onCancel()
            }
            menu.show()
        } else if (album) {
            chooseImageByAlbum(param, callback)
        } else if (camera) {
            chooseImageByCamera(param, callback)
        } else {
            MiniSDK.d(TAG, "sourceType error")
            // Reached when sourceType contains neither "album" nor "camera", including when it is
            // an empty array.
            callback.onResult(ApiError.INVALID_REQUEST)
        }
    }

    private fun chooseImageByAlbum(param: JSONObject, callback: IApiCallback) {
        // The maximum selection count defaults to 1 when the request has no count.
        val maxCount = param.optInt("count", 1)
        MiniSDK.d(TAG, "chooseImageByAlbum: $param")
        val mediaService = MiniServices.mediaService.value
        if (mediaService == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }
        val activity = activity
        if (activity == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }
        mediaService.startChooseImageByAlbum(
            this,
            maxCount
        ) {
            // Moves off the media service's callback thread because handleResult may copy files; a
            // null or empty selection reports onFail.
            MiniSDK.runOnSubThread {
                if (it.isNullOrEmpty()) {
                    callback.onFail()
                } else {
                    handleResult(it, callback)
                }
            }
        }
    }

    private fun chooseImageByCamera(param: JSONObject, callback: IApiCallback) {
        MiniSDK.d(TAG, "chooseVideoByCamera: $param")
        val mediaService = MiniServices.mediaService.value
        if (mediaService == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }
        val activity = activity
        if (activity == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }
        mediaService.startChooseImageByCamera(
            this
        ) {
            onChooseImageByCameraResult(it, callback)
        }
    }

    /**
     * Receives the captured bitmap; a null bitmap, for example from a cancelled capture, reports
     * onFail.
     */
    private fun onChooseImageByCameraResult(it: Bitmap?, callback: IApiCallback) {
        if (it == null) {
            callback.onFail()
            return
        }
        // write on worker thread
        MiniSDK.runOnSubThread {
            val saveFileName = "${MiniSDK.uuid()}.jpg"
            val savePath = app.storage.getP4TempFile(saveFileName)
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(savePath)
                // Encodes as JPEG at quality 90 into a new temp file named with a random id.
                it.compress(Bitmap.CompressFormat.JPEG, 90, output)
                output.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail()
                // Leaves only the worker lambda, so handleResult is not reached after a failed
                // write.
                return@runOnSubThread
            } finally {
                output?.closeQuietly()
            }
            // Converts the saved file back to an app URL so the camera result goes through the
            // same handleResult path as album picks.
            val uri = app.storage.getP4FileUrl(savePath)
            handleResult(listOf(Uri.parse(uri)), callback)
        }
    }

    /**
     * Returns its status synchronously: INVALID_REQUEST for an empty list, OK once the preview is
     * started, and INTERNAL if no image service is registered.
     */
    @Api
    fun previewImage(
        @ApiVariable(name = "current") currentUrl: String,
        @ApiVariable(name = "urls") urls: JSONArray,
    ): JSONObject {
        if (urls.size == 0) {
            MiniSDK.w(TAG, "urls is null")
            return ApiError.INVALID_REQUEST
        }
        // index counts only the URLs kept in localUrls. For example, urls ["", "a", "b"] with
        // current "b" give index 1. If current appears more than once, the last match wins; if it
        // is not found, the preview starts at 0.
        var index = 0
        val localUrls = ArrayList<String>(urls.size)
        for (i in 0 until urls.size) {
            var url = urls.getString(i)
            if (url.isNullOrEmpty()) continue
            if (url == currentUrl) {
                index = localUrls.size
            }
            // App file URLs are replaced by local file paths. Other URLs are passed through as
            // they are.
            if (app.storage.isP4FileUrl(url)) {
                val localFile = app.storage.getLocalFile(url)
                url = localFile!!.path
            }
            localUrls.add(url)
        }
        val imageService = MiniServices.imageService.value
        if (imageService != null) {
            imageService.preview(activity, localUrls, index)
            return ApiError.OK
        }
        return ApiError.INTERNAL
    }

}
