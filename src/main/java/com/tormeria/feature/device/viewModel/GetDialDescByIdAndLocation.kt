/*
 * Same dial description request as getDialDescById, with latitude and longitude sent ahead of the
 * other arguments.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.utils.SystemUtils

/**
 * The cast to IBaseResponse<DialModel> is unchecked, so a wrong payload type surfaces only where
 * the data is read.
 */
@Suppress("UNCHECKED_CAST")
suspend fun getDialDescByIdAndLocation(
    latitude: Double,
    longitude: Double,
    mac: String?,
    dialId: String?
): IBaseResponse<DialModel> {
    return RetrofitManager.getInstance().apiDevice.getDialDescByIdAndLocation(
        latitude, longitude, mac!!, dialId!!, "1",
        SystemUtils.getLanguage().language,
        (System.currentTimeMillis() / 1000).toString()
    ) as IBaseResponse<DialModel>
}
