/*
 * Gson-mapped artist detail combining profile fields with the artist's embedded songs and similar
 * artists. Plain identifiers and names default to 0 or empty, while optional profile data defaults
 * to null. toBrief reduces it to the ArtistBrief that ArtistSongItem.toSong attaches to each song.
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

/** 歌手详情（含歌曲/相似歌手） */
data class ArtistDetail(
    @SerializedName("artist_id") val artistId: Int = 0,
    @SerializedName("new_name") val newName: String = "",
    @SerializedName("old_name") val oldName: String? = null,
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("background_path") val backgroundPath: String? = null,
    @SerializedName("music_style") val musicStyle: String? = null,
    @SerializedName("personality") val personality: String? = null,
    @SerializedName("appearance") val appearance: String? = null,
    @SerializedName("temperament") val temperament: String? = null,
    @SerializedName("idol_tone") val idolTone: String? = null,
    @SerializedName("specialties") val specialties: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("weight") val weight: Int? = null,
    @SerializedName("song_count") val songCount: Int = 0,
    @SerializedName("songs") val songs: List<ArtistSongItem> = emptyList(),
    @SerializedName("similar_artists") val similarArtists: List<ArtistBrief> = emptyList()
) {
    /**
     * Prefers packageName and falls back to newName when packageName is empty or whitespace only;
     * for example packageName "  " with newName "Luna" yields "Luna".
     */
    fun displayName(): String = packageName.ifBlank { newName }

    /**
     * Copies only the fields ArtistBrief accepts. Songs, similar artists, background, personality,
     * appearance, specialties, birthday, height, weight and song count are all left out.
     */
    fun toBrief() = ArtistBrief(
        artistId = artistId,
        newName = newName,
        oldName = oldName,
        packageName = packageName,
        imagePath = imagePath,
        musicStyle = musicStyle,
        temperament = temperament,
        idolTone = idolTone
    )
}
