/*
 * Gson-mapped recommendation tag with title, theme key and song count; absent fields become empty
 * or zero, createTime null.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class RecommendTag(
    @SerializedName("tag_id") val tagId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("theme_key") val themeKey: String = "",
    @SerializedName("song_count") val songCount: Int = 0,
    @SerializedName("create_time") val createTime: String? = null
)
