/*
 * Appends sport videos fetched with the argument "detail" to the inherited videoList, then calls
 * loadCallback on the main thread with 0 and 1; pullUpLoad is left empty.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportsFlowLoader: VideoLoader() {
    override suspend fun pullUpLoad() {
    }

    override suspend fun loadMore() {
        try {
            val result = RetrofitManager.instance.apiVideo.getSportVideo("detail")
            if (result.isSuccess) {
                videoList.addAll(result.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after success, failure or a caught exception alike.
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1);
        }
    }
}
