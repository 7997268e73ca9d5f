/*
 * Serializable internal transcript payload; pronunciation defaults to null, so input may omit it.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class ChildTranscriptPayload(
    val transcript: String,
    val pronunciation: PronunciationWire? = null
)
