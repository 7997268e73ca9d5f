/*
 * Fetches the user favorites through the breath API, passing 1 and 10. On success it publishes the
 * returned list to collectLiveData for observers.
 */
package com.tormeria.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class CollectMainViewModel : BaseViewModel() {
    val collectLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()

    fun getCollectData() {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiBreath.userFavorites(1, 10)
            }, {
                // Runs as the success callback of launchOnlyResult and publishes only the data
                // field of the response.
                collectLiveData.value = it.data
            }
        )
    }
}
