/*
 * Public serializable value with one required ipa string; decoding fails when ipa is missing.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class PronunciationAssessment(
    val ipa: String,
)
