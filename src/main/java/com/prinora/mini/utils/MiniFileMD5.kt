/*
 * Returns file.md5() for regular files, memoized in an LRU cache of up to 200 entries while the
 * MINI_FILE_MD5_USE_CACHE switch, read with default true, is on.
 */
package com.prinora.mini.utils

import android.util.LruCache
import com.prinora.mini.MiniSDK
import java.io.File

object MiniFileMD5 {

    private const val TAG = "MiniFileMD5"

    private val md5Cache = LruCache<String, String>(200)

    fun of(file: File): String {
        if (!file.isFile) {
            return ""
        }
        // The key combines name, modification time and path, so touching the file misses the
        // cache.
        val url = "https://${file.name}/md5?lastModified=${file.lastModified()}&path=${file.path}"
        val useCache = MiniSwitch.getBoolean("MINI_FILE_MD5_USE_CACHE", true)
        if (useCache) {
            md5Cache.get(url)?.apply {
                if (MiniSDK.isDebug() == true) {
                    MiniSDK.d(TAG, "hit cache: $url")
                }
                return this
            }
        }
        val md5 = file.md5()
        // An empty result is not cached and is recomputed on the next call.
        if (md5.isNotEmpty() && useCache) {
            md5Cache.put(url, md5)
        }
        return md5
    }

}
