package com.tormeria.commponent.module.device.glasses

/* 移除任务后释放降噪资源 */
suspend fun removeTaskCoroutine() {
    // Runs after a task is removed, releasing the noise reduction resources.
    GlassesFileProcessMgr.releaseNoiseReduction() // 释放降噪
}
