package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository

private suspend fun isSubscribedSafely(): Boolean {
    // Any failure counts as not subscribed, so this never throws.
    return runCatching { NewsDailyRepository.isSubscribed() }.getOrDefault(false)
}
