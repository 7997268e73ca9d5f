/*
 * Loads today's health index for the device's MAC, using an empty string when it is null, and logs
 * failures as warnings instead of throwing.
 */
package com.tormeria.howear.view.home

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository

internal suspend fun refreshHealthIndex(device: DeviceModel) {
    runCatching {
        val deviceMac = device.mac.orEmpty()
        HealthIndexRepository.loadToday(deviceMac)
    }.onFailure { throwable ->
        LogUtils.w("HealthIndex", HealthIndexRepository.messageOf(throwable))
    }
}
