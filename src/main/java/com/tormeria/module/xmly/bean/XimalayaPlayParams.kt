/*
 * Pairs an album id with the AlbumInfo page carried under params.
 */
package com.tormeria.module.xmly.bean

import com.google.gson.annotations.SerializedName

data class XimalayaPlayParams(
    @SerializedName("album_id")
    val albumId: Long,
    @SerializedName("album_info")
    val albumInfo: AlbumInfo
)
