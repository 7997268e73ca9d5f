/*
 * Checks a local file before upload and returns its byte length, or a failure carrying an
 * IllegalStateException naming the first failed check, tried in order: existence, regular file,
 * readable, non-empty, size cap.
 */
package com.dortelor.clouddiag.uploader

import java.io.File

object StagedUploadFileValidator {
    /**
     * 100 MiB, which is 104,857,600 bytes; a file of exactly this size still passes.
     */
    const val MAX_FILE_SIZE_BYTES: Long = 100L * 1024L * 1024L

    fun validate(file: File): Result<Long> {
        if (!file.exists()) {
            return Result.failure(IllegalStateException("Upload file does not exist: ${file.absolutePath}"))
        }
        if (!file.isFile) {
            return Result.failure(IllegalStateException("Upload target is not a file: ${file.absolutePath}"))
        }
        if (!file.canRead()) {
            return Result.failure(IllegalStateException("Upload file is not readable: ${file.absolutePath}"))
        }

        val fileSize = file.length()
        if (fileSize <= 0L) {
            return Result.failure(IllegalStateException("Upload file is empty: ${file.absolutePath}"))
        }
        if (fileSize > MAX_FILE_SIZE_BYTES) {
            return Result.failure(
                IllegalStateException(
                    "Upload file exceeds $MAX_FILE_SIZE_BYTES bytes: " +
                        "${file.absolutePath}, size=$fileSize"
                )
            )
        }

        return Result.success(fileSize)
    }
}
