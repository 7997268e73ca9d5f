/*
 * Loads paged energy records: each method sends the page number and size, with the getHeads()
 * headers, to one apiAiPay endpoint through launchOnlyResult. The success callback posts that
 * page's records to a LiveData field. Orders and card purchases each have their own field, while
 * the two expense lists share one.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.aipay.AiEnergyOrder
import com.tormeria.common.network.entity.aipay.AiEnergyOrderList
import com.tormeria.common.network.entity.aipay.CardEnergy
import com.tormeria.common.network.entity.aipay.CardEnergyList
import com.tormeria.common.network.entity.aipay.EnergyExpend
import com.tormeria.common.network.entity.aipay.EnergyExpendList
import com.tormeria.commponent.module.aipay.getHeads

class EnergyViewModel : BaseViewModel() {

    val userOrderListLiveData = MutableLiveData<List<AiEnergyOrder>>()
    val cardOrderListLiveData = MutableLiveData<List<CardEnergy>>()
    /**
     * Both getUserExpendList and getCardExpendList write here, so it holds whichever page arrived
     * last, and observers cannot tell which endpoint it came from.
     */
    val expendListLiveData = MutableLiveData<List<EnergyExpend>>()

    fun getEnergyOrderList(pageNum: Int, pageSize: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiAiPay.getEnergyOrderList(getHeads(), mapOf("pageNum" to pageNum, "pageSize" to pageSize))
        }, {
            // postValue hands the page to the main thread, so this callback may run on any thread.
            // Each page replaces the previous list rather than adding to it.
            userOrderListLiveData.postValue(it.records)
        })
    }

    fun getCardOrderList(pageNum: Int, pageSize: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiAiPay.getReceiveBalance(getHeads(), mapOf("pageNum" to pageNum, "pageSize" to pageSize))
        }, {
            cardOrderListLiveData.postValue(it.records)
        })
    }

    fun getUserExpendList(pageNum: Int, pageSize: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiAiPay.getConsumeList(getHeads(), mapOf("pageNum" to pageNum, "pageSize" to pageSize))
        }, {
            expendListLiveData.postValue(it.records)
        })
    }

    fun getCardExpendList(pageNum: Int, pageSize: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiAiPay.getGiveConsumeList(getHeads(), mapOf("pageNum" to pageNum, "pageSize" to pageSize))
        }, {
            expendListLiveData.postValue(it.records)
        })
    }

}
