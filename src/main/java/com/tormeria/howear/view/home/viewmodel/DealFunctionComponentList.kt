/*
 * Suspending extension on DeviceHomePageViewModel that passes the device to
 * FunctionComponentHelper.getApplicationMarketList and returns nothing to its caller.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.FunctionComponentHelper

internal suspend fun DeviceHomePageViewModel.dealFunctionComponentList(deviceModel: DeviceModel) {
    FunctionComponentHelper.getApplicationMarketList(deviceModel)
}
