package com.dortelor.clouddiag.manager

import kotlinx.coroutines.delay

private suspend fun CloudDiagManager.cloudAtResponseTimeout(command: CloudAtCommand) {
    // Seconds to milliseconds, e.g. timeoutSeconds 5 waits 5000 ms before failing the task.
    delay(command.timeoutSeconds * 1000L)
    val completion = cloudAtTaskCoordinator.fail(
        deviceId = command.deviceId,
        taskId = command.taskId,
        errorCode = "AT_RESPONSE_TIMEOUT",
        errorMessage = "Timed out waiting for AT response after ${command.timeoutSeconds} seconds",
    )
    if (completion != null) {
        completeCloudAtTask(completion)
    }
}
