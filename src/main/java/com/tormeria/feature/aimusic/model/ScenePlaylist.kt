/*
 * Gson-mapped playlist together with its songs and subscription flag.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving defaults in place for missing keys.
 */
data class ScenePlaylist(
    @SerializedName("playlist_id") val playlistId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("song_count") val songCount: Int = 0,
    @SerializedName("subscribed") val subscribed: Boolean = false,
    @SerializedName("songs") val songs: List<Song> = emptyList(),
)
