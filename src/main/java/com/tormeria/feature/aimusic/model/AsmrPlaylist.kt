package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName
import com.tormeria.feature.aimusic.util.CoverUtils

/** 助眠/内容歌单。 */
data class AsmrPlaylist(
    @SerializedName("playlist_id") val playlistId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("thumbnail_path") val thumbnailPath: String? = null,
    @SerializedName("item_count") val itemCount: Int = 0,
    @SerializedName("items") val items: List<AsmrItem> = emptyList(),
) {
    /** 封面 URL：非空白的 `thumbnail_path` 优先，否则非空白的 `cover_path`。 */
    fun displayCoverPath(): String? =
        thumbnailPath?.takeIf { it.isNotBlank() } ?: coverPath?.takeIf { it.isNotBlank() }

    /**
     * listedSongCount copies item_count rather than items.size, so it can be nonzero while songs is
     * empty. The gradient depends only on playlistId.
     */
    fun toAiPlaylist(): AiPlaylist = AiPlaylist(
        playlistId = playlistId,
        title = title,
        coverRes = CoverUtils.gradientFor(playlistId),
        coverPath = displayCoverPath(),
        songs = items.map { it.toSong() },
        listedSongCount = itemCount,
        isAsmr = true,
    )
}
