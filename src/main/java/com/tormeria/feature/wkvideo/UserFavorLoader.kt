/*
 * Pages through the collection list using a page cursor that setArgs must seed before loading.
 * pullUpLoad fetches the previous page and prepends it, while loadMore fetches the next page and
 * appends it. Both move the cursor to the page the server reports, then notify loadCallback on the
 * main thread.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFavorLoader: VideoLoader() {
    private var page = 0
    private var maxPage = 0
    override fun setArgs(args: Map<String, Any>) {
        // Unchecked casts: a missing or non-Int value throws here.
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
    }

    //当前为第一页时不查询，也不回调
    override suspend fun pullUpLoad() {
        // At page 1 there is nothing earlier, so it returns without calling back.
        if (page == 1) return
        try {
            val result = RetrofitManager.getInstance().apiVideo.getCollectionList(page - 1, 10, 0)
            if (result.isSuccess) {
                // The cursor follows the server-reported page rather than the requested one.
                page = result.data.current
                // Inserting at index 0 keeps the earlier page above the records already shown.
                videoList.addAll(0, result.data.records)
            }
        } catch (ex: Exception) {
            //TODO: 回调界面， 显示错误
            LogUtils.e("UserFavorLoader", "error = ${ex.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 2)
        }
    }

    //当前为最后一页时不查询，也不回调
    override suspend fun loadMore() {
        // E.g. page 3 with maxPage 3 returns at once; page 2 requests page 3, ten records per
        // page.
        if (page >= maxPage) return
        try {
            val result = RetrofitManager.getInstance().apiVideo.getCollectionList(page + 1, 10, 0)
            if (result.isSuccess) {
                page = result.data.current
                videoList.addAll(result.data.records)
            }
        } catch (ex: Exception) {
            //TODO: 回调界面， 显示错误
            LogUtils.e("UserFavorLoader", "error = ${ex.message}")
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
}
