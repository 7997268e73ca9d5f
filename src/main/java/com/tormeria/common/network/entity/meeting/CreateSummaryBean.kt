/*
 * Summary texts in several variants plus a trace id and language ids; every field defaults to an
 * empty string or 0.
 */
package com.tormeria.common.network.entity.meeting

import com.google.gson.annotations.SerializedName

data class CreateSummaryBean(
    val summaryText: String = "",
    val originalLanguageSummaryText: String = "",
    val cacheTraceId: String = "",
    val summaryLanguageId: Int = 0,
    @SerializedName(value = "textLanguageId", alternate = ["TextLanguageId"])
    val textLanguageId: Int = 0,
    val firmwareOriginalSummaryText: String = "",
    val firmwareSummaryText: String = "",
)
