/*
 * Holds episode summaries; the list can be null as well as empty.
 */
package com.tormeria.feature.newsdaily.model

data class NewsListResponse(
    val items: List<NewsEpisodeSummary>? = null,
)
