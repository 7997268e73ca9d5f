/*
 * Holds the fragment's two streams: activity-zone banners loaded through the base loadBannerAd,
 * and the history device list read on the IO dispatcher and then posted.
 */
package com.tormeria.howear.view.device.newhome

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefDeviceViewModel : BaseViewModel() {

    val activityZoneLiveData: MutableLiveData<List<BannerAdModel>> = MutableLiveData()
    val deviceListLiveData: MutableLiveData<List<DeviceModel>> = MutableLiveData()

    fun requestActivityZone(posId: Int) {
        loadBannerAd(posId, activityZoneLiveData)
    }

    /**
     * Reads history devices off the main thread, then posts a mutable copy; an empty result is
     * still posted, which makes the fragment show its default layout.
     */
    fun getUserHistoryDeviceList() {
        launchUI {
            val localDevices = withContext(Dispatchers.IO) {
                HistoryDeviceConnectedHelper.getHistoryConnectDevice()
            }
            deviceListLiveData.postValue(localDevices.toMutableList())
        }
    }

}
