/*
 * Asks for discount recommendations for a dial using the dial id plus the device's code, MAC,
 * Bluetooth name and major version.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.LadderRecommendModel
import com.tormeria.common.storage.model.DeviceModel

@Suppress("UNCHECKED_CAST")
suspend fun getDialPromoNext(
    dialId: String,
    device: DeviceModel,
    bluetoothName: String?,
    majorVersion: Int
): IBaseResponse<LadderRecommendModel> {
    // Unlike the other calls, nothing here uses !!: a null bluetoothName becomes an empty string,
    // and majorVersion 0 sends "6".
    return RetrofitManager.getInstance().apiDevice.getDialDiscountRecommendList(
        dialId,
        (System.currentTimeMillis() / 1000).toString(),
        device.code,
        bluetoothName.orEmpty(),
        if (majorVersion <= 0) "6" else "${majorVersion}",
        1,
        device.mac,
    ) as IBaseResponse<LadderRecommendModel>
}
