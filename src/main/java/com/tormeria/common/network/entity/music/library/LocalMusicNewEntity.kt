package com.tormeria.common.network.entity.music.library

/**
 * One song that can be put on the watch: id, name, singer, cover (icon), how often it was played
 * (playNumStr, in tens of thousands), the file's address and size (KB, checked against the
 * watch's free memory). playing and upload are the screen's own: whether it is the one being
 * heard, and whether it is already on the watch.
 */
data class LocalMusicNewEntity(
    var id: Int = 0,
    var name: String = "",
    var singer: String? = null,
    var icon: String? = null,
    var playNumStr: String? = null,
    var fileUrl: String = "",
    var fileSize: Int = 0,
    var playing: Boolean = false,
    var upload: Boolean = false
)
