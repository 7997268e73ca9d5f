/*
 * Fetches the recent episode list with argument 7 and turns any failure into an empty list.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary

internal suspend fun NewsDetailActivity.fetchHistoryList(): List<NewsEpisodeSummary> =
    runCatching { NewsDailyRepository.fetchList(7) }.getOrElse { emptyList() }
