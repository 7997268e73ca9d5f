package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

/** 歌单列表的顶层包装（`copy` 副文案 + `playlists` 数组）。 */
data class AsmrPlaylistList(
    @SerializedName("copy") val copy: String = "",
    @SerializedName("playlists") val playlists: List<AsmrPlaylist> = emptyList(),
)
