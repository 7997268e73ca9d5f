/*
 * Immutable data holder for one language-model setup: its token, language and ASR/TTS codes, base
 * URL and prompt endpoint.
 */
package com.tormeria.common.network.entity.ai

data class AppLLMConfig(
    val mcpToken: String,
    val languageId: String,
    val asrLanguageCode: String,
    val ttsLanguageCode: String,
    val ttsVoiceCode: String,
    val url: String,
    val prompt_endpoint: String
)
