/*
 * Pages through the user's liked videos ten at a time, growing the shared videoList from
 * VideoLoader either before the current page or after it. setArgs must run first to set the
 * current page and the last page. pullUpLoad fetches page - 1 and prepends it, and loadMore
 * fetches page + 1 and appends it. Both then take the page number reported by the server and
 * notify the callback on the main thread, even when the request failed.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户喜欢视频加载器
 */
internal class UserLikesLoader : VideoLoader() {
    private var page: Int = 0
    private var maxPage: Int = 0

    override fun setArgs(args: Map<String, Any>) {
        // These casts throw if "page" or "maxPage" is missing or is not an Int, so callers must
        // pass both keys as Ints.
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
    }

    override suspend fun pullUpLoad() {
        // Page 1 is the first page, so there is nothing earlier to prepend.
        if (page == 1) {
            return
        }
        //加载上一页
        try {
            val result = RetrofitManager.instance.apiVideo.getLikeList(page - 1, 10)
            if (result.isSuccess) {
                // The page number comes from the response rather than from page - 1, so the next
                // call continues from what the server actually returned.
                page = result.data.current
                // Inserting at index 0 keeps earlier pages in front: on page 3, the records of
                // page 2 go before the items already shown.
                videoList.addAll(0, result.data.records)
            }
        } catch (e: Exception) {
            LogUtils.e("UserLikesLoader", "error = ${e.message}")
        }
        //更新加载状态
        withContext(Dispatchers.Main) {
            // This runs whether or not the request succeeded, and the first argument is always 0.
            loadCallback?.callback(0, LOAD_TYPE_UP_ADD)
        }
    }

    override suspend fun loadMore() {
        // With page 4 and maxPage 4, no request is made and no callback fires.
        if (page >= maxPage) {
            return
        }
        //加载下一页
        try {
            val result = RetrofitManager.instance.apiVideo.getLikeList(page + 1, 10)
            if (result.isSuccess) {
                page = result.data.current
                videoList.addAll(result.data.records)
            }
        } catch (e: Exception) {
            LogUtils.e("UserLikesLoader", "error = ${e.message}")
        }
        //更新加载状态
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, LOAD_TYPE_DOWN_ADD)
        }
    }

}
