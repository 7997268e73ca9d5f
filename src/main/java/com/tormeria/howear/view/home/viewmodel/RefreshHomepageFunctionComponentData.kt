/*
 * Suspending wrapper returning the FunctionComponentRefreshResult that
 * FunctionComponentManager.getHomepageFunctionComponentData produces for a device, or null when it
 * yields none.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.home.FunctionComponentManager
import com.tormeria.howear.view.device.home.FunctionComponentRefreshResult

internal suspend fun refreshHomepageFunctionComponentData(deviceModel: DeviceModel): FunctionComponentRefreshResult? {
    return FunctionComponentManager.getHomepageFunctionComponentData(deviceModel)
}
