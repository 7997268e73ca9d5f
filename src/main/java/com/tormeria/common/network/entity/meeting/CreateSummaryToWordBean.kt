package com.tormeria.common.network.entity.meeting

/** The request that makes a Word file (fileName) of a meeting's parts. */
data class CreateSummaryToWordBean(
    val fileName: String,
    val content: List<Content>
)
