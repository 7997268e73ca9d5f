/*
 * Finds the page of collection cId that holds item id, then loads that page of videos and the
 * collection's collect state. Both results go to collectLiveData2 as one pair, collect state
 * first. A failure or exception posts Pair(false, null).
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager

suspend fun WKVideoViewModel.fetchVideoByCollect2(cId: String, id: String) {
    try {
        val pageResponse = RetrofitManager.getInstance().apiVideo
            .getCollectPage(cId, id)
        // Unlike fetchVideoByCollect, a failed page lookup falls back to page 0 rather than null,
        // so the video request still goes out.
        val pageNum = if (pageResponse.isSuccess) pageResponse.data else 0
        val response = RetrofitManager.getInstance().apiVideo
            .getVideoByCid(cId, pageNum)
        val collectResponse = RetrofitManager.getInstance().apiVideo
            .getCollectState(cId)
        if (response.isSuccess && collectResponse.isSuccess) {
            collectLiveData2.postValue(Pair(collectResponse.data, response.data))
        } else {
            collectLiveData2.postValue(Pair(false, null))
        }
    } catch (e: Exception) {
        LogUtils.i(TAG, "getVideoByCollect2 fail = " + e.message)
        collectLiveData2.postValue(Pair(false, null))
    }
}
