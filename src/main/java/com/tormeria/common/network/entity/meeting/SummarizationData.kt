/*
 * Immutable pair of paragraph summaries, kept as a list of strings, and a fixed title.
 */
package com.tormeria.common.network.entity.meeting

data class SummarizationData(
    val paragraphSummary: List<String>,
    val fixed_title: String
)
