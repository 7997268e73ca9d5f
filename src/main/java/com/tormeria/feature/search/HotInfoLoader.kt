/*
 * Fetches hot-info items from the network API and either replaces or extends the shared list, then
 * calls loadCallback on the main thread. Exceptions and unsuccessful results are swallowed, so the
 * callback fires in every case.
 */
package com.tormeria.feature.search

import com.tormeria.common.network.RetrofitManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotInfoLoader : AiSearchLoader() {
    override suspend fun pullUpLoad() {
        // Cleared before the request, so a failed refresh leaves the list empty.
        hotInfoList.clear()
        try {
            val result = RetrofitManager.instance.apiVideoFieed
                .getHotInfoList()
            if (result.isSuccess) {
                hotInfoList.addAll(result.data)
            }
        } catch (e: Exception) {
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(LOAD_TYPE_REFRESH, LOAD_TYPE_REFRESH)
        }
    }

    override suspend fun loadMore() {
        try {
            val result = RetrofitManager.instance.apiVideoFieed
                .getHotInfoList()
            if (result.isSuccess) {
                hotInfoList.addAll(result.data)
            }
        } catch (e: Exception) {
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(LOAD_TYPE_REFRESH, LOAD_TYPE_DOWN_ADD)
        }
    }
}
