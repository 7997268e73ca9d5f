package com.bravevo.sdkcore

/**
 * Transcript entry: a single utterance line in the transcript. Streaming entries carry
 * `streaming = true`.
 */
public data class TranscriptEntry(
    val id: String,
    val speaker: String,
    val text: String,
    val meta: String = "",
    val streaming: Boolean = false,
)
