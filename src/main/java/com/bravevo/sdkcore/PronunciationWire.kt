/*
 * Module-internal serializable class with the same single required ipa field as
 * PronunciationAssessment.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class PronunciationWire(
    val ipa: String,
)
