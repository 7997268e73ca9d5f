/*
 * Fetches the repository list with argument 7, and returns an empty list on any failure.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary

internal suspend fun fetchSummaries(): List<NewsEpisodeSummary> {
    return runCatching { NewsDailyRepository.fetchList(7) }.getOrElse { emptyList() }
}
