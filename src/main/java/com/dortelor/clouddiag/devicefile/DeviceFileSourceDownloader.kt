package com.dortelor.clouddiag.devicefile

import java.io.File

/** Downloads a single source file from the download URL. */
interface DeviceFileSourceDownloader {
    /**
     * Failures come back in the returned Result. expectedSize and onProgress are optional.
     */
    suspend fun download(
        downloadUrl: String,
        targetFile: File,
        expectedSize: Long? = null,
        onProgress: ((downloaded: Long, total: Long, speed: Long) -> Unit)? = null,
    ): Result<Unit>
}
