/*
 * Maps playlist ids to cover paths, saved as JSON in CacheManager. Reads merge an older legacy key
 * under the current one, and current entries win. Every write saves the merged, cleaned map to the
 * current key and empties the legacy key, so legacy data is migrated on the first change.
 * LikedPlaylistIds calls clear when a playlist is liked for the first time.
 */
package com.tormeria.feature.aimusic.data

import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager

/** 歌单封面：按最后一次「播放/新增」歌曲的封面持久化（playlistId -> coverUrl） */
object PlaylistCoverStore {

    /** 以最后一次「播放/新增至歌单」的歌曲封面为准 */
    private const val KEY = "aim_playlist_last_play_cover"
    /** 兼容旧版存储 key，读取时合并，改封面后自动迁移 */
    private const val LEGACY_KEY = "aim_playlist_last_added_cover"
    private const val TAG = "PlaylistCoverStore"

    fun record(playlistId: String, coverPath: String?) {
        // A null or blank cover is ignored rather than stored, so record never erases a cover;
        // only clear does.
        if (coverPath.isNullOrBlank() || playlistId.isBlank()) return
        val map = getAll().toMutableMap()
        map[playlistId] = coverPath
        save(map)
    }

    fun get(playlistId: String): String? {
        if (playlistId.isBlank()) return null
        return getAll()[playlistId]?.takeIf { it.isNotBlank() }
    }

    fun clear(playlistId: String) {
        if (playlistId.isBlank()) return
        val map = getAll().toMutableMap()
        // Saves only when an entry was actually removed, so clearing an unknown id leaves both
        // keys untouched.
        if (map.remove(playlistId) != null) {
            save(map)
        }
    }

    private fun getAll(): Map<String, String> {
        // 优先读最新 playCover，缺失时回退旧 addedCover
        val current = readMap(KEY)
        val legacy = readMap(LEGACY_KEY)
        if (legacy.isEmpty()) return current
        if (current.isEmpty()) return legacy
        // Right-hand entries override, so legacy {p1: a, p2: b} plus current {p1: c} gives {p1: c,
        // p2: b}.
        return legacy + current
    }

    private fun readMap(key: String): Map<String, String> {
        val raw = CacheManager.getString(key, "")
        if (raw.isBlank()) return emptyMap()
        // Values are read as nullable strings, and entries with a blank id or a null or blank path
        // are dropped. Malformed JSON is logged and treated as empty.
        return try {
            (GsonFactory.getSingletonGson().fromJson<Map<String, String?>>(raw, object : TypeToken<Map<String, String?>>() {}.type)
                ?: emptyMap())
                .mapNotNull { (pid, p) ->
                    if (p.isNullOrBlank() || pid.isBlank()) null else pid to p
                }
                .toMap()
        } catch (e: Exception) {
            LogUtils.e(TAG, "readMap($key) fail: ${e.message}")
            emptyMap()
        }
    }

    private fun save(map: Map<String, String>) {
        // 持久化清洗后的 map，剔除空值
        val cleaned = map
            .mapNotNull { (pid, p) ->
                if (pid.isBlank() || p.isBlank()) null else pid to p
            }
            .toMap()
        // The map passed in came from getAll, so it already holds any legacy entries that the
        // current key did not override.
        CacheManager.saveString(KEY, GsonFactory.getSingletonGson().toJson(cleaned))
        // 合并后的数据已写入新 key，清空旧 key，避免已清除的封面被重新合并回来
        CacheManager.saveString(LEGACY_KEY, "")
    }
}
