/*
 * Tracks which playlist ids the user has liked, with a HashSet in memory backed by a
 * comma-separated string in CacheManager. remember rewrites storage and drops the playlist's
 * cached cover only for an id not seen before. isLiked checks memory first, then disk, and caches
 * hits.
 */
package com.tormeria.feature.aimusic.data

import com.tormeria.common.storage.CacheManager

/** 记录用户「已收藏/订阅」过的歌单 id */
object LikedPlaylistIds {

    private const val KEY = "aim_liked_playlist_ids"

    private val memory = HashSet<String>()

    fun remember(playlistId: String?) {
        if (playlistId.isNullOrBlank()) return
        val known = playlistId in memory || playlistId in load()
        memory.add(playlistId)
        if (known) return
        persist()
        PlaylistCoverStore.clear(playlistId)
    }

    fun isLiked(playlistId: String?): Boolean {
        if (playlistId.isNullOrBlank()) return false
        // The id "default" always counts as liked, without touching storage.
        if (playlistId == "default") return true
        if (playlistId in memory) return true
        val fromDisk = playlistId in load()
        if (fromDisk) memory.add(playlistId)
        return fromDisk
    }

    private fun load(): Set<String> {
        val raw = CacheManager.getString(KEY, "")
        if (raw.isBlank()) return emptySet()
        return raw.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }

    private fun persist() {
        // Merging with disk keeps ids already stored, and sorting makes the string stable: {b, a}
        // is saved as "a,b".
        val merged = (load() + memory).filter { it.isNotBlank() }.toSortedSet()
        CacheManager.saveString(KEY, merged.joinToString(","))
    }
}
