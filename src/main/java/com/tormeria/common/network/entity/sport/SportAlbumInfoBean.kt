package com.tormeria.common.network.entity.sport

/**
 * A sport playlist with its songs: its name (favoritesName), cover and how many songs it has.
 */
class SportAlbumInfoBean(
    var favoritesName: String? = null,
    var cover: String? = null,
    var count: Int = 0,
    var musicList: List<SportSongInfoBean> = emptyList()
)
