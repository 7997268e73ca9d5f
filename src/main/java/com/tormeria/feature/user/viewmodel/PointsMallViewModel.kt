/*
 * Requests the points mall list from the mall API and sets it on integralMallListResult; only the
 * success block writes the list, and no error block is given.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

/**
 * 我的积分商城
 */
class PointsMallViewModel : BaseViewModel() {
    val integralMallListResult = MutableLiveData<List<BasicResponse.IntegralMallVO>>()

    //积分商城列表
    fun getIntegralMallList() {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiMall.getIntegralMallList()
            },
            {
                integralMallListResult.value = it
            }
        )
    }
}
