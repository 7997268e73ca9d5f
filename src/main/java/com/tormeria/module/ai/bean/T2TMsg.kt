package com.tormeria.module.ai.bean

/**
 * One message of a streamed chat answer: {"role":"assistant","content":"到东侧。"}.
 */
data class T2TMsg(
    val role: String?,
    val content: String?
)
