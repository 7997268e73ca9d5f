/*
 * Fetches three lists of music items, each by its own method passing different fixed arguments to
 * the API and publishing the response data on its own LiveData. The methods share no state, so
 * they can be called in any order, and each new call replaces that list's previous value.
 */
package com.tormeria.feature.health.sleep.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class SleepMusicEntranceViewModel : BaseViewModel() {

    val collectLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()
    val musicLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()
    val musicLiveData2 = MutableLiveData<List<BasicResponse.MusicItemBean>>()

    fun getCollectData() {
     launchOnlyResult({
            RetrofitManager.instance.apiBreath.userFavorites(1, 10, 2)
        }, {
         // setValue is used here, so this success block has to run on the main thread.
         collectLiveData.value=it.data
        })
    }
    fun getMusicData() {
        launchOnlyResult({
            RetrofitManager.instance.apiBreath.getMusicList(1, 10, 3)
        }, {
            musicLiveData.value=it.data
        })
    }

    fun getMusicData2() {
        launchOnlyResult({
            RetrofitManager.instance.apiBreath.getMusicList(1, 10, 4)
        }, {
            musicLiveData2.value=it.data
        })
    }
}
