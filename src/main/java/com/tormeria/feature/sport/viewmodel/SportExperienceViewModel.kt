package com.tormeria.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

/**
 * The after-run feeling screen's view model: sends the feeling (1..4) chosen for the run that
 * started at appTime, and reports when the answer is in, whether the server took it or not.
 */
class SportExperienceViewModel : BaseViewModel() {

    val submitResultLiveData = MutableLiveData<Boolean>()

    fun submitSportFeel(feel: Int, appTime: Long, sportTypeId: Int) {
        launchOnlyResult(
            { RetrofitManager.getInstance().apiSport.submitSportFeel(feel, appTime, sportTypeId) },
            { submitResultLiveData.postValue(true) },
            { submitResultLiveData.postValue(false) },
            isShowDialog = true
        )
    }
}
