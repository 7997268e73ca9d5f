/*
 * Requests pages of music or noise items, fifty per page, and publishes every result on one
 * LiveData, so whichever request finishes last decides what observers see.
 */
package com.tormeria.feature.health.sleep.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class SleepMusicListViewModel : BaseViewModel() {
    /**
     * Shared by both fetch methods below.
     */
    val musicLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()

    /**
     * A value of -1 for musicCategoryId or musicType leaves that filter out of the request.
     */
    fun getMusicData(pageNum: Int, musicCategoryId: Int, musicType: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiBreath.getMusicList(
                pageNum,
                50,
                if (musicCategoryId != -1) musicCategoryId else null,
                if (musicType != -1) musicType else null
            )
        }, {
            musicLiveData.value = it.data
        })
    }


    /**
     * Takes the same -1 convention as getMusicData, so musicType 2 is sent as 2 and -1 as null.
     */
    fun getWriteNoiseData(pageNum: Int, musicCategoryId: Int, musicType: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiBreath.getWriteNoiseList(
                pageNum,
                50,
                if (musicCategoryId != -1) musicCategoryId else null,
                if (musicType != -1) musicType else null
            )
        }, {
            musicLiveData.postValue(it.data)
        }, {
            // On failure an empty list is posted, clearing what observers show; getMusicData
            // passes no such error block.
            musicLiveData.postValue(ArrayList())
        }, {}, true)
    }
}
