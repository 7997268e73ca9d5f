package com.tormeria.common.network.entity.video

/** One channel (tab) of the home feed: its id and name, and the name in English (locale.en). */
data class HomepageChannelList(
    var id: Int = 0,
    var name: String? = null,
    var locale: Locale? = null
) {
    data class Locale(var en: String? = null)
}
