/*
 * Holds process-wide LRU caches shared by all MiniBundle instances, one for file bytes and one for
 * each bundle's entry table. Keys are built from URL-shaped templates filled with the bundle name,
 * md5 and, for data, the path, so bundles with equal name and md5 share entries. Nothing is cached
 * for an empty name or md5, a path without a listed suffix, or empty data; lookups then return
 * null and MiniBundle reads the zip itself.
 */
package com.prinora.mini.core.resource

import android.util.LruCache

import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.fileSuffix

import java.util.zip.ZipEntry

object MiniBundleCache {

    private const val TAG = "MiniBundleCache"
    private const val KEY_TEMPLATE = "https://{name}/data?path={path}&md5={md5}"
    private const val KEY_ENTRY_TEMPLATE = "https://{name}/entry?md5={md5}"
    /**
     * 50 * 1024 * 1024 = 52,428,800 units; with sizeOf below, one unit is one data byte or one key
     * character.
     */
    private const val MAX_SIZE = 50 * 1024 * 1024
    /**
     * Only the keys are consulted, through contains; the Boolean values are never read.
     */
    private val VALID_SUFFIX_MAP = hashMapOf(
        ".json" to true, ".htm" to true, ".html" to true, ".css" to true,
        ".js" to true
    )

    private val pathDataCache = object : LruCache<String, ByteArray>(MAX_SIZE) {
        // Example: a 10,000-byte file under a 60-character key weighs 10,060; least-recently-used
        // items are evicted once the total passes MAX_SIZE.
        override fun sizeOf(key: String?, value: ByteArray?): Int {
            return (key?.length ?: 0) + (value?.size ?: 0)
        }
    }
    /**
     * Bounded by count, not bytes: at most 200 entry maps.
     */
    private val entryCache = LruCache<String, Map<String, ZipEntry>>(200)

    private fun obtainKey(bundle: MiniBundle, path: String?): String? {
        if (path.isNullOrEmpty() || bundle.name.isEmpty() || bundle.md5.isEmpty()) {
            return null
        }
        val suffix = fileSuffix(path)
        // The suffix must equal a map key exactly, case included, such as ".js".
        if (suffix.isEmpty() || !VALID_SUFFIX_MAP.contains(suffix)) {
            return null
        }
        return KEY_TEMPLATE.replace("{md5}", bundle.md5).replace("{path}", path)
            .replace("{name}", bundle.name)
    }

    fun getData(bundle: MiniBundle, path: String?): ByteArray? {
        val key = obtainKey(bundle, path) ?: return null
        pathDataCache.get(key)?.let {
            if (MiniSDK.isDebug() == true) {
                MiniSDK.d(TAG, "hit cache: $path $key")
            }
            return it
        }
        return null
    }

    fun putData(bundle: MiniBundle, path: String?, data: ByteArray?) {
        // Skipping empty data matches MiniBundle treating an empty cached array as a miss.
        if (data == null || data.isEmpty()) {
            return
        }
        val key = obtainKey(bundle, path) ?: return
        pathDataCache.put(key, data)
    }

    private fun obtainEntryKey(bundle: MiniBundle): String? {
        if (bundle.name.isEmpty() || bundle.md5.isEmpty()) {
            return null
        }
        return KEY_ENTRY_TEMPLATE.replace("{md5}", bundle.md5)
            .replace("{name}", bundle.name)
    }

    fun getEntry(bundle: MiniBundle): Map<String, ZipEntry>? {
        val key = obtainEntryKey(bundle) ?: return null
        entryCache.get(key)?.let {
            if (MiniSDK.isDebug() == true) {
                MiniSDK.d(TAG, "hit entry cache: $key")
            }
            return it
        }
        return null
    }

    fun putEntry(bundle: MiniBundle, entry: Map<String, ZipEntry>?) {
        // Empty maps are not stored, so each new MiniBundle over an empty archive rebuilds its
        // table.
        if (entry == null || entry.isEmpty()) {
            return
        }
        val key = obtainEntryKey(bundle) ?: return
        entryCache.put(key, entry)
    }

}
