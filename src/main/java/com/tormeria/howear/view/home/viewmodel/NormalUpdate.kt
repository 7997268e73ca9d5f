/*
 * Asks the device API for firmware update data for the given request and language.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.other.DeviceUpdataModel

/**
 * A null language throws NullPointerException at the !! before the request is sent.
 */
suspend fun normalUpdate(params: BasicRequest.NewUpdateFirmware, language: String?): IBaseResponse<DeviceUpdataModel> =
    RetrofitManager.getInstance().apiDevice.normalDeviceUpdate(params, language!!)
