/*
 * Pairs an optional update model with an optional device model; both start as null.
 */
package com.tormeria.common.network.entity.other

import com.tormeria.common.storage.model.DeviceModel

data class DeviceUpdateBean(
    var deviceUpdateModel: DeviceUpdataModel?=null,
    var deviceModel: DeviceModel? = null
)
