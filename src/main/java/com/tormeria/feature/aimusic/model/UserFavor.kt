/*
 * One of the user's favorite collections as parsed by Gson. isDefault marks the default
 * collection, and songCount stays zero when the key is absent.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class UserFavor(
    @SerializedName("favor_id") val favorId: String = "",
    @SerializedName("favor_name") val favorName: String = "",
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("song_count") val songCount: Int = 0,
    @SerializedName("is_default") val isDefault: Boolean = false
)
