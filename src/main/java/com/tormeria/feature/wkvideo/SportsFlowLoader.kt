/*
 * Loads sports videos only by appending, since pullUpLoad does nothing and a refresh never clears
 * or reloads videoList. loadMore requests with the fixed argument "detail", appends on success,
 * and always notifies loadCallback on the main dispatcher.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportsFlowLoader : VideoLoader() {

    override suspend fun pullUpLoad() {
        // do nothing
    }

    override suspend fun loadMore() {
        try {
            val result = RetrofitManager.getInstance().apiVideo.getSportVideo("detail")
            try {
                if (result.isSuccess) {
                    videoList.addAll(result.data)
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }

        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }

    }
}
