/*
 * Serializable record of six text fields and a list of learned sentences.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class SessionSummary(
    val summary: String,
    val didWell: String,
    val learnedSentences: List<String>,
    val oneTip: String,
    val nextTopic: String,
    val pronunciationFocus: String
)
