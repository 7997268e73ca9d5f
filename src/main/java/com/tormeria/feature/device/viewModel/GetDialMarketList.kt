/*
 * Loads dial market groups for a device given its code, Bluetooth name, MAC and versions.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.DialMarketGroupModel
import com.tormeria.common.utils.SystemUtils

@Suppress("UNCHECKED_CAST")
suspend fun getDialMarketList(
    code: String?,
    bluetoothName: String,
    mac: String?,
    majorVersion: Int,
    version: String?
): IBaseResponse<List<DialMarketGroupModel>> {
    // A majorVersion of 0 or below is sent as "6", so 3 sends "3" but -1 sends "6"; a null code,
    // mac or version throws first.
    return RetrofitManager.getInstance().apiDevice.getDialMarkerList2(
        code!!,
        SystemUtils.getLanguage().language,
        bluetoothName, mac!!, "1", (System.currentTimeMillis() / 1000).toString(),
        if (majorVersion <= 0) "6" else majorVersion.toString(),
        version!!
    ) as IBaseResponse<List<DialMarketGroupModel>>
}
