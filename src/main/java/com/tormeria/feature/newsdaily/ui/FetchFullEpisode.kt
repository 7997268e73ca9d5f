/*
 * Loads the full episode by date, returning null rather than throwing if the repository call
 * fails.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisode

internal suspend fun NewsDetailActivity.fetchFullEpisode(episode: NewsEpisode): NewsEpisode? =
    runCatching { NewsDailyRepository.fetchEpisode(episode.date) }.getOrNull()
