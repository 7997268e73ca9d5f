/*
 * Loads a breathing-music track's details, the user's favorite status for it and a list of
 * recommendations through the breath API, passing each result to its own LiveData for observers.
 * Each request is launched through the base view model's launch helpers with a request lambda and
 * a success lambda. The three loaders share no state and can run in any order, and each call
 * overwrites only its own LiveData. submitPlayTime sends its request without exposing any result.
 */
package com.tormeria.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import kotlinx.coroutines.Job

class BreathMusicViewModel: BaseViewModel() {


    val musicInfoLiveData:MutableLiveData<BasicResponse.MusicInfo> = MutableLiveData()
    val userFavoriteLiveData:MutableLiveData<BasicResponse.MusicFavorite> = MutableLiveData()
    val recommendedLiveData:MutableLiveData<List<BasicResponse.MusicItemBean>> = MutableLiveData()

    /**
     * isShowDialog defaults to false and is passed through to launchOnlyResult, unlike the other
     * loaders here, which also leave out the two empty lambdas.
     */
    fun musicInfo(id: Long,isShowDialog:Boolean = false) {
        launchOnlyResult({RetrofitManager.instance.apiBreath.getMusicInfo(id)},

            {

                musicInfoLiveData.value = it

                  },
            {
                           },
            {

            } , isShowDialog )
    }
    private fun getMusicDuration(audioUrl:String): Job = launchIO {

    }
    fun userFavorite(musicId: Long) {
        launchOnlyResult({ RetrofitManager.instance.apiBreath.userMusicFavorites(musicId) }, {
            userFavoriteLiveData.value = it
        })
    }
    fun getRecommendedData(musicId:Long){
        launchOnlyResult({ RetrofitManager.instance.apiBreath.listRecommend(musicId) }, {
            recommendedLiveData.value = it
        })
    }

    fun submitPlayTime(musicId: Long) {
        launchGo({
            RetrofitManager.instance.apiBreath.userMusicPlayTime(
                musicId = musicId,
                playTime = 0
            )
        })
    }

}
