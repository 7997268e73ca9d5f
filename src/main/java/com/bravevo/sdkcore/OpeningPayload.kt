/*
 * Serializable internal record holding a text and an optional correction candidate.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class OpeningPayload(
    val text: String,
    val correctionCandidate: String = "",
)
