/*
 * Gson-mapped search response pairing the keyword with matched artists and songs, each defaulting
 * to empty.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("keyword") val keyword: String = "",
    @SerializedName("artists") val artists: List<ArtistBrief> = emptyList(),
    @SerializedName("songs") val songs: List<Song> = emptyList(),
)
