/*
 * Uploads an offline log file to a server in three ordered steps, all run on the IO dispatcher.
 * StagedUploadFileValidator first checks the file and gives its size. A JSON init request built
 * from the device info, type, name and size then returns an upload URL and a file id.
 * StagedFileUploadHttpClient sends the file to that URL, and a completion request carrying the
 * file id is posted last. Each step must succeed before the next runs, and the first failure ends
 * the call with a failed Result, while the batch method repeats this flow file by file.
 */
package com.dortelor.clouddiag.uploader

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 离线日志上传器
 *
 * 用于上传离线日志文件到指定的服务器
 *
 * 使用示例:
 * ```
 * val uploader = OfflineLogUploader(context, authToken)
 *
 * val deviceInfo = OfflineLogUploader.DeviceInfo(
 *     sn = sn,
 *     hardwareMode = hardwareMode,
 *     version = version,
 *     type = type
 * )
 *
 * lifecycleScope.launch {
 *     val result = uploader.uploadOfflineLogFile(
 *         file = offlineLogFile,
 *         deviceInfo = deviceInfo,
 *         fileType = fileType,
 *         logType = 1
 *     )
 *
 *     result.onSuccess { fileId ->
 *         Log.i(TAG, "Upload succeeded, file_id: $fileId")
 *     }.onFailure { error ->
 *         Log.e(TAG, "Upload failed", error)
 *     }
 * }
 * ```
 *
 */
