/*
 * Streams a firmware image from a URL into a temporary ".part" file beside the target, then
 * validates it and moves it into place. An HTTP connection must answer 200, while any other
 * connection type is simply connected. While copying, it checks for coroutine cancellation on each
 * buffer and throttles progress updates to state and notifications. Cancellation is rethrown
 * unchanged, other failures are wrapped in IllegalStateException, and the connection and any
 * leftover temp file are cleaned up in finally.
 */
package com.dortelor.clouddiag.manager

import android.util.Log

import com.dortelor.clouddiag.model.OTAState

import java.io.File
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

private const val TAG = "OTAManager"

private suspend fun OTAManager.downloadFirmware(
    url: String,
    targetFile: File,
    task: OTAManager.OTATask
): File {
    Log.i(TAG, "Downloading firmware from: $url")
    Log.i(TAG, "  Target file: ${targetFile.absolutePath}")

    var connection: URLConnection? = null
    var tempFile: File? = null
    try {
        // Using absoluteFile lets a bare relative file name still resolve to a parent directory.
        val targetDir = targetFile.absoluteFile.parentFile
            ?: error("OTA firmware target has no parent directory")
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            error("Failed to create OTA firmware directory: $targetDir")
        }

        // Writing into a separate temp file leaves targetFile untouched until the download has
        // completed and passed validation.
        tempFile = File.createTempFile("${targetFile.name}.", ".part", targetDir)
        val downloadTempFile = tempFile
        connection = firmwareConnectionFactory(url).apply {
            connectTimeout = 30_000
            readTimeout = 60_000
            if (this is HttpURLConnection) {
                requestMethod = "GET"
            }
        }
        // Copying the var into a val lets the compiler smart-cast it to HttpURLConnection below.
        val currentConnection = connection
        if (currentConnection is HttpURLConnection) {
            // Reading responseCode opens the HTTP connection itself, which is why connect() is
            // called only in the else branch.
            val responseCode = currentConnection.responseCode
            Log.i(TAG, "HTTP connection opened, response code: $responseCode")
            if (responseCode != HttpURLConnection.HTTP_OK) {
                error("Failed to download firmware: HTTP $responseCode")
            }
        } else {
            currentConnection.connect()
        }

        val contentLength = currentConnection.contentLength
        Log.i(TAG, "Content length: $contentLength bytes")
        val buffer = ByteArray(8192)
        // The header length wins when positive, and task.expectedFileSize is the fallback; with
        // neither, -1 turns off all progress reporting.
        val totalBytes = when {
            contentLength > 0 -> contentLength.toLong()
            task.expectedFileSize != null -> task.expectedFileSize
            else -> -1L
        }
        var downloadedBytes = 0L
        var lastProgress = 0
        var lastProgressLogAt = 0L

        currentConnection.getInputStream().use { input ->
            downloadTempFile.outputStream().use { output ->
                while (true) {
                    val bytesRead = input.read(buffer)
                    // read returns -1 at end of stream; 0 is also treated as the end.
                    if (bytesRead <= 0) {
                        break
                    }

                    // Throws CancellationException when the coroutine is cancelled, so a cancelled
                    // download stops within one buffer.
                    currentCoroutineContext().ensureActive()
                    output.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead

                    if (totalBytes > 0L) {
                        // Example: 2,500,000 of 10,000,000 bytes gives 25.
                        val progress = ((downloadedBytes * 100L) / totalBytes).coerceIn(0L, 100L).toInt()
                        val now = System.currentTimeMillis()
                        // Reports only after a gain of at least 10 points or 5 seconds since the
                        // last report.
                        if (progress - lastProgress >= 10 || now - lastProgressLogAt >= 5_000L) {
                            lastProgress = progress
                            lastProgressLogAt = now
                            Log.d(TAG, "Download progress: $progress% ($downloadedBytes / $totalBytes bytes)")
                            updateState(OTAState.Downloading(task.taskId, task.deviceId, progress))
                            // Example: 47 percent is passed as 4.
                            notifyOTAProgress(task, progress / 10, "Downloading firmware")
                        }
                    }
                }
            }
        }

        // Validation runs before the replace, so a rejected download never reaches targetFile.
        validateDownloadedFirmware(downloadTempFile, task)
        replaceFirmwareFile(downloadTempFile, targetFile)
        Log.i(TAG, "Firmware downloaded successfully: ${targetFile.absolutePath}")
        Log.i(TAG, "  File size: ${targetFile.length()} bytes")
        return targetFile
    } catch (e: CancellationException) {
        Log.i(TAG, "Firmware download canceled for task ${task.taskId}")
        throw e
    } catch (e: Exception) {
        Log.e(TAG, "Failed to download firmware", e)
        throw IllegalStateException(e.message ?: "Failed to download firmware", e)
    } finally {
        (connection as? HttpURLConnection)?.disconnect()
        // Runs on every exit path, so a failed or cancelled download leaves no ".part" file
        // behind.
        tempFile?.let { file ->
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
