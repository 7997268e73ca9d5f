package com.tormeria.commonui.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the video at url into the phone's album (Movies). onLoading gets the percent done
 * (0..100) as it grows, then onSuccess or onError runs, all on the main thread. Cancelling the
 * returned job stops the download and drops the unfinished entry.
 */
fun saveNetworkVideoToAlbum(
    context: Context,
    url: String,
    onLoading: (Int) -> Unit,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit
): Job = CoroutineScope(Dispatchers.Main).launch {
    try {
        withContext(Dispatchers.IO) { downloadToAlbum(context, url) { percent -> launch(Dispatchers.Main) { onLoading(percent) } } }
        onSuccess()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        onError(e)
    }
}

private suspend fun downloadToAlbum(context: Context, url: String, onLoading: (Int) -> Unit) {
    val resolver = context.contentResolver
    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    val values = ContentValues().apply {
        put(MediaStore.Video.Media.DISPLAY_NAME, "VID_${System.currentTimeMillis()}.mp4")
        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
    }
    val uri = resolver.insert(collection, values) ?: throw IllegalStateException("Failed to create MediaStore entry")
    try {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IllegalStateException("download failed: ${response.code}")
            val total = body.contentLength()
            val output = resolver.openOutputStream(uri) ?: throw IllegalStateException("outputStream is null")
            output.use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(16 * 1024)
                    var done = 0L
                    var lastPercent = -1
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        kotlinx.coroutines.yield()
                        out.write(buffer, 0, n)
                        done += n
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            onLoading(percent)
                        }
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
    } catch (e: Throwable) {
        resolver.delete(uri, null, null)
        throw e
    }
}
