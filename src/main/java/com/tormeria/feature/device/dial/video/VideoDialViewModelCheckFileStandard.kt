/*
 * Measures a content URI's size in bytes by reading its stream to the end, and its duration from
 * the media metadata. It then posts (size, duration, uri) to fileStandardLiveData. A step that
 * fails is logged and leaves its value at 0, and a failed duration read also shows a toast. A
 * value is posted in every case, so observers must treat a 0 as a failed read.
 */
package com.tormeria.feature.device.dial.video

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import java.io.InputStream

internal suspend fun VideoDialViewModel.checkFileStandard(context: Context, uri: Uri) {
    var fileSize = 0L
    var fileDuration = 0L
    var `is`: InputStream? = null
    try {
        `is` = context.contentResolver.openInputStream(uri)
        // The size is the number of bytes the opened stream yields, and stays 0 when opening
        // fails.
        var total = 0L
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // A null stream is treated as end of data, and read returns -1 at the end.
        var read = `is`?.read(buffer) ?: -1
        while (read >= 0) {
            total += read
            read = `is`?.read(buffer) ?: -1
        }
        fileSize = total
        LogUtils.d(TAG, "fileSize = $fileSize")
    } catch (e: Exception) {
        LogUtils.e(TAG, "read file error = ${e.message}")
    } finally {
        `is`?.close()
    }
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        mediaMetadataRetriever.setDataSource(context, uri)
        // The duration is in milliseconds. A missing key becomes 0, and a non-numeric value makes
        // toLong throw, which the catch turns into a toast with duration 0.
        val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
        fileDuration = duration.toLong()
        LogUtils.d(TAG, "video duration = $fileDuration")
    } catch (e: Exception) {
        LogUtils.d(TAG, "readVideo error = ${e.message}")
        ToastUtils.showToast(context.getString(R.string.dial_new_video_duration_tip))
    } finally {
        // Release has its own try, so a failure there cannot stop the post below.
        try {
            mediaMetadataRetriever.release()
        } catch (e: Exception) {
            LogUtils.d(TAG, "release error = ${e.message}")
        }
    }
    // postValue delivers on the main thread. For example, unreadable metadata on a 2 MB file posts
    // (2097152, 0, uri).
    fileStandardLiveData.postValue(Triple<Long, Long, Uri>(fileSize, fileDuration, uri))
}
