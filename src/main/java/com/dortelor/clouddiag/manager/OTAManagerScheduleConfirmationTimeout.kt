/*
 * Waits timeoutMs and then, unless the coroutine was cancelled during the delay, marks the task
 * Failed through finishTask and sends a failure notification; cancelling the waiting coroutine is
 * what disarms the timeout.
 */
package com.dortelor.clouddiag.manager

import android.util.Log

import com.dortelor.clouddiag.model.OTAState

import kotlinx.coroutines.delay

private const val TAG = "OTAManager"

private suspend fun OTAManager.scheduleConfirmationTimeout(
    timeoutMs: Long,
    task: OTAManager.OTATask
) {
    delay(timeoutMs)
    val reason = "Timed out waiting for device OTA confirmation after ${timeoutMs}ms"
    Log.e(TAG, "OTA confirmation timed out: task=${task.taskId}, device=${task.deviceId}")
    finishTask(task, OTAState.Failed(task.taskId, task.deviceId, reason)) {
        notifyOTAFailed(task, 10, reason)
    }
}
