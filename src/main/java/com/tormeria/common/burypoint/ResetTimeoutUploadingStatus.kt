/*
 * Finds rows that have stayed in the uploading state for more than the 30-second window and marks
 * them failed in one batch update.
 */
package com.tormeria.common.burypoint

import android.util.Log

/**
 * 状态为上传中，且最后一次更新时间距离现在超过 30 秒，则回退为 failed
 */
private suspend fun resetTimeoutUploadingStatus() {
    try {
        val currentTime = System.currentTimeMillis()
        // 查询最后更新时间是 30s 之前且状态为 uploading 的数据（变成超时的状态）
        val timeoutData = BuryPointManager.dbDao.queryTimeoutUploading(1, 30000L, currentTime)
        // Returning early avoids an empty batch update.
        if (timeoutData.isEmpty()) return

        timeoutData.forEach { item ->
            item.uploadStatus = 3
            // Each reset counts as one more failed attempt, and the timestamp moves to the current
            // time.
            item.failCount += 1
            item.lastUploadTime = currentTime
        }
        BuryPointManager.dbDao.updateAll(timeoutData)
        Log.d("BuryPointManagerDB", "reset ${timeoutData.size} timeout uploading status to failed")
    } catch (e: Exception) {
        Log.e("BuryPointManagerDB", "resetTimeoutUploadingStatus error: ${e.message}", e)
    }
}
