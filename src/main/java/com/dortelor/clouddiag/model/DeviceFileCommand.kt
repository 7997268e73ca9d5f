/*
 * Describes one file-management request for a device; which path fields matter depends on type,
 * and derived properties pick the target path, upload destination and conflict policy from them.
 */
package com.dortelor.clouddiag.model

/**
 * 文件管理命令。
 */
data class DeviceFileCommand(
    val originalObjectDeviceId: String,
    val normalizedDeviceId: String,
    val taskId: String,
    val type: DeviceFileCommandType,
    val path: String = "",
    val filePath: String = "",
    val dirPath: String = "",
    val uploadUrl: String = "",
    val sourceDownloadUrl: String = "",
    val fileName: String = "",
    val fileSize: Long = 0L,
    val overwrite: Boolean = true,
    val createDirs: Boolean = true,
    val maxFileSize: Long = 20L * 1024L * 1024L,
    val archiveFormat: String = "zip",
    val recursive: Boolean = false,
    val allowRoot: Boolean = false,
    val mqttServiceId: String = "\$device_file",
    val completeEventType: String = "",
    val progressEventType: String = "device_file_progress"
) {
    /**
     * For UNKNOWN, takes the first non-blank of filePath, dirPath and path.
     */
    val targetPath: String
        get() = when (type) {
            DeviceFileCommandType.LIST -> path
            DeviceFileCommandType.DOWNLOAD_FILE,
            DeviceFileCommandType.DELETE_FILE -> filePath
            DeviceFileCommandType.DOWNLOAD_ALL,
            DeviceFileCommandType.DELETE_ALL -> dirPath
            DeviceFileCommandType.UPLOAD_FILE -> uploadFilePath
            DeviceFileCommandType.UNKNOWN -> filePath.ifBlank { dirPath.ifBlank { path } }
        }

    val conflictPolicy: DeviceFileConflictPolicy
        get() = if (overwrite) DeviceFileConflictPolicy.OVERWRITE else DeviceFileConflictPolicy.SKIP

    /**
     * Joins with exactly one slash: dirPath "logs/" with fileName "a.txt" gives "logs/a.txt"; "/"
     * gives "/a.txt"; a blank dirPath gives just the name.
     */
    val uploadFilePath: String
        get() = when {
            dirPath.isBlank() -> fileName
            dirPath == "/" -> "/$fileName"
            else -> dirPath.trimEnd('/') + "/" + fileName
        }

    /**
     * Only code in the same module can set this after construction; being declared in the body, it
     * is left out of equals, hashCode, toString and copy.
     */
    var maxTotalBytes: Long? = null
        internal set
}
