/*
 * Bundles song and playlist lists; only recentSongs and weeklyHotSongs drive the display logic
 * below.
 */
package com.tormeria.feature.aimusic.model

data class HomeMusicFeed(
    // 无播放记录时由 displayRecentSongs 回退到本周热播。
    val recentSongs: List<Song> = emptyList(),
    val weeklyHotSongs: List<Song> = emptyList(),
    val playlists: List<AiPlaylist> = emptyList(),
    val recoCopy: String = "",
    val asmrPlaylists: List<AiPlaylist> = emptyList(),
    val restFeed: List<Song> = emptyList()
) {
    fun hasRecent(): Boolean = recentSongs.isNotEmpty()

    fun displayRecentSongs(): List<Song> {
        // 最近播放缺失时用本周热播补齐，最多展示 2 个。
        val fallback = weeklyHotSongs
        // Empty recent songs plus five hot songs yields two hot ones; take(2) returns fewer when
        // fewer exist.
        return (if (hasRecent()) recentSongs else fallback).take(2)
    }
}
