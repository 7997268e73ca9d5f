/*
 * Fetches browse history in 50-record pages and merges them into the inherited videoList,
 * prepending earlier pages and appending later ones. setArgs must seed page and maxPage first, and
 * each load then notifies loadCallback on the main thread, even after a failed request.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLoader : VideoLoader() {

    private var page = 0
    private var maxPage = 0

    override fun setArgs(args: Map<String, Any>) {
        // A missing or non-Int entry makes this cast throw.
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
    }

    override suspend fun pullUpLoad() {
        // Page 1 has nothing earlier, so it returns with no request and no callback.
        if (page == 1) return
        try {
            RetrofitManager.getInstance().apiVideo.getBrowseHistoryList(page - 1, 50).apply {
                if (isSuccess) {
                    page = data.current
                    // Inserting at index 0 keeps the earlier page ahead of the records already
                    // held.
                    videoList.addAll(0, data.records)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("HistoryLoader", "error = ${e.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 2)
        }
    }

    override suspend fun loadMore() {
        // With page 4 and maxPage 4, this returns with no request and no callback.
        if (page >= maxPage) return
        try {
            RetrofitManager.getInstance().apiVideo.getBrowseHistoryList(page + 1, 50).apply {
                if (isSuccess) {
                    page = data.current
                    videoList.addAll(data.records)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("HistoryLoader", "error = ${e.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
}
