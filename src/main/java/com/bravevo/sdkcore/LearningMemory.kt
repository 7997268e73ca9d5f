/*
 * Holds several lists of learner notes and one pronunciation focus string, all empty unless given.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization can decode input that leaves out any
 * of them.
 */
@Serializable
data class LearningMemory(
    val grammarOrExpressionIssues: List<String> = emptyList(),
    val learnedSentences: List<String> = emptyList(),
    val reviewCandidates: List<String> = emptyList(),
    val nextTopicSuggestions: List<String> = emptyList(),
    val pronunciationFocus: String = "",
)
