package com.tormeria.common.network.entity.sport

/**
 * One featured sport playlist in the list: its id (favoritesId), name, cover and song count.
 */
class SportPlaylistDetailsBean(
    var favoritesId: Long = 0,
    var favoritesName: String? = null,
    var cover: String? = null,
    var count: Int = 0
)
