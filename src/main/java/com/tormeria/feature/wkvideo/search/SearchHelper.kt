/*
 * Exposes one String event bus named "SearchEvent", created lazily and shared as a static.
 */
package com.tormeria.feature.wkvideo.search

import com.tormeria.common.utils.FlowBus

class SearchHelper {

    companion object {

        @JvmStatic
        val searchEvent: FlowBus.EventBus<String> by lazy {
            FlowBus.by<String>("SearchEvent")
        }

    }

}
