/*
 * Exposes video functions to mini programs: choosing a video from the album or camera, saving a
 * local video into the device gallery, and reading a video file's metadata. The choosers hand a
 * picked content Uri to makeChooseResult, which copies it into a temp file on a sub thread, reads
 * its metadata and reports it through the callback. The maxDuration field carries the duration
 * limit from each chooser call to that later check, so it must be set before the media service is
 * started. Saving picks a direct DCIM copy or a MediaStore insert depending on the Android
 * version, and getVideoInfo resolves the path through getCompatFile before reading metadata.
 */
package com.prinora.mini.api.media

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.api.file.FileSystemManager
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.copyFrom
import com.prinora.mini.utils.optBoolean
import com.prinora.mini.utils.optLong
import com.prinora.mini.utils.optString
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.widget.ActionSheetDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class VideoModule(context: ApiContext) : BaseApi(context) {

    @Api
    fun chooseVideo(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        // A missing sourceType allows both sources; an empty array or one naming neither source
        // reaches the final branch and fails.
        val sourceType = param.getJSONArray("sourceType") ?: JSON.parseArray("['album', 'camera']")
        val album = sourceType?.contains("album") ?: false
        val camera = sourceType?.contains("camera") ?: false
        // With both sources allowed the user chooses from a sheet where the first item opens the
        // camera and the second opens the album.
        if (album && camera) {
            val actionSheetDialog = ActionSheetDialog(context)
            actionSheetDialog.setItemList(listOf("拍摄", "从相册选择"), Color.BLACK)
            actionSheetDialog.setOnItemClickListener { position, _ ->
                MiniSDK.runOnUiThread {
                    when (position) {
                        0 -> chooseVideoByCamera(param, callback)
                        1 -> chooseVideoByAlbum(param, callback)
                    }
                }
            }
            // Dismissing the sheet reports a cancel rather than a failure.
            actionSheetDialog.setOnCancelListener {
                callback.onCancel()
            }
            actionSheetDialog.show()
        } else if (album) {
            chooseVideoByAlbum(param, callback)
        } else if (camera) {
            chooseVideoByCamera(param, callback)
        } else {
            MiniSDK.d(TAG, "sourceType error")
            callback.onFail()
        }
    }

    /**
     * Limit in seconds, compared with the whole-second duration in makeChooseResult; each chooser
     * call overwrites it, so the value from the most recent call is the one applied.
     */
    private var maxDuration: Long = 60L
    private fun chooseVideoByAlbum(param: JSONObject, callback: IApiCallback) {
        // Both flags fall back to their defaults when absent: compression on and a 60 second
        // limit.
        val compressed = param.optBoolean("compressed", true)
        maxDuration = param.optLong("maxDuration", 60L)
        MiniSDK.d(TAG, "chooseVideoByAlbum: $compressed $maxDuration")
        val mediaService = MiniServices.mediaService.value
        if (mediaService == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }
        // The activity is only checked for presence; the media service receives this module
        // itself.
        val localActivity = activity
        if (localActivity == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }

        // A null Uri from the media service means nothing usable was picked and is reported as a
        // failure.
        mediaService.startChooseVideoByAlbum(this, compressed, maxDuration) {
            if (null == it) {
                callback.onFail()
            } else {
                makeChooseResult(it, callback)
            }
        }
    }

    private fun chooseVideoByCamera(param: JSONObject, callback: IApiCallback) {
        val compressed = param.optBoolean("compressed", true)
        maxDuration = param.optLong("maxDuration", 60L)
        // The camera side is passed through as a string, defaulting to CAMERA_BACK.
        val camera = param.optString("camera", CAMERA_BACK)
        MiniSDK.d(TAG, "chooseVideoByCamera: $compressed $maxDuration $camera")
        val mediaService = MiniServices.mediaService.value
        if (mediaService == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }

        val localActivity = activity
        if (localActivity == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }

        mediaService.startChooseVideoByCamera(this, compressed, maxDuration, camera) {
            if (null == it) {
                callback.onFail()
            } else {
                makeChooseResult(it, callback)
            }
        }
    }

    /**
     * Runs entirely on a sub thread, so every outcome reaches the callback from there, and each
     * pick gets a fresh uuid-named .mp4 temp file.
     */
    internal fun makeChooseResult(data: Uri, callback: IApiCallback) {
        MiniSDK.runOnSubThread {
            val filename = MiniSDK.uuid() + ".mp4"
            val tmpFile = app.storage.getP4TempFile(filename)

            var input: InputStream? = null

            try {
                // If the resolver returns no stream, the !! below throws and the catch turns it
                // into onFail.
                input = context.getContentResolver()
                    .openInputStream(data)
                tmpFile.copyFrom(input!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail()
                return@runOnSubThread
            } finally {
                // The stream is closed both after a successful copy and after a failed one.
                input?.closeQuietly()
            }

            val mmr = MediaMetadataRetriever()
            try {
                // No finally guards this retriever, so each exit path releases it explicitly
                // before returning.
                mmr.setDataSource(tmpFile.path)
            } catch (e: Exception) {
                e.printStackTrace()
                mmr.release()
                callback.onFail()
                return@runOnSubThread
            }
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            val rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            // Milliseconds are truncated to whole seconds, so 60900 ms becomes 60 and passes a 60
            // second limit, while 61000 ms becomes 61 and fails.
            val duration = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) / 1000
            mmr.release()
            MiniSDK.d(TAG, "width: $width height: $height rotation: $rotation duration: $duration")

            if (duration > maxDuration) {
                callback.onFail()
                return@runOnSubThread
            }

            val res = JSONObject()
            // The path is returned as the storage's file URL form rather than a raw filesystem
            // path; size is in bytes and rotation is only logged.
            res["tempFilePath"] = app.storage.getP4FileUrl(tmpFile)
            res["duration"] = duration
            res["size"] = tmpFile.length()
            res["width"] = width
            res["height"] = height
            callback.onSuccess(res)
        }
    }

    /**
     * Runs on the IO executor and returns its result directly instead of through a callback.
     */
    @Api(executor = "IO")
    fun saveVideoToPhotosAlbum(@ApiVariable(name = "filePath") filePath: String): JSONObject {
        // An empty path, one that storage cannot resolve, or a missing file is an invalid request;
        // only a failed copy yields FAIL.
        if (filePath.isEmpty()) return ApiError.INVALID_REQUEST

        val localFile = app.storage.getLocalFile(filePath)
        if (localFile == null || !localFile.exists()) return ApiError.INVALID_REQUEST

        return if (saveVideoToAlbum(context, localFile)) ApiError.OK else ApiError.FAIL
    }

    private fun saveVideoToAlbum(context: Context, videoFile: File): Boolean {
        MiniSDK.d(TAG, "saveVideoToAlbum: $videoFile")
        // Below Android 10 the file is written straight into public DCIM; from Android 10 on it
        // goes through MediaStore.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveVideoToAlbumBeforeQ(context, videoFile)
        } else {
            saveVideoToAlbumAfterQ(context, videoFile)
        }
    }

    private fun saveVideoToAlbumBeforeQ(context: Context, videoFile: File): Boolean {
        val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // The target is DCIM/<packageName>/<millis><name>, so saving "a.mp4" at millis 123 creates
        // "123a.mp4", and repeated saves of one name do not overwrite each other.
        val alumFile =
            File(dirPath, "${context.packageName}${File.separator}${System.currentTimeMillis()}${videoFile.name}")

        var inF: FileInputStream? = null
        var outF: FileOutputStream? = null
        try {
            inF = FileInputStream(videoFile)
            // The package folder is created before the output stream opens, since FileOutputStream
            // does not create parent directories.
            alumFile.parentFile?.mkdirs()
            outF = FileOutputStream(alumFile)
            inF.copyTo(outF)
            // The scan makes the copy visible to gallery apps; its callback only logs, and true is
            // returned without waiting for it.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(alumFile.absolutePath),
                arrayOf("video/*")
            ) { path, uri -> MiniSDK.d(TAG, "saveVideoToAlbum: $path -> $uri") }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inF?.closeQuietly()
            outF?.closeQuietly()
        }
        return false
    }

    private fun saveVideoToAlbumAfterQ(context: Context, videoFile: File): Boolean {
        try {
            val timestamp = System.currentTimeMillis()
            val resolver = context.contentResolver

            val values = getVideoValues(context, videoFile, timestamp)
            // insert can return null; the uri!! below then throws inside the inner try and the
            // method returns false.
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

            var os: OutputStream? = null;
            var iis: InputStream? = null;

            try {
                os = resolver.openOutputStream(uri!!)
                iis = FileInputStream(videoFile)
                iis.copyTo(os!!)
                os.close()
                iis.close()

                // The same ContentValues object is cleared so that the update changes only
                // IS_PENDING.
                values.apply {
                    clear()
                    put(MediaStore.Video.Media.IS_PENDING, 0)
                }

                context.contentResolver.update(uri!!, values, null, null)
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                os?.close()
                iis?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun getVideoValues(
        context: Context,
        videoFile: File,
        timestamp: Long
    ): ContentValues {
        return ContentValues().apply {
            // Only the Android 10+ path calls this, which places the row under DCIM/<packageName>,
            // the same folder the older path writes to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                put(MediaStore.Video.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}${File.separator}${context.packageName}")
            put(MediaStore.Video.Media.TITLE, videoFile.name)
            put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
            put(MediaStore.Video.Media.DATE_MODIFIED, timestamp)
            put(MediaStore.Video.Media.DATE_ADDED, timestamp)
            // Size in bytes of the source file, recorded before any copy is made.
            put(MediaStore.Video.Media.SIZE, videoFile.length())
        }
    }

    @Api
    @Throws(IOException::class)
    fun getVideoInfo(@ApiVariable(name = "src") src: String, @ApiCallback callback: IApiCallback) {
        // Each check maps to its own file-system error: empty path, unresolvable path, missing
        // file, then directory.
        if (src.isEmpty()) {
            callback.onResult(FileSystemManager.ERR_INVALID_ARG)
            return
        }

        val file = getCompatFile(src)
        if (file == null) {
            callback.onResult(FileSystemManager.ERR_PATH_DENIED)
            return
        }

        if (!file.exists()) {
            callback.onResult(FileSystemManager.ERR_NO_SUCH_FILE)
            return
        }

        if (file.isDirectory) {
            callback.onResult(FileSystemManager.ERR_IS_DIR)
            return
        }

        // Released in the finally, so every path after creation frees it, including failures in
        // setDataSource or extraction.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.path)
            val height = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toLong() ?: 0L)
            val width = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toLong() ?: 0L)
            // Unlike chooseVideo, duration is reported here in milliseconds.
            val durationMs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0L)
            val rotation = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?.toInt() ?: 0)
            // The bitrate in bits per second is divided by 1000, so 2500000 becomes 2500.
            val bitrate =
                ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLong() ?: 0L) / 1000)
            val type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            // Size is whole kilobytes by integer division, so a 1500 byte file reports 1.
            val size = file.length() / 1024
            val fps = getVideoFps(retriever, durationMs)
            MiniSDK.e(
                TAG,
                "Height: $height  Width: $width  Duration: $durationMs  Rotation: $rotation  Bitrate: $bitrate  Size：$size  Fps：$fps  Type：$type"
            )
            val res = JSONObject()
            // A rotation other than 0, 90, 180 or 270 yields an empty orientation.
            val orientation = ORIENTATIONS[rotation] ?: ""
            res.put("orientation", orientation)
            res.put("type", type)
            res.put("duration", durationMs)
            res.put("size", size)
            res.put("height", height)
            res.put("width", width)
            res.put("fps", fps)
            res.put("bitrate", bitrate)
            callback.onSuccess(res)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        } finally {
            retriever.release()
        }
    }

    // Uses the container frame count where available, else counts the frames found at
    // one-second steps over the whole duration.
    private fun getVideoFps(retriever: MediaMetadataRetriever, durationMs: Long): Float {
        // A zero duration, including a missing duration key, returns 0 before either division
        // below.
        if (durationMs == 0L) {
            return 0f
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toLong()
            // On Android 9 and above the frame count is used directly, so 300 frames over 10000 ms
            // give 30.0 fps.
            if (frameCount != null) return frameCount * 1000f / durationMs
        }
        var frameNum = 0
        var i: Long = 0
        // getFrameAtTime takes microseconds, so the millisecond duration is scaled by 1000 and
        // each step of 1000000 is one second. For durationMs 2500, frames are probed at 0, 1 and 2
        // s and the count is divided by the 2.5 s duration, giving at most 1.2.
        while (i < durationMs * 1000) {
            val frame = retriever.getFrameAtTime(i)
            if (frame != null) {
                frameNum++
            }
            i += 1000000L
        }
        return frameNum * 1000f / durationMs
    }

    /**
     * Storage file URLs resolve to local files, any other string containing ':' is refused as
     * null, which getVideoInfo reports as a denied path, and plain paths resolve inside the user
     * directory.
     */
    private fun getCompatFile(path: String?): File? {
        return if (path != null) {
            if (app.storage.isP4FileUrl(path)) {
                app.storage.getLocalFile(path)
            } else if (path.contains(':')) {
                null
            } else {
                app.storage.getP4UsrFile(path)
            }
        } else null
    }

    companion object {
        private const val TAG = "VideoModule"
        const val CAMERA_BACK = "back"
        const val CAMERA_FRONT = "front"

        /**
         * Maps the retriever's rotation in degrees to the orientation names reported by
         * getVideoInfo.
         */
        private val ORIENTATIONS = hashMapOf(
            0 to "up",
            90 to "right",
            180 to "down",
            270 to "left"
        )
    }
}
