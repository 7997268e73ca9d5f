package com.tormeria.module.ai.bean

/**
 * 错误类对象
 */
data class SpeechIdentifyError(
    val code: Int,          // 错误码
    val traceId: String,    // 链路ID
    val msg: String,        // 错误信息
    val operationType: Int? // 当前上游请求操作类型
)
