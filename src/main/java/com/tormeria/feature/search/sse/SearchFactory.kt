/*
 * Builds T2TSearchPort instances that share one lazily created event-source factory on
 * WKHttpClient.searchClient.
 */
package com.tormeria.feature.search.sse

import com.tormeria.common.network.WKHttpClient
import okhttp3.sse.EventSources

object SearchFactory {
    private val factory by lazy { EventSources.createFactory(WKHttpClient.searchClient) }

    fun createT2T() = T2TSearchPort(factory)
}
