/*
 * Fetches the breathing-training entrance screen's data, meaning the user's favorites, a page of
 * training items and a music list, through the breath API. Each result's data list goes to its own
 * LiveData, and the three loaders share no state.
 */
package com.tormeria.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class BreathTrainEntranceViewModel : BaseViewModel(){

   val collectLiveData:MutableLiveData<List<BasicResponse.MusicItemBean>> = MutableLiveData()
   val trainLiveData:MutableLiveData<List<BasicResponse.BreathingTrainBean>> = MutableLiveData()
   val musicLiveData:MutableLiveData<List<BasicResponse.MusicItemBean>> = MutableLiveData()


   /**
    * The arguments are fixed at 1, 10 and 8, and getMusicData differs only in its last argument.
    */
   fun getCollectData() {
      launchOnlyResult({ RetrofitManager.instance.apiBreath.userFavorites(1, 10, 8) }, {
          collectLiveData.value = it.data
      })
   }
   /**
    * Each call replaces trainLiveData with the requested page's items alone and does not append
    * them to earlier pages.
    */
   fun getTrainData(pageNum:Int){
      launchOnlyResult({ RetrofitManager.instance.apiBreath.breathingTraining(pageNum, 10) }, {
          trainLiveData.value = it.data.toMutableList()
      })
   }
   fun getMusicData(){
      launchOnlyResult({ RetrofitManager.instance.apiBreath.getMusicList(1, 10, 3) }, {
          musicLiveData.value = it.data
      })
   }

}
