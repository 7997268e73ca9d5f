package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class CreatePhysicalStatusViewModel : BaseViewModel() {

    val userConditionResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Posts true from the success callback and false from the error callback, so each call produces
     * exactly one result for observers.
     */
    fun setUserCondition(bodilyForm: Int, injuredPart: Int) {
        launchOnlyResult(
            block = {
                val request = mapOf(
                    "bodilyForm" to bodilyForm,
                    "injuredPart" to injuredPart
                )
                RetrofitManager.getInstance().apiWakeTrain.setUserCondition(request)
            },
            success = {
                userConditionResult.postValue(true)
            },
            error = {
                userConditionResult.postValue(false)
            },
            complete = {},
            isShowDialog = true
        )
    }

}
