/*
 * Starts one file download through the FileDownloader library and reports it to a single callback
 * on the main thread, as a state code plus a percent. download stores the callback in the shared
 * mCallback field, sets isDownloading, posts a zero-percent progress at once, then builds and
 * starts a task. The task's listener posts progress, success or failure through the main-looper
 * handler. Since mCallback is one field, a second download call replaces it, and events from an
 * earlier task that is still running reach the newer callback.
 */
package com.tormeria.common.utils

import android.os.Handler
import android.os.Looper
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

object DownloadMgr {
    private const val TAG = "DownloadMgr"

    const val STATE_PROGRESS = 0
    const val STATE_SUCCESS = 1
    const val STATE_FAIL = -1

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each posted runnable reads this field when it runs on the main thread, not when the listener
     * event fires.
     */
    private var mCallback: BaseCallback<Int>? = null

    @JvmStatic
    var isDownloading = false

    @JvmStatic
    fun download(url: String, filePath: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "start download url: $url   filePath: $filePath")
        mCallback = callback
        isDownloading = true
        handler.post {
            mCallback?.callback(STATE_PROGRESS, 0)
        }

        FileDownloader.getImpl()
            .create(url)
            .setPath(filePath)
            .setListener(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    LogUtils.i(TAG, "pending")
                }

                override fun progress(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    // The Long multiply keeps soFarBytes * 100 from overflowing Int past about 21
                    // MB; e.g. 150 of 600 bytes gives 25. The result is clamped to 0..100, and an
                    // unknown total (0 or less) reports 0.
                    val percent = if (totalBytes > 0) {
                        (soFarBytes * 100L / totalBytes).coerceIn(0L, 100L).toInt()
                    } else 0
                    LogUtils.i(
                        TAG, "download progress: ${
                            percent
                        }"
                    )
                    handler.post {
                        mCallback?.callback(
                            STATE_PROGRESS, percent
                        )
                    }
                }

                override fun completed(task: BaseDownloadTask) {
                    LogUtils.i(TAG, "download completed")
                    isDownloading = false
                    handler.post {
                        // Success always reports 100, whatever percent was posted last.
                        mCallback?.callback(STATE_SUCCESS, 100)
                    }
                }

                override fun paused(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    LogUtils.i(TAG, "paused")
                }

                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    LogUtils.i(TAG, "download error: " + e?.message)
                    isDownloading = false
                    handler.post {
                        mCallback?.callback(STATE_FAIL, 0)
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    LogUtils.i(TAG, "warn")
                }
            }).start()
    }
}
