/*
 * Downloads a URL into a local file on the IO dispatcher, capping its size at the smaller of the
 * caller's expected size and the configured maximum. The connection comes from the injectable
 * factory, and a non-2xx status fails with the error body. Content-Length is checked before
 * reading, then the body is streamed in chunks with progress callbacks, and the final count is
 * compared with the expected size. Errors come back as Result.failure rather than thrown; size
 * failures and exceptions also delete the target file, and an opened connection is disconnected in
 * finally.
 */
package com.dortelor.clouddiag.devicefile

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 基于 HTTP/HTTPS 实现的源文件下载器。 */
class HttpDeviceFileSourceDownloader(
    private val connectTimeoutMs: Int = 30_000,
    private val readTimeoutMs: Int = 60_000,
    private val bufferSize: Int = 64 * 1024,
    private val maxSourceSizeBytes: Long = 20L * 1024 * 1024,
    private val openConnection: (String) -> HttpURLConnection = { url ->
        URL(url).openConnection() as HttpURLConnection
    }
) : DeviceFileSourceDownloader {

    // onProgress receives bytes downloaded so far, the total (-1 when unknown) and bytes per
    // second.
    override suspend fun download(
        downloadUrl: String,
        targetFile: File,
        expectedSize: Long?,
        onProgress: ((Long, Long, Long) -> Unit)?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        if (downloadUrl.isBlank()) {
            return@withContext Result.failure(IllegalArgumentException("sourceDownloadUrl 为空"))
        }

        var connection: HttpURLConnection? = null
        try {
            targetFile.parentFile?.mkdirs()

            var conn = openConnection(downloadUrl)
            conn.apply {
                requestMethod = "GET"
                connectTimeout = connectTimeoutMs
                readTimeout = readTimeoutMs
                doInput = true
            }
            // Assigned to the outer variable so that finally can disconnect it even when reading
            // the status or body throws.
            connection = conn

            val responseCode = conn.responseCode
            if (responseCode !in 200..299) {
                val errorBody = conn.errorStream?.bufferedReader(Charsets.UTF_8)?.use { reader ->
                    reader.readText()
                }.orEmpty()
                return@withContext Result.failure(
                    IllegalStateException("源文件下载失败: HTTP $responseCode $errorBody")
                )
            }

            val contentLength = conn.getHeaderField("Content-Length")
                ?.trim()
                ?.toLongOrNull()
                ?.takeIf { it > 0L }
            val expectedLimit = expectedSize?.takeIf { it > 0L }
            // 取期望大小与全局上限中较小的一个作为实际限制
            val maxAllowed = listOfNotNull(expectedLimit, maxSourceSizeBytes.takeIf { it > 0L }).minOrNull()
            if (contentLength != null && maxAllowed != null && contentLength > maxAllowed) {
                targetFile.delete()
                return@withContext Result.failure(
                    IllegalStateException(
                        "源文件大小超过限制: limit=$maxAllowed, actual=$contentLength"
                    )
                )
            }
            // Expected size takes precedence over Content-Length; with neither, -1 reports an
            // unknown total.
            val totalBytes = expectedSize?.takeIf { it > 0L } ?: contentLength ?: -1L
            val startTime = System.currentTimeMillis()

            onProgress?.invoke(0L, totalBytes, 0L)

            var downloaded = 0L
            var sourceLimitError: IllegalStateException? = null
            conn.inputStream.buffered().use { input ->
                FileOutputStream(targetFile).buffered().use { output ->
                    val buffer = ByteArray(bufferSize)
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        val nextDownloaded = downloaded + read
                        // Checked before writing, so the file never holds more than maxAllowed
                        // bytes; the error is recorded and the loop breaks so both streams are
                        // closed before the file is deleted.
                        if (maxAllowed != null && nextDownloaded > maxAllowed) {
                            sourceLimitError = IllegalStateException(
                                "源文件大小超过限制: limit=$maxAllowed, actual=$nextDownloaded"
                            )
                            break
                        }
                        output.write(buffer, 0, read)
                        downloaded = nextDownloaded
                        val elapsed = (System.currentTimeMillis() - startTime).coerceAtLeast(1L)
                        // Speed in bytes per second, e.g. 131072 bytes after 500 ms gives 262144;
                        // elapsed is held at 1 ms or more to avoid dividing by zero.
                        onProgress?.invoke(downloaded, totalBytes, downloaded * 1000 / elapsed)
                    }
                    output.flush()
                }
            }

            sourceLimitError?.let { error ->
                targetFile.delete()
                return@withContext Result.failure(error)
            }

            // A positive expected size must match exactly, so a body shorter than expected also
            // fails.
            if (expectedLimit != null && downloaded != expectedLimit) {
                targetFile.delete()
                return@withContext Result.failure(
                    IllegalStateException(
                        "源文件大小不匹配: expected=$expectedLimit, actual=$downloaded"
                    )
                )
            }

            Result.success(Unit)
        } catch (e: Exception) {
            targetFile.delete()
            Result.failure(e)
        } finally {
            connection?.disconnect()
        }
    }
}
