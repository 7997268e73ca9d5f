/*
 * Immutable value holding metadata for AI music, with the equality, copy and toString that data
 * classes generate.
 */
package com.tormeria.common.network.entity.ai

/**
 * Only the nullable fields may be null; tags, prompt, gptDescriptionPrompt, type and stream must
 * always be given.
 */
data class AIMusicMetaData(
    val tags: String,
    val prompt: String,
    val gptDescriptionPrompt: String,
    val audioPromptId: String?,
    val history: String?,
    val concatHistory: String?,
    val type: String,
    val duration: String?,
    val refundCredits: String?,
    val stream: Boolean,
    val infill: String?,
    val hasVocal: String?,
    val isAudioUploadTosAccepted: String?,
    val errorType: String?,
    val errorMessage: String?
)
