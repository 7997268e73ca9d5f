package com.tormeria.commponent.module.ble

import com.tormeria.commponent.ServiceManager

/**
 * Entry point to the watch's BLE orders: the watch service builds each order as a
 * [BleOrderModel], which callers hand to ServiceManager.getDeviceService().sendData. Callers reach
 * it both as [getWatchService] and as the property [watchService].
 */
object BleOrderManager {

    @JvmStatic
    fun getWatchService(): BleWatchService = ServiceManager.getService("/ble/watch/api")

    val watchService: BleWatchService
        @JvmName("watchService") get() = getWatchService()
}
