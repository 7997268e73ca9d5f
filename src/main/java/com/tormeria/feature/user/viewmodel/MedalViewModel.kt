/*
 * Loads the grouped medal list and the user's own medals from the medal API and publishes each
 * through its own LiveData.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.user.MedalGroupModel
import com.tormeria.common.network.entity.user.MedalItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MedalViewModel : BaseViewModel() {
    val medalData = MutableLiveData<List<MedalGroupModel>>()

    val mineMedalData = MutableLiveData<List<MedalItemModel>>()

    fun getMedalList() {
        launchOnlyResult({ RetrofitManager.instance.apiMedal.getMedalList() }, {
            medalData.value = it
        })
    }

    fun getMineMedal() {
        // Runs on the IO dispatcher, so results are published with postValue rather than by
        // setting value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.instance.apiMedal.getMeMedal()
                if (result.isSuccess()) {
                    mineMedalData.postValue(result.data)
                } else {
                    // A failed response and a thrown exception both post null, so observers of
                    // mineMedalData must accept a null list.
                    mineMedalData.postValue(null)
                }
            } catch (e: Exception) {
                mineMedalData.postValue(null)
            }
        }
    }
}
