package com.tormeria.feature.aimusic.model

import java.io.Serializable

data class UserPlaylist(
    val playlistId: String = "",
    val title: String = "",
    val coverRes: Int = 0,
    val coverPath: String? = null,
    val songs: List<Song> = emptyList(),
    val isLikedList: Boolean = false,
    val listedSongCount: Int = 0,
) : Serializable {
    // Falls back to the stored count when the songs themselves are not loaded.
    fun songCount(): Int = if (songs.isNotEmpty()) songs.size else listedSongCount

    companion object {
        const val ID_LIKED = "default"
        private const val serialVersionUID = 1L
    }
}
