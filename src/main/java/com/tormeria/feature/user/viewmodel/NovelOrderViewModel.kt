/*
 * Loads pay orders through the wake-pay API and publishes each result to LiveData. Each method
 * hands launchOnlyResult a request, a success handler that posts the result and an error handler
 * that logs it. The order list builds up across pages in orderListData.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse

class NovelOrderViewModel : BaseViewModel() {
    val orderInfoData: MutableLiveData<BasicResponse.MyPayOrderData> = MutableLiveData()
    val syncOrderData: MutableLiveData<BasicResponse.SyncAppPayOrderData> = MutableLiveData()
    val orderListData: MutableLiveData<List<BasicResponse.MyPayOrderData>> = MutableLiveData()

    fun getPayOrderDetail(orderNo: String) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiWakePay().getPayOrderDetailSync(orderNo)
            }, {
                orderInfoData.postValue(it)
            }, {
                LogUtils.i(TAG, "getPayOrderDetail error")
            })
    }

    fun syncPayOrder(orderNo: String) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiWakePay()
                    .syncAppPayOrderSync(BasicRequest.SyncAppPayOrder(orderNo))
            }, {
                syncOrderData.postValue(it)
            }, {
                LogUtils.i(TAG, "syncPayOrder error")
            })
    }

    fun getOrderList(isRefresh: Boolean, pageNum: Int) {
        launchOnlyResult(
            {
                // The literals 4 and 20 are passed unchanged. isRefresh only chooses how the
                // result is merged, not what is requested.
                RetrofitManager.getInstance().apiWakePay().getMyPayOrderListSync(4, pageNum, 20)
            },
            {
                if(isRefresh) {
                    orderListData.postValue(it.records)
                }
                else {
                    // Appending assumes an earlier refresh already set a list. For example, page
                    // 2's records follow page 1's.
                    val newList = orderListData.value!!.toMutableList()
                    newList.addAll(it.records)
                    orderListData.postValue(newList)
                }
            },
            {
                LogUtils.e(TAG, "getOrderList error")
                // When a later page fails and items exist, a copy of the current list is reposted
                // so observers still get an update. Otherwise they get an empty list.
                if(!isRefresh && !CollectionUtils.isEmpty(orderListData.value)) {
                    val newList = orderListData.value!!.toMutableList()
                    orderListData.postValue(newList)
                }
                else
                    orderListData.postValue(emptyList())
            })
    }
}
