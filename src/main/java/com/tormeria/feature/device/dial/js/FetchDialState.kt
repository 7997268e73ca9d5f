/*
 * Asks the blind box service for its state for a user and device, identified by equipment id, code
 * and Bluetooth name.
 */
package com.tormeria.feature.device.dial.js

import com.tormeria.common.network.BaseResult
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.feature.device.dial.api.BlindBoxApiHolder

suspend fun fetchDialState(
    uid: String,
    device: DeviceModel,
    code: String,
    bluetoothName: String,
): BaseResult<Map<String, Any>> = BlindBoxApiHolder.service.blindBoxState(
    uid,
    device.equipmentId,
    code,
    bluetoothName
)
