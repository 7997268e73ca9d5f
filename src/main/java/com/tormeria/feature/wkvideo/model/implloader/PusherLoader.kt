/*
 * Pages through the videos of the pusher named by pushId, 10 records at a time, starting from a
 * known page. pullUpLoad prepends the previous page and loadMore appends the next one, both into
 * videoList. Each then reports to loadCallback on the main thread. setArgs must supply page,
 * maxPage and pushId first.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PusherLoader:VideoLoader() {

    private var page = 0
    private var maxPage = 0
    private var pushId = ""
    override fun setArgs(args: Map<String, Any>) {
        page = args["page"] as Int
        maxPage = args["maxPage"] as Int
        // A missing key or a value of another type makes these casts throw.
        pushId = args["pushId"] as String
    }
    override suspend fun pullUpLoad() {
        // No earlier page exists before page 1, so no request is made and no callback fires.
        if (page == 1){
            return;
        }
        try {
            val result = RetrofitManager.instance.apiVideo.getPusherVideoList(pushId,page - 1, 10)
            if (result.isSuccess){
                page = result.data.current
                // Inserting at index 0 keeps the older page ahead of the videos already loaded.
                videoList.addAll(0,result.data.records)
            }
        }catch (e:java.lang.Exception){
            LogUtils.e("PusherLoader","error = ${e.message}")
        }
        //主线程回调
        withContext(Dispatchers.Main){
            // Fires whether or not the request succeeded, so listeners must re-read videoList; 2
            // marks a prepend.
            loadCallback?.callback(0,2);
        }

    }

    override suspend fun loadMore() {
        try {
            val result = RetrofitManager.instance.apiVideo.getPusherVideoList(pushId, page + 1, 10)
            if (result.isSuccess){
                // The server's current page is kept, so from page 4 a successful request sets page
                // to 5.
                page = result.data.current
                videoList.addAll(result.data.records)
            }
        }catch (e:java.lang.Exception){
            LogUtils.e("PusherLoader","error = ${e.message}")
        }
        withContext(Dispatchers.Main){
            loadCallback?.callback(0,1)
        }
    }
}
