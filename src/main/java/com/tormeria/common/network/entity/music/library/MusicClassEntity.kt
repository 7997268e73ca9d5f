package com.tormeria.common.network.entity.music.library

/** One class of a kind of music (musicClassify), with its name and picture, as the class icons show it. */
class MusicClassEntity(
    var musicClassify: Int = 0,
    var name: String = "",
    var icon: String? = null
)
