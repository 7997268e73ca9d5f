/*
 * Loads sports videos into the inherited videoList through the shared Retrofit API, replacing the
 * list on pull-up and appending on load-more, then notifies loadCallback on the main thread
 * whether or not the request succeeded.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportsLoader : VideoLoader() {
    override suspend fun pullUpLoad() {
        // The list is cleared before the request, so a failed or unsuccessful call leaves it empty
        // and still reports to the callback.
        videoList.clear()
        try {
            val result = RetrofitManager.getInstance().apiVideo.getSportVideo()
            if (result.isSuccess) {
                videoList.addAll(result.data)
            }
        } catch (ex: Exception) {
            //TODO: 回调界面， 显示错误
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 0)
        }

    }

    override suspend fun loadMore() {
        try {
            // No paging argument is sent; each load-more appends whatever the endpoint returns.
            val result = RetrofitManager.getInstance().apiVideo.getSportVideo()
            if (result.isSuccess) {
                videoList.addAll(result.data)
            }
        } catch (ex: Exception) {
            //TODO: 回调界面， 显示错误
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }

}
