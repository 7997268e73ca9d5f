/*
 * Gson maps a favorite-toggle response here; absent fields default to an empty id and false.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class FavoriteToggle(
    // 收藏结果：music_id 为歌曲 id，favorited 为收藏状态。
    @SerializedName("music_id") val musicId: String = "",
    @SerializedName("favorited") val favorited: Boolean = false
)
