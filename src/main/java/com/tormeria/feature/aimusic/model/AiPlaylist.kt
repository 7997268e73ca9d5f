/*
 * Holds one playlist as a serializable value, with defaults for every field.
 */
package com.tormeria.feature.aimusic.model

import java.io.Serializable

/**
 * 歌单类
 */
data class AiPlaylist(
    val playlistId: String = "",
    val title: String = "",
    val coverRes: Int = 0,
    val coverPath: String? = null,
    val songs: List<Song> = emptyList(),
    val listedSongCount: Int = 0,
    val subscribed: Boolean = false,
    val isAsmr: Boolean = false
) : Serializable {
    /**
     * Prefers the size of the loaded song list; an empty list falls back to listedSongCount, so no
     * songs with 12 listed gives 12.
     */
    fun songCount(): Int = if (songs.isNotEmpty()) songs.size else listedSongCount

    companion object {
        private const val serialVersionUID = 1L
    }
}
