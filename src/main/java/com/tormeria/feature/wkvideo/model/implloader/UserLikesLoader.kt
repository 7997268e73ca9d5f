/*
 * Pages the user's liked-video list into videoList in both directions from the page and upper
 * bound that setArgs must set first. Each load adopts data.current from a successful reply, adds
 * its records at the matching end and then signals loadCallback on the main thread.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLikesLoader : VideoLoader() {
    private var page = 0
    private var maxPage = 0
    override fun setArgs(args: Map<String, Any>) {
        // A missing or non-Int value makes these casts throw.
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
    }

    override suspend fun pullUpLoad() {
        if (page == 1) return
        try {
            RetrofitManager.getInstance().apiVideo.getLikeList(page - 1, 10).apply {
                if (isSuccess) {
                    page = data.current
                    videoList.addAll(0, data.records)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("UserLikesLoader", "error = ${e.message}")
        }
        withContext(Dispatchers.Main) { loadCallback?.callback(0, 2) }
    }

    override suspend fun loadMore() {
        // At or past maxPage nothing is fetched and no callback fires; with page 4 and maxPage 5
        // it requests page 5 and appends it.
        if (page >= maxPage) return
        try {
            RetrofitManager.getInstance().apiVideo.getLikeList(page + 1, 10).apply {
                if (isSuccess) {
                    page = data.current
                    videoList.addAll(data.records)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("UserLikesLoader", "error = ${e.message}")
        }
        withContext(Dispatchers.Main) { loadCallback?.callback(0, 1) }
    }

}
