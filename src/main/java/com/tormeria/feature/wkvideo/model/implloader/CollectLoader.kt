/*
 * Pages through the videos of one collection by its id, fetching pages from the video API and
 * growing the inherited videoList at either end. setArgs must run first, because it seeds the
 * current page, the last page and the collection id that both loaders read and update. After each
 * attempt the callback runs on the main thread with code 2 after a backward load or 1 after a
 * forward load.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectLoader : VideoLoader() {
    private var page = 0
    private var maxPage =0
    private var collectId = ""
    override fun setArgs(args: Map<String, Any>) {
        // Each cast throws if its key is missing or holds another type, so callers must supply all
        // three entries.
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
        collectId = args["collectId"] as String
    }

    // Loads the previous page and puts its videos in front of the list
    override suspend fun pullUpLoad() {
        // Page 1 is treated as the first page, and this path returns without invoking the
        // callback.
        if (page==1) return
        try {
            val response = RetrofitManager.instance.apiVideo.getVideoByCid(
                collectId,
                page-1,
            )
            if (response.isSuccess) {
                // The page is taken from the response's current field rather than the requested
                // number.
                page = response.data.current
                videoList.addAll(0, response.data.records)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when the request failed or threw, so the listener gets the same code
        // either way.
        withContext(Dispatchers.Main){
            loadCallback?.callback(0,2)
        }
    }
    // Loads the next page; reports -1 when the last page is already loaded
    override suspend fun loadMore() {
        if (page==maxPage) {
            withContext(Dispatchers.Main){
                loadCallback?.callback(0,-1)
            }
            return
        }
        try {
            val response = RetrofitManager.instance.apiVideo.getVideoByCid(
                collectId,
                page+1,
            )
            if (response.isSuccess) {
                page = response.data.current
                videoList.addAll(response.data.records)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main){
            loadCallback?.callback(0,1)
        }
    }
}
