/*
 * Contract for uploading one dump record with device details, auth token and base URL, yielding a
 * String result.
 */
package com.dortelor.crashdump

interface CrashDumpUploader {
    /**
     * The progress callback takes three Long values and is optional.
     */
    suspend fun upload(
        record: DumpUploadRecord,
        deviceInfo: DumpDeviceInfo,
        authToken: String,
        cloudFileBaseUrl: String,
        config: CrashDumpConfig,
        onProgress: ((Long, Long, Long) -> Unit)? = null,
    ): Result<String>
}
