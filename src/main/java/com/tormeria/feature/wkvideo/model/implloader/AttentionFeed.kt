/*
 * Fetches the attention video feed for a VideoLoader. A pull-up refresh replaces videoList with a
 * fresh page, records how long the request took and queues a preload task for each item. Loading
 * more appends another page. Both paths report back on the main thread through loadCallback, even
 * when the request fails or throws.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttentionFeed : VideoLoader() {

    override suspend fun pullUpLoad() {
        // Cleared before the request, so a failed or unsuccessful response leaves the list empty
        // rather than keeping stale items.
        videoList.clear()
        val startTime = System.currentTimeMillis()
        try {
            val resultVO = RetrofitManager.getInstance().apiVideoFieed.getAttentionFeed()
            if (resultVO.isSuccess) {
                val endTime = System.currentTimeMillis()
                // Elapsed milliseconds are stored only on success. If the request throws, 0 is
                // stored instead in the catch block.
                CacheManager.saveLong("requestCost", endTime - startTime)

                for (videoBean in resultVO.data) {
                    PreloadManager.getInstance()
                        .addPreloadTask(videoBean.categoryUrl, resultVO.data.indexOf(videoBean))
                }
                videoList.addAll(resultVO.data)
            }
        } catch (e: Exception) {
            LogUtils.e("DoubleFeed", "error message: $e")
            CacheManager.saveLong("requestCost", 0)
        }
        withContext(Dispatchers.Main) {
            // 0: result of a pull-up refresh
            loadCallback?.callback(0, 0)
        }

    }

    override suspend fun loadMore() {
        try {
            val resultVO = RetrofitManager.getInstance().apiVideo.getAttentionFeed()
            if (resultVO.isSuccess) {
                videoList.addAll(resultVO.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            // 1: result of loading more
            loadCallback?.callback(0, 1)
        }
    }
}
