package com.tormeria.module.ai.port

import com.tormeria.common.network.host.AcAdapterHosts
import com.tormeria.common.storage.UserDao
import okhttp3.Request

/**
 * MoeAGI 调用项目配置：认证、路径与模型。
 */
object MoeAgiConfig {

    /** Chat Completions 路径 */
    const val CHAT_COMPLETIONS_PATH = "/moeagi/v1/chat/completions"

    /** 文件管理路径 */
    const val FILES_PATH = "/moeagi/v1/files"

    /**
     * fileId goes into the path without URL encoding, so it must be a single plain segment.
     * filePath("abc") gives "/moeagi/v1/files/abc", and fileContentPath("abc") gives
     * "/moeagi/v1/files/abc/content".
     */
    fun filePath(fileId: String): String = "$FILES_PATH/$fileId"
    fun fileContentPath(fileId: String): String = "$FILES_PATH/$fileId/content"

    /** 健康检查路径 */
    const val HEALTH_PATH = "/moeagi/health"

    /** Basic 认证 Header */
    const val AUTH_HEADER = "Basic YOUR_BASIC_AUTH_CREDENTIALS"

    /** 默认模型 */
    const val MODEL = "phanthy-lite"

    /** 响应语言 */
    const val LANGUAGE = "zh"

    /** 是否请求展示思考内容 */
    const val SHOW_THINKING_CONTENT = true

    /** 糖尿病风险预测专家 Secret */
    const val EXPERT_SECRET_DIABETES = "YOUR_EXPERT_SECRET"

    /** 统一网关根地址，无尾部斜杠 */
    val baseUrl: String
        get() = AcAdapterHosts.httpBase("", true).trimEnd('/')

    /** 完整 Chat Completions URL */
    fun chatCompletionsUrl(): String = "$baseUrl$CHAT_COMPLETIONS_PATH"

    /** 完整 Files API URL */
    fun filesUrl(): String = "$baseUrl$FILES_PATH"

    /** 单文件详情 URL */
    fun fileUrl(fileId: String): String = "$baseUrl${filePath(fileId)}"

    /** 文件内容 URL */
    fun fileContentUrl(fileId: String): String = "$baseUrl${fileContentPath(fileId)}"

    /** 健康检查完整 URL */
    fun healthUrl(): String = "$baseUrl$HEALTH_PATH"

    /** 是否已配置 AUTH_HEADER 与 BASE_URL */
    fun isConfigured(): Boolean = baseUrl.isNotEmpty() && AUTH_HEADER.isNotEmpty()
}

/**
 * 添加统一认证请求头：Authorization 与 userId。
 */
fun Request.Builder.withAuth(): Request.Builder =
    this.addHeader("Authorization", MoeAgiConfig.AUTH_HEADER)
        .addHeader("userId", UserDao.getUid())
