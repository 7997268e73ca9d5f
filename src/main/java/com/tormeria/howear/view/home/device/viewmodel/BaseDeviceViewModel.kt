/*
 * Picks one of three firmware-update queries for a device and publishes the server's answer
 * through a single LiveData. checkUpdate reads the stored device info by MAC, then chooses a
 * branch with DeviceDao.isSupport; each branch builds a request from the stored project code and
 * OTA version, adds the system language, and runs it through launchOnlyResult. A success posts the
 * returned DeviceUpdataModel, and a failure that is not retried posts null, so observers must read
 * null as "no update info". All three queries write to the same updateLiveData, so the last query
 * to finish sets the value.
 */
package com.tormeria.howear.view.home.device.viewmodel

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

abstract class BaseDeviceViewModel : BaseViewModel() {

    /**
     * Written only with postValue from launchOnlyResult callbacks, which LiveData allows off the
     * main thread; holds null after a failed query.
     */
    private val updateLiveData = MutableLiveData<DeviceUpdataModel?>()

    /**
     * Returns the mutable instance itself, so callers can also set values on it.
     */
    fun getUpdateLiveData(): MutableLiveData<DeviceUpdataModel?> {
        return updateLiveData
    }

    /**
     * Posts nothing when no stored device info exists for the MAC, or when the OTA service is
     * installing in the first two branches, so observers see no new value in those cases; the
     * plain branch runs whatever the install state.
     */
    fun checkUpdate(model: DeviceModel) {
        LogUtils.i(TAG, "checkUpBleDevice start")
        val address = model.mac
        val deviceModel = DeviceInfoDao.getDeviceInfoModel(address)
        if (deviceModel == null) {
            LogUtils.w(TAG, "checkUpBleDevice deviceInfoModel is null")
            return
        }
        // Checked in order: support value 123 wins over 266, and a device with neither gets the
        // plain query.
        if (DeviceDao.isSupport(model, 123)) {
            if (!ServiceManager.getOtaService().isInstalling) {
                val devType = ServiceManager.getOtaService().isInstalling
                val projectCode = deviceModel.bandVersionCode
                val equipmentVersion = deviceModel.otaVersionCode
                val name = deviceModel.bleName
                sicheUpdate(address!!, projectCode, equipmentVersion, name, devType, 0)
                return
            }
        } else if (DeviceDao.isSupport(model, 266)) {
            if (!ServiceManager.getOtaService().isInstalling) {
                val devType = DeviceDao.getDevice(address)
                // Prefers the name from DeviceDao's stored device record and falls back to the BLE
                // name from the device info.
                val name = if (devType != null) devType.name else deviceModel.bleName
                val flag = ServiceManager.getOtaService().isInstalling
                val projectCode2 = deviceModel.bandVersionCode
                val equipmentVersion2 = deviceModel.otaVersionCode
                hsUpdate(address!!, projectCode2, equipmentVersion2, name!!, flag, 0)
                return
            }
        } else {
            val equipmentCode = deviceModel.equipmentCode
            val projectCode3 = deviceModel.bandVersionCode
            val equipmentVersion3 = deviceModel.otaVersionCode
            normalUpdate(address!!, equipmentCode, projectCode3, equipmentVersion3)
        }
    }

    /**
     * otaFalg is sent with the request: 0 on the first call from checkUpdate, 1 on the retry.
     */
    private fun sicheUpdate(mac: String, code: Int, version: String, devName: String, isOta: Boolean, otaFalg: Int) {
        val firmware = BasicRequest.UpdateSiche(code.toString(), version, devName, mac)
        val currentLanguage1 = SystemUtils.getLanguage()
        val language = currentLanguage1.language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice.sicheDeviceUpdate(firmware, language, otaFalg)
            },
            {
                updateLiveData.postValue(it)

            }, {
                LogUtils.w(TAG, "sicheUpdate fail code: " + it.code + " ,msg: " + it.errMsg)
                // an OTA query that fails is retried once as a plain one
                if (isOta) {
                    sicheUpdate(mac, code, version, devName, false, 1)
                } else {
                    updateLiveData.postValue(null)
                }
            }

        )
    }

    /**
     * The single code value fills both projectType and code; equipmentCode may be null and is
     * passed on as is.
     */
    private fun normalUpdate(mac: String, equipmentCode: String?, code: Int, version: String) {
        val firmware = BasicRequest.NewUpdateFirmware()
        firmware.equipmentCode = equipmentCode
        firmware.projectType = code.toString()
        firmware.code = code.toString()
        firmware.equipmentVersion = version
        firmware.mac = mac
        val currentLanguage = SystemUtils.getLanguage()
        val language = currentLanguage.language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice.normalDeviceUpdate(firmware, language)
            },
            {
                updateLiveData.postValue(it)
            }, {
                LogUtils.w(TAG, "normalUpdate fail code: " + it.code + " ,msg: " + it.errMsg)
                updateLiveData.postValue(null)
            }
        )
    }

    /**
     * Same request type, language handling and retry rule as sicheUpdate, but sent to the hs
     * endpoint; name must be non-null here.
     */
    private fun hsUpdate(
        mac: String,
        projectCode: Int,
        equipmentVersion: String,
        name: String,
        isOta: Boolean,
        otaFalg: Int
    ) {
        val firmware = BasicRequest.UpdateSiche(projectCode.toString(), equipmentVersion, name, mac)
        val currentLanguage1 = SystemUtils.getLanguage()
        val language = currentLanguage1.language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice.hsDeviceUpdate(firmware, language, otaFalg)
            },
            {
                updateLiveData.postValue(it)
            }, {
                LogUtils.w(TAG, "hsUpdate fail code: " + it.code + " ,msg: " + it.errMsg)
                // an OTA query that fails is retried once as a plain one
                if (isOta) {
                    hsUpdate(mac, projectCode, equipmentVersion, name, false, 1)
                } else {
                    updateLiveData.postValue(null)
                }
            }
        )
    }
}
