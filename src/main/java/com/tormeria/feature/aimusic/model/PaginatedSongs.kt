/*
 * Gson-mapped page of songs for one style, with total count and paging fields; missing fields
 * default to page 1 of size 20.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class PaginatedSongs(
    @SerializedName("style_id") val styleId: String = "",
    @SerializedName("style_name") val styleName: String = "",
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("items") val items: List<Song> = emptyList()
)
