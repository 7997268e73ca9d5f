/*
 * Pages through the browse history 50 records at a time, starting from a known page. pullUpLoad
 * fetches the page before it and prepends it to videoList; loadMore fetches the page after it and
 * appends it. Each then notifies loadCallback on the main thread. setArgs must run first.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLoader :VideoLoader() {
    private var page = 0
    private var maxPage = 0
    override fun setArgs(args: Map<String, Any>) {
        // Both keys must be present as Int; a missing key or another type makes the cast throw.
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
    }
    override suspend fun pullUpLoad() {
        // Page 1 has nothing before it, so this returns with no request and no callback.
        if (page == 1){
            return;
        }
        try {
            val result = RetrofitManager.instance.apiVideo.getBrowseHistoryList(page - 1, 50)
            if (result.isSuccess){
                // Takes the page the server reports: from page 3, a request for page 2 sets page
                // to 2.
                page = result.data.current
                videoList.addAll(0,result.data.records)
            }
        }catch (e:java.lang.Exception){
            LogUtils.e("HistoryLoader","error = ${e.message}")
        }
        //主线程回调
        withContext(Dispatchers.Main){
            // Runs after success, failure or a caught exception alike; the second argument is 2
            // here for prepend.
            loadCallback?.callback(0,2);
        }

    }

    override suspend fun loadMore() {
        try {
            val result = RetrofitManager.instance.apiVideo.getBrowseHistoryList(page + 1, 50)
            if (result.isSuccess){
                page = result.data.current
                videoList.addAll(result.data.records)
            }
        }catch (e:java.lang.Exception){
            LogUtils.e("HistoryLoader","error = ${e.message}")
        }
        withContext(Dispatchers.Main){
            // Second argument 1 marks an append; reached even when the request failed.
            loadCallback?.callback(0,1)
        }
    }
}
