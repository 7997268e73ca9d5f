/*
 * Builds JSON strings that report device-side file task events over MQTT: command
 * acknowledgements, list reports, progress, and completion of downloads, uploads and deletes. Most
 * builders start from baseParas, which holds taskId, deviceId, status and errorMsg, add their own
 * fields, and pass the result to payload. payload wraps it in a single service entry under
 * object_device_id. The service id and event type come from the command when they are set, and
 * fall back to the constants here otherwise; the command response always uses $cmd. The object
 * keeps no state, and each call makes fresh JSONObjects and returns the serialized text.
 */
package com.dortelor.clouddiag.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * 构造端侧文件任务 MQTT 透传 payload。
 */
object DeviceFileMqttPayloads {
    /**
     * These are service ids, and the backslash stops Kotlin from reading them as string templates.
     * $device_file is used only when the command has a blank mqttServiceId, and $cmd is used only
     * for command responses.
     */
    const val SERVICE_ID_CMD = "\$cmd"
    const val SERVICE_ID_DEVICE_FILE = "\$device_file"
    /**
     * Every event type except cmd_response is a fallback, used only when the command's progress or
     * complete event type is blank.
     */
    const val EVENT_CMD_RESPONSE = "cmd_response"
    const val EVENT_LIST_REPORT = "device_file_list_report"
    const val EVENT_PROGRESS = "device_file_progress"
    const val EVENT_DOWNLOAD_COMPLETE = "device_file_download_complete"
    const val EVENT_UPLOAD_COMPLETE = "device_file_upload_complete"
    const val EVENT_DELETE_COMPLETE = "device_file_delete_complete"

    fun commandResponse(
        command: DeviceFileCommand,
        accepted: Boolean,
        errorCode: String? = null,
        errorMsg: String? = null,
        eventTime: String
    ): String {
        // ret is success or failed depending on accepted, and progressSupported is always sent as
        // true.
        val taskExtInfo = JSONObject()
            .put("ret", if (accepted) "success" else "failed")
            .put("progressSupported", true)
        // The error fields are added only when they are non-blank, so a null, empty or blank code
        // or message is left out entirely.
        if (!errorCode.isNullOrBlank()) taskExtInfo.put("errorCode", errorCode)
        if (!errorMsg.isNullOrBlank()) taskExtInfo.put("errorMsg", errorMsg)
        // This uses snake_case task_id, whereas every other event uses taskId from baseParas.
        val paras = JSONObject()
            .put("task_id", command.taskId)
            .put("task_ext_info", taskExtInfo)

        // This calls the full overload directly with $cmd, so the command's mqttServiceId is
        // ignored here.
        return payload(
            command = command,
            serviceId = SERVICE_ID_CMD,
            eventType = EVENT_CMD_RESPONSE,
            paras = paras,
            eventTime = eventTime
        )
    }

