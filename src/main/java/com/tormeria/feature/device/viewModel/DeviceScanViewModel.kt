/*
 * Resolves the list of Bluetooth device names to scan for and publishes it, then refreshes the
 * cached copies from the server. The name list comes from the cache, or from a bundled raw
 * resource when nothing is cached. A second list of name info objects is loaded from its cache
 * into memory once. Both server requests only rewrite the caches, so their results are used on the
 * next scan, not this one.
 */
package com.tormeria.feature.device.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.BluetoothNameInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.IOUtils
import com.tormeria.common.utils.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceScanViewModel : BaseViewModel() {

    private val CACHE_KEY_BLE_NAMES = "cache_key_ble_names"
    private val CACHE_KEY_BLE_INFO_NAMES = "cache_key_ble_info_names"

    /**
     * Posted from the IO coroutine with postValue, so observers receive it on the main thread.
     */
    val bleNameListData = MutableLiveData<List<String>>()

    /**
     * Filled from the cache only while empty, so server updates saved later reach it only in a new
     * view model.
     */
    val otherBLeNameList = mutableListOf<BluetoothNameInfo>()

    fun scanDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            var nameJson = CacheManager.getString(CACHE_KEY_BLE_NAMES)
            // Nothing cached yet: fall back to the bundled default names
            if (TextUtils.isEmpty(nameJson)) {
                nameJson = IOUtils.streamToString(BaseApplication.getContext().resources.openRawResource(com.tormeria.common.R.raw.def_ble_names))
            }

            // Runs on the IO thread, and this plain mutable list is not synchronized.
            initOtherBleName()

            val nameList = Gson().fromJson<List<String>>(nameJson, object : TypeToken<List<String>>() {}.type)
            // Holds the names as they stood before this call's request.
            bleNameListData.postValue(nameList)

            try {
                val result =
                    RetrofitManager.getInstance().apiDevice.getBluetoothNameList(SystemUtils.getLanguage().language)
                // A failed or empty response leaves the previous cache untouched, so the last good
                // list or the defaults stay in use.
                if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                    CacheManager.saveString(CACHE_KEY_BLE_NAMES, Gson().toJson(result.data))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "apiDevice error: ${e.message}")
            }

            // In its own try, so a failure of the first request does not skip this one.
            try {
                val result =
                    RetrofitManager.getInstance().apiDevice.getBleNameInfoList(SystemUtils.getLanguage().language)
                if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                    CacheManager.saveString(CACHE_KEY_BLE_INFO_NAMES, Gson().toJson(result.data))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "apiDevice error: ${e.message}")
            }
        }
    }

    private fun initOtherBleName() {
        // Keeps repeated scans from adding duplicate entries.
        if (otherBLeNameList.isEmpty()) {
            val nameJson = CacheManager.getString(CACHE_KEY_BLE_INFO_NAMES)
            if (!TextUtils.isEmpty(nameJson)) {
                val nameList: List<BluetoothNameInfo> =
                    Gson().fromJson(nameJson, object : TypeToken<List<BluetoothNameInfo>>() {}.type)
                otherBLeNameList.addAll(nameList)
            }
        }
    }


}
