package com.tormeria.common.network.entity.music.library

/** One class of the music library with its pieces (aiMusicVOList), as the lists at a page's bottom show it. */
class MusicLibraryListEntity(
    var musicClassify: Int = 0,
    var name: String = "",
    var aiMusicVOList: List<MusicLibraryEntity> = emptyList()
)
