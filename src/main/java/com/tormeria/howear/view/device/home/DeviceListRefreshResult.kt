/*
 * The result of a device list refresh: either the loaded devices or a failure whose cause may be
 * null.
 */
package com.tormeria.howear.view.device.home

import com.tormeria.common.storage.model.DeviceModel

sealed class DeviceListRefreshResult {
    data class Success(val devices: List<DeviceModel>) : DeviceListRefreshResult()
    data class Failure(val error: Throwable?) : DeviceListRefreshResult()
}
