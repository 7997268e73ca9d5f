package com.tormeria.howear.view.app.help

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class MyFeedbackViewModel : BaseViewModel() {

    val feedBackListData = MutableLiveData<List<BasicResponse.FeedBackRecord>>()


    /**
     * pageNum counts from 1. A failed request is shown as a toast and posts null.
     */
    fun getHistoryFeedback(pageNum: Int) {
        launchOnlyResult(
            // 10 records per page
            block = { RetrofitManager.instance.apiUser.getHistoryFeedback(pageNum, 10) },
            success = {
                feedBackListData.value = it
            },
            error = {
                defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
                feedBackListData.value = null
            }
        )
    }
}
