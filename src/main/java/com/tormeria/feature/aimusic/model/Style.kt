/*
 * Describes one music style parsed from JSON, with its image, backdrop and song count, and is
 * Serializable so whole instances can be passed through Java serialization.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Style(
    @SerializedName("style_id") val styleId: String = "",
    @SerializedName("style_name") val styleName: String = "",
    @SerializedName("hint") val hint: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("backdrop_file") val backdropFile: String? = null,
    @SerializedName("song_count") val songCount: Int = 0
) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps serialized Style data readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = 1L
    }
}
