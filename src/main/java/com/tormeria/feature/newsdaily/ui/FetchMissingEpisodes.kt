/*
 * Fetches episodes whose summary and cached copy both lack an audio URL, then rebuilds the player
 * queue from the whole list.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches episodes that have no audio URL yet, then refreshes the player queue.
internal suspend fun fetchMissingEpisodes(list: List<NewsEpisodeSummary>) {
    val toFetch = list.filter { item ->
        val cached = NewsDailyRepository.peekEpisode(item.date)
        // An uncached item counts as missing, so it is fetched unless its summary has a URL.
        cached?.audioUrl.isNullOrBlank() && item.audioUrl.isNullOrBlank()
    }
    for (item in toFetch) {
        // Failures are dropped, so one bad date does not stop the rest.
        runCatching { NewsDailyRepository.fetchEpisode(item.date) }
    }
    // The queue update runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        NewsDailyPlayer.updateQueueFromSummaries(list)
    }
}
