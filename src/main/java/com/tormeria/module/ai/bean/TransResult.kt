package com.tormeria.module.ai.bean

/**
 * A translation in a stream's result: {"trans_results":{"text":"translated text","sentence_seq":1}}.
 */
data class TransResult(
    val text: String,
    val sentence_seq: Int
)