    fun listReport(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        files: List<DeviceFileEntryReport>?,
        errorMsg: String?,
        errorCode: String? = null,
        eventTime: String
    ): String {
        // errorCode is put even when it is null, but org.json drops the key for a null value, so
        // it is simply absent.
        val paras = baseParas(command, status, errorMsg)
            .put("errorCode", errorCode)
        // A null files list leaves the key out, while an empty list is sent as an empty array.
        paras.put(
            "files",
            files?.let { reports ->
                JSONArray().apply {
                    // Each report is copied field by field, and any null field drops out of that
                    // entry's object.
                    reports.forEach { report ->
                        put(
                            JSONObject()
                                .put("filePath", report.filePath)
                                .put("fileName", report.fileName)
                                .put("fileType", report.fileType)
                                .put("fileSize", report.fileSize)
                                .put("mtime", report.mtime)
                        )
                    }
                }
            }
        )
        // The list report uses completeEventType rather than progressEventType, falling back to
        // device_file_list_report when it is blank.
        return payload(
            command = command,
            eventType = command.completeEventType.ifBlank { EVENT_LIST_REPORT },
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * finishedSize and totalSize are also passed as transferredBytes and totalBytes, so both pairs
     * carry the same numbers, and speed and remaining time stay null.
     */
    fun progress(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        stage: DeviceFileStage,
        progress: Double?,
        totalCount: Int? = null,
        finishedCount: Int? = null,
        totalSize: Long? = null,
        finishedSize: Long? = null,
        errorMsg: String? = null,
        errorCode: String? = null,
        eventTime: String
    ): String {
        return progressWithTransferMetrics(
            command = command,
            status = status,
            stage = stage,
            progress = progress,
            totalCount = totalCount,
            finishedCount = finishedCount,
            totalSize = totalSize,
            finishedSize = finishedSize,
            transferredBytes = finishedSize,
            totalBytes = totalSize,
            errorMsg = errorMsg,
            errorCode = errorCode,
            eventTime = eventTime
        )
    }

    /**
     * If not passed, transferredBytes and totalBytes default to finishedSize and totalSize.
     */
    fun progressWithTransferMetrics(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        stage: DeviceFileStage,
        progress: Double?,
        totalCount: Int? = null,
        finishedCount: Int? = null,
        totalSize: Long? = null,
        finishedSize: Long? = null,
        transferredBytes: Long? = finishedSize,
        totalBytes: Long? = totalSize,
        speedBytesPerSecond: Long? = null,
        estimatedRemainingSeconds: Long? = null,
        errorMsg: String? = null,
        errorCode: String? = null,
        eventTime: String
    ): String {
        // Stage is always set here, unlike the optional metrics that follow.
        val paras = baseParas(command, status, errorMsg)
            .put("stage", stage.name)

        // A negative total is dropped rather than sent.
        val safeTotalCount = totalCount?.takeIf { it >= 0 }
        // The finished count is capped at a valid total: finished 12 with total 10 sends 10,
        // finished 12 with no total sends 12, and finished -1 is dropped.
        val safeFinishedCount = finishedCount?.takeIf { it >= 0 }
            ?.let { count -> safeTotalCount?.let { count.coerceAtMost(it) } ?: count }
        // Sizes get the same cap, checked pair by pair, so finishedSize is capped only by
        // totalSize.
        val safeTotalSize = totalSize?.takeIf { it >= 0L }
        val safeFinishedSize = finishedSize?.takeIf { it >= 0L }
            ?.let { size -> safeTotalSize?.let { size.coerceAtMost(it) } ?: size }
        // transferredBytes is capped only by totalBytes, independently of the finishedSize check.
        val safeTotalBytes = totalBytes?.takeIf { it >= 0L }
        val safeTransferredBytes = transferredBytes?.takeIf { it >= 0L }
            ?.let { bytes -> safeTotalBytes?.let { bytes.coerceAtMost(it) } ?: bytes }

        if (!errorCode.isNullOrBlank()) paras.put("errorCode", errorCode)
        // NaN and infinite progress values are left out, and finite ones are clamped, so 130.5
        // becomes 100.0 and -3.0 becomes 0.0.
        if (progress != null && progress.isFinite()) {
            paras.put("progress", progress.coerceIn(0.0, 100.0))
        }
        // Each metric is written only if it passed the checks above, so an invalid or missing
        // value leaves no key rather than a null or negative one.
        if (safeTotalCount != null) paras.put("totalCount", safeTotalCount)
        if (safeFinishedCount != null) paras.put("finishedCount", safeFinishedCount)
        if (safeTotalSize != null) paras.put("totalSize", safeTotalSize)
        if (safeFinishedSize != null) paras.put("finishedSize", safeFinishedSize)
        if (safeTransferredBytes != null) paras.put("transferredBytes", safeTransferredBytes)
        if (safeTotalBytes != null) paras.put("totalBytes", safeTotalBytes)
        // Speed and remaining time are checked only for sign, with no upper bound.
        speedBytesPerSecond?.takeIf { it >= 0L }?.let { paras.put("speedBytesPerSecond", it) }
        estimatedRemainingSeconds?.takeIf { it >= 0L }?.let { paras.put("estimatedRemainingSeconds", it) }

        // A blank progressEventType falls back to device_file_progress.
        return payload(
            command = command,
            eventType = command.progressEventType.ifBlank { EVENT_PROGRESS },
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * This is the same as downloadCompleteWithErrorCode with a null error code.
     */
    fun downloadComplete(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        fileName: String?,
        fileSize: Long?,
        archiveFormat: String?,
        errorMsg: String?,
        eventTime: String
    ): String {
        return downloadCompleteWithErrorCode(
            command = command,
            status = status,
            fileName = fileName,
            fileSize = fileSize,
            archiveFormat = archiveFormat,
            errorCode = null,
            errorMsg = errorMsg,
            eventTime = eventTime
        )
    }

    fun downloadCompleteWithErrorCode(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        fileName: String?,
        fileSize: Long?,
        archiveFormat: String?,
        errorCode: String?,
        errorMsg: String?,
        eventTime: String
    ): String {
        // A null fileName, fileSize, archiveFormat or errorCode leaves its key out.
        val paras = baseParas(command, status, errorMsg)
            .put("fileName", fileName)
            .put("fileSize", fileSize)
            .put("archiveFormat", archiveFormat)
            .put("errorCode", errorCode)
        return payload(
            command = command,
            eventType = command.completeEventType.ifBlank { EVENT_DOWNLOAD_COMPLETE },
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * The defaults take dirPath, fileName and uploadFilePath from the command when they are
     * non-blank, and fileSize only when it is positive, so a zero size is omitted.
     */
    fun uploadComplete(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        dirPath: String? = command.dirPath.takeIf { it.isNotBlank() },
        fileName: String? = command.fileName.takeIf { it.isNotBlank() },
        filePath: String? = command.uploadFilePath.takeIf { it.isNotBlank() },
        fileSize: Long? = command.fileSize.takeIf { it > 0L },
        errorCode: String? = null,
        errorMsg: String?,
        eventTime: String
    ): String {
        val paras = baseParas(command, status, errorMsg)
            .put("dirPath", dirPath)
            .put("fileName", fileName)
            .put("filePath", filePath)
            .put("fileSize", fileSize)
            .put("errorCode", errorCode)
        return payload(
            command = command,
            eventType = command.completeEventType.ifBlank { EVENT_UPLOAD_COMPLETE },
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * This is like uploadComplete, but it also reports the command's conflictPolicy and, when
     * given, whether the file was uploaded or skipped.
     */
    internal fun uploadCompleteWithResult(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        result: DeviceFileUploadResult?,
        dirPath: String? = command.dirPath.takeIf { it.isNotBlank() },
        fileName: String? = command.fileName.takeIf { it.isNotBlank() },
        filePath: String? = command.uploadFilePath.takeIf { it.isNotBlank() },
        fileSize: Long? = command.fileSize.takeIf { it > 0L },
        errorCode: String? = null,
        errorMsg: String?,
        eventTime: String
    ): String {
        val paras = baseParas(command, status, errorMsg)
            .put("dirPath", dirPath)
            .put("fileName", fileName)
            .put("filePath", filePath)
            .put("fileSize", fileSize)
            .put("errorCode", errorCode)
            .put("conflictPolicy", command.conflictPolicy.name)
        // A null result leaves the result key out.
        result?.let { paras.put("result", it.name) }
        return payload(
            command = command,
            eventType = command.completeEventType.ifBlank { EVENT_UPLOAD_COMPLETE },
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * This is the same as deleteCompleteWithErrorCode with a null error code.
     */
    fun deleteComplete(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        deletedCount: Int?,
        failedCount: Int?,
        errorMsg: String?,
        eventTime: String
    ): String {
        return deleteCompleteWithErrorCode(
            command = command,
            status = status,
            deletedCount = deletedCount,
            failedCount = failedCount,
            errorCode = null,
            errorMsg = errorMsg,
            eventTime = eventTime
        )
    }

    fun deleteCompleteWithErrorCode(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        deletedCount: Int?,
        failedCount: Int?,
        errorCode: String?,
        errorMsg: String?,
        eventTime: String
    ): String {
        // Counts are sent as given, with no sign or range check, unlike the progress metrics.
        val paras = baseParas(command, status, errorMsg)
            .put("deletedCount", deletedCount)
            .put("failedCount", failedCount)
            .put("errorCode", errorCode)
        return payload(
            command = command,
            eventType = command.completeEventType.ifBlank { EVENT_DELETE_COMPLETE },
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * These are the common fields for every event except the command response. A null errorMsg is
     * dropped, but a blank one is kept, unlike in commandResponse.
     */
    private fun baseParas(
        command: DeviceFileCommand,
        status: DeviceFileTaskStatus,
        errorMsg: String?
    ): JSONObject {
        return JSONObject()
            .put("taskId", command.taskId)
            .put("deviceId", command.normalizedDeviceId)
            .put("status", status.name)
            .put("errorMsg", errorMsg)
    }

    /**
     * This takes the command's mqttServiceId, falling back to $device_file when it is blank.
     */
    private fun payload(
        command: DeviceFileCommand,
        eventType: String,
        paras: JSONObject,
        eventTime: String
    ): String {
        return payload(
            command = command,
            serviceId = command.mqttServiceId.ifBlank { SERVICE_ID_DEVICE_FILE },
            eventType = eventType,
            paras = paras,
            eventTime = eventTime
        )
    }

    /**
     * object_device_id uses the command's originalObjectDeviceId, while paras carry
     * normalizedDeviceId, so the two ids can differ.
     */
    private fun payload(
        command: DeviceFileCommand,
        serviceId: String,
        eventType: String,
        paras: JSONObject,
        eventTime: String
    ): String {
        val service = JSONObject()
            .put("service_id", serviceId)
            .put("event_type", eventType)
            .put("event_time", eventTime)
            .put("paras", paras)
        return JSONObject()
            .put("object_device_id", command.originalObjectDeviceId)
            .put("services", JSONArray().put(service))
            .toString()
    }

}
