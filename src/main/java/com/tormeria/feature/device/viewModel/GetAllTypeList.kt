/*
 * Fetches all market dial types from the device API and returns the response cast to a list of
 * DialTypeModel.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.DialTypeModel

/**
 * 获取市场表盘所有类型列表
 */
@Suppress("UNCHECKED_CAST")
suspend fun getAllTypeList(
    locale: String,
    macAddress: String,
    bluetoothMajorVersion: Int,
    dialMajorVersion: String
):IBaseResponse<MutableList<DialTypeModel>>{
    var v = bluetoothMajorVersion

    // A zero or negative version falls back to 6. For example, 0 is sent as 6, while 3 is sent
    // unchanged.
    if(v<=0){
        v = 6
    }

    // The third argument is always 1.
    return RetrofitManager.getInstance().apiDevice.getAllTypeList(
        locale,
        macAddress,
        1,
        v,
        dialMajorVersion
    ) as IBaseResponse<MutableList<DialTypeModel>>
}
