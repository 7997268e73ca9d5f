/*
 * Holds one song's details as read from JSON by Gson, with each snake_case key mapped to a
 * property. Because every parameter has a default, the class gets a no-argument constructor, so
 * keys missing from the JSON keep these defaults.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

/**
 * The artist defaults to an empty ArtistBrief, so an absent artist key still yields a usable
 * object.
 */
data class SongDetail(
    @SerializedName("music_id") val musicId: String = "",
    @SerializedName("song_name") val songName: String = "",
    @SerializedName("song_style") val songStyle: String? = null,
    @SerializedName("song_language") val songLanguage: String? = null,
    @SerializedName("song_duration") val songDuration: Int? = null,
    @SerializedName("song_theme") val songTheme: String? = null,
    @SerializedName("lyrics") val lyrics: String? = null,
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("audio_path") val audioPath: String? = null,
    @SerializedName("lrc_path") val lrcPath: String? = null,
    @SerializedName("favorited") val favorited: Boolean = false,
    @SerializedName("artist") val artist: ArtistBrief = ArtistBrief()
)
