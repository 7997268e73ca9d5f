/*
 * Runs the history-device match lookup for a dial id and name on the IO dispatcher, so callers
 * suspend instead of blocking their thread.
 */
package com.tormeria.feature.device.dial

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getMatchedDialByDevice(
    dialId: String,
    dialName: String,
    deviceModel: DeviceModel?
) = withContext(Dispatchers.IO) {
    HistoryDeviceConnectedHelper.getMatchedDialByDevice(dialId, dialName, deviceModel)
}
