/*
 * Keeps three in-memory LRU caches keyed by appId: app info text stamped with its store time,
 * icons, and names. getInfo and putInfo wrap getData and putData, turning JSON to text and back.
 * Only info text expires, and it is checked when read. Icons and names stay until they are
 * evicted, and icons can also be cleared by hand.
 */
package com.prinora.mini.core.app.meta

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.LruCache
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import kotlin.Pair

object AppInfoCache {

    private const val TAG = "AppInfoCache"
    private const val VALID_TIME = 3600000L // 1小时

    /**
     * Each entry pairs the stored text with the elapsedRealtime at put time. At most 100 entries
     * are kept, and the least recently used goes first.
     */
    private val appInfos: LruCache<String, Pair<String, Long>> = LruCache(100)
    /**
     * LruCache counts entries when sizeOf is not overridden, so at most five bitmaps are held.
     */
    private val appIcons: LruCache<String, Bitmap> = LruCache(5)
    private val appNames: LruCache<String, String> = LruCache(100)

    fun getData(appId: String): String? {
        val cache = appInfos[appId]
        if (cache != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // elapsedRealtime ignores wall-clock changes. The check is strictly less-than, so an
            // entry put at 1000 and read at 1000 + VALID_TIME is already stale.
            if (elapsedRealtime - cache.second < VALID_TIME) {
                MiniSDK.d(TAG, "hit data cache: $appId")
                return cache.first
            } else {
                // A stale entry is removed on read, so it stays missing until putData stores it
                // again.
                appInfos.remove(appId)
            }
        }
        return null
    }

    fun putData(appId: String, data: String) {
        // Putting the same appId again replaces the text and restarts its age.
        appInfos.put(appId, Pair(data, SystemClock.elapsedRealtime()))
    }

    fun getInfo(appId: String): JSONObject? {
        // Malformed stored text is printed and treated as a miss, but the entry stays until it
        // expires.
        return getData(appId)?.let {
            try {
                JSONObject.parseObject(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun putInfo(appId: String, info: JSONObject) {
        // It is stored as text, so each getInfo parses a new object rather than returning the
        // instance passed in here.
        putData(appId, info.toString())
    }

    /**
     * 读取
     *
     * @param appId appId
     * @return 缓存的icon
     */
    fun getIcon(appId: String): Bitmap? {
        val bitmap = appIcons[appId]
        if (bitmap != null) {
            MiniSDK.d(TAG, "hit icon cache: $bitmap")
            return bitmap
        }
        return null
    }

    /**
     * 写入
     *
     * @param appId appId
     * @param icon  bitmap
     */
    fun putIcon(appId: String, icon: Bitmap) {
        appIcons.put(appId, icon)
    }

    fun clearIcon(appId: String) {
        // Only icons can be dropped by hand; names and info leave by eviction, and info also by
        // expiry.
        appIcons.remove(appId)
    }

    /**
     * app name
     * @param appId String
     * @return String?
     */
    fun getName(appId: String): String? {
        val name = appNames[appId]
        if (name != null) {
            MiniSDK.d(TAG, "hit name cache: $name")
            return name
        }
        return null
    }

    fun putName(appId: String, name: String) {
        appNames.put(appId, name)
    }
}
