/*
 * Loads an overseas dial order's detail and asks the server to sync its dial info, publishing the
 * results through LiveData. A successful sync reloads the order detail, so orderData refreshes
 * after the sync.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.other.MyOrderModel

class DialOverseasViewModel : BaseViewModel() {
    val orderData = MutableLiveData<MyOrderModel>()
    val dialUrlData = MutableLiveData<String>()
    val dialDescData = MutableLiveData<DialModel>()



    var isDialMatch = MutableLiveData<Boolean>()
    var synDialInfo = MutableLiveData<Boolean>()
    val STATUS_PAY_SUCCESS_DIAL_REISSUE = "2" //已支付待补发

    /**
     * The third block only logs, so observers of orderData get no update when the request fails.
     */
    fun getOverseasDialOrderDetail(orderNo: String, orderType: Int) {
        launchOnlyResult({
            RetrofitManager.instance.overseasOrder.getUserOrderDetail(orderNo, orderType)
        }, {
            orderData.postValue(it)
        }, {
            LogUtils.e(TAG, "getOrderDetail error")
        })
    }

    fun synDialInfo(orderModel: MyOrderModel) {
        launchOnlyResult({
            RetrofitManager.instance.overseasOrder.synDialInfo(orderModel.orderNo)
        }, {
            // The reload reuses the order's number and type, and the sync result is posted at
            // once, so observers may see synDialInfo before the refreshed orderData.
            if (it) {
                getOverseasDialOrderDetail(orderModel.orderNo, orderModel.orderType)
            }
            synDialInfo.postValue(it)
        }, {
            // Failure posts false, the same value as a sync that returned false, so observers
            // cannot tell the two apart.
            synDialInfo.postValue(false)
        })
    }
}
