/*
 * Gson-mapped group of songs under one tag, with empty defaults standing in for keys absent from
 * the JSON.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class RecommendTagSongs(
    @SerializedName("tag_id") val tagId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("song_count") val songCount: Int = 0,
    @SerializedName("items") val items: List<Song> = emptyList(),
)
