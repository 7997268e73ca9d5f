/*
 * Subscribes or unsubscribes depending on the current subscribed state, and returns null if the
 * repository call throws.
 */
package com.tormeria.feature.newsdaily.ui

import com.tormeria.feature.newsdaily.data.NewsDailyRepository

internal suspend fun NewsDetailActivity.toggleSubscription(): Boolean? =
    runCatching {
        if (subscribed) NewsDailyRepository.unsubscribe() else NewsDailyRepository.subscribe()
    }.getOrNull()
