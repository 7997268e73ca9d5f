/*
 * Pages the user's collection list into videoList around a start page that setArgs must supply
 * first: pullUpLoad prepends the previous page and loadMore appends the next one. Each adopts the
 * reply's current page and then signals loadCallback on the main thread.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFavorLoader: VideoLoader() {
    private var page = 0
    private var maxPage = 0
    override fun setArgs(args: Map<String, Any>) {
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
    }

    override suspend fun pullUpLoad() {
        // Page 1 has nothing earlier, so this returns without firing the callback.
        if (page == 1) return
        try {
            // From page 3 this fetches page 2 with ten records and prepends them, so the list
            // stays in page order.
            RetrofitManager.getInstance().apiVideo.getCollectionList(page - 1, 10, 0).apply {
                if (isSuccess) {
                    page = data.current
                    videoList.addAll(0, data.records)
                }
            }
        }catch (e : Exception){
            LogUtils.e("UserFavorLoader","error = ${e.message}")
        }
        withContext(Dispatchers.Main) { loadCallback?.callback(0,2) }
    }

    override suspend fun loadMore() {
        if (page >= maxPage) return
        try {
            RetrofitManager.getInstance().apiVideo.getCollectionList(page + 1, 10, 0).apply {
                if (isSuccess) {
                    page = data.current
                    videoList.addAll(data.records)
                }
            }
        }catch (e : Exception){
            LogUtils.e("UserFavorLoader","error = ${e.message}")
        }
        // Runs after failed requests too, so loadCallback still hears back even when nothing was
        // added.
        withContext(Dispatchers.Main) { loadCallback?.callback(0,1) }
    }
}
