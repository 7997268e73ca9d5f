/*
 * Returns the device list that FunctionComponentManager refreshes from its database, suspending
 * until done.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.home.FunctionComponentManager

suspend fun fetchDeviceListForInit(): List<DeviceModel> {
    return FunctionComponentManager.refreshDeviceListFromDataBase()
}
