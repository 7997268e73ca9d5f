package com.dortelor.clouddiag.callback

import com.dortelor.clouddiag.model.DeviceFileCommand

/**
 * Cloud DEVICE_FILE command callback.
 */
@Deprecated("Cloud DEVICE_FILE commands are executed automatically by SDK 2.0.0")
interface DeviceFileCommandCallback {
    /**
     * Execute DEVICE_FILE command.
     *
     * @param command DEVICE_FILE command details.
     */
    suspend fun onDeviceFileCommand(command: DeviceFileCommand)
}
