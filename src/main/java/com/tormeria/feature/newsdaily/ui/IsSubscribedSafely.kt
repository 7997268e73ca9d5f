/*
 * Reads the subscription status, and treats any failure as not subscribed.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository

internal suspend fun isSubscribedSafely(): Boolean {
    return runCatching { NewsDailyRepository.isSubscribed() }.getOrDefault(false)
}
