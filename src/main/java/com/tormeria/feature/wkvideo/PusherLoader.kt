/*
 * Fetches the videos for pushId in 10-record pages and merges them into the inherited videoList,
 * prepending earlier pages and appending later ones. setArgs must seed page, maxPage and pushId
 * first, and each load then notifies loadCallback on the main thread, even after a failed request.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PusherLoader : VideoLoader() {

    private var page = 0
    private var maxPage = 0
    private var pushId: String = ""

    override fun setArgs(args: Map<String, Any>) {
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
        // A missing or non-String pushId entry makes this cast throw.
        pushId = args["pushId"] as String
    }

    override suspend fun pullUpLoad() {
        // Page 1 has nothing earlier, so it returns with no request and no callback.
        if (page == 1) return
        try {
            RetrofitManager.getInstance().apiVideo.getPusherVideoList(pushId, page - 1, 10).apply {
                if (isSuccess) {
                    page = data.current
                    videoList.addAll(0, data.records)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("PusherLoader", "error = ${e.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 2)
        }
    }

    override suspend fun loadMore() {
        try {
            RetrofitManager.getInstance().apiVideo.getPusherVideoList(pushId, page + 1, 10).apply {
                if (isSuccess) {
                    // The page number is taken from the response: if a request for page 3 returns
                    // current 3, the next loadMore asks for page 4.
                    page = data.current
                    videoList.addAll(data.records)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("PusherLoader", "error = ${e.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
}
