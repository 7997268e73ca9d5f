/*
 * A lighter episode record with no body or transcript; duration defaults to zero milliseconds.
 */
package com.tormeria.feature.newsdaily.model

data class NewsEpisodeSummary(
    val episodeId: String = "",
    val date: String = "",
    val title: String = "",
    val summary: String? = null,
    val durationMs: Long = 0,
    val audioUrl: String? = null,
)
