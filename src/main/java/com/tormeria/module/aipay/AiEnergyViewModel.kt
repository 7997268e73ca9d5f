/*
 * Loads energy prices, device privileges, the user's energy balance, received energy cards and one
 * card's spending records, publishing each result to its own LiveData for observers. Network
 * requests go through launchOnlyResult with RetrofitManager's AI pay API, while balance and
 * received energy come from AiPayMgr inside launchIO. Every update uses postValue, which LiveData
 * accepts from threads other than the main one.
 */
package com.tormeria.module.aipay

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.aipay.AiEnergyPrice
import com.tormeria.common.network.entity.aipay.AiEnergyPrivilege
import com.tormeria.common.network.entity.aipay.CardEnergy
import com.tormeria.common.network.entity.aipay.EnergyExpend
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.aipay.getHeads

import kotlinx.coroutines.delay

class AiEnergyViewModel : BaseViewModel() {

    val priceLiveData = MutableLiveData<List<AiEnergyPrice>>()
    val privilegeLiveData = MutableLiveData<List<AiEnergyPrivilege>>()

    val userEnergyLiveData = MutableLiveData<Int>()

    val cardEnergyListLiveData = MutableLiveData<List<CardEnergy>>()

    val cardExpendListLiveData = MutableLiveData<List<EnergyExpend>>()

    fun getPriceList() {
        launchOnlyResult({
            RetrofitManager.instance.apiAiPay.getPrices(getHeads())
        }, {
            priceLiveData.postValue(it)
        })
    }

    fun getPrivilegeList() {
        val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
        if (device == null) {
            privilegeLiveData.postValue(emptyList())
            return
        }
        val productId = device.productId
        // Only product IDs 2, 4 and 12 are queried; a missing device or any other product posts an
        // empty list instead, so observers still receive a value.
        if (productId != 2 && productId != 4 && productId != 12) {
            privilegeLiveData.postValue(emptyList())
            return
        }
        launchOnlyResult({
            // Uses product-specific headers from DeviceChannel rather than the plain getHeads used
            // by the other requests.
            RetrofitManager.instance.apiAiPay.getEnergyPrivilege(DeviceChannel.getHeads(productId))
        }, {
            privilegeLiveData.postValue(it)
        })
    }

    fun getUserBalance() {
        launchIO {
            delay(1000)
            userEnergyLiveData.postValue(AiPayMgr.getUserEnergy())
        }
    }

    fun getReceivedEnergy(pageNum: Int, pageSize: Int) {
        launchIO {
            cardEnergyListLiveData.postValue(AiPayMgr.getReceivedEnergyList(true, pageNum, pageSize))
        }
    }

    fun getExpendById(cardId: Int, pageNum: Int, pageSize: Int) {
        launchOnlyResult({
            // The body filters by a one-element coupon ID list, and only the page's records are
            // posted, dropping the rest of the response.
            RetrofitManager.instance.apiAiPay.getGiveConsumeListById(
                getHeads(),
                mapOf(
                    "pageNum" to pageNum,
                    "pageSize" to pageSize,
                    "couponIdList" to listOf(cardId)
                )
            )
        }, {
            cardExpendListLiveData.postValue(it.records)
        })
    }

}
