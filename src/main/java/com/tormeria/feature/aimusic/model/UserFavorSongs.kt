/*
 * A favorite collection with its songs. songCount comes straight from JSON rather than from
 * songs.size, and songs defaults to an empty list.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class UserFavorSongs(
    @SerializedName("favor_id") val favorId: String = "",
    @SerializedName("favor_name") val favorName: String = "",
    @SerializedName("song_count") val songCount: Int = 0,
    @SerializedName("songs") val songs: List<Song> = emptyList()
)
