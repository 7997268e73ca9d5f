/*
 * Fetches app market data for a device from the device API and publishes it through three LiveData
 * fields. The two list methods look up the current device, choose its Bluetooth name, load its
 * stored version info and send these with a framework version cached per device MAC. If either
 * lookup returns null, they make no request and post nothing. Results arrive through postValue,
 * and failures are only logged.
 */
package com.tormeria.feature.device.appmarket

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.AppMarketCategory
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceModel

class AppMarketViewModel : BaseViewModel() {

    val appListData = MutableLiveData<List<AppMarketCategory>>()
    val appListLabelData = MutableLiveData<List<AppMarketCategory>>()
    val appInfoData = MutableLiveData<AppMarketEntity>()

    fun getAppList(typeId: Int) {
        val model: DeviceModel? = DeviceDao.getCurrentDevice()
        if (model != null) {
            // Prefer the mother device's Bluetooth name when one is set
            var bandName = model.bluetoothName
            if (!TextUtils.isEmpty(model.motherBluetoothName)) {
                bandName = model.motherBluetoothName
            }
            // Version info is looked up by MAC, and a missing record quietly skips the request.
            val modelInfo = DeviceInfoDao.getDeviceInfoModel(model.mac)
            if (modelInfo != null) {
                launchOnlyResult({
                    // The cache key joins a fixed prefix with this device's MAC, so each device
                    // keeps its own framework version.
                    RetrofitManager.instance.apiDevice.getAppMarketList(bandName,
                        modelInfo.bandVersionCode.toString(),
                        modelInfo.otaVersionCode,
                        frameworkVersion = CacheManager.getInt("js_framework_version_" + model.mac),
                        typeId = typeId)
                }, { appListData.postValue(it) }, {
                    LogUtils.e(TAG, "getAppList error")
                })
            }
        }

    }

    /**
     * Uses the same lookups and guards as getAppList, also passes labelId, and posts to its own
     * LiveData so the main list is not overwritten.
     */
    fun getAppListLabelMore(typeId: Int, labelId: Int) {
        val model: DeviceModel? = DeviceDao.getCurrentDevice()
        if (model != null) {
            // Prefer the mother device's Bluetooth name when one is set
            var bandName = model.bluetoothName
            if (!TextUtils.isEmpty(model.motherBluetoothName)) {
                bandName = model.motherBluetoothName
            }
            val modelInfo = DeviceInfoDao.getDeviceInfoModel(model.mac)
            if (modelInfo != null) {
                launchOnlyResult({
                    RetrofitManager.instance.apiDevice.getAppMarketLabelMore(bandName,
                        modelInfo.bandVersionCode.toString(),
                        modelInfo.otaVersionCode,
                        frameworkVersion = CacheManager.getInt("js_framework_version_" + model.mac),
                        typeId = typeId, labelId = labelId)
                }, { appListLabelData.postValue(it) }, {
                    LogUtils.e(TAG, "getAppList error")
                })
            }
        }

    }


    fun getAppInfo(appId: Long) {

        // Needs no device record: the framework version is keyed by the last device MAC, so this
        // request runs even when no current device exists.
        launchOnlyResult({ RetrofitManager.instance.apiDevice.getAppMarketDetail(appId, CacheManager.getInt("js_framework_version_" + DeviceDao.getLastDeviceMac())) }, { appInfoData.postValue(it) }, {
            LogUtils.e(TAG, "getAppInfo error")
        })
    }

}
