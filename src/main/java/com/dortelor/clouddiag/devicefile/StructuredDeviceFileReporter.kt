/*
 * Extends DeviceFileReporter with report calls that carry optional structured fields: transfer
 * metrics for progress, a result object for uploads, and error codes for delete and download
 * completion. Only the upload call has a default body, and it forwards to reportUploadComplete, so
 * an implementation that adds nothing still reports uploads through the base method. Progress
 * reporting is a plain call, while each completion report suspends; every method returns a
 * Boolean.
 */
package com.dortelor.clouddiag.devicefile

import com.dortelor.clouddiag.model.DeviceFileCommand
import com.dortelor.clouddiag.model.DeviceFileStage
import com.dortelor.clouddiag.model.DeviceFileTaskStatus
import com.dortelor.clouddiag.model.DeviceFileUploadResult

/**
 * 支持结构化结果字段上报的 reporter 扩展。
 */
interface StructuredDeviceFileReporter : DeviceFileReporter {

    /**
     * 上报带传输指标的进度。
     */
    fun reportProgressWithTransferMetrics(
        command: DeviceFileCommand,
        stage: DeviceFileStage,
        progress: Double?,
        totalCount: Int?,
        finishedCount: Int?,
        totalSize: Long?,
        finishedSize: Long?,
        transferredBytes: Long?,
        totalBytes: Long?,
        speedBytesPerSecond: Long?,
        estimatedRemainingSeconds: Long?,
        errorMsg: String?,
        errorCode: String?,
        status: DeviceFileTaskStatus
    ): Boolean

    /**
     * 上报上传完成（含上传结果）；默认实现忽略 result，转发给 reportUploadComplete。
     */
    suspend fun reportUploadCompleteWithResult(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        result: DeviceFileUploadResult?,
        fileName: String?,
        filePath: String?,
        fileSize: Long?,
        errorCode: String?,
        errorMsg: String?
    ): Boolean {
        // The result argument is dropped here; null fileName and filePath become empty strings,
        // while fileSize, errorCode and errorMsg pass through unchanged and may stay null.
        return reportUploadComplete(
            command,
            status,
            fileName.orEmpty(),
            filePath.orEmpty(),
            fileSize,
            errorCode,
            errorMsg
        )
    }

    /**
     * 上报删除完成（含错误码）。
     */
    suspend fun reportDeleteCompleteWithErrorCode(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        deletedCount: Int?,
        failedCount: Int?,
        errorCode: String?,
        errorMsg: String?
    ): Boolean

    /**
     * 上报下载完成（含错误码）。
     */
    suspend fun reportDownloadCompleteWithErrorCode(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        fileName: String?,
        fileSize: Long?,
        archiveFormat: String?,
        errorCode: String?,
        errorMsg: String?
    ): Boolean
}
