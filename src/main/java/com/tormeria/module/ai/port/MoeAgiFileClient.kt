/*
 * Runs a files HTTP API over OkHttp: upload, list, retrieve, delete, content download and a health
 * probe. Each call uses execute(), so it blocks the calling thread. Every request is built by
 * newRequest, which takes its URL from MoeAgiConfig and applies withAuth. Each public method
 * catches exceptions, so transport errors, non-2xx statuses and JSON parse errors all come back as
 * Result.failure instead of being thrown. Only uploadFile reports timing and outcome to
 * DiabetesMoeAgiLog, and it does so on its success path and on each failure path.
 */
package com.tormeria.module.ai.port

import android.os.SystemClock
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject

object MoeAgiFileClient {

    private const val TAG = "MoeAgiFileClient"

    /**
     * Built from the shared aiClient's builder, so it keeps that client's other settings, with
     * read and write timeouts each raised to 120 seconds. It is created on first access.
     */
    private val client by lazy {
        WKHttpClient.aiClient.newBuilder()
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    /**
     * On success the result holds the server-assigned file id. A 2xx response whose JSON has no
     * non-empty id string is still a failure.
     */
    fun uploadFile(file: File): Result<String> {
        // elapsedRealtime is monotonic, so the measured total is not affected by wall-clock
        // changes.
        val requestStartedAt = SystemClock.elapsedRealtime()
        DiabetesMoeAgiLog.logUploadStart(file.name, file.length())
        return try {
            // A multipart form with a fixed purpose field and a file part under the file's own
            // name, with its type chosen from the extension. OkHttp reads the file from disk while
            // sending it.
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("purpose", "assistants")
                .addFormDataPart(
                    "file",
                    file.name,
                    file.asRequestBody(guessMediaType(file).toMediaTypeOrNull())
                )
                .build()

            val request = newRequest(MoeAgiConfig.filesUrl())
                .post(body)
                .build()

            client.newCall(request).execute().use { response ->
                val latencyMs = SystemClock.elapsedRealtime() - requestStartedAt
                val timeToFirstByteMs = responseTimeToFirstByteMs(response)
                // The body is read in full before the status check so the error text can be
                // logged. A null body becomes an empty string.
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful.not()) {
                    // The log record keeps at most 500 characters of the error body, while
                    // LogUtils gets the full text.
                    DiabetesMoeAgiLog.logUploadFinish(
                        success = false,
                        httpCode = response.code,
                        ttfbMs = timeToFirstByteMs,
                        totalMs = latencyMs,
                        error = text.take(500)
                    )
                    LogUtils.e(TAG, "upload failed ${response.code}: $text")
                    // This return leaves uploadFile from inside use, and use still closes the
                    // response.
                    return Result.failure(Exception("request failed: ${response.code}"))
                }
                // A 2xx body that is not JSON throws here and is reported by the catch block with
                // httpCode 0.
                val id = JSONObject(text).optString("id")
                if (id.isNotEmpty()) {
                    DiabetesMoeAgiLog.logUploadFinish(
                        success = true,
                        httpCode = response.code,
                        ttfbMs = timeToFirstByteMs,
                        totalMs = latencyMs,
                        fileId = id
                    )
                    Result.success(id)
                } else {
                    DiabetesMoeAgiLog.logUploadFinish(
                        success = false,
                        httpCode = response.code,
                        ttfbMs = timeToFirstByteMs,
                        totalMs = latencyMs,
                        error = "no file id in response"
                    )
                    Result.failure(Exception("no file id in response"))
                }
            }
        } catch (e: Exception) {
            val latencyMs = SystemClock.elapsedRealtime() - requestStartedAt
            // An exception carries no response, so both the HTTP code and the time to first byte
            // are reported as 0.
            DiabetesMoeAgiLog.logUploadFinish(
                success = false,
                httpCode = 0,
                ttfbMs = 0L,
                totalMs = latencyMs,
                error = e.message
            )
            LogUtils.e(TAG, "upload error", e)
            Result.failure(e)
        }
    }

