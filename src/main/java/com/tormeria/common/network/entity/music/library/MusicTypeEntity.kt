package com.tormeria.common.network.entity.music.library

/** One kind of music the device page offers (musicType picks the page it opens), with its name and picture. */
data class MusicTypeEntity(
    var musicType: Int = 0,
    var name: String = "",
    var icon: String? = null
)
