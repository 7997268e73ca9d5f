/*
 * Describes one page of an album as Gson decodes it from JSON: the album's identity, title, image
 * and counters, the current page number, and the tracks listed on that page.
 */
package com.tormeria.module.xmly.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to its snake_case key through SerializedName, so only the key strings
 * affect decoding.
 */
data class AlbumInfo(
    @SerializedName("album_id")
    val albumId: Long,
    @SerializedName("album_img")
    val albumImg: String,
    @SerializedName("album_pay_type")
    val albumPayType: Int,
    @SerializedName("album_title")
    val albumTitle: String,
    @SerializedName("curr_page")
    val currPage: Int,
    @SerializedName("play_count")
    val playCount: Long,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("track_count")
    val trackCount: Int,
    @SerializedName("track_id")
    val trackId: Long,
    @SerializedName("tracks")
    val tracks: List<Track>
)
