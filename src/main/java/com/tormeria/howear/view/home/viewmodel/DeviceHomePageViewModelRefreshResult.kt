/*
 * Delegates the device list refresh to FunctionComponentManager and returns its result unchanged.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.howear.view.device.home.DeviceListRefreshResult
import com.tormeria.howear.view.device.home.FunctionComponentManager

internal suspend fun DeviceHomePageViewModel.refreshDeviceListResult(): DeviceListRefreshResult =
    FunctionComponentManager.refreshDeviceList()
