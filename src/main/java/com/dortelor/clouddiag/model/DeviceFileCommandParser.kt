/*
 * Turns a JSON cloud message into a device file command. parse scans the services array for a $cmd
 * cmd_request service whose task_ext_info.cmd starts with DEVICE_FILE_. It reads the task fields,
 * with defaults, into a DeviceFileCommand and then checks it with validate. The result is
 * NotDeviceFile when no such service exists or anything throws; Invalid with a message, plus the
 * command when one could be built; or Valid. The object holds only constants, so calls need no
 * order.
 */
package com.dortelor.clouddiag.model

import org.json.JSONObject

object DeviceFileCommandParser {
    private const val SERVICE_ID_CMD = "\$cmd"
    private const val EVENT_TYPE_CMD_REQUEST = "cmd_request"
    private const val KEY_DEVICE_FILE_PREFIX = "DEVICE_FILE_"

    /**
     * normalizedDeviceId is copied into the command unchanged; fallbackObjectDeviceId is used only
     * when the message's object_device_id is blank.
     */
    fun parse(
        normalizedDeviceId: String,
        content: String,
        fallbackObjectDeviceId: String
    ): DeviceFileCommandParseResult {
        // Any exception, including the JSONException that JSONObject throws for malformed content,
        // is caught below and reported as NotDeviceFile rather than Invalid.
        return try {
            val root = JSONObject(content)
            val services = root.optJSONArray("services") ?: return DeviceFileCommandParseResult.NotDeviceFile
            // Services that fail any check below are skipped; the first one that passes all of
            // them decides the result, and later services are never examined.
            for (i in 0 until services.length()) {
                val service = services.optJSONObject(i) ?: continue
                if (service.optString("service_id") != SERVICE_ID_CMD) continue
                if (service.optString("event_type") != EVENT_TYPE_CMD_REQUEST) continue
                val paras = service.optJSONObject("paras") ?: continue
                val taskExt = paras.optJSONObject("task_ext_info") ?: continue
                val rawCmd = taskExt.optString("cmd")
                if (!rawCmd.startsWith(KEY_DEVICE_FILE_PREFIX)) {
                    continue
                }
                val taskId = paras.optString("task_id")
                val objectDeviceId = root.optString("object_device_id").ifBlank { fallbackObjectDeviceId }
                // task_id comes from paras, not task_ext_info; when it is blank, the result is
                // Invalid with a null command.
                if (taskId.isBlank()) {
                    return DeviceFileCommandParseResult.Invalid(
                        command = null,
                        errorMsg = "device file task_id is blank"
                    )
                }
                // The lookup is exact and case-sensitive, so a cmd such as DEVICE_FILE_RENAME
                // still counts as a device file message but comes back Invalid with an
                // UNKNOWN-typed command.
                val type = DeviceFileCommandType.fromWireValue(rawCmd)
                    ?: return DeviceFileCommandParseResult.Invalid(
                        command = unsupportedCommand(normalizedDeviceId, objectDeviceId, taskId, taskExt),
                        errorMsg = "unsupported device file command: $rawCmd"
                    )
                // An explicit conflictPolicy takes precedence over the legacy "overwrite" flag.
                var overwrite = true
                // The error is held until the command is built, so the Invalid result can still
                // carry the command.
                var conflictParseError: String? = null
                if (taskExt.has("conflictPolicy")) {
                    // opt returns the raw value and the match uses equals, so only the exact
                    // strings OVERWRITE or SKIP pass; "skip", a boolean or an explicit JSON null
                    // all set the error.
                    when (taskExt.opt("conflictPolicy")) {
                        "OVERWRITE" -> overwrite = true
                        "SKIP" -> overwrite = false
                        else -> conflictParseError = "conflictPolicy must be OVERWRITE or SKIP"
                    }
                } else {
                    // Without conflictPolicy, a missing or unconvertible overwrite flag defaults
                    // to true.
                    overwrite = taskExt.optBoolean("overwrite", true)
                }

                // An absent fileSize becomes -1, which only UPLOAD_FILE validation rejects.
                // maxFileSize defaults to 20971520, so fileSize 30000000 with no maxFileSize fails
                // with fileSize exceeds maxFileSize. allowRoot counts only a real JSON true,
                // unlike the optBoolean fields, which also accept the string "true".
                val command = DeviceFileCommand(
                    originalObjectDeviceId = objectDeviceId,
                    normalizedDeviceId = normalizedDeviceId,
                    taskId = taskId,
                    type = type,
                    path = taskExt.optString("path"),
                    filePath = taskExt.optString("filePath"),
                    dirPath = taskExt.optString("dirPath"),
                    uploadUrl = taskExt.optString("uploadUrl"),
                    sourceDownloadUrl = taskExt.optString("sourceDownloadUrl"),
                    fileName = taskExt.optString("fileName"),
                    fileSize = if (taskExt.has("fileSize")) taskExt.optLong("fileSize", -1L) else -1L,
                    overwrite = overwrite,
                    createDirs = taskExt.optBoolean("createDirs", true),
                    maxFileSize = if (taskExt.has("maxFileSize")) taskExt.optLong("maxFileSize", 20971520L) else 20971520L,
                    archiveFormat = taskExt.optString("archiveFormat").ifBlank { "zip" },
                    recursive = taskExt.optBoolean("recursive", false),
                    allowRoot = taskExt.opt("allowRoot") == true,
                    mqttServiceId = taskExt.optString("mqttServiceId").ifBlank { "\$device_file" },
                    completeEventType = taskExt.optString("completeEventType"),
                    progressEventType = taskExt.optString("progressEventType").ifBlank {
                        "device_file_progress"
                    }
                ).apply {
                    // If maxTotalBytes is absent, it stays null and validate skips the limit; a
                    // present value that optLong can't convert becomes -1 and is rejected for
                    // DOWNLOAD_ALL.
                    maxTotalBytes = if (taskExt.has("maxTotalBytes")) taskExt.optLong("maxTotalBytes", -1L) else null
                }
                // A conflictPolicy error takes precedence, and validate is not run in that case.
                if (conflictParseError != null) {
                    return DeviceFileCommandParseResult.Invalid(command, conflictParseError)
                }
                val errorDesc = validate(command = command)
                return if (errorDesc == null) {
                    DeviceFileCommandParseResult.Valid(command)
                } else {
                    DeviceFileCommandParseResult.Invalid(command, errorDesc)
                }
            }
            // Reached when no service matches, including an empty services array.
            DeviceFileCommandParseResult.NotDeviceFile
        } catch (e: Exception) {
            DeviceFileCommandParseResult.NotDeviceFile
        }
    }

