/*
 * Loads step-share images and marks one as selected before publishing them in imagesData.
 */
package com.tormeria.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.health.StepShareBean

class SportShareViewModel : BaseViewModel() {
    val imagesData = MutableLiveData<List<StepShareBean.StepShareDetailBean>>()

    fun getImages() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake.requestStepShareImage(1, 20)
        }, {
            // Null records publish nothing, and an empty list is published with nothing selected.
            // With two or more images the second is preselected, so three records select index 1;
            // a single image selects index 0.
            it.records?.apply {
                if (isNotEmpty()) {
                    if (size > 1) {
                        this[1].select = true
                    } else {
                        this[0].select = true
                    }
                }
                imagesData.value = this
            }
        })
    }
}
