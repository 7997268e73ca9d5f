/*
 * Suspending wrapper that returns the homepage function component cache FunctionComponentManager
 * holds for a device, or null when it yields none.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.HomePageFunctionComponentModel
import com.tormeria.howear.view.device.home.FunctionComponentManager

internal suspend fun fetchHomepageFunctionComponentCache(deviceModel: DeviceModel): HomePageFunctionComponentModel? {
    return FunctionComponentManager.getHomepageFunctionComponentCache(deviceModel)
}
