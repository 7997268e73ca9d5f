/*
 * Fetches the AI dial style list over the network and publishes it through styleData. A success
 * posts the list, and a failure posts null, which the observing activity ignores.
 */
package com.tormeria.feature.device.aigc

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.aigc.AiDialBean
import com.tormeria.commponent.module.ai.DeviceChannel

class AiDialPlateViewModel : BaseViewModel() {
    val styleData = MutableLiveData<List<AiDialBean>>()

    fun getAiGcStyle() {
        launchOnlyResult({
            val headers = DeviceChannel.getHeads(35)
            RetrofitManager.getInstance().apiBaiduAiGc.getAiGcStyle(DeviceChannel.aiStyleList(), headers)
        }, {
            styleData.value = it
        }, {
            styleData.value = null
        })
    }
}
