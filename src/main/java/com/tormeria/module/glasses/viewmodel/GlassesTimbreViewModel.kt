/*
 * Fetches the system voice list for the most recently used device and sets its chosen voice
 * through the glasses API on the AI host. Both requests share the same setup. The device is looked
 * up by the last stored MAC, and its serial is read from the cache key built from that MAC. The
 * request headers come from the device's product id. Results reach observers only through LiveData
 * updated with postValue.
 */
package com.tormeria.module.glasses.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.glasses.AiTimbreData
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import com.tormeria.commponent.module.aipay.getTimbreProjectId
import com.tormeria.commonui.utils.LanguageUtils

class GlassesTimbreViewModel : BaseViewModel() {
    val systemTimbreListLiveData = MutableLiveData<List<AiTimbreData>>()
    val setTimbreLiveData = MutableLiveData<Boolean>()

    fun getSystemTimbreList() {
        launchOnlyResult({
            val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
            val deviceSn = CacheManager.getString("device_sn_${device.mac}")
            val channel = DeviceChannel.getHeads(getTimbreProjectId(device.productId))
            val language = LanguageUtils.getSystemLanguageCode()
            // The URL is built from SwitchHostMgr's AI host on each call, so a host change applies
            // from the next request on.
            val systemTimbreListRequest = "${SwitchHostMgr.getAiHost()}gateway/machine/v2/languagetimbre/systemTimbreList"
            RetrofitManager.instance.apiGlasses.getSystemTimbreList(systemTimbreListRequest, channel,
                BasicRequest.TimbreListRequestBody(language, device.code, deviceSn))
        }, {
            systemTimbreListLiveData.postValue(it)
        }, {
            // On failure an empty list is posted rather than leaving the LiveData unset, so
            // observers always get a list.
            systemTimbreListLiveData.postValue(ArrayList())
        }, {
        })
    }

    fun setTimbre(languageId: Int, ttsVoiceCode: String) {
        launchOnlyResult({
            val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
            val deviceSn = CacheManager.getString("device_sn_${device.mac}")
            val channel = DeviceChannel.getHeads(getTimbreProjectId(device.productId))
            val setTimbreRequest = "${SwitchHostMgr.getAiHost()}gateway/machine/v2/languagetimbre/setttingUserDeviceLanguageUseTimbre"
            RetrofitManager.instance.apiGlasses.setTimbre(setTimbreRequest, channel,
                BasicRequest.SetTimbreRequestBody(languageId, ttsVoiceCode, device.code, deviceSn))
        }, {
            // The outcome is reported as a Boolean: true from the success lambda, false from the
            // failure lambda.
            setTimbreLiveData.postValue(true)
        }, {
            setTimbreLiveData.postValue(false)
        }, {
        }, true)
    }
}
