/*
 * Gson-mapped track that other models list and that can pass through Java serialization.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isAsmr has no SerializedName, so Gson matches it by its property name.
 */
data class Song(
    @SerializedName("music_id") val musicId: String = "",
    @SerializedName("song_name") val songName: String = "",
    @SerializedName("song_style") val songStyle: String? = null,
    @SerializedName("song_duration") val songDuration: Int? = null,
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("audio_path") val audioPath: String? = null,
    @SerializedName("artist") val artist: ArtistBrief = ArtistBrief(),
    val isAsmr: Boolean = false,
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps serialized Song data readable after compatible class changes.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * Delegates to the nested artist's displayName.
     */
    fun artistName(): String = artist.displayName()
}
