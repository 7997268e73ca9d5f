package com.tormeria.commponent.module.device.glasses

/**
 * Thin suspending entry point; all work happens in processNextTask.
 */
suspend fun addTaskProcessNext() {
    GlassesFileProcessMgr.processNextTask()
}
