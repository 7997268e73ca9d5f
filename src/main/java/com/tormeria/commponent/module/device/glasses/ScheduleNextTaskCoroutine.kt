package com.tormeria.commponent.module.device.glasses

import com.tormeria.common.log.LogUtils
import java.util.concurrent.CancellationException

/* 调度下一个任务 */
suspend fun scheduleNextTaskCoroutine() {
    // Exceptions, including cancellation, are logged and not rethrown, so the caller never sees a
    // scheduling failure.
    try {
        GlassesFileProcessMgr.processNextTask() // 执行下一个任务
    } catch (e: CancellationException) {
        LogUtils.d("GlassesFileProcessMgr", "任务调度被取消")
    } catch (e: Exception) {
        LogUtils.e("GlassesFileProcessMgr", "任务调度异常: ${e.message}")
    }
}
