/*
 * Publishes a device's banner ads to deviceAdLiveData in two stages: first a local list, taken
 * from memory or else read from the cache on Dispatchers.IO, then the list from getBannerAd. The
 * later list is posted only when isSameAdvertisingList finds it differs from a non-empty local
 * list.
 */
package com.tormeria.howear.view.home.viewmodel

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.home.FunctionComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceHomePageViewModel.getAdvertisingInfoByDevice(deviceModel: DeviceModel) {
    var deviceAdvertisingList: List<DeviceBannerAdModel>? = FunctionComponentManager.getBannerAdFromRAM(deviceModel)
    if (deviceAdvertisingList == null || CollectionUtils.isEmpty(deviceAdvertisingList)) {
        // if memory is no data, then get data from cache
        deviceAdvertisingList = withContext(Dispatchers.IO) {
            fetchBannerAdFromCache(deviceModel)
        }
    }

    if (deviceAdvertisingList != null && CollectionUtils.isNotEmpty(deviceAdvertisingList)) {
        deviceAdLiveData.postValue(deviceAdvertisingList!!)
    }

    val onServerDeviceAdList = withContext(Dispatchers.IO) {
        fetchAdvertiseList(deviceModel)
    }

    // A null or empty local list means nothing was posted yet, so the fetched list is posted even
    // when null.
    if (deviceAdvertisingList != null && deviceAdvertisingList.isNotEmpty()) {
        if (!isSameAdvertisingList(deviceAdvertisingList, onServerDeviceAdList)) {
            deviceAdLiveData.postValue(onServerDeviceAdList)
        }
    } else {
        deviceAdLiveData.postValue(onServerDeviceAdList)
    }
}
