/*
 * Holds text to summarize with its language ids; a caller may leave out the last three fields,
 * which then default to null, 2 and false.
 */
package com.tormeria.common.network.entity.meeting

data class SummaryTextReq(
    val textLanguageId: Int,
    val text: String,
    val summaryLanguageId: Int,
    val cacheTraceId: String? = null,
    val version: Int = 2,
    val firmwareFlag: Boolean = false,
)
