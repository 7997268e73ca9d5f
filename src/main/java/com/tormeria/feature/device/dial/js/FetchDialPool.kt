/*
 * Fetches the blind box dial pool for a device from the blind box service. It forwards the screen
 * size, version strings and the comma-separated pool dial ids.
 */
package com.tormeria.feature.device.dial.js

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.device.dial.BlindBoxDialPoolResult
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.feature.device.dial.api.BlindBoxApiHolder

import kotlinx.coroutines.withTimeout

/**
 * The whole call is bounded at 8000 ms and throws TimeoutCancellationException beyond that. locale
 * must be non-null, or the call throws before any request is made.
 */
suspend fun fetchDialPool(
    code: String,
    bluetoothName: String,
    mac: String,
    locale: String?,
    screenType: Int,
    width: Int,
    height: Int,
    majorVersionStr: String,
    device: DeviceModel,
    poolDialIdsCsv: String,
): BaseResult<BlindBoxDialPoolResult> = withTimeout(8000L) {
    // screenType is sent for two consecutive parameters
    BlindBoxApiHolder.service.blindBoxDialPool(
        code,
        bluetoothName,
        mac,
        locale!!,
        screenType,
        screenType,
        width,
        height,
        majorVersionStr,
        device.version ?: "",
        poolDialIdsCsv
    )
}
