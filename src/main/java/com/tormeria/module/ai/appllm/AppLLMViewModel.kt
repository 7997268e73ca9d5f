/*
 * Fetches the timbre avatar for the most recently used device and exposes it through
 * timbreAvatarLiveData. The request is built from that device's product-derived headers, the
 * current language id and its OTA version code.
 */
package com.tormeria.module.ai.appllm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import com.tormeria.commponent.module.aipay.getTimbreProjectId
import com.tormeria.commponent.module.device.work.SetLanguageUtil

class AppLLMViewModel : BaseViewModel() {

    val timbreAvatarLiveData = MutableLiveData<String>()

    fun getTimbreAvatar() {
        launchOnlyResult({
            // Reads the last device's key once, then uses the same key for both the device and the
            // device-info lookups so both describe the same unit.
            val macAddress = DeviceDao.getLastDeviceMac()
            val device = DeviceDao.getDevice(macAddress)

            val heads = DeviceChannel.getHeads(getTimbreProjectId(device.productId))
            val languageId = SetLanguageUtil.getLanguageIdV2()

            val deviceInfo = DeviceInfoDao.getDeviceInfoModel(macAddress)
            // When no device info is stored, an empty version code is sent.
            val versionCode = deviceInfo?.otaVersionCode ?: ""

            // The path is appended with no separator, so aiHost must supply any trailing slash.
            val timbreUrl = SwitchHostMgr.aiHost + "gateway/machine/functionCall/getTimbre"
            RetrofitManager.instance.apiGlasses.getTimbre(timbreUrl, heads, languageId.toString(), versionCode)
        }, { timbreAvatarLiveData.postValue(it) }, { timbreAvatarLiveData.postValue("") }, {})
    }
}