    fun listFiles(): Result<JSONObject> {
        return try {
            val request = newRequest(MoeAgiConfig.filesUrl())
                .get()
                .build()
            // executeJson can throw on I/O or on a body it cannot parse. The catch turns that into
            // a failure.
            executeJson(request)
        } catch (e: Exception) {
            LogUtils.e(TAG, "list error", e)
            Result.failure(e)
        }
    }

    fun retrieveFile(fileId: String): Result<JSONObject> {
        return try {
            val request = newRequest(MoeAgiConfig.fileUrl(fileId))
                .get()
                .build()
            executeJson(request)
        } catch (e: Exception) {
            LogUtils.e(TAG, "retrieve error", e)
            Result.failure(e)
        }
    }

    fun deleteFile(fileId: String): Result<Boolean> {
        return try {
            val request = newRequest(MoeAgiConfig.fileUrl(fileId))
                .delete()
                .build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful.not()) {
                    LogUtils.e(TAG, "delete failed ${response.code}: $text")
                    return Result.failure(Exception("delete failed: ${response.code}"))
                }
                // Uses the body's deleted flag, falling back to isSuccessful, which is always true
                // at this point. For example, {} gives true and {"deleted":false} gives false. An
                // empty body makes JSONObject throw, and the catch turns that into a failure.
                val deleted = JSONObject(text).optBoolean("deleted", response.isSuccessful)
                Result.success(deleted)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "delete error", e)
            Result.failure(e)
        }
    }

    fun downloadFileContent(fileId: String): Result<ByteArray> {
        return try {
            val request = newRequest(MoeAgiConfig.fileContentUrl(fileId))
                .get()
                .build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful.not()) {
                    // The body is read only on this path, so the log can show the server's error
                    // text.
                    val text = response.body?.string().orEmpty()
                    LogUtils.e(TAG, "download failed ${response.code}: $text")
                    return Result.failure(Exception("download failed: ${response.code}"))
                }
                // The whole file content is buffered in memory. A null body gives an empty array.
                Result.success(response.body?.bytes() ?: ByteArray(0))
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "download error", e)
            Result.failure(e)
        }
    }

    fun healthCheck(): Result<Boolean> {
        return try {
            val request = newRequest(MoeAgiConfig.healthUrl())
                .get()
                .build()
            // Only the status code is checked. use closes the response without reading the body.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    Result.success(true)
                } else {
                    LogUtils.e(TAG, "health failed ${response.code}")
                    Result.failure(Exception("health check failed: ${response.code}"))
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "health error", e)
            Result.failure(e)
        }
    }

    private fun newRequest(url: String): Request.Builder =
        Request.Builder().url(url).withAuth()

    /**
     * Does not catch exceptions itself, so every caller wraps it in try.
     */
    private fun executeJson(request: Request): Result<JSONObject> {
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (response.isSuccessful.not()) {
                LogUtils.e(TAG, "${request.method} ${request.url} failed ${response.code}: $text")
                return Result.failure(Exception("request failed: ${response.code}"))
            }
            return Result.success(JSONObject(text))
        }
    }

    /**
     * The extension match ignores case, so SCAN.PDF gives application/pdf. Any other extension, or
     * none at all, gives application/octet-stream.
     */
    private fun guessMediaType(file: File): String {
        return when (file.extension.lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "pdf" -> "application/pdf"
            else -> "application/octet-stream"
        }
    }

    // Time between sending the request and receiving the response headers; 0 if unknown.
    private fun responseTimeToFirstByteMs(response: Response): Long {
        val sentRequestAtMillis = response.sentRequestAtMillis
        val receivedResponseAtMillis = response.receivedResponseAtMillis
        // A value of 0 means the timestamp was not recorded. A received time earlier than the sent
        // time is treated as unknown instead of giving a negative value.
        return if (sentRequestAtMillis > 0L && receivedResponseAtMillis > 0L && receivedResponseAtMillis >= sentRequestAtMillis) {
            receivedResponseAtMillis - sentRequestAtMillis
        } else {
            0L
        }
    }
}
