/*
 * Keeps the songs the user liked as a JSON array in CacheManager, newest first. setLiked reads the
 * whole list, adds or removes one song by key, and rewrites storage only when the list changed.
 * getLikedSongs decodes the array and returns an empty list for blank or unreadable data.
 */
package com.tormeria.feature.aimusic.data

import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.aimusic.model.Song

/** 用户在页面上点击「收藏」的本地快照 */
object FavoriteStore {

    private const val KEY_LIKED = "aim_liked_songs"
    private const val TAG = "FavoriteStore"

    fun setLiked(song: Song, liked: Boolean) {
        val list = getLikedSongs().toMutableList()
        val key = songKey(song)
        if (key.isBlank()) return
        val idx = list.indexOfFirst { songKey(it) == key }
        if (liked) {
            if (idx < 0) {
                // New likes go to the front, and a song that is already liked keeps its position.
                list.add(0, song)
                saveLiked(list)
            }
        } else {
            if (idx >= 0) {
                list.removeAt(idx)
                saveLiked(list)
            }
        }
    }

    fun getLikedSongs(): List<Song> {
        val raw = CacheManager.getString(KEY_LIKED, "")
        if (raw.isBlank()) return emptyList()
        return try {
            // Gson returns null for a literal "null" payload, so the elvis falls back to an empty
            // list.
            GsonFactory.getSingletonGson().fromJson(raw, object : TypeToken<List<Song>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getLikedSongs fail: ${e.message}")
            emptyList()
        }
    }

    private fun saveLiked(list: List<Song>) {
        CacheManager.saveString(KEY_LIKED, GsonFactory.getSingletonGson().toJson(list))
    }

    private fun songKey(song: Song): String {
        // A non-blank musicId is the key; otherwise name and artist are joined with '|', giving
        // for example "Song A|Artist B".
        if (!song.musicId.isNullOrBlank()) return song.musicId
        return "${song.songName}|${song.artistName()}"
    }
}
