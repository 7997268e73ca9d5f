/*
 * Reloads the device list from FunctionComponentManager's database, suspending until it returns.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.home.FunctionComponentManager

suspend fun refreshDeviceList(): List<DeviceModel> {
    return FunctionComponentManager.refreshDeviceListFromDataBase()
}