    /**
     * Returns the message of the first failing rule for the command's type, or null when all rules
     * pass; rules run top to bottom, so only one message is ever reported.
     */
    private fun validate(command: DeviceFileCommand): String? {
        // Checked for every type, so a blank object_device_id with a blank fallback is Invalid
        // whatever the cmd.
        if (command.originalObjectDeviceId.isBlank()) {
            return "object_device_id is blank"
        }
        return when (command.type) {
            DeviceFileCommandType.LIST -> when {
                command.path.isBlank() -> "path is blank"
                else -> null
            }
            DeviceFileCommandType.DOWNLOAD_FILE -> when {
                command.filePath.isBlank() -> "filePath is blank"
                command.uploadUrl.isBlank() -> "uploadUrl is blank"
                else -> null
            }
            DeviceFileCommandType.DOWNLOAD_ALL -> when {
                command.dirPath.isBlank() -> "dirPath is blank"
                command.uploadUrl.isBlank() -> "uploadUrl is blank"
                // The format is lowercased before comparing, so ZIP passes; parse has already
                // turned a blank format into zip.
                command.archiveFormat.lowercase() != "zip" -> "only zip archive is supported"
                // Zero or negative values are rejected, while null means the message had no limit.
                command.maxTotalBytes != null && command.maxTotalBytes!! <= 0L -> "maxTotalBytes is invalid"
                else -> null
            }
            DeviceFileCommandType.UPLOAD_FILE -> when {
                command.dirPath.isBlank() -> "dirPath is blank"
                command.fileName.isBlank() -> "fileName is blank"
                command.sourceDownloadUrl.isBlank() -> "sourceDownloadUrl is blank"
                // fileSize 0 reports fileSize is invalid before any comparison with maxFileSize; a
                // fileSize equal to maxFileSize passes.
                command.fileSize <= 0L -> "fileSize is invalid"
                command.maxFileSize <= 0L -> "maxFileSize is invalid"
                command.fileSize > command.maxFileSize -> "fileSize exceeds maxFileSize"
                else -> null
            }
            DeviceFileCommandType.DELETE_FILE -> when {
                command.filePath.isBlank() -> "filePath is blank"
                else -> null
            }
            DeviceFileCommandType.DELETE_ALL -> when {
                command.dirPath.isBlank() -> "dirPath is blank"
                !command.allowRoot && isRootDirectory(command.dirPath) -> "dirPath must not be root unless allowRoot is true"
                else -> null
            }
            // Keeps the when exhaustive over the enum.
            DeviceFileCommandType.UNKNOWN -> "unsupported device file command"
        }
    }

    /**
     * Sets only identity, path and MQTT fields, leaving the rest at DeviceFileCommand's defaults;
     * unlike parse, it keeps a blank progressEventType blank.
     */
    private fun unsupportedCommand(
        normalizedDeviceId: String,
        originalObjectDeviceId: String,
        taskId: String,
        taskExt: JSONObject
    ): DeviceFileCommand {
        return DeviceFileCommand(
            originalObjectDeviceId = originalObjectDeviceId,
            normalizedDeviceId = normalizedDeviceId,
            taskId = taskId,
            type = DeviceFileCommandType.UNKNOWN,
            path = taskExt.optString("path"),
            filePath = taskExt.optString("filePath"),
            dirPath = taskExt.optString("dirPath"),
            fileName = taskExt.optString("fileName"),
            mqttServiceId = taskExt.optString("mqttServiceId").ifBlank { "\$device_file" },
            progressEventType = taskExt.optString("progressEventType")
        )
    }

    /**
     * Backslashes become slashes and the path is trimmed; it is root only if it starts with / and
     * every segment between slashes is blank. "/", "//", "/ /" and a lone backslash are root;
     * "/data", "C:/" and relative paths are not.
     */
    private fun isRootDirectory(path: String): Boolean {
        val normalized = path.replace("\\", "/").trim()
        if (normalized.isBlank() || !normalized.startsWith("/")) return false
        return normalized.split('/').all { it.isBlank() }
    }
}
