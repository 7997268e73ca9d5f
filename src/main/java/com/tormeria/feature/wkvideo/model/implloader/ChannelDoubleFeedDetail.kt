/*
 * Appends "detail"-type double-feed results for a channel to videoList and notifies loadCallback
 * on the main thread. Refresh does nothing.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 双Feed视频详情加载器, 用于频道双Feed功能
 * 与ChannelDoubleFeed共用getChannelDoubleFeed接口, 以"detail"类型请求
 *
 * @see com.tormeria.feature.wkvideo.model.VideoLoader 基类
 */
class ChannelDoubleFeedDetail(
    private val categoryId: String
) : VideoLoader() {

    /**
     * 下拉刷新 -- 不做任何操作, 直接返回
     */
    override suspend fun pullUpLoad() {
        // A refresh neither changes the list nor fires the callback.
        return
    }

    /**
     * 上拉加载更多 -- 加载更多视频数据
     *
     * 流程:
     * 1. 调用RetrofitManager.getApiVideo().getChannelDoubleFeed("detail")获取视频列表
     * 2. 追加全部视频到列表末尾
     * 3. 切换到主线程回调, 更新UI
     */
    override suspend fun loadMore() {
        try {
            val response = RetrofitManager.getInstance().apiVideo.getChannelDoubleFeed(
                type = "detail",
                category_type_id = categoryId
            )
            if (response.isSuccess()) {
                // Nothing is filtered here, so repeated items across calls are all appended.
                videoList.addAll(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 切换到主线程回调, 通知UI刷新
        withContext(Dispatchers.Main) {
            // The callback runs on every attempt, including after an exception.
            loadCallback?.callback(0, 1)
        }
    }
}
