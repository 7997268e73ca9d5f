/*
 * Requests one dial's description for a device's MAC and dial id.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.utils.SystemUtils

/**
 * A null mac or dialId throws NullPointerException before any request; the timestamp is whole
 * seconds, e.g. 12345 ms sends "12".
 */
@Suppress("UNCHECKED_CAST")
suspend fun getDialDescById(
    mac: String?,
    dialId: String?
): IBaseResponse<DialModel> = RetrofitManager.getInstance().apiDevice.getDialDescById(
    mac!!, dialId!!, "1", SystemUtils.getLanguage().language, (System.currentTimeMillis() / 1000).toString()
) as IBaseResponse<DialModel>
