/*
 * Holds brief artist details as a serializable value, with Gson annotations that map snake_case
 * JSON keys onto the fields and defaults for every field.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 歌手简短信息类
 */
data class ArtistBrief(
    @SerializedName("artist_id") val artistId: Int = 0,
    @SerializedName("new_name") val newName: String = "",
    @SerializedName("old_name") val oldName: String? = null,
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("music_style") val musicStyle: String? = null,
    @SerializedName("temperament") val temperament: String? = null,
    @SerializedName("idol_tone") val idolTone: String? = null
) : Serializable {
    /**
     * A blank packageName, including one made only of spaces, makes the display name fall back to
     * newName; otherwise packageName is shown, even if newName is set.
     */
    fun displayName(): String = if (packageName.isBlank()) newName else packageName

    companion object {
        private const val serialVersionUID = 1L
    }
}
