/*
 * Sends a device update request through the shared Retrofit device API with the given parameters,
 * language and OTA flag, and returns the response.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.other.DeviceUpdataModel

internal suspend fun DeviceHomePageViewModel.sicheUpdate(
    params: BasicRequest.UpdateSiche,
    language: String?,
    otaFlag: Int
): IBaseResponse<DeviceUpdataModel> =
    RetrofitManager.getInstance().apiDevice.sicheDeviceUpdate(params, language!!, otaFlag)
