package com.tormeria.module.ai.bean

/**
 * 纯语音合成文本请求
 */
data class PureTTSTextRequest(
    val sentenceIndex: Long,
    val relatedMeetingId: String,
    val ttsText: String,
    val asrLanguageId: Int,
    val translationLanguageId: Int,
    val relatedBusinessFunction: Int
)
