/*
 * Checks for firmware updates for the device currently selected in the device service and
 * publishes the server's answer through updateLiveData. It also removes Bluetooth bonds for a
 * device and its related addresses, and sends analytics events. checkUpdate loads the stored
 * device info for the current mac, then picks one of two request paths: sicheUpdate, which may
 * retry once, or normalUpdate. Both paths post the server model on success or null on final
 * failure. The ad report methods fetch ad details by id on the IO dispatcher, serialize them with
 * Gson and pass them to reportBurry.
 */
package com.tormeria.howear.view.device.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.H5ExtendInfo
import com.tormeria.common.burypoint.H5PopExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.BiMgr4
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeviceHomeViewModel : BaseViewModel() {

    /**
     * Holds the latest update check result; postValue lets the request callbacks set it from any
     * thread, and null means the last check ended in failure.
     */
    val updateLiveData = MutableLiveData<DeviceUpdataModel?>()

    fun checkUpdate() {
        LogUtils.i(TAG, "checkUpBleDevice start")
        val mac = ServiceManager.getDeviceService().currentDeviceMac
        val deviceInfoModel =
            DeviceInfoDao.getDeviceInfoModel(mac)
        // Without stored device info no request is sent and nothing is posted, so observers keep
        // whatever value they had.
        if (deviceInfoModel == null) {
            LogUtils.w(TAG, "checkUpBleDevice deviceInfoModel is null")
            return
        }
        // The support flag decides which request type and fields are used; the chosen path alone
        // posts the result.
        if (DeviceDao.isSupport(123)) {
            // No check runs while an OTA install is in progress, and no value is posted in that
            // case.
            if (ServiceManager.getOtaService().isInstalling) {
                return
            }
            val isOta = deviceInfoModel.analyzeByte11().isOta
            // The first attempt always sends otaFlag 0; isOta only decides whether a failure leads
            // to a second attempt.
            sicheUpdate(mac!!, deviceInfoModel.bandVersionCode, deviceInfoModel.otaVersionCode, deviceInfoModel.bleName, isOta, 0)
        } else {
            normalUpdate(mac!!, deviceInfoModel.equipmentCode, deviceInfoModel.bandVersionCode, deviceInfoModel.otaVersionCode)
        }
    }


    /**
     * Sends the device's code, version, BLE name and mac plus the system language and otaFlag, and
     * posts the returned model directly to updateLiveData.
     */
    private fun sicheUpdate(mac: String?, code: Int, version: String, bleName: String, isOta: Boolean, otaFlag: Int) {
        val request = BasicRequest.UpdateSiche(code.toString(), version, bleName, mac)
        val language = SystemUtils.getLanguage().language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice
                    .sicheDeviceUpdate(request, language!!, otaFlag)
            },
            {
                updateLiveData.postValue(it)
            },
            {
                LogUtils.w(TAG, "sicheUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
                // The retry ends after one extra call because it passes isOta false. For example,
                // with isOta true, a failed call with otaFlag 0 triggers a call with otaFlag 1,
                // and if that fails too, null is posted.
                if (isOta) {
                    // Retry once as non-OTA with otaFlag 1
                    sicheUpdate(mac, code, version, bleName, false, 1)
                } else {
                    updateLiveData.postValue(null)
                }
            })
    }

    /**
     * Builds a firmware request in which the same numeric code fills both projectType and code as
     * strings. The equipment version and mac are copied unchanged.
     */
    private fun normalUpdate(mac: String, equipmentCode: String?, code: Int, version: String) {
        //请求获取最新版本
        val updateFirmware = BasicRequest.NewUpdateFirmware()
        updateFirmware.equipmentCode = equipmentCode
        updateFirmware.projectType = code.toString()
        updateFirmware.code = code.toString()
        updateFirmware.equipmentVersion = version
        updateFirmware.mac = mac
        val language = SystemUtils.getLanguage().language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice
                    .normalDeviceUpdate(updateFirmware, language!!)
            },
            {
                updateLiveData.postValue(it)
            },
            {
                LogUtils.w(TAG, "normalUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
                updateLiveData.postValue(null)
            })
    }

    /**
     * Clears up to three Bluetooth addresses: the given mac, a derived second mac and the stored
     * audio mac. Each has its own try block, so a failure on one is only logged and the later ones
     * still run. For each address the device is refreshed first and then its bond is removed.
     */
    fun unbindBt(mac: String?) {
        try {
            val bluetoothDevice = BleUtils.getBluetoothDevice(mac)
            ServiceManager.getDeviceService().refreshBle(bluetoothDevice)
            ClsUtils.removeBond(bluetoothDevice.javaClass, bluetoothDevice)
        } catch (t: Exception) {
            LogUtils.e(TAG, "clearBle error")
        }
        // Only devices marked as double-supported get a second address, derived from the mac by
        // computeBtMac.
        if (DeviceLocalSupports.isSupportDouble(mac!!)) {
            try {
                val doubleMac = BleUtil.computeBtMac(mac)
                val bluetoothDevice = BleUtils.getBluetoothDevice(doubleMac)
                ServiceManager.getDeviceService().refreshBle(bluetoothDevice)
                ClsUtils.removeBond(bluetoothDevice.javaClass, bluetoothDevice)
            } catch (t: Exception) {
                LogUtils.e(TAG, "clear double Bt error")
            }
        }
        // The audio address is taken from stored device info and skipped when that info is missing
        // or the address is empty.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if(deviceInfoModel != null && !TextUtils.isEmpty(deviceInfoModel.audioMac)){
            try {
                val bluetoothDevice = BleUtils.getBluetoothDevice(deviceInfoModel.audioMac)
                ServiceManager.getDeviceService().refreshBle(bluetoothDevice)
                ClsUtils.removeBond(bluetoothDevice.javaClass, bluetoothDevice)
            } catch (t: Exception) {
                LogUtils.e(TAG, "clear audioMac Bt error")
            }
        }
    }

    /**
     * Forwards the four values together with a fixed tag string to BiMgr4 inside launchUI.
     */
    fun optionDataReport(pageId: String, actionName: String, extraInfo: String, extraInfo2: String) {
        launchUI {
            BiMgr4.optionDataReport(
                pageId,
                actionName,
                extraInfo,
                extraInfo2,
                "hw_5.6.23"
            )
        }
    }


    /**
     * Reports banner clicks only when the jump type equals 12. The ad details are fetched by id
     * off the main thread; if the lookup returns null nothing is sent, and any exception is logged
     * rather than thrown.
     */
    fun report(model: BannerAdModel) {
        if (model.jumpVo.jumpType == 12) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val advertisingInfoById = getAdvertisingInfoById(model.id)
                    advertisingInfoById?.run {
                        // Null text fields become empty strings and numeric fields become strings
                        // through templates, so the JSON always carries every key.
                        val info = H5ExtendInfo(
                            model.id,
                            this.name ?: "",
                            this.advertisingPositionName ?: "",
                            this.screenName ?: "",
                            this.countryCodeStr,
                            "${this.platform}",
                            "${this.productId}",
                            this.language ?: "",
                            this.jumpType ?: "",
                            this.jumpInfo ?: "",
                            this.extendInfo ?: "",
                            "${this.applicableVersion}",
                            "${this.sort}"
                        )
                        LogUtils.i(TAG, "report ${Gson().toJson(info)}")
                        reportBurry(
                            "click",
                            "bannerPage_click",
                            Gson().toJson(info)
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "report getAdvertisingInfoById err", e)
                }
            }
        }
    }

    /**
     * Works like report but converts the popup id with toInt and lets the caller supply the action
     * type and name instead of the fixed banner click values.
     */
    fun reportPop(model: DialogAdModel, actionType: String, actionName: String) {
        if (model.jumpVo.jumpType == 12) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val advertisingInfoById = getPopAdvertisingInfoById(model.id.toInt())
                    advertisingInfoById?.run {
                        val info = H5PopExtendInfo(
                            this.id,
                            this.advName ?: "",
                            this.advPopupPositionName ?: "",
                            this.countryCodeStr ?: "",
                            "${this.platform}",
                            "${this.productId}",
                            this.language ?: "",
                            this.jumpType ?: "",
                            this.jumpInfo ?: "",
                            this.extendInfo ?: "",
                            "${this.sort}"
                        )
                        LogUtils.i(TAG, "reportPop ${Gson().toJson(info)}")
                        reportBurry(actionType, actionName, Gson().toJson(info))
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "reportPop getPopAdvertisingInfoById err ", e)
                }
            }
        }
    }

    /**
     * Every event from this class is tagged with the module name "deviceModule", the current
     * sourcePageId and the current time in milliseconds, with the JSON text as its extra data.
     */
    private fun reportBurry(
        type: String,
        name: String,
        ext: String
    ) {
        BuryPointManager.postEvent(
            type,
            name,
            "deviceModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            ext
        )
    }

}
