package com.dortelor.clouddiag.devicefile

import java.io.File

/** Uploads a single source file to the upload URL. */
interface DeviceFileUploader {
    /**
     * Failures come back in the returned Result. onProgress is optional.
     */
    suspend fun upload(
        file: File,
        uploadUrl: String,
        onProgress: ((uploaded: Long, total: Long, speed: Long) -> Unit)? = null,
    ): Result<Unit>
}