class OfflineLogUploader(
    private val context: Context,
    private val authToken: String,
    baseUrl: String = "https://logs.example",
    beforeNetworkIo: (() -> Unit)? = null
) {
    private val gson = Gson()
    /**
     * The token and the optional hook are only handed on to the HTTP client; nothing else in this
     * class reads authToken.
     */
    internal val uploadClient = StagedFileUploadHttpClient(authToken, beforeNetworkIo = beforeNetworkIo)

    private val normalizedBaseUrl = normalizeBaseUrl(baseUrl)
    private val uploadInitUrl = "$normalizedBaseUrl/offlineLog/file/upload"
    private val uploadCompleteUrl = "$normalizedBaseUrl/offlineLog/file/complete"

    companion object {
        private const val TAG = "OfflineLogUploader"

        private fun normalizeBaseUrl(baseUrl: String): String {
            return baseUrl.trim().trimEnd('/')
        }
    }

    // --- 数据类定义 ---

    data class DeviceInfo(
        val sn: String,
        val hardwareMode: String,
        val version: String,
        val type: String
    )

    /**
     * Gson serializes this with its default field naming, so the JSON keys are the property names
     * as written, such as fileName and fileSize, with the device nested as an object.
     */
    data class UploadInitRequest(
        val device: DeviceInfo,
        val type: String,
        val fileName: String,
        val fileSize: Long,
        val logType: Int = 1
    )

    data class UploadInitResponse(
        val url: String,
        val file_id: String
    )

    data class UploadCompleteRequest(
        val fileId: String
    )

    // --- API 实现 ---

    /**
     * 上传离线日志文件到服务器
     *
     * 完整流程:
     * 1. 调用 /offlineLog/file/upload 获取上传 URL 和 file_id
     * 2. 使用返回的 URL 上传文件
     * 3. 上传成功后，调用 /offlineLog/file/complete 通知上传完成
     *
     * @param file 要上传的离线日志文件
     * @param deviceInfo 设备信息
     * @param fileType 文件类型
     * @param logType 日志类型，默认为 1
     * @return Result<String> 成功返回 file_id，失败返回异常信息
     */
    suspend fun uploadOfflineLogFile(
        file: File,
        deviceInfo: DeviceInfo,
        fileType: String,
        logType: Int = 1
    ): Result<String> = withContext(Dispatchers.IO) {
        /**
         * The catch below turns any exception from these steps into a failed Result, so callers
         * learn of failures only through the return value.
         */
        try {
            Log.i(TAG, "Starting offline log upload: ${file.name}")

            // 1. 验证文件
            val fileSizeResult = StagedUploadFileValidator.validate(file)
            // A validation failure stops the upload before any network call; isFailure guarantees
            // exceptionOrNull is non-null, so the !! below cannot throw.
            if (fileSizeResult.isFailure) {
                val error = fileSizeResult.exceptionOrNull()!!
                Log.e(TAG, "Offline log upload skipped: ${error.message}")
                return@withContext Result.failure(error)
            }
            val fileSize = fileSizeResult.getOrThrow()
            Log.d(TAG, "File size: $fileSize bytes")

            // 2. 调用 /offlineLog/file/upload 获取上传 URL
            val initResult = initUpload(
                fileName = file.name,
                fileSize = fileSize,
                deviceInfo = deviceInfo,
                fileType = fileType,
                logType = logType
            )

            // Null covers both an exception inside initUpload and a null returned by the client,
            // and the underlying cause is only logged, not carried in this Result.
            if (initResult == null) {
                return@withContext Result.failure(Exception("Failed to initialize upload"))
            }

            // 3. 使用返回的 URL 上传文件
            val uploadSuccess = uploadClient.uploadFile(file, initResult.uploadUrl)
            // The file can only be sent after a successful init, because the target URL comes from
            // that step's result.
            if (!uploadSuccess) {
                return@withContext Result.failure(Exception("Failed to upload file"))
            }

            // 4. 通知上传完成
            val completeSuccess = notifyUploadComplete(initResult.fileId)
            // When this fails the file bytes have already been uploaded, yet the call still
            // reports failure and the file id is not returned to the caller.
            if (!completeSuccess) {
                return@withContext Result.failure(Exception("Failed to notify upload complete"))
            }

            Log.i(TAG, "Offline log upload completed successfully: ${file.name}, file_id: ${initResult.fileId}")
            Result.success(initResult.fileId)
        } catch (e: Exception) {
            Log.e(TAG, "Error uploading offline log file: ${file.name}", e)
            Result.failure(e)
        }
    }

    /**
     * 初始化离线日志上传，获取上传 URL 和 file_id
     */
    internal suspend fun initUpload(
        fileName: String,
        fileSize: Long,
        deviceInfo: DeviceInfo,
        fileType: String,
        logType: Int
    ): StagedFileUploadHttpClient.InitUploadResult? {
        // Any exception while building, serializing or sending the request becomes null, so the
        // caller handles it the same way as a refused init.
        return try {
            val requestBody = UploadInitRequest(
                device = deviceInfo,
                type = fileType,
                fileName = fileName,
                fileSize = fileSize,
                logType = logType
            )
            val requestBodyJson = gson.toJson(requestBody)
            Log.d(TAG, "Upload init request: $requestBodyJson")

            uploadClient.initUpload(uploadInitUrl, requestBodyJson)
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing upload", e)
            null
        }
    }

    /**
     * 通知服务器上传完成
     */
    internal suspend fun notifyUploadComplete(fileId: String): Boolean {
        // Returns false on any exception; otherwise the Boolean from the client is passed through
        // unchanged.
        return try {
            val requestBody = UploadCompleteRequest(fileId = fileId)
            val requestBodyJson = gson.toJson(requestBody)
            Log.d(TAG, "Upload complete request: $requestBodyJson")

            uploadClient.completeUpload(uploadCompleteUrl, requestBodyJson)
        } catch (e: Exception) {
            Log.e(TAG, "Error notifying upload complete", e)
            false
        }
    }

    /**
     * 批量上传多个离线日志文件
     */
    suspend fun uploadMultipleOfflineLogFiles(
        files: List<File>,
        deviceInfo: DeviceInfo,
        fileType: String,
        logType: Int = 1
    ): Map<String, Result<String>> {
        // Files are uploaded one after another, each waiting for the previous one, and a failed
        // file does not stop the rest; an empty list yields an empty map.
        val results = mutableMapOf<String, Result<String>>()

        for (file in files) {
            val result = uploadOfflineLogFile(file, deviceInfo, fileType, logType)
            // Keys are bare file names, so two files with the same name from different directories
            // leave only the later result in the map.
            results[file.name] = result
        }

        return results
    }
}
