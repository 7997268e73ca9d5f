package com.dortelor.clouddiag.util

import android.util.Base64
import android.util.Log

/**
 * JWT 工具类
 *
 * 提供从 JWT Token 中提取信息的工具方法。
 */
object JwtUtils {

    private const val TAG = "JwtUtils"

    /**
     * 验证 Token 是否是有效的 JWT 格式
     *
     * @param token 要验证的 Token
     * @return true 表示 Token 格式有效，false 表示无效
     */
    fun isValidJwtFormat(token: String): Boolean {
        if (token.isEmpty()) {
            return false
        }

        // Only the shape is checked: header and payload must decode as URL-safe Base64 and the
        // signature must be non-empty. The signature itself is not verified.
        return try {
            val parts = token.split(".")
            if (parts.size != 3) {
                return false
            }

            // 验证 header 解码
            Base64.decode(parts[0], Base64.URL_SAFE or Base64.NO_WRAP)

            // 验证 payload 解码
            Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP)

            // 签名部分不能为空
            parts[2].isNotEmpty()
        } catch (e: Exception) {
            // Base64.decode throws IllegalArgumentException on bad input, which ends up here as
            // false.
            false
        }
    }

    /**
     * 从 Token（JWT 格式）中提取 tenantId
     *
     * Token 格式：{header}.{payload}.{signature}
     * Payload 中包含 tenantId（在 tenant 字段中）
     *
     * @param token Token（JWT 格式）
     * @return 提取到的 tenantId（如果解析失败返回空字符串）
     */
    fun extractTenantFromJwt(token: String): String {
        if (!isValidJwtFormat(token)) {
            Log.w(TAG, "Token is not valid JWT format")
            // An empty string means failure; an invalid token and a token without a tenant look
            // the same to callers.
            return ""
        }

        return try {
            val parts = token.split(".")

            // 解码 payload (第二部分)
            val payloadBytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP)
            val payloadStr = String(payloadBytes, Charsets.UTF_8)

            // 用正则表达式提取 tenant 值
            val tenantPattern = Regex("\"tenant\"\\s*:\\s*\"?(\\d+)\"?")
            val matchResult = tenantPattern.find(payloadStr)

            val tenantId = matchResult?.groupValues?.get(1) ?: ""
            Log.d(TAG, "Extracted tenant ID: $tenantId")
            tenantId
        } catch (e: Exception) {
            Log.e(TAG, "Error extracting tenant from JWT", e)
            ""
        }
    }
}
