/*
 * Looks up a device's stored info and picks one of three firmware-update queries from its product
 * id or the features it supports. The chosen query's result, or null, is published through
 * updateLiveData for the UI to observe. checkUpdate is the only entry point for the update
 * queries, and it calls exactly one query per call. The siche and hs queries can repeat once with
 * a different flag when they fail. startWifiAp is separate: it looks up the last device's IP and
 * publishes it through wifiApIp.
 */
package com.tormeria.feature.device.update

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr

class DeviceUpdateViewModel : BaseViewModel() {

    /**
     * Holds the server's update model, or null when no query applies or a query fails, so
     * observers must handle null.
     */
    val updateLiveData = MutableLiveData<DeviceUpdataModel>()
    val wifiApIp = MutableLiveData<String>()

    /**
     * Only the first matching branch runs: missing stored info is checked first, then feature 123,
     * then feature 266, then the fallback.
     */
    fun checkUpdate(deviceModel: DeviceModel) {
        LogUtils.i(TAG, "checkUpBleDevice start")
        val deviceMac = deviceModel.mac
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceMac)
        when {
            deviceInfoModel == null -> {
                LogUtils.w(TAG, "checkUpBleDevice deviceInfoModel is null, productId=${deviceModel.productId}")
                // Without stored info only product ids 23 and 7 are still queried; the model's
                // code string becomes the numeric code, falling back to 0 when it is not a number,
                // so "abc" gives 0.
                if (deviceModel.productId == 23 || deviceModel.productId == 7) {
                    // 通用型升级
                    normalUpdate(deviceMac!!, deviceModel.code,
                            deviceModel.code?.toIntOrNull() ?: 0, deviceModel.version?: "")
                } else {
                    updateLiveData.postValue(null)
                }
            }
            DeviceDao.isSupport(deviceModel, 123) -> {
                // 思澈新升级
                if (!ServiceManager.getOtaService().isInstalling) {// 不在升级中
                    // While the OTA service reports an install in progress nothing is requested
                    // and nothing is posted. The Bluetooth name prefers the stored device's name
                    // over the model's bluetoothName, and the !! throws if the chosen name is
                    // null.
                    sicheUpdate(deviceMac!!, deviceInfoModel.bandVersionCode,
                        deviceInfoModel.otaVersionCode,
                        DeviceDao.getDevice(deviceMac).let { device -> if (device != null) device.name else deviceModel.bluetoothName }!!,
                        ServiceManager.getOtaService().isInstalling, 0)
                }
                // 在升级中 不处理数据
            }
            // 华速升级
            DeviceDao.isSupport(deviceModel, 266) -> {
                if (!ServiceManager.getOtaService().isInstalling) {// 不在升级中
                    hsUpdate(deviceMac!!, deviceInfoModel.bandVersionCode,
                        deviceInfoModel.otaVersionCode,
                        DeviceDao.getDevice(deviceMac).let { device -> if (device != null) device.name else deviceModel.bluetoothName }!!,
                        ServiceManager.getOtaService().isInstalling, 0)
                }
            }
            else -> {
                // Fallback for devices that have stored info but neither feature; it sends the
                // stored equipment code and versions.
                normalUpdate(deviceMac!!, deviceInfoModel.equipmentCode,
                    deviceInfoModel.bandVersionCode, deviceInfoModel.otaVersionCode)
            }
        }
    }

    /**
     * 思澈新升级
     */
    private fun sicheUpdate(mac: String, code: Int, version: String, bleName: String, isOta: Boolean,otaFlag:Int) {
        // The numeric band version code is sent as a string.
        val request = BasicRequest.UpdateSiche(code.toString(), version,
            bleName, mac)
        val language = SystemUtils.getLanguage().language
        // The first lambda makes the request, the second receives the result and the third
        // receives the error with its code and errMsg.
        launchOnlyResult({
            RetrofitManager.getInstance().apiDevice.sicheDeviceUpdate(request,
                    language!!,otaFlag)
        }, {
            updateLiveData.postValue(it)
        }, {
            LogUtils.w(TAG, "sicheUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
            // When isOta is true, a failure repeats the request once with isOta false and otaFlag
            // 1. A second failure then posts null, so there is never more than one retry.
            if (isOta) {
                sicheUpdate(mac, code, version, bleName, false,1)
            } else {
                updateLiveData.postValue(null)
            }
        })
    }

    /**
     * 华速升级
     */
    private fun hsUpdate(mac: String, code: Int, version: String, bleName: String, isOta: Boolean,otaFlag:Int) {
        val request = BasicRequest.UpdateSiche(code.toString(), version,
            bleName, mac)
        val language = SystemUtils.getLanguage().language
        launchOnlyResult({
            RetrofitManager.getInstance().apiDevice.hsDeviceUpdate(request,
                language!!,otaFlag)
        }, {
            updateLiveData.postValue(it)
        }, {
            LogUtils.w(TAG, "hsUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
            // Same single retry as the siche path: isOta false and otaFlag 1, then null on a
            // second failure.
            if (isOta) {
                hsUpdate(mac, code, version, bleName, false,1)
            } else {
                updateLiveData.postValue(null)
            }
        })
    }

    /**
     * 通用升级
     */
    private fun normalUpdate(mac: String, equipmentCode: String?, code: Int, version: String) {
        val request = BasicRequest.NewUpdateFirmware()
        request.equipmentCode = equipmentCode
        // projectType and code both carry the same number, e.g. 5 becomes "5" in both fields.
        request.projectType = code.toString()
        request.code = code.toString()
        request.equipmentVersion = version
        request.mac = mac
        val language = SystemUtils.getLanguage().language
        launchOnlyResult({
            RetrofitManager.getInstance().apiDevice.normalDeviceUpdate(request,
                    language!!)
        }, {
            updateLiveData.postValue(it)
        }, {
            LogUtils.w(TAG, "normalUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
            // Unlike the other two queries, a failure here is never retried.
            updateLiveData.postValue(null)
        })
    }

    fun startWifiAp() {
        // The socket lookup runs on the IO dispatcher, so postValue is used to hand the IP back to
        // observers.
        launchIO {
            wifiApIp.postValue(DevSocketMgr.getDeviceIpNotCache(DeviceDao.getLastDeviceMac()))
        }
    }
}
