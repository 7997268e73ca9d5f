/*
 * Serializable payload holding one chunk of coach reply text.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class CoachReplyDeltaPayload(
    val text: String,
)
