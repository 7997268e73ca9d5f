/*
 * Runs a three-step HTTP upload: a JSON POST that returns an upload URL and file id, a streamed
 * PUT of a file's bytes to that URL with progress and smoothed speed reporting, and a JSON POST
 * that finishes the upload. Each step opens and disconnects its own HttpURLConnection and sends
 * authToken in a "token" header. Each step logs its request and response with query strings and
 * sensitive headers redacted. Every failure, thrown exceptions included, becomes null or false
 * rather than propagating. Nothing here enforces the order of the steps; the caller passes the url
 * from initUpload's result into uploadFile.
 */
package com.dortelor.clouddiag.uploader

import android.util.Log
import com.google.gson.JsonParser
import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlin.math.roundToLong

/**
 * The two timeouts are in milliseconds and apply to every connection. beforeNetworkIo runs on the
 * calling thread before each blocking step, and any exception it throws is caught by that step and
 * turns into a failed result, so it can abort an upload.
 */
class StagedFileUploadHttpClient(
    private val authToken: String,
    private val connectTimeoutMs: Int = 30_000,
    private val readTimeoutMs: Int = 300_000,
    private val beforeNetworkIo: (() -> Unit)? = null
) {
    /**
     * When initUpload returns this, both fields are non-blank.
     */
    data class InitUploadResult(val uploadUrl: String, val fileId: String)

    /**
     * Returns null on a non-200 HTTP status, a blank body, a JSON code other than 200, a missing
     * data object, url or fileId, or any exception such as a malformed endpoint or a body that is
     * not JSON.
     */
    fun initUpload(endpoint: String, requestBody: String): InitUploadResult? {
        var connection: HttpURLConnection? = null
        return try {
            beforeNetworkIo?.invoke()
            val requestHeaders = mapOf(
                "Content-Type" to "application/json",
                "Accept" to "application/json",
                "token" to authToken
            )
            logRequest(
                stage = "initUpload",
                method = "POST",
                url = endpoint,
                headers = requestHeaders,
                body = requestBody,
                file = null
            )
            val url = URL(endpoint)
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "POST"
                connectTimeout = this@StagedFileUploadHttpClient.connectTimeoutMs
                readTimeout = this@StagedFileUploadHttpClient.readTimeoutMs
                // The map already holds authToken under "token", so the conditional sets the same
                // value either way.
                requestHeaders.forEach { (name, value) ->
                    setRequestProperty(name, if (name == "token") authToken else value)
                }
                doOutput = true
            }

            // Opening the output stream makes the connection, so the callback inside runs after
            // connecting but before any body bytes are written.
            DataOutputStream(connection.outputStream).use { output ->
                beforeNetworkIo?.invoke()
                output.write(requestBody.toByteArray(StandardCharsets.UTF_8))
                output.flush()
            }

            beforeNetworkIo?.invoke()
            // Reading responseCode blocks until the server answers, which is why the callback runs
            // just before it.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Init upload failed: ${connection.responseCode} - ${connection.responseMessage}")
                // errorStream can be null when the server sent no error body; logResponse then
                // skips the body length.
                val errorStream = connection.errorStream
                    ?.bufferedReader(StandardCharsets.UTF_8)
                    ?.use { it.readText() }
                logResponse("initUpload", connection, errorStream)
                return null
            }

            val body = connection.inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
            if (body.isBlank()) {
                Log.e(TAG, "Init upload response is empty")
                logResponse("initUpload", connection, body)
                return null
            }
            logResponse("initUpload", connection, body)

            // asJsonObject throws if the top level is not an object, and asInt throws on a
            // non-numeric code; the catch below turns both into null.
            val json = JsonParser.parseString(body).asJsonObject
            val code = json.get("code")?.asInt
            // This is the body's own status field, separate from the HTTP status; a missing code
            // gives null, which also fails this check.
            if (code != 200) {
                val msg = json.get("msg")?.asString ?: "Unknown error"
                Log.e(TAG, "Init upload business failure: code=$code msg=$msg")
                return null
            }

            val data = json.getAsJsonObject("data")
            val uploadUrl = data?.get("url")?.asString
            val fileId = data?.get("fileId")?.asString
            if (uploadUrl.isNullOrBlank() || fileId.isNullOrBlank()) {
                Log.e(TAG, "Init upload response missing url or fileId")
                return null
            }

            InitUploadResult(uploadUrl = uploadUrl, fileId = fileId)
        } catch (e: Exception) {
            Log.e(TAG, "Error during init upload", e)
            null
        } finally {
            // Runs on the early returns as well as on exceptions.
            connection?.disconnect()
        }
    }

    fun uploadFile(
        file: File,
        uploadUrl: String,
        onProgress: ((uploadedBytes: Long, totalBytes: Long, speedBytesPerSecond: Long) -> Unit)? = null
    ): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            beforeNetworkIo?.invoke()
            // The return inside getOrElse leaves uploadFile directly with false; finally still
            // runs, with connection still null.
            val totalBytes = StagedUploadFileValidator.validate(file).getOrElse { error ->
                Log.e(TAG, "File upload skipped: ${error.message}")
                return false
            }

            val requestHeaders = mapOf(
                "Content-Type" to "application/octet-stream",
                "Accept" to "application/json",
                "token" to authToken
            )
            logRequest(
                stage = "uploadFile",
                method = "PUT",
                url = uploadUrl,
                headers = requestHeaders,
                body = null,
                file = file
            )
            val url = URL(uploadUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "PUT"
                connectTimeout = this@StagedFileUploadHttpClient.connectTimeoutMs
                readTimeout = this@StagedFileUploadHttpClient.readTimeoutMs
                requestHeaders.forEach { (name, value) ->
                    setRequestProperty(name, if (name == "token") authToken else value)
                }
                doOutput = true
                // Streams the file as it is read instead of holding the whole body in memory.
                setFixedLengthStreamingMode(totalBytes)
            }

            // The streams are wrapped in Kotlin's default-size buffers, and each read fills a
            // separate 64 KB array.
            connection.outputStream.buffered(DEFAULT_BUFFER_SIZE).use { output ->
                file.inputStream().buffered(DEFAULT_BUFFER_SIZE).use { input ->
                    val buffer = ByteArray(UPLOAD_BUFFER_SIZE)
                    var uploadedBytes = 0L
                    var progressStartedAt = System.currentTimeMillis()
                    var progressBytes = 0L
                    var smoothedSpeedBytesPerSecond = 0L
                    // Reports zero progress before the first byte is sent.
                    onProgress?.invoke(0L, totalBytes, 0L)
                    while (true) {
                        beforeNetworkIo?.invoke()
                        val bytesRead = input.read(buffer)
                        // read returns -1 at end of file, which ends the loop.
                        if (bytesRead <= 0) break
                        output.write(buffer, 0, bytesRead)
                        val now = System.currentTimeMillis()
                        uploadedBytes += bytesRead
                        val elapsedMs = now - progressStartedAt
                        // Speed is recomputed at most about once per second over the bytes sent
                        // since the last sample. For example, 2,500,000 bytes over 1,250 ms gives
                        // 2,000,000 B/s; calls in between repeat the last smoothed value.
                        if (elapsedMs >= MIN_RATE_SAMPLE_MS) {
                            // elapsedMs is already at least MIN_RATE_SAMPLE_MS here, so the
                            // coercions only guard against division by zero or negative counts.
                            val rawSpeed = ((uploadedBytes - progressBytes).coerceAtLeast(0L) * 1_000L) /
                                elapsedMs.coerceAtLeast(1L)
                            smoothedSpeedBytesPerSecond = smoothRate(smoothedSpeedBytesPerSecond, rawSpeed)
                            progressStartedAt = now
                            progressBytes = uploadedBytes
                        }
                        // Called once per chunk read on the calling thread, so a slow callback
                        // slows the upload.
                        onProgress?.invoke(
                            uploadedBytes,
                            totalBytes,
                            smoothedSpeedBytesPerSecond
                        )
                    }
                    Log.i(TAG, "Upload file stream write complete: ${file.name}, bytes=$uploadedBytes")
                }
                // The flush pushes out the buffered tail before use closes the stream and finishes
                // the fixed-length body.
                output.flush()
            }

            beforeNetworkIo?.invoke()
            // The status is read only after the whole body has been written and the stream closed.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                val errorStream = connection.errorStream
                    ?.bufferedReader(StandardCharsets.UTF_8)
                    ?.use { it.readText() }
                Log.e(TAG, "Upload file failed: ${connection.responseCode} - ${connection.responseMessage}")
                Log.e(TAG, "Upload file error response: $errorStream")
                logResponse("uploadFile", connection, errorStream)
                return false
            }

            // The success body is only logged, never parsed.
            val responseText = connection.inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
            Log.i(TAG, "Upload file success: ${file.name}, response=$responseText")
            logResponse("uploadFile", connection, responseText)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error during upload file", e)
            false
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Unlike initUpload, success needs only HTTP 200; the body is not parsed, so a business error
     * inside a 200 response still returns true.
     */
    fun completeUpload(endpoint: String, requestBody: String): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            beforeNetworkIo?.invoke()
            val requestHeaders = mapOf(
                "Content-Type" to "application/json",
                "Accept" to "application/json",
                "token" to authToken
            )
            logRequest(
                stage = "completeUpload",
                method = "POST",
                url = endpoint,
                headers = requestHeaders,
                body = requestBody,
                file = null
            )
            val url = URL(endpoint)
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "POST"
                connectTimeout = this@StagedFileUploadHttpClient.connectTimeoutMs
                readTimeout = this@StagedFileUploadHttpClient.readTimeoutMs
                requestHeaders.forEach { (name, value) ->
                    setRequestProperty(name, if (name == "token") authToken else value)
                }
                doOutput = true
            }

            DataOutputStream(connection.outputStream).use { output ->
                beforeNetworkIo?.invoke()
                output.write(requestBody.toByteArray(StandardCharsets.UTF_8))
                output.flush()
            }

            beforeNetworkIo?.invoke()
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Complete upload failed: ${connection.responseCode} - ${connection.responseMessage}")
                val errorStream = connection.errorStream
                    ?.bufferedReader(StandardCharsets.UTF_8)
                    ?.use { it.readText() }
                logResponse("completeUpload", connection, errorStream)
                return false
            }
            val responseText = connection.inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
            Log.i(TAG, "Complete upload success: $responseText")
            logResponse("completeUpload", connection, responseText)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error during complete upload", e)
            false
        } finally {
            connection?.disconnect()
        }
    }

    private fun logRequest(
        stage: String,
        method: String,
        url: String,
        headers: Map<String, String>,
        body: String?,
        file: File?
    ) {
        // The URL is logged with everything after the first '?' redacted, so query parameters
        // never reach the log.
        Log.i(TAG, "HTTP request [$stage]: method=$method, url=${sanitizeUrl(url)}")
        Log.i(TAG, "HTTP request [$stage] headers: ${sanitizeHeaders(headers)}")
        if (body != null) {
            // Only the UTF-8 byte count is logged, never the body text.
            val bodyBytes = body.toByteArray(StandardCharsets.UTF_8).size
            Log.i(TAG, "HTTP request [$stage] bodyLength=$bodyBytes")
        }
        if (file != null) {
            // File metadata, including the absolute path, is logged to help trace why a file could
            // not be read or sent.
            val fileInfo = buildString {
                append("name=").append(file.name)
                append(", path=").append(file.absolutePath)
                append(", exists=").append(file.exists())
                append(", canRead=").append(file.canRead())
                append(", size=").append(file.length())
                append(", lastModified=").append(file.lastModified())
            }
            Log.i(TAG, "HTTP request [$stage] file: $fileInfo")
        }
    }

    private fun logResponse(stage: String, connection: HttpURLConnection, body: String?) {
        // HttpURLConnection keeps the status after the first read, so reading it again here does
        // not send a new request.
        val code = connection.responseCode
        val message = connection.responseMessage
        val headers = sanitizeResponseHeaders(connection.headerFields)
        Log.i(TAG, "HTTP response [$stage]: code=$code, message=$message, headers=$headers")
        if (body != null) {
            val bodyBytes = body.toByteArray(StandardCharsets.UTF_8).size
            Log.i(TAG, "HTTP response [$stage] bodyLength=$bodyBytes")
        }
    }

    private fun sanitizeUrl(url: String): String {
        val index = url.indexOf('?')
        return if (index >= 0) {
            url.substring(0, index) + "?<redacted>"
        } else {
            url
        }
    }

    private fun sanitizeHeaders(headers: Map<String, String>): Map<String, String> {
        return headers.mapValues { entry ->
            if (isSensitiveHeader(entry.key)) {
                "<redacted>"
            } else {
                entry.value
            }
        }
    }

    /**
     * HttpURLConnection gives the status line a null key; it is kept as is, because only named
     * headers can be sensitive.
     */
    private fun sanitizeResponseHeaders(headers: Map<String?, List<String>>): Map<String?, List<String>> {
        return headers.mapValues { entry ->
            val key = entry.key
            if (key != null && isSensitiveHeader(key)) {
                listOf("<redacted>")
            } else {
                entry.value
            }
        }
    }

    /**
     * Header names are compared without regard to case, so "TOKEN" or "authorization" are redacted
     * too.
     */
    private fun isSensitiveHeader(name: String): Boolean {
        return name.equals("token", ignoreCase = true) ||
            name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
    }

    // Exponential moving average of the upload rate.
    private fun smoothRate(previousRateBytesPerSecond: Long, calculatedRateBytesPerSecond: Long): Long {
        // The first sample, or any after a zero rate, is taken as it is, without smoothing.
        if (previousRateBytesPerSecond <= 0L) {
            return calculatedRateBytesPerSecond.coerceAtLeast(0L)
        }
        // Each new sample counts for 35%. For example, a previous 1,000,000 B/s and a new
        // 2,000,000 B/s give 0.65 × 1,000,000 + 0.35 × 2,000,000 = 1,350,000.
        return (
            previousRateBytesPerSecond * (1.0 - RATE_SMOOTHING_ALPHA) +
                calculatedRateBytesPerSecond.coerceAtLeast(0L) * RATE_SMOOTHING_ALPHA
            ).roundToLong().coerceAtLeast(0L)
    }

    companion object {
        private const val TAG = "StagedFileUploadHttp"
        /**
         * Size of each read from the file, and the most bytes that can pass between two progress
         * calls.
         */
        private const val UPLOAD_BUFFER_SIZE = 64 * 1024
        /**
         * Minimum time between speed samples, so that short bursts do not swing the reported rate.
         */
        private const val MIN_RATE_SAMPLE_MS = 1_000L
        /**
         * Weight given to the newest speed sample in smoothRate.
         */
        private const val RATE_SMOOTHING_ALPHA = 0.35
    }
}
