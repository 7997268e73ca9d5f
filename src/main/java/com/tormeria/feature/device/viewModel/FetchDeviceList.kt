/*
 * Loads the history of connected devices by delegating to the helper.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper

suspend fun fetchDeviceList() =
    HistoryDeviceConnectedHelper.getHistoryConnectDevice()
