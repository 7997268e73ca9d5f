/*
 * Asks the server, by order number, whether a paid order went through, and posts each outcome to a
 * LiveData for that kind of product for a screen to observe. Dial, menu and ring checks run blocks
 * built elsewhere on an IO coroutine, while VIP and AI energy checks build their requests here.
 * Values use postValue because the work runs off the main thread.
 */
package com.tormeria.module.pay.activity

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.module.aipay.getHeads

class SyncOrderViewModel : BaseViewModel() {

    val dialPayResultData = MutableLiveData<BaseResult<String>>()
    val vipPayResultData = MutableLiveData<BaseResult<UserModel?>>()
    val menuPayResultData = MutableLiveData<BaseResult<String>>()
    val ringPayResultData = MutableLiveData<BaseResult<String>>()
    val aiEnergyPayResultData = MutableLiveData<BaseResult<String>>()

    fun syncDialPay(orderNo: String){
        launchIO (syncDialPayBlock(orderNo,this))
    }


    fun syncVipOrder(orderNo:String){
        val map = HashMap<String, Any>()
        // The time is sent in whole seconds, so 1700000000123 ms becomes "1700000000".
        map["appTime"] = (System.currentTimeMillis()/1000).toString()
        map["locale"] = SystemUtils.getLanguage().language
        map["orderNo"] = orderNo
        map["signData"] = ""
        launchOnlyResult(
            { RetrofitManager.Companion.getInstance().apiUser.membersPayedSync(map) },
            { vipInfo ->
                vipPayResultData.postValue(
                    BaseResult(
                        "success",
                        200,
                        vipInfo
                    )
                )
            },
            {
                // On failure the server's message and code are kept, and the user model is null.
                vipPayResultData.postValue(BaseResult(it.errMsg, it.code, null))
            })
    }

    fun syncMenuPay(orderNo: String){
        launchIO (syncMenuPayBlock(orderNo,this))
    }

    fun syncRingPay(orderNo: String){
        launchIO (syncRingPayBlock(orderNo,this))
    }

    fun syncAiEnergyPay(orderNo: String){
        launchIO {
            try {
                // Only the reply's message and code are passed on, with empty data.
                val resp = RetrofitManager.Companion.getInstance().apiAiPay.queryStripeOrderStatus(
                    headers = getHeads(),
                    mapOf("orderNo" to orderNo),
                )
                LogUtils.i(TAG,"syncAiEnergyPay net success")
                aiEnergyPayResultData.postValue(BaseResult(resp.msg,resp.code,""))
            } catch (e: Exception) {
                // Any exception, whether from the network or from reading the reply, is reported
                // as code -1 with "pay network fail".
                LogUtils.e(TAG,"syncAiEnergyPay net error")
                aiEnergyPayResultData.postValue(BaseResult("pay network fail",-1,""))

            }
        }
    }

}
