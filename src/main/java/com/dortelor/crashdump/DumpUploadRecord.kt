/*
 * Holds one dump file queued for upload: the device it came from, its remote and local paths, size
 * and hash, board details, and the upload status with retry count and last error.
 */
package com.dortelor.crashdump

/**
 * createdAt is set to the wall-clock time in milliseconds when the record is built, and lastError
 * and uploadedAt start null.
 */
data class DumpUploadRecord(
    val id: String,
    val deviceSn: String,
    val deviceAddress: String,
    val artifactRemotePath: String,
    val localFilePath: String,
    val fileName: String,
    val fileSize: Long,
    val fileHash: String,
    val version: String,
    val hardwareModel: String,
    val chipModel: String?,
    val dumpTime: String?,
    val dumpType: String?,
    val rebootCause: Int?,
    val rebootCount: Int?,
    val exceptionRebootCount: Int?,
    val status: DumpUploadStatus,
    val retryCount: Int,
    val uploadSource: String,
    val lastError: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val uploadedAt: Long? = null
)
