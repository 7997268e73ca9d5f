/*
 * Loads the Bluetooth names for one product from a JSON cache and publishes them through
 * bleNameListData. It then refreshes that cache from the device API. Everything runs in one
 * coroutine on the IO dispatcher, so values are delivered with postValue. The cache is read before
 * the network call, so a scan reports the previously stored list.
 */
package com.tormeria.module.glasses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.BluetoothNameInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlassesConnectViewModel : BaseViewModel() {
    val bleNameListData = MutableLiveData<List<String>>()


    fun scanDevice(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val bleJson = CacheManager.getString("cache_key_ble_info_names")
            val gson2 = Gson()
            val bluetoothNameInfo = gson2.fromJson<List<BluetoothNameInfo>>(
                bleJson, object : TypeToken<List<BluetoothNameInfo>>() {}.type
            )
            // If the cached list is absent or empty, an empty list is posted, so observers receive
            // exactly one value per call.
            if (CollectionUtils.isNotEmpty(bluetoothNameInfo)) {
                // Example: cached entries with productIds 3, 5 and 3, scanned with productId 3,
                // give the names of the first and third entries, in cache order.
                val matchingElements = bluetoothNameInfo!!.filter { it.productId == productId }
                val bleNames = matchingElements.map { it.bluetoothName }
                bleNameListData.postValue(bleNames)
            } else {
                bleNameListData.postValue(emptyList())
            }
            // Refresh the cached name list for the next scan
            try {
                val result = RetrofitManager.instance.apiDevice
                    .getBleNameInfoList(SystemUtils.getLanguage().language)
                // The cache is overwritten only when the response succeeds and holds data, so a
                // failed or empty reply keeps the old names.
                if (result.isSuccess) {
                    if (CollectionUtils.isNotEmpty(result.data)) {
                        val gson = Gson()
                        CacheManager.saveString("cache_key_ble_info_names", gson.toJson(result.data))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "apiDevice error: ${e.message}")
            }
        }
    }
}
