/*
 * Requests a map of popup ads keyed by string and publishes the entry stored under "19" through
 * deviceDialogLiveData. If the key is absent nothing is posted, and a failed request is only
 * logged with its error message.
 */
package com.tormeria.howear.view.device.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.AdModel
import com.tormeria.common.temp.ResponseThrowable

class DeviceViewModel : BaseViewModel() {
    var deviceDialogLiveData: MutableLiveData<AdModel?> = MutableLiveData()
    fun loadDevicePageAdv() {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiHomePage.getPopupMapAdv()
            },
            { entityMap: Map<String, AdModel> ->
                if (entityMap.containsKey("19")) {
                    val popupAdv = entityMap["19"]
                    // postValue may be called from any thread and delivers on the main thread; if
                    // several posts arrive before delivery, observers see only the last one.
                    deviceDialogLiveData.postValue(popupAdv)
                }
            },
            { it: ResponseThrowable ->
                LogUtils.e(
                    TAG,
                    "loadDevicePageAdv error " + it.errMsg
                )
            }
        )
    }
}
