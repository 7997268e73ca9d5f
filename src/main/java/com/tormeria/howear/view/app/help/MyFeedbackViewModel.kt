package com.tormeria.howear.view.app.help

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class MyFeedbackViewModel : BaseViewModel() {

    val feedBackListData = MutableLiveData<List<BasicResponse.FeedBackRecord>>()


    /**
     * pageNum counts from 1. Only success posts a value, so a failed request leaves observers
     * unnotified.
     */
    fun getHistoryFeedback(pageNum: Int) {
        launchOnlyResult(
            // 10 records per page
            block = { RetrofitManager.instance.apiUser.getHistoryFeedback(pageNum, 10) },
            success = {
                feedBackListData.value = it
            }
        )
    }
}
