/*
 * Requests the operation guide list from the API for the current language and publishes it through
 * operationGuideListData.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.redemptioncode.OperationGuideBean
import com.tormeria.common.utils.SystemUtils

class OperationGuideViewModel : BaseViewModel() {

    val operationGuideListData = MutableLiveData<List<OperationGuideBean>>()
    //操作指南列表
    fun operationGuideList() {
        launchOnlyResult({
            // Only the language field of SystemUtils.getLanguage() is sent, so the list requested
            // depends on that value alone.
            RetrofitManager.instance.apiWake.operationGuideList(SystemUtils.getLanguage().language)
        }, {
            operationGuideListData.value = it
        })
    }
}
