/*
 * Pages through a collection's videos in both directions, keeping the shared videoList in page
 * order. setArgs fixes the starting page and the upper bound, pullUpLoad prepends earlier pages,
 * and loadMore appends later ones. Each load reports to loadCallback on the main thread, so
 * setArgs must run before either load.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectLoader: VideoLoader() {

    private var page = 0
    private var maxPage = 0
    /**
     * topPage is the lowest page loaded so far and page the highest; both start at the same page.
     */
    private var topPage = 0
    private var collectId = ""

    override fun setArgs(args: Map<String, Any>) {
        page = args["page"] as Int
        topPage = page
        maxPage = args["maxPage"] as Int
        collectId = args["collectId"] as String
    }

    override suspend fun pullUpLoad() {
        // Page 1 is already the first page, so only the callback is sent.
        if(topPage == 1) {
            withContext(Dispatchers.Main){ loadCallback?.callback(0, 2) }
            return
        }
        try {
            val result = RetrofitManager.getInstance().apiVideo
                .getVideoByCid(collectId, topPage - 1)
            if(result.isSuccess){
                topPage = result.data.current
                // Inserting at index 0 keeps the earlier page's records ahead of those already
                // loaded.
                videoList.addAll(0, result.data.records)
            }
        }catch(e: Exception){}

        // This is reached even when the request fails or throws, so the callback fires once per
        // call.
        withContext(Dispatchers.Main){ loadCallback?.callback(0, 2) }
    }

    override suspend fun loadMore() {
        // Already at the last page: nothing more to load
        if(page == maxPage) {
            withContext(Dispatchers.Main){ loadCallback?.callback(0, -1) }
            return
        }
        try {
            val result = RetrofitManager.getInstance().apiVideo
                .getVideoByCid(collectId, page + 1)
            if(result.isSuccess) {
                // The page number reported by the server is stored, rather than page + 1.
                page = result.data.current
                videoList.addAll(result.data.records)
            }
        }catch (e: Exception){}

        withContext(Dispatchers.Main){ loadCallback?.callback(0, 1) }
    }
}
