/*
 * Loads one page of collection cId's videos and then the collection's collect state, one request
 * after the other. Both results go to collectListLiveData as a single pair, collect state first.
 * Any unsuccessful response or thrown exception posts Pair(false, null) instead.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager

suspend fun WKVideoViewModel.fetchVideoByCid(cId: String, pageNum: Int) {
    try {
        val response = RetrofitManager.getInstance().apiVideo
            .getVideoByCid(cId, pageNum)
        val collectResponse = RetrofitManager.getInstance().apiVideo
            .getCollectState(cId)
        if (response.isSuccess && collectResponse.isSuccess) {
            collectListLiveData.postValue(Pair(collectResponse.data, response.data))
        } else {
            collectListLiveData.postValue(Pair(false, null))
        }
    } catch (e: Exception) {
        LogUtils.i(TAG, "getVideoByCid fail = " + e.message)
        collectListLiveData.postValue(Pair(false, null))
    }
}
