/*
 * Uploads a crash dump file in three stages. First, an init call sends the device details and file
 * size as JSON and returns an upload URL and a file id. Next, the file is sent to that URL with
 * optional progress callbacks. Last, a complete call confirms the file id. All work runs on the IO
 * dispatcher, and each failed check or stage returns a failed Result instead of throwing, so a
 * stage runs only after the earlier ones succeed.
 */
package com.dortelor.crashdump

import com.google.gson.Gson
import com.dortelor.clouddiag.uploader.StagedFileUploadHttpClient
import com.dortelor.clouddiag.uploader.StagedUploadFileValidator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 使用 StagedFileUploadHttpClient 的真实 dump 文件上传实现。
 * 未配置 token 时返回 failure。
 */
class HttpCrashDumpUploader(
    private val gson: Gson = Gson()
) : CrashDumpUploader {

    override suspend fun upload(
        record: DumpUploadRecord,
        deviceInfo: DumpDeviceInfo,
        authToken: String,
        cloudFileBaseUrl: String,
        config: CrashDumpConfig,
        onProgress: ((transferredBytes: Long, totalBytes: Long, speedBytesPerSecond: Long) -> Unit)?
    ): Result<String> = withContext(Dispatchers.IO) {
        // A blank token stops the upload before any file access or network call is made.
        if (authToken.isBlank()) {
            return@withContext Result.failure(
                IllegalStateException("MQTT token 未配置，无法上传 dump 文件")
            )
        }

        val file = File(record.localFilePath)
        if (!file.exists()) {
            return@withContext Result.failure(
                IllegalStateException("Dump 文件不存在：${record.localFilePath}")
            )
        }

        // The validator's size becomes fileSize in the init request, and its failure is returned
        // unchanged.
        val fileSize = StagedUploadFileValidator.validate(file).getOrElse {
            return@withContext Result.failure(it)
        }

        val baseUrl = cloudFileBaseUrl.trim().trimEnd('/')
        val initUrl = "$baseUrl${config.uploadInitPath}"
        val completeUrl = "$baseUrl${config.uploadCompletePath}"

        val client = StagedFileUploadHttpClient(authToken = authToken)

        val initRequest = DumpUploadInitRequest(
            device = DumpDevicePayload(
                sn = deviceInfo.sn,
                hardwareModel = deviceInfo.hardwareModel,
                version = normalizeDeviceVersion(deviceInfo.version),
                type = "dump"
            ),
            fileSize = fileSize
        )
        // A null init response ends the upload, and the uploadUrl and fileId it carries drive both
        // later stages.
        val initResponse = client.initUpload(
            endpoint = initUrl,
            requestBody = gson.toJson(initRequest)
        ) ?: return@withContext Result.failure(
            IllegalStateException("Dump 上传初始化失败")
        )

        val uploaded = client.uploadFile(
            file = file,
            uploadUrl = initResponse.uploadUrl,
            onProgress = onProgress
        )
        if (!uploaded) {
            return@withContext Result.failure(IllegalStateException("Dump 文件上传失败"))
        }

        val completeRequest = DumpUploadCompleteRequest(fileId = initResponse.fileId)
        val completed = client.completeUpload(
            endpoint = completeUrl,
            requestBody = gson.toJson(completeRequest)
        )
        if (!completed) {
            return@withContext Result.failure(IllegalStateException("Dump 上传完成确认失败"))
        }

        Result.success(initResponse.fileId)
    }

    /**
     * After trimming, one leading FW_ID= or VERSION= prefix is removed, so " VERSION=1.2 " becomes
     * "1.2".
     */
    private fun normalizeDeviceVersion(version: String): String {
        return version.trim().replace(Regex("^(FW_ID=|VERSION=)"), "")
    }
}
