/*
 * Fetches an overseas order's detail by order number into orderData, and syncs the order's member
 * info, posting the Boolean outcome to synMemberInfo. A true sync result starts
 * getOverseasOrderDetail for the same order number, so orderData is reloaded after a successful
 * sync.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.other.MyOrderModel

class OrderOverseasViewModel : BaseViewModel() {
    val orderData = MutableLiveData<MyOrderModel>()
    var synMemberInfo = MutableLiveData<Boolean>()

    /**
     * 获取订单详情
     */
    fun getOverseasOrderDetail(orderNo: String) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().overseasOrder.getOverseasUserOrderDetail(orderNo)
            },
            {
                orderData.postValue(it)
            },
            {
                LogUtils.e(TAG, "getOrderDetail error")
            })
    }

    /**
     * 同步订单的会员信息,如果返回true再重调getDetail接口
     */
    fun synMemberInfo(orderModel: MyOrderModel) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().overseasOrder.synMemberInfo(orderModel.orderNo)
            },
            {
                if (it) {
                    getOverseasOrderDetail(orderModel.orderNo)
                }
                synMemberInfo.postValue(it)
            },
            {
                // A failed request is posted as false, the same value as a sync that returned
                // false, and no detail reload is started.
                synMemberInfo.postValue(false)
            })
    }

}
