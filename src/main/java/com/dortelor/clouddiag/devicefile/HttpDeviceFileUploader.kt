/*
 * Uploads a local file to a URL as one HTTP PUT of raw bytes, on the IO dispatcher. upload checks
 * its inputs, opens and configures a connection, streams the file in bufferSize chunks while
 * reporting bytes sent and average speed, then maps the response code to a Result. Failures caught
 * along the way are returned as Result.failure rather than thrown.
 */
package com.dortelor.clouddiag.devicefile

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 标准的 HTTP PUT 文件上传实现。
 *
 * 使用 HttpURLConnection 进行二进制流上传，支持进度回调与超时控制。
 */
class HttpDeviceFileUploader(
    private val connectTimeoutMs: Int = 30_000,
    private val readTimeoutMs: Int = 60_000,
    private val bufferSize: Int = 64 * 1024
) : DeviceFileUploader {

    /**
     * 执行文件上传并返回结果。
     */
    override suspend fun upload(
        file: File,
        uploadUrl: String,
        onProgress: ((transferredBytes: Long, totalBytes: Long, speedBytesPerSecond: Long) -> Unit)?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        if (!file.exists()) {
            return@withContext Result.failure(IllegalStateException("待上传文件不存在: ${file.absolutePath}"))
        }
        if (uploadUrl.isBlank()) {
            return@withContext Result.failure(IllegalArgumentException("uploadUrl 为空"))
        }

        val fileSize = file.length()
        // A malformed URL or failed openConnection returns here, before any connection exists, so
        // there is nothing to disconnect.
        val connection = try {
            (URL(uploadUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = "PUT"
                connectTimeout = connectTimeoutMs
                readTimeout = readTimeoutMs
                doOutput = true
                setRequestProperty("Content-Type", "application/octet-stream")
                // Sends fileSize as the body length without buffering the whole body; if the
                // file's size changes before it is read, the bytes written no longer match and the
                // stream raises an error.
                setFixedLengthStreamingMode(fileSize)
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }

        try {
            connection.outputStream.buffered().use { output ->
                file.inputStream().buffered().use { input ->
                    val buffer = ByteArray(bufferSize)
                    var total = 0L
                    val startTime = System.currentTimeMillis()
                    // The zero callback gives listeners the total before the first chunk is sent.
                    onProgress?.invoke(0L, fileSize, 0L)
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                        total += read
                        // Clamping to 1 ms avoids dividing by zero when a chunk finishes in the
                        // same millisecond as the start.
                        val elapsed = (System.currentTimeMillis() - startTime).coerceAtLeast(1L)
                        // Average rate since start: 131072 bytes after 500 ms gives
                        // 131072*1000/500 = 262144 bytes per second.
                        val speed = (total * 1000L) / elapsed
                        onProgress?.invoke(total, fileSize, speed)
                    }
                    output.flush()
                }
            }

            // Read only after both streams are closed by use, so the whole body has been sent
            // before waiting for the response.
            val statusCode = connection.responseCode
            if (statusCode in 200..299) {
                Result.success(Unit)
            } else {
                // A null error stream yields an empty body, so the message still carries the
                // status code.
                val body = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                Result.failure(IllegalStateException("文件上传失败: HTTP $statusCode $body"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // Runs after success, HTTP failure or exception.
            connection.disconnect()
        }
    }
}
