package com.dortelor.clouddiag.manager

import com.dortelor.clouddiag.devicefile.DeviceFileCommandAcceptance
import com.dortelor.clouddiag.model.DeviceFileCommand

internal suspend fun CloudDiagManager.handleDeviceFileAcceptance(
    command: DeviceFileCommand,
    acceptance: DeviceFileCommandAcceptance,
) {
    when (acceptance) {
        DeviceFileCommandAcceptance.ACCEPTED ->
            publishDeviceFileCommandResponse(command, success = true)
        // A duplicate gets the same success reply as a fresh acceptance, so a retried command is
        // not reported as failed.
        DeviceFileCommandAcceptance.DUPLICATE ->
            publishDeviceFileCommandResponse(command, success = true)
        DeviceFileCommandAcceptance.BUSY ->
            publishDeviceFileCommandResponse(
                command,
                false,
                "APP_BUSY",
                "device file executor is busy",
            )
    }
}
