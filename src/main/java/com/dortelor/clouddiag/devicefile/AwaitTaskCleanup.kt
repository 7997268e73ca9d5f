package com.dortelor.clouddiag.devicefile

/**
 * Only call this with a WaitForCleanup acquisition. Any other variant makes the cast throw
 * ClassCastException.
 */
private suspend fun awaitTaskCleanup(acquisition: DeviceFileTaskExecutor.TaskAcquisition) {
    (acquisition as DeviceFileTaskExecutor.TaskAcquisition.WaitForCleanup).completion.await()
}
