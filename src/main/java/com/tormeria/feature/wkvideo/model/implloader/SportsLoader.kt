/*
 * Fills the inherited videoList with sport videos: pullUpLoad empties it and refetches, while
 * loadMore appends another fetch. Each then calls loadCallback on the main thread, with second
 * argument 0 after a refresh and 1 after an append.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportsLoader: VideoLoader() {
    override suspend fun pullUpLoad() {
        // Cleared before the request, so a failed or throwing fetch leaves the list empty.
        videoList.clear()
        try {
            val result = RetrofitManager.instance.apiVideo.getSportVideo()
            if (result.isSuccess) {
                videoList.addAll(result.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 0)
        }
    }

    override suspend fun loadMore() {
        try {
            val result = RetrofitManager.instance.apiVideo.getSportVideo()
            if (result.isSuccess) {
                videoList.addAll(result.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1);
        }
    }
}
