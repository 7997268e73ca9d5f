/*
 * Holds prompt and tool settings plus ASR/TTS and URL values, with value-based equals, hashCode
 * and copy from the data class.
 */
package com.tormeria.common.network.entity.ai

/**
 * Every field except createTime may be null, and only createTime and the two convert fields can be
 * reassigned after construction.
 */
data class AppLLMPromptConfig(
    val system_prompt: String?,
    val tools: String?,
    val mcp_server_config: String?,
    val offLineTools: String?,
    val asrLanguageCode: String?,
    val ttsVoiceCode: String?,
    val url: String?,
    var createTime: Long,
    var asr_chinese_convert: String?,
    var tts_chinese_convert: String?,
)
