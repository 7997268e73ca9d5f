/*
 * Full episode record: the summary's fields plus optional body text and a list of timed transcript
 * lines.
 */
package com.tormeria.feature.newsdaily.model

data class NewsEpisode(
    val episodeId: String = "",
    val date: String = "",
    val title: String = "",
    val summary: String? = null,
    val body: String? = null,
    val durationMs: Long = 0,
    val audioUrl: String? = null,
    val transcript: List<TranscriptLine>? = null,
)
