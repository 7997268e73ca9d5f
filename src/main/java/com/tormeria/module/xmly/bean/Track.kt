/*
 * Describes one entry in an album page's tracks list, carrying its own album_id, order number,
 * duration, title, image and play count.
 */
package com.tormeria.module.xmly.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this by reflection, so a missing key can leave a non-null String property holding
 * null.
 */
data class Track(
    @SerializedName("album_id")
    val albumId: Long,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("order_num")
    val orderNum: Int,
    @SerializedName("track_id")
    val trackId: Long,
    @SerializedName("track_img")
    val trackImg: String,
    @SerializedName("track_pay_type")
    val trackPayType: Int,
    @SerializedName("track_play_count")
    val trackPlayCount: Long,
    @SerializedName("track_title")
    val trackTitle: String
)
