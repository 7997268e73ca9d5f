/*
 * Fetches ASMR playlists, playlist details and single items through a suspend API service, turning
 * each response envelope into its payload or throwing. Items from playlist details go into a
 * 256-entry LRU cache keyed by item id. Entries are merged so that a newer copy with blank text or
 * textPath keeps the older non-blank values. getItem serves from that cache only when the cached
 * text is non-blank; otherwise it fetches, merges and reads the cache back.
 */
package com.tormeria.feature.aimusic.data

import android.util.LruCache
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.model.AsmrItem
import com.tormeria.feature.aimusic.model.AsmrPlaylist
import com.tormeria.feature.aimusic.model.AsmrPlaylistList
import com.tormeria.feature.aimusic.network.AsmrApi
import com.tormeria.feature.aimusic.network.AsmrConfig
import com.tormeria.feature.aimusic.network.AsmrService
import com.tormeria.feature.aimusic.network.MusicApiResponse

/**
 * ASMR API 数据层（缓存 item，暴露挂起接口）。
 */
object RemoteAsmrRepository {

    private const val TAG = "RemoteAsmrRepository"

    private val service: AsmrService
        get() = AsmrApi.service

    /** itemId -> item，用于补全正文字段 */
    private val itemCache = LruCache<String, AsmrItem>(256)

    /** 收藏列表 */
    suspend fun getPlaylists(): AsmrPlaylistList {
        LogUtils.i(TAG, "getPlaylists base=${AsmrConfig.getBaseUrl()}")
        val data = service.getPlaylists().unwrap()
        LogUtils.i(TAG, "getPlaylists ok size=${data.playlists.size} copy=${data.copy}")
        return data
    }

    /** 收藏详情：返回语音列表 */
    suspend fun getPlaylistDetail(playlistId: String): AsmrPlaylist {
        val data = service.getPlaylistDetail(playlistId).unwrap()
        cacheItems(data.items)
        LogUtils.i(TAG, "getPlaylistDetail id=$playlistId items=${data.items.size}")
        return data
    }

    /** 语音详情：缓存中已有正文时直接返回 */
    suspend fun getItem(itemId: String): AsmrItem {
        // A cached item whose text is null or blank, such as one seen only in a playlist detail,
        // still leads to a network fetch.
        itemCache.get(itemId)?.takeIf { !it.text.isNullOrBlank() }?.let { return it }
        val data = service.getItem(itemId).unwrap()
        // The key is data.itemId, not the requested itemId, so the merged entry lands under
        // whatever id the server returns.
        itemCache.put(data.itemId, mergePreferText(itemCache.get(data.itemId), data))
        LogUtils.i(TAG, "getItem id=$itemId textLen=${data.text?.length ?: 0}")
        // Reading back returns the merged copy, falling back to the raw response if the entry is
        // absent.
        return itemCache.get(data.itemId) ?: data
    }

    /** 缓存中的 item */
    fun peekItem(itemId: String): AsmrItem? = itemCache.get(itemId)

    private fun cacheItems(items: List<AsmrItem>) {
        items.forEach { item ->
            if (item.itemId.isNotBlank()) {
                itemCache.put(
                    item.itemId,
                    mergePreferText(itemCache.get(item.itemId), item)
                )
            }
        }
    }

    /** 新 item 的 text/textPath 为空时沿用旧值 */
    private fun mergePreferText(old: AsmrItem?, new: AsmrItem): AsmrItem {
        if (old == null) return new
        // Example: new text "" and old text "abc" gives "abc"; new null and old null stays null.
        val mergedText = (new.text?.takeIf { it.isNotBlank() }) ?: old.text
        val mergedPath = (new.textPath?.takeIf { it.isNotBlank() }) ?: old.textPath
        // When neither field came from the old item, new is returned without copying.
        if (mergedText == new.text && mergedPath == new.textPath) return new
        return new.copy(text = mergedText, textPath = mergedPath)
    }

    private fun <T> MusicApiResponse<T>.unwrap(): T {
        if (!isSuccess) {
            // error throws IllegalStateException, which reaches the callers of the public suspend
            // functions.
            error("asmr api fail code=$code msg=$message")
        }
        return data ?: error("asmr api empty data code=$code")
    }
}
