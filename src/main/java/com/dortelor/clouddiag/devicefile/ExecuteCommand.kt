package com.dortelor.clouddiag.devicefile

import com.dortelor.clouddiag.model.DeviceFileCommand
import com.dortelor.clouddiag.model.DeviceFileCommandType
import java.io.File

private suspend fun executeCommand(
    command: DeviceFileCommand,
    executor: DeviceFileTaskExecutor,
    boardDeviceId: String,
    reporter: DeviceFileReporter,
    progressLimiter: DeviceFileTaskExecutor.ProgressLimiter,
    taskScratchDir: File,
) {
    // LIST and the delete commands take no scratch directory. The download and upload commands get
    // taskScratchDir for local files.
    when (command.type) {
        DeviceFileCommandType.LIST -> executor.handleList(command, boardDeviceId, reporter, progressLimiter)
        DeviceFileCommandType.DOWNLOAD_FILE -> executor.handleDownloadFile(command, boardDeviceId, reporter, taskScratchDir, progressLimiter)
        DeviceFileCommandType.DOWNLOAD_ALL -> executor.handleDownloadAll(command, boardDeviceId, reporter, taskScratchDir, progressLimiter)
        DeviceFileCommandType.DELETE_FILE -> executor.handleDeleteFile(command, boardDeviceId, reporter, progressLimiter)
        DeviceFileCommandType.DELETE_ALL -> executor.handleDeleteAll(command, boardDeviceId, reporter, progressLimiter)
        DeviceFileCommandType.UPLOAD_FILE -> executor.handleUploadFile(command, boardDeviceId, reporter, taskScratchDir, progressLimiter)
        // UNKNOWN always throws, so it never reaches a handler.
        DeviceFileCommandType.UNKNOWN -> throw IllegalArgumentException("不支持的设备文件命令")
    }
}
