/*
 * Fetches one page of white-noise music items from the API and publishes the result through
 * musicLiveData.
 */
package com.tormeria.feature.device.white

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class LNMusicViewModel : BaseViewModel() {

    val musicLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()


    fun getWriteNoiseData(pageNum: Int, fileSize: Int) {
        launchOnlyResult(
            {
                // Page size is fixed at 50, while pageNum and fileSize come from the caller.
                RetrofitManager.getInstance().apiBreath.getWriteNoiseList2(pageNum, 50, 4, 0, fileSize)
            },
            {
                musicLiveData.postValue(it.data)
            },
            {
                // On failure null is posted, so observers must treat a null list as an error
                // rather than an empty page.
                musicLiveData.postValue(null)
            },
            isShowDialog = false
        )
    }

}
