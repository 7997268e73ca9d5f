/*
 * Song entry embedded in an artist detail, read through Gson and Java-serializable. It holds no
 * artist of its own, so toSong builds a full Song by adding one.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** 歌手详情里嵌入的歌曲 */
data class ArtistSongItem(
    @SerializedName("music_id") val musicId: String = "",
    @SerializedName("song_name") val songName: String = "",
    @SerializedName("song_style") val songStyle: String? = null,
    @SerializedName("song_duration") val songDuration: Int? = null,
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("audio_path") val audioPath: String? = null
) : Serializable {
    /**
     * Each field is copied unchanged. The caller supplies the artist, such as the result of
     * ArtistDetail.toBrief().
     */
    fun toSong(artist: ArtistBrief) = Song(
        musicId = musicId,
        songName = songName,
        songStyle = songStyle,
        songDuration = songDuration,
        coverPath = coverPath,
        audioPath = audioPath,
        artist = artist
    )

    companion object {
        // A fixed version id keeps serialized items matching while this value stays the same.
        private const val serialVersionUID: Long = 1L
    }
}
