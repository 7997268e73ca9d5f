/*
 * Suspending wrapper returning whatever banner ad list FunctionComponentManager.getBannerAd yields
 * for a device, null included.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.home.FunctionComponentManager

/**
 * getAdvertisingInfoByDevice runs this on Dispatchers.IO and treats its result as the final list
 * to post.
 */
internal suspend fun fetchAdvertiseList(deviceModel: DeviceModel): List<DeviceBannerAdModel>? {
    return FunctionComponentManager.getBannerAd(deviceModel)
}
