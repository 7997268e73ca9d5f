/*
 * Fetches the URL of a dial for a device's MAC as a string response.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.SystemUtils

suspend fun getDialUrl(
    mac: String?,
    dialId: String?
): IBaseResponse<String> {
    // Unlike its siblings this returns the API result uncast; a null mac or dialId throws first.
    return RetrofitManager.getInstance().apiDevice.getDialUrl(
        mac!!, dialId!!, "1", SystemUtils.getLanguage().getLanguage(),
        (System.currentTimeMillis() / 1000).toString()
    )
}
