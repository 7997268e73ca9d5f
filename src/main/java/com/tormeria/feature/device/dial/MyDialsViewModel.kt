/*
 * Fetches three dial lists for a device (downloaded, bought and free-to-claim) from the device API
 * and publishes each into its own LiveData. Each fetch method resolves the target device, chooses
 * the Bluetooth name and major version to send, then passes the request, a success callback and an
 * error callback to launchOnlyResult from BaseViewModel. On success the list is posted to that
 * method's LiveData; on failure it is only logged. The three methods share no state, so they can
 * be called in any order, and a later result replaces the earlier one in the same LiveData.
 */
package com.tormeria.feature.device.dial

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.SystemUtils

class MyDialsViewModel : BaseViewModel() {
    /**
     * Written with postValue, so it can be updated from a background thread, and observers may see
     * only the latest of several quick posts.
     */
    val downloadData = MutableLiveData<List<DialModel>>()
    val buyData = MutableLiveData<List<DialModel>>()
    val redeemNowData = MutableLiveData<List<DialModel>>()

    //已下载的表盘
    fun getDownloadList(deviceModelIn: DeviceModel? = null) {
        val deviceModelCurrent = DeviceDao.getCurrentDevice()
        val isDeviceModelIn = null != deviceModelIn
        val deviceModel = deviceModelIn ?: deviceModelCurrent
        // With no device passed and no current device, nothing is posted, so observers keep their
        // previous list.
        if (null == deviceModel) return
        val deviceCode = deviceModel.code
        val deviceMac = deviceModel.mac
        var bluetoothName = deviceModel.bluetoothName
        // A non-empty motherBluetoothName replaces the device's own Bluetooth name in the request.
        if (!TextUtils.isEmpty(deviceModel.motherBluetoothName)) {
            bluetoothName = deviceModel.motherBluetoothName
        }
        LogUtils.i(TAG, "getDialMarketList: bluetoothName = $bluetoothName")
        // The stored version is keyed by the MAC followed by "_majorVersion" and defaults to 6
        // when nothing is stored.
        var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), deviceMac + "_majorVersion",6)
        // Only an explicitly passed device with a positive majorVersion overrides the stored
        // value; the current device's own field is never used here.
        if(isDeviceModelIn && deviceModel.majorVersion > 0){
            majorVersion = deviceModel.majorVersion
        }
        launchOnlyResult(
            {
                // Both the code and the MAC are asserted non-null inside the request lambda, so a
                // null throws NullPointerException there. A non-positive version is sent as "6": a
                // stored 0 becomes "6", while 3 stays "3".
                RetrofitManager.instance.apiDevice.getDownloadDialList(
                    deviceCode!!,
                    SystemUtils.getLanguage().language,
                    bluetoothName,
                    deviceMac!!,
                    "1",
                    if(majorVersion <= 0) "6" else majorVersion.toString(),
                )
            },
            { response ->
                downloadData.postValue(response)
            },
            { e ->
                LogUtils.e(TAG, "getDownloadList error")
            }
        )
    }

    //购买列表
    fun getBuyList(deviceModelIn: DeviceModel? = null) {
        // Resolves the device and version exactly as getDownloadList does, but calls
        // getBuyDialList and fills buyData.
        val deviceModelCurrent = DeviceDao.getCurrentDevice()
        val isDeviceModelIn = null != deviceModelIn
        val deviceModel = deviceModelIn ?: deviceModelCurrent
        if (null == deviceModel) return
        val deviceCode = deviceModel.code
        val deviceMac = deviceModel.mac
        var bluetoothName = deviceModel.bluetoothName
        if (!TextUtils.isEmpty(deviceModel.motherBluetoothName)) {
            bluetoothName = deviceModel.motherBluetoothName
        }
        LogUtils.i(TAG, "getDialMarketList: bluetoothName = $bluetoothName")
        var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), deviceMac + "_majorVersion",6)
        if(isDeviceModelIn && deviceModel.majorVersion > 0){
            majorVersion = deviceModel.majorVersion
        }
        launchOnlyResult(
            {
                RetrofitManager.instance.apiDevice.getBuyDialList(
                    deviceCode!!,
                    SystemUtils.getLanguage().language,
                    bluetoothName,
                    deviceMac!!,
                    "1",
                    if(majorVersion <= 0) "6" else majorVersion.toString(),
                )
            },
            { response ->
                buyData.postValue(response)
            },
            { e ->
                LogUtils.e(TAG, "getBuyList error")
            }
        )
    }

    //免费领取
    fun getRedeemNow(deviceModelIn: DeviceModel? = null) {
        // Same device and version resolution as the other two methods, feeding redeemNowData.
        val deviceModelCurrent = DeviceDao.getCurrentDevice()
        val isDeviceModelIn = null != deviceModelIn
        val deviceModel = deviceModelIn ?: deviceModelCurrent
        if (null == deviceModel) return
        val deviceCode = deviceModel.code
        val deviceMac = deviceModel.mac
        var bluetoothName = deviceModel.bluetoothName
        if (!TextUtils.isEmpty(deviceModel.motherBluetoothName)) {
            bluetoothName = deviceModel.motherBluetoothName
        }
        LogUtils.i(TAG, "getDialMarketList: bluetoothName = $bluetoothName")
        var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), deviceMac + "_majorVersion",6)
        if(isDeviceModelIn && deviceModel.majorVersion > 0){
            majorVersion = deviceModel.majorVersion
        }
        launchOnlyResult(
            {
                // Unlike the other two requests, this one sends no language argument.
                RetrofitManager.instance.apiDevice.getRedeemNowList(
                    deviceCode!!,
                    bluetoothName,
                    deviceMac!!,
                    "1",
                    if(majorVersion <= 0) "6" else majorVersion.toString(),
                )
            },
            { response ->
                redeemNowData.postValue(response)
            },
            { e ->
                LogUtils.e(TAG, "getRedeemNow error")
            }
        )
    }
}
