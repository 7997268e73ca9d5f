/*
 * Asks the repository to claim this episode by date; any exception reaches the caller.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisode

internal suspend fun claimForAutoPlay(ep: NewsEpisode) {
    NewsDailyRepository.claimAsync(ep.date)
}
