/*
 * Routes tagged log calls to the utilcode LogUtils library, whose global configuration init sets
 * to write log files with console output off. Each level method joins its vararg arguments with
 * printArgs, prefixes the tag and forwards the result to the matching library call. A second path
 * to android.util.Log is gated by isOriOut and uses convert instead. logLongString splits text
 * longer than MAX_LOG_LENGTH into numbered chunks and sends each through i.
 */
package com.tormeria.common.log

import android.util.Log

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ThrowableUtils

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * 日志工具类
 * 使用 com.blankj.utilcode.util.LogUtils 作为底层日志工具
 */
object LogUtils {
    /**
     * Chunk size for logLongString; a message of exactly 4000 characters is still logged in a
     * single call.
     */
    private const val MAX_LOG_LENGTH = 4000

    /**
     * Gates the extra android.util.Log output in every level method.
     */
    private val isOriOut = false

    private var isAgreePrivacy = false

    /**
     * 初始化日志工具配置
     */
    @JvmStatic
    fun init() {
        // Changes the library's global config, so these settings apply to every later call made
        // through this object.
        com.blankj.utilcode.util.LogUtils.getConfig().apply {
            setGlobalTag("WK")
            setFilePrefix("log")
            setLog2FileSwitch(true)
            setLogHeadSwitch(false)
            setStackOffset(1)
            // 添加自定义头信息
            addFileExtraHead(
                mapOf(
                    "App Language" to LanguageUtils.getAppContextLanguage().language.lowercase(Locale.getDefault()),
                    "App Debug" to "false"
                )
            )
            // With console output off here, entries reach only the library's file output unless
            // isOriOut sends them to android.util.Log.
            setConsoleSwitch(false)
        }
    }

    /**
     * Debug级别日志
     * @param tag 日志标签
     * @param msg 日志消息
     */
    @JvmStatic
    fun d(tag: String, vararg msg: Any?) {
        // Zero arguments log nothing, but a single null argument still logs the text "null".
        if (msg.isNotEmpty()) {
            // The tag is used as the library tag and again as a message prefix, e.g. d("Net", "a",
            // 1) logs "Net: a, 1".
            com.blankj.utilcode.util.LogUtils.dTag(tag, "$tag: ${printArgs(*msg)}")
            if (isOriOut) {
                Log.d(tag, convert(*msg))
            }
        }
    }

    /**
     * Info级别日志
     * @param tag 日志标签
     * @param msg 日志消息
     */
    @JvmStatic
    fun i(tag: String, vararg msg: Any?) {
        if (msg.isNotEmpty()) {
            com.blankj.utilcode.util.LogUtils.iTag(tag, "$tag: ${printArgs(*msg)}")
            if (isOriOut) {
                Log.i(tag, convert(*msg))
            }
        }
    }

    /**
     * Warning级别日志
     * @param tag 日志标签
     * @param msg 日志消息
     */
    @JvmStatic
    fun w(tag: String, vararg msg: Any?) {
        if (msg.isNotEmpty()) {
            com.blankj.utilcode.util.LogUtils.wTag(tag, "$tag: ${printArgs(*msg)}")
            if (isOriOut) {
                Log.w(tag, convert(*msg))
            }
        }
    }

    /**
     * Error级别日志
     * @param tag 日志标签
     * @param msg 日志消息
     */
    @JvmStatic
    fun e(tag: String, vararg msg: Any?) {
        if (msg.isNotEmpty()) {
            com.blankj.utilcode.util.LogUtils.eTag(tag, "$tag: ${printArgs(*msg)}")
            if (isOriOut) {
                Log.e(tag, convert(*msg))
            }
        }
    }

    /**
     * Error级别日志，带异常信息
     * @param tag 日志标签
     * @param msg 日志消息
     * @param e 异常对象
     */
    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable) {
        // An empty message drops the whole entry, including the exception.
        if (msg.isEmpty()) {
            return
        }
        val stackTrace = ThrowableUtils.getFullStackTrace(e)
        com.blankj.utilcode.util.LogUtils.eTag(tag, "$tag: $msg", stackTrace)
        if (isOriOut) {
            Log.e(tag, msg + stackTrace)
        }
    }

    /**
     * Joins the arguments without separators, unlike printArgs: ("a", 1) gives "a1".
     */
    private fun convert(vararg msg: Any?): String {
        val sb = StringBuffer()
        msg.forEach { sb.append(it) }
        return sb.toString()
    }

    private fun printArgs(vararg msg: Any?): String {
        if (msg.isEmpty()) {
            return ""
        }

        if (msg.size == 1) {
            return msg[0].toString()
        }

        val sb = StringBuilder()
        for (arg in msg) {
            // The separator check relies on builder length, so leading empty strings add no
            // separator: ("", "b") gives "b".
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            sb.append(arg)
        }
        return sb.toString()
    }

    /**
     * 打印长字符串（自动分段）
     * @param tag 日志标签
     * @param message 要打印的长字符串
     */
    @JvmStatic
    fun logLongString(tag: String, message: String) {
        if (message.length <= MAX_LOG_LENGTH) {
            i(tag, message)
            return
        }

        // Example: 9000 characters give 2 full chunks and a remainder of 1000, so 3 chunks
        // covering 0–4000, 4000–8000 and 8000–9000.
        val chunkCount = message.length / MAX_LOG_LENGTH
        val remainder = message.length % MAX_LOG_LENGTH
        val totalChunks = chunkCount + (if (remainder != 0) 1 else 0)

        i(tag, "========== 开始打印长字符串 (共${totalChunks}段, 总长度: ${message.length}) ==========")

        for (chunkIndex in 0 until totalChunks) {
            val start = chunkIndex * MAX_LOG_LENGTH
            val end = minOf(start + MAX_LOG_LENGTH, message.length)
            val chunk = message.substring(start, end)
            // Chunk labels are zero-based, so the last of 3 chunks is shown as [2/3].
            i(tag, "[${chunkIndex}/${totalChunks}] $chunk")
        }

        i(tag, "========== 结束打印长字符串 ==========")
    }
}
