/*
 * Takes upload requests from the channel in arrival order until it closes; a request that throws
 * is logged and skipped.
 */
package com.tormeria.common.burypoint

import android.util.Log

/**
 * 上报 Worker：逐条处理
 */
internal suspend fun runUploadWorker() {
    for (request in BuryPointManager.uploadChannel) {
        try {
            BuryPointManager.processUpload(request)
        } catch (e: Exception) {
            Log.e("BuryPointManagerDB", "upload worker error: ${e.message}", e)
        }
    }
}
