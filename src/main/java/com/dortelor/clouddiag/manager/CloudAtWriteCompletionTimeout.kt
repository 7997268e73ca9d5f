package com.dortelor.clouddiag.manager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay

private suspend fun CloudDiagManager.cloudAtWriteCompletionTimeout(
    writeOutcomeFinished: AtomicBoolean,
    command: CloudAtCommand,
    payload: ByteArray,
) {
    delay(20000L)
    // compareAndSet lets this timeout report only if no write outcome has already claimed the
    // flag.
    if (writeOutcomeFinished.compareAndSet(false, true)) {
        failCloudAtTask(command, "AT_SEND_FAILED", "Timed out waiting for AT command device write completion")
        notifyCloudAtSendResult(
            command = command,
            payload = payload,
            success = false,
            errorMessage = "Timed out waiting for AT command device write completion",
        )
    }
}
