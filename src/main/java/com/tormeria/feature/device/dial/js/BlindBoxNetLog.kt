/*
 * Writes blind-box network request, response and failure lines at warning level, each starting
 * with the shared PREFIX so all three kinds can be filtered together. Only req builds a full URL
 * from BlindBoxApiHolder.baseUrl; resp and fail print the bare path.
 */
package com.tormeria.feature.device.dial.js

import android.util.Log
import com.google.gson.JsonElement
import com.tormeria.feature.device.dial.api.BlindBoxApiHolder

/**
 * 盲盒相关原生网络请求/响应日志，使用 Log.w 输出。
 */
object BlindBoxNetLog {

    const val PREFIX = "AAAAAAAAAA@"

    fun req(tag: String, method: String, path: String, params: String = "") {
        // Trailing slashes on the base URL are trimmed so a path that starts with "/" does not
        // produce a double slash.
        val url = BlindBoxApiHolder.baseUrl.trimEnd('/') + path
        Log.w(tag, "$PREFIX REQ $method $url$params")
    }

    /**
     * @param data BaseResult.data 任意对象；打印为 JSON（Gson）或 toString，过长则截断
     */
    fun resp(tag: String, method: String, path: String, code: Int, msg: String?, data: Any?) {
        val raw = when (data) {
            null -> "null"
            is JsonElement -> data.toString()
            else -> data.toString()
        }
        // Bodies over 4000 characters are cut to the first 4000 and the real length is appended.
        // For example, a 5000-character body prints 4000 characters followed by "…(truncated
        // len=5000)".
        val show = if (raw.length > 4000) raw.take(4000) + "…(truncated len=${raw.length})" else raw
        Log.w(tag, "$PREFIX RESP $method $path code=$code msg=$msg data=$show")
    }

    fun fail(tag: String, method: String, path: String, err: Throwable?) {
        Log.w(tag, "$PREFIX FAIL $method $path err=${err?.message}")
    }
}
