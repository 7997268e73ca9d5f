package com.tormeria.common.network.entity.sport

/**
 * A song of a sport playlist: its id, name, cover, file (a URL), singer or source, and length in
 * seconds.
 */
class SportSongInfoBean(
    var musicId: Long = 0,
    var musicName: String? = null,
    var cover: String? = null,
    var filePath: String? = null,
    var source: String? = null,
    var duration: Int = 0
)
