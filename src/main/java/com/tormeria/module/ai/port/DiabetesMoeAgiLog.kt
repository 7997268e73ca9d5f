/*
 * Formats one-line diagnostic messages for AB-config hits, streaming chat timings and file upload
 * results, tagging each with a bracketed category. Every helper passes its text to d, whose body
 * is empty, so nothing is output. The strings are still built on each call, including the
 * UserDao.getUid() lookup in the request-start helpers.
 */
package com.tormeria.module.ai.port

import com.tormeria.common.storage.UserDao

/**
 * DiabetesMoeAgi 日志工具
 */
object DiabetesMoeAgiLog {
    const val TAG = "DiabetesMoeAgi"

    /** 不输出日志 */
    fun d(message: String) {
    }

    /** 不输出日志 */
    fun e(message: String, throwable: Throwable? = null) {
    }

    fun logAbConfig(userId: String, configKey: String, rawValue: String, enabled: Boolean) =
        d("[AB] userId=$userId configKey=$configKey rawValue=$rawValue hit=$enabled")

    fun logChatRequestStart(url: String) =
        d("[Chat] request start url=$url userId=${UserDao.getUid()}")

    fun logChatOpen(httpCode: Int, elapsedMs: Long) =
        d("[Chat] onOpen httpCode=$httpCode elapsed=${elapsedMs}ms")

    fun logChatFirstChunk(elapsedMs: Long) =
        d("[Chat] firstChunk elapsed=${elapsedMs}ms")

    /**
     * The reason suffix is added only when reason is non-empty, e.g. success=false, httpCode=500,
     * totalMs=30 gives "... total=30ms" with no reason part when reason is null.
     */
    fun logChatFinish(success: Boolean, httpCode: Int, totalMs: Long, reason: String? = null) =
        d("[Chat] finish success=$success httpCode=$httpCode total=${totalMs}ms${if (!reason.isNullOrEmpty()) " reason=$reason" else ""}")

    fun logUploadStart(fileName: String, fileSize: Long) =
        d("[Upload] request start file=$fileName size=$fileSize userId=${UserDao.getUid()}")

    /**
     * Optional fields are appended only when non-null and non-empty, e.g. fileId "abc" with null
     * error ends the message with " fileId=abc".
     */
    fun logUploadFinish(success: Boolean, httpCode: Int, ttfbMs: Long, totalMs: Long, fileId: String? = null, error: String? = null) {
        val sb = StringBuilder()
        sb.append("[Upload] finish success=$success httpCode=$httpCode")
        sb.append(" ttfb=${ttfbMs}ms total=${totalMs}ms")
        if (!fileId.isNullOrEmpty()) sb.append(" fileId=$fileId")
        if (!error.isNullOrEmpty()) sb.append(" error=$error")
        d(sb.toString())
    }
}
