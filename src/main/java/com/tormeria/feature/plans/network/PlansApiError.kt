/*
 * Turns any failure from the plans calls into one user-facing string. messageOf walks the cause
 * chain for a Retrofit HttpException. If it finds one, it tries the JSON error body first, then a
 * fixed text for 409, then the bare status code. Otherwise it uses the throwable's own message,
 * unless that is blank or a generic conflict line.
 */
package com.tormeria.feature.plans.network

import org.json.JSONObject
import retrofit2.HttpException

object PlansApiError {
    fun messageOf(e: Throwable): String {
        val http = findHttpException(e)
        if (http != null) {
            val body = parseBody(http)
            if (body != null) return body
            if (http.code() == 409) return "该模板最多创建2个任务"
            return "请求失败 (${http.code()})"
        }
        val msg = e.message
        if (msg.isNullOrBlank() || isGenericHttpMessage(msg)) {
            return "请求失败"
        }
        return msg
    }

    private fun findHttpException(e: Throwable?): HttpException? {
        var cur = e
        while (cur != null) {
            if (cur is HttpException) return cur
            cur = cur.cause
        }
        return null
    }

    private fun parseBody(http: HttpException): String? {
        val raw = http.response()?.errorBody()?.use { it.string() }.orEmpty()
        if (raw.isBlank()) return null
        return runCatching {
            val obj = JSONObject(raw)
            // Keys are tried in order. For {"msg":" ","message":"Busy"}, msg is skipped as blank
            // and Busy is returned; non-JSON text yields null.
            listOf("error", "msg", "message", "errMsg")
                .asSequence()
                .map { key -> obj.optString(key).trim() }
                .firstOrNull { it.isNotBlank() }
        }.getOrNull()
    }

    private fun isGenericHttpMessage(msg: String): Boolean {
        val lower = msg.lowercase()
        return lower.startsWith("http ") && lower.contains("conflict")
    }
}
