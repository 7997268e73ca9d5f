/*
 * Stores recently played songs as a JSON list in CacheManager, newest first and capped at 20.
 * record drops any earlier copy of the song, puts it at the front and trims the tail before
 * rewriting. getAll decodes the list and returns an empty one for blank or broken data, and
 * getRecent takes from its head.
 */
package com.tormeria.feature.aimusic.data

import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.aimusic.model.Song

/** 最近播放（本地，最多 20 首，去重后按时间倒序） */
object PlayHistoryStore {

    private const val KEY = "aim_play_history_songs"
    private const val MAX = 20
    private const val TAG = "PlayHistoryStore"

    fun record(song: Song) {
        if (song.musicId.isNullOrBlank() && song.songName.isNullOrBlank()) return
        val list = getAll().toMutableList()
        // Removing matches first moves a replayed song to the top instead of duplicating it.
        list.removeAll { sameSong(it, song) }
        list.add(0, song)
        // With 20 already stored, adding a new song removes the oldest one.
        while (list.size > MAX) {
            list.removeAt(list.lastIndex)
        }
        save(list)
    }

    /**
     * Returns fewer songs when the history is shorter; a negative limit makes take throw
     * IllegalArgumentException.
     */
    fun getRecent(limit: Int = 3): List<Song> = getAll().take(limit)

    fun getAll(): List<Song> {
        val raw = CacheManager.getString(KEY, "")
        if (raw.isBlank()) return emptyList()
        return try {
            GsonFactory.getSingletonGson().fromJson(raw, object : TypeToken<List<Song>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getAll fail: ${e.message}")
            emptyList()
        }
    }

    private fun save(list: List<Song>) {
        CacheManager.saveString(KEY, GsonFactory.getSingletonGson().toJson(list))
    }

    private fun sameSong(a: Song, b: Song): Boolean {
        // Ids decide only when both songs have one; otherwise name and artist must both match.
        if (!a.musicId.isNullOrBlank() && !b.musicId.isNullOrBlank()) {
            return a.musicId == b.musicId
        }
        return a.songName == b.songName && a.artistName() == b.artistName()
    }
}
