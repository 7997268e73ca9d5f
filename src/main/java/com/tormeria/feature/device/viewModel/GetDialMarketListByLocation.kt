/*
 * Location-aware variant of getDialMarketList: latitude and longitude lead the arguments, then the
 * same device fields, language, timestamp and major-version fallback follow.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.DialMarketGroupModel
import com.tormeria.common.utils.SystemUtils

@Suppress("UNCHECKED_CAST")
suspend fun getDialMarketListByLocation(
    latitude: Double,
    longitude: Double,
    code: String?,
    bluetoothName: String,
    mac: String?,
    majorVersion: Int,
    version: String?
): IBaseResponse<List<DialMarketGroupModel>> {
    // The arguments are positional, so their order must match getDialMarketShowListByLocation
    // exactly; swapping latitude and longitude would still compile, since both are Double.
    return RetrofitManager.getInstance().apiDevice.getDialMarketShowListByLocation(
        latitude, longitude,
        code!!,
        SystemUtils.getLanguage().language,
        bluetoothName, mac!!, "1", (System.currentTimeMillis() / 1000).toString(),
        if (majorVersion <= 0) "6" else majorVersion.toString(),
        version!!
    ) as IBaseResponse<List<DialMarketGroupModel>>
}
