/*
 * Fetches dial customization data for a device, identified by MAC, from the remote device API and
 * publishes each kind of result on its own LiveData. Each of the four fetch methods follows the
 * same path. It loads the stored device and its device info, picks a Bluetooth name, and runs one
 * API call through launchOnlyResult. If either lookup is null, the method returns without a
 * request and its LiveData is left unchanged. The methods share no state, so they can be called in
 * any order.
 */
package com.tormeria.feature.device.dial

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialStyleModel
import com.tormeria.common.network.entity.device.dial.DialDefModule
import com.tormeria.common.network.entity.device.dial.DialGalleryModule
import com.tormeria.common.network.entity.device.dial.DialModuleList
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.SystemUtils

open class CustomizeDialViewModel : BaseViewModel() {
    /**
     * Filled only by getCustomizeDialList; the other three methods each post to their own field
     * below.
     */
    val customizeList = MutableLiveData<List<DialStyleModel>>()
    /**
     * Declared nullable, so a null result from the call can be posted as is.
     */
    val defModuleData = MutableLiveData<DialDefModule?>()
    val moduleListData = MutableLiveData<DialModuleList?>()
    val newCustomizeModule = MutableLiveData<DialGalleryModule>()

    /**
     * 获取个性化的表盘列表
     */
    fun getCustomizeDialList(mac: String) {
        // With no stored device for this MAC the request is skipped and observers get no update.
        val device = DeviceDao.getDevice(mac)
        if (device  == null){
            return
        }
        // TextUtils.isEmpty treats null and "" alike. For example, motherBluetoothName "" and
        // bluetoothName "B1" give "B1".
        val bluetoothName = if (!TextUtils.isEmpty(device.motherBluetoothName)){
            device.motherBluetoothName
        } else {
            device.bluetoothName
        }
        LogUtils.i(TAG, "getDownloadDial: bluetoothName = $bluetoothName")
        // The device info supplies bandVersionCode, which every request sends as a string.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null){
            return
        }
        // Success posts with postValue, so the result can be delivered from a background thread.
        // Error only logs, so customizeList keeps its previous value.
        launchOnlyResult(block = {
            val language = SystemUtils.getLanguage()!!.language
            RetrofitManager.getInstance().apiDevice.getCustomizeDialListSync(
                deviceInfoModel.bandVersionCode.toString(),
                language,
                "1",
                bluetoothName, mac
            )
        }, success = {
            customizeList.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getCustomizeDialList error")
        })

    }

    /**
     * Same lookups as getCustomizeDialList, but the request sends otaVersionCode instead of a
     * language and a fixed "1". The result goes to defModuleData.
     */
    fun getDefaultModule(mac: String){
        val device = DeviceDao.getDevice(mac)?: return
        val bluetoothName = if (!TextUtils.isEmpty(device.motherBluetoothName)){
            device.motherBluetoothName
        } else{
            device.bluetoothName
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)?: return
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiDevice.getDefaultModule(deviceInfoModel.bandVersionCode.toString(),
                bluetoothName, deviceInfoModel.otaVersionCode)
        }, success = {
            defModuleData.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getDefaultModule error")
        })
    }

    /**
     * Uses getListFunction with the same three arguments and posts the result to moduleListData.
     */
    fun getModuleList(mac: String){
        val device = DeviceDao.getDevice(mac)?: return
        val bluetoothName = if (!TextUtils.isEmpty(device.motherBluetoothName)){
            device.motherBluetoothName
        } else{
            device.bluetoothName
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)?: return
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiDevice.getListFunction(deviceInfoModel.bandVersionCode.toString(),
                bluetoothName, deviceInfoModel.otaVersionCode)
        }, success = {
            moduleListData.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getModuleList error")
        })
    }

    /**
     * Uses getDialStyleNew with the same three arguments and posts the result to
     * newCustomizeModule. On error, only a log line is written.
     */
    fun getCustomModule(mac: String){
        val device = DeviceDao.getDevice(mac)?: return
        val bluetoothName = if (!TextUtils.isEmpty(device.motherBluetoothName)){
            device.motherBluetoothName
        } else{
            device.bluetoothName
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)?: return
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiDevice.getDialStyleNew(deviceInfoModel.bandVersionCode.toString(),
                bluetoothName, deviceInfoModel.otaVersionCode)
        }, success = {
            newCustomizeModule.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getCustomModule error")
        })
    }
}
