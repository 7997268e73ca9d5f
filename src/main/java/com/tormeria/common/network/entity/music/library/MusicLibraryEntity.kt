package com.tormeria.common.network.entity.music.library

/**
 * One piece of the AI music library (a song, story or crosstalk): id, name, cover (icon), the
 * address it plays from (link), its author and introduction, how often it was played (playNumStr,
 * in tens of thousands), and the kind (musicType) and class (musicClassify) it belongs to, which
 * the watch is told when it plays. playing is the list's own: whether it is the one being heard.
 */
class MusicLibraryEntity(
    var id: Int = 0,
    var name: String = "",
    var icon: String? = null,
    var link: String? = null,
    var author: String? = null,
    var introduce: String? = null,
    var playNumStr: String? = null,
    var musicType: Int = 0,
    var musicClassify: Int = 0
) {
    @JvmField
    var playing: Boolean = false
    var isPlaying: Boolean
        get() = playing
        set(value) {
            playing = value
        }
}
