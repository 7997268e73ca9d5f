package com.tormeria.feature.wkvideo.cache

import com.danikula.videocache.HttpProxyCacheServer
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.log.LogUtils
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Preloads the start of each feed video through the video cache proxy, so that playing it starts
 * from the cache; the player asks for the url to play through getPlayUrl.
 */
class PreloadManager private constructor() {

    private val proxy: HttpProxyCacheServer by lazy { ProxyVideoCacheManager.getWKVideoProxy() }
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Urls queued or preloaded, with their position in the feed they came from. */
    private val tasks = ConcurrentHashMap<String, Int>()

    /** Queues the first bytes of url for preloading; a url already queued or cached is skipped. */
    fun addPreloadTask(url: String?, position: Int) {
        if (url.isNullOrEmpty() || proxy.isCached(url) || tasks.putIfAbsent(url, position) != null) return
        executor.execute { preload(url) }
    }

    /** The url the player should open: the cached copy when there is one. */
    fun getPlayUrl(url: String): String = proxy.getProxyUrl(url)

    private fun preload(url: String) {
        try {
            URL(proxy.getProxyUrl(url)).openStream().use { input ->
                val buffer = ByteArray(8 * 1024)
                var read = 0
                while (read < PRELOAD_LENGTH) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    read += n
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "preload failed: $url", e)
            tasks.remove(url)
        }
    }

    companion object {
        private const val TAG = "PreloadManager"
        private const val PRELOAD_LENGTH = 512 * 1024

        private val sInstance by lazy { PreloadManager() }

        @JvmStatic
        fun getInstance(): PreloadManager = sInstance
    }
}
