/*
 * Fetches page 1 of step-share images, 20 per page, through RetrofitManager and publishes the
 * records with the first one preselected.
 */
package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.health.StepShareBean

class StepShareViewModel:BaseViewModel() {
    val imagesData = MutableLiveData<List<StepShareBean.StepShareDetailBean>>()
    fun getImages(){
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake
                .requestStepShareImage(1, 20)
        },{
            // A null records list publishes nothing, while an empty list is still published with
            // no item selected.
            it.records?.apply {
                if (isNotEmpty()) {
                    this[0].isSelect = true
                }
                imagesData.value = this
            }
        })
    }
}
