/*
 * Loads an episode by date, or the latest one when no date is given, and returns null on any
 * failure.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisode

internal suspend fun fetchEpisodeOrLatest(date: String?): NewsEpisode? {
    return runCatching {
        // A date made only of whitespace also falls back to the latest episode.
        if (date.isNullOrBlank()) {
            NewsDailyRepository.fetchLatest()
        } else {
            NewsDailyRepository.fetchEpisode(date)
        }
    }.getOrNull()
}
