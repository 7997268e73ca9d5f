/*
 * Serializable coach reply text; correctionCandidate may be omitted when decoding, taking its
 * default.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class CoachReplyPayload(
    val text: String,
    val correctionCandidate: String = "",
)
