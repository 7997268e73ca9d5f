/*
 * Waits one day (86,400,000 ms), then clears uploaded tracking data, repeating while the scope is
 * active; a failed pass is logged and the loop continues.
 */
package com.tormeria.common.burypoint

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每天执行一次清理任务
 */
internal suspend fun CoroutineScope.runCleanupWorker() {
    while (isActive) {
        try {
            delay(86_400_000L)
            BuryPointManager.cleanupUploadedData()
        } catch (e: Exception) {
            Log.e("BuryPointManagerDB", "cleanup worker error: ${e.message}", e)
        }
    }
}
