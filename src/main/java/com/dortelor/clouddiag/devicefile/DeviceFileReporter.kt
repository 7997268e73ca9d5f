/*
 * Reports the state of a DeviceFileCommand's task back through one interface. reportProgress
 * carries intermediate stage updates, with status defaulting to RUNNING. The suspending methods
 * each send a list, download, delete or upload result with an explicit status. Every method
 * returns a Boolean.
 */
package com.dortelor.clouddiag.devicefile

import com.dortelor.clouddiag.model.DeviceFileCommand
import com.dortelor.clouddiag.model.DeviceFileEntryReport
import com.dortelor.clouddiag.model.DeviceFileStage
import com.dortelor.clouddiag.model.DeviceFileTaskStatus

interface DeviceFileReporter {
    /**
     * Unlike the other reports this does not suspend; only command, stage and a nullable progress
     * are required.
     */
    fun reportProgress(
        command: DeviceFileCommand,
        stage: DeviceFileStage,
        progress: Double?,
        totalCount: Int? = null,
        finishedCount: Int? = null,
        totalSize: Long? = null,
        finishedSize: Long? = null,
        errorMsg: String? = null,
        errorCode: String? = null,
        status: DeviceFileTaskStatus = DeviceFileTaskStatus.RUNNING,
    ): Boolean

    suspend fun reportList(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        files: List<DeviceFileEntryReport>,
        errorMsg: String? = null,
        errorCode: String? = null,
    ): Boolean

    suspend fun reportDownloadComplete(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        fileName: String,
        fileSize: Long?,
        archiveFormat: String,
        errorMsg: String? = null,
    ): Boolean

    /**
     * Both counts are nullable, so a report may omit either one.
     */
    suspend fun reportDeleteComplete(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        deletedCount: Int?,
        failedCount: Int?,
        errorMsg: String? = null,
    ): Boolean

    /**
     * Here errorCode comes before errorMsg, the reverse of reportList, so positional arguments
     * must follow this order.
     */
    suspend fun reportUploadComplete(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        fileName: String,
        filePath: String,
        fileSize: Long?,
        errorCode: String? = null,
        errorMsg: String? = null,
    ): Boolean
}
