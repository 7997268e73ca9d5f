/*
 * Fills the inherited videoList from the video API. pullUpLoad replaces the list's contents, while
 * loadMore appends to it. Both swallow request errors and then switch to Dispatchers.Main to call
 * loadCallback, so listeners are notified even when the request failed.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendLoader : VideoLoader() {

    override suspend fun pullUpLoad() {
        // 内存缓存维护
        // Cleared only once a successful result arrives, so a failed call keeps the current list.
        try {
            val result = RetrofitManager.getInstance().apiVideo.getVideo()
            try {
                if (result.isSuccess) {
                    videoList.clear()
                    videoList.addAll(result.data)
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs whether or not the request succeeded. The second argument is 0 here and 1 in
        // loadMore.
        withContext(Dispatchers.Main) {
            // 回调通知刷新 Item
            loadCallback?.callback(0, 0)
        }
    }

    override suspend fun loadMore() {
        // 请求下一次列表，数据追加到内存列表
        try {
            val result = RetrofitManager.getInstance().apiVideo.getVideo()
            try {
                if (result.isSuccess) {
                    // Items are appended without de-duplication, so an item returned again by the
                    // API appears twice.
                    videoList.addAll(result.data)
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }

        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }

    }
}
