package com.dortelor.clouddiag.manager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay

private suspend fun CloudDiagManager.remoteSerialWriteTimeout(
    writeOutcomeFinished: AtomicBoolean,
    envelope: CloudCommandEnvelope,
) {
    delay(20000L)
    // Report the timeout only if no write outcome claimed the flag within the 20 seconds.
    if (writeOutcomeFinished.compareAndSet(false, true)) {
        publishCommandFailure(
            envelope = envelope,
            errorCode = "DEVICE_WRITE_TIMEOUT",
            errorMsg = "Remote serial device write did not complete within 20 seconds",
        )
    }
}
