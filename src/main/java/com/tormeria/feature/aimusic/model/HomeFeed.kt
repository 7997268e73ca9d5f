/*
 * Gson wrapper for songs under "items", empty when the field is absent.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class HomeFeed(
    @SerializedName("items") val items: List<Song> = emptyList()
)
