/*
 * Fetches a two-column video feed into the inherited videoList and skips videos whose ids were
 * already seen. pullUpLoad replaces the list from one service, records how long the request took
 * and queues preloads. loadMore appends from another service without preloading. Both share
 * addedVideoIds, a capped set that keeps insertion order and is never cleared. Both always invoke
 * loadCallback on the main dispatcher, even after an error.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.model.VideoLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoubleFeed : VideoLoader() {
    /**
     * Insertion order makes the iterator's first element the oldest id. Because this set is never
     * cleared, a refresh still skips ids seen earlier.
     */
    private val addedVideoIds = LinkedHashSet<String>()

    override suspend fun pullUpLoad() {
        videoList.clear()
        val startTime = System.currentTimeMillis()
        try {
            RetrofitManager.getInstance().apiVideoFieed.getDoubleFeed().let { value ->
                if (value.isSuccess) {
                    // Milliseconds for the network call only; a failed request stores 0 instead.
                    val cost = System.currentTimeMillis() - startTime
                    CacheManager.saveLong("requestCost", cost)
                    for (entity in value.data) {
                        // A null itemId is stored as "", so this check never matches it and such
                        // entities pass every time.
                        if (!addedVideoIds.contains(entity.itemId)) {
                            // indexOf gives the position of the first equal element within this
                            // response.
                            PreloadManager.getInstance().addPreloadTask(entity.categoryUrl, value.data.indexOf(entity))
                            videoList.add(entity)
                            addedVideoIds.add(entity.itemId ?: "")
                            // Drop the oldest id once the set reaches 500 entries.
                            if (addedVideoIds.size >= 500) {
                                // One removal per add keeps the set at 499 ids; an evicted id can
                                // be accepted again later.
                                val iterator = addedVideoIds.iterator()
                                if (iterator.hasNext()) {
                                    iterator.next()
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) {
            LogUtils.e("DoubleFeed", "error message: ${e}")
            CacheManager.saveLong("requestCost", 0)
        }
        withContext(Dispatchers.Main) {
            // Fires even after a failed request; loadMore passes (0, 1).
            loadCallback?.callback(0, 0)
        }
    }

    override suspend fun loadMore() {
        try {
            // Uses apiVideo and appends to the list, queuing no preloads and recording no cost.
            RetrofitManager.getInstance().apiVideo.getDoubleFeed().let { value ->
                if (value.isSuccess) {
                    for (entity in value.data) {
                        if (!addedVideoIds.contains(entity.itemId)) {
                            videoList.add(entity)
                            addedVideoIds.add(entity.itemId ?: "")
                            // Drop the oldest id once the set reaches 500 entries.
                            if (addedVideoIds.size >= 500) {
                                val iterator = addedVideoIds.iterator()
                                if (iterator.hasNext()) {
                                    iterator.next()
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(logTag!!, "load more get data error: ${e.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
}
