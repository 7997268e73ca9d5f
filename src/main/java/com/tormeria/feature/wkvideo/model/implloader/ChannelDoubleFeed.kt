/*
 * Loads a channel's double-feed video list into the inherited videoList and filters out repeats
 * using an ID set that persists for the loader's lifetime. pullUpLoad replaces the list, records
 * how long the request took and queues a preload for each new item. loadMore appends to the list
 * through a different API object and does no preloading. Both methods invoke loadCallback on the
 * main thread after every attempt, whether or not it succeeded.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 双Feed视频加载器, 用于频道双Feed功能
 * 支持下拉刷新（pullUpLoad）加载初始数据, 支持上拉加载更多（loadMore）
 *
 * @see com.tormeria.feature.wkvideo.model.VideoLoader 基类
 */
class ChannelDoubleFeed(
    private val categoryId: String
) : VideoLoader() {

    /**
     * 已添加的视频ID集合, 用于去重
     * 使用LinkedHashSet保持插入顺序, 最大容量500
     */
    private val addedVideoIds = mutableSetOf<String>()

    /**
     * 下拉刷新 -- 清空列表并重新加载初始数据
     *
     * 流程:
     * 1. 清空视频列表
     * 2. 调用RetrofitManager.getApiVideoFieed().getChannelDoubleFeed()获取视频列表
     * 3. 去重: 跳过addedVideoIds中已存在的视频
     * 4. 为每个新视频添加预加载任务(PreloadManager.addPreloadTask)
     * 5. 切换到主线程回调, 通知UI刷新
     */
    override suspend fun pullUpLoad() {
        // Only the list is cleared, so IDs kept from earlier loads still filter the items of this
        // refresh.
        videoList.clear()
        // The elapsed time is measured only up to a successful response and is saved under
        // "requestCost".
        val requestStartTime = System.currentTimeMillis()
        try {
            val response = RetrofitManager.getInstance().apiVideoFieed.getChannelDoubleFeed(
                category_type_id = categoryId
            )
            if (response.isSuccess()) {
                // 保存请求耗时
                val cost = System.currentTimeMillis() - requestStartTime
                // A response that is not a success saves nothing, so the previous "requestCost"
                // value remains.
                CacheManager.saveLong("requestCost", cost)
                for (videoItem in response.data) {
                    // 跳过已添加过的视频(去重逻辑)
                    if (addedVideoIds.contains(videoItem.itemId)) {
                        continue
                    }
                    // The preload index is the item's position in response.data, not in videoList,
                    // so the third returned item gets 2 even if earlier ones were skipped.
                    PreloadManager.getInstance().addPreloadTask(videoItem.categoryUrl, response.data.indexOf(videoItem))
                    videoList.add(videoItem)
                    // 记录已添加的ID, 更新去重集合
                    addedVideoIds.add(videoItem.itemId ?: "")
                    // 限制去重集合大小, 达到500时移除最早的ID
                    if (addedVideoIds.size >= 500) {
                        // addedVideoIds comes from mutableSetOf, which keeps insertion order, so
                        // the first element is the oldest ID. Once the set reaches 500 it drops
                        // that ID and falls back to 499, which caps its size.
                        val iter = addedVideoIds.iterator()
                        if (iter.hasNext()) {
                            iter.next()
                            iter.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failed request stores 0 as the cost; execution then continues to the callback.
            LogUtils.e("DoubleFeed", "ChannelDoubleFeed error message: $e")
            // 请求失败时记录耗时为0，标识加载失败
            CacheManager.saveLong("requestCost", 0)
        }
        // 切换到主线程回调, 通知UI刷新
        withContext(Dispatchers.Main) {
            // The callback runs even after a failure, with (0, 0) for a refresh.
            loadCallback?.callback(0, 0)
        }
    }

    /**
     * 上拉加载更多 -- 加载更多视频数据
     *
     * 流程:
     * 1. 调用RetrofitManager.getApiVideo().getChannelDoubleFeed()获取更多视频
     * 2. 去重: 通过addedVideoIds过滤已添加的视频
     * 3. 追加到列表末尾
     * 4. 切换到主线程回调, 通知UI刷新
     *
     * 注意: loadMore使用getApiVideo(), pullUpLoad使用getApiVideoFieed()
     */
    override suspend fun loadMore() {
        try {
            // This calls apiVideo rather than apiVideoFieed, and it records no timing and queues
            // no preloads.
            val response = RetrofitManager.getInstance().apiVideo.getChannelDoubleFeed(
                category_type_id = categoryId
            )
            if (response.isSuccess()) {
                for (videoItem in response.data) {
                    // 跳过已添加过的视频(去重逻辑)
                    if (addedVideoIds.contains(videoItem.itemId)) {
                        continue
                    }
                    videoList.add(videoItem)
                    // 记录已添加的ID
                    addedVideoIds.add(videoItem.itemId ?: "")
                    // 限制去重集合大小
                    if (addedVideoIds.size >= 500) {
                        val iter = addedVideoIds.iterator()
                        if (iter.hasNext()) {
                            iter.next()
                            iter.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 切换到主线程回调, 通知UI刷新
        withContext(Dispatchers.Main) {
            // The callback runs with (0, 1) whether or not loading succeeded.
            loadCallback?.callback(0, 1)
        }
    }
}
