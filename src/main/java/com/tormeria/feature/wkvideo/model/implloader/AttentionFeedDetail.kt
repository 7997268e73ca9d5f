/*
 * Loads the detail variant of the attention feed. A refresh does nothing. Each load-more appends
 * the returned page to videoList, then signals loadCallback on the main thread whether or not the
 * request succeeded.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttentionFeedDetail : VideoLoader() {

    override suspend fun pullUpLoad() {

    }

    override suspend fun loadMore() {
        try {
            val resultVO = RetrofitManager.getInstance().apiVideo.getAttentionFeed("detail")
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
