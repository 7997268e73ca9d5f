/*
 * Loads the stored device list on the IO dispatcher and moves the device whose mac and code match
 * the given model to the front. It then loads function components and advertising info for the
 * first entry. The list is posted to mDeviceList only when the current value is null, empty or
 * differs.
 */
package com.tormeria.howear.view.home.viewmodel

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.home.viewmodel.refreshDeviceList as deviceList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceHomePageViewModel.refreshDeviceListFromDataBase(deviceModel: DeviceModel?) {
    val deviceList = withContext(Dispatchers.IO) { deviceList() }.toMutableList()

    // Move the given device to the front of the list
    if (CollectionUtils.isNotEmpty(deviceList) && deviceModel != null) {
        // Only the first match moves. A null model or no match keeps the stored order.
        val matchedDevices = deviceList.filter {
            it.mac == deviceModel.mac && it.code == deviceModel.code
        }

        if (matchedDevices.isNotEmpty()) {
            val matchedDevice = matchedDevices[0]
            deviceList.remove(matchedDevice)
            deviceList.add(0, matchedDevice)
        }
    }

    if (CollectionUtils.isNotEmpty(deviceList)) {
        getFunctionComponentList(deviceList[0])
        getAdvertisingInfoByDevice(deviceList[0])
    }

    val currentDeviceList = mDeviceList.value
    val shouldPostNewList =
        currentDeviceList.isNullOrEmpty() || !isSameDeviceList(deviceList, currentDeviceList)
    if (shouldPostNewList) {
        // A fresh copy is posted, so the working list is not shared with observers.
        mDeviceList.postValue(deviceList.toMutableList())
    }
}
