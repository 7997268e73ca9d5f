/*
 * Fetches the list of bought dials from the device API and returns the response cast to a list of
 * DialModel.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel

/**
 * 查询是否购买过这一些表盘
 */
@Suppress("UNCHECKED_CAST")
suspend fun checkDialOwnedBuyList(
    code:String,
    locale:String,
    bluetoothName: String,
    mac:String,
    dialMajorVersion:String):IBaseResponse<MutableList<DialModel>>{
   // The fifth argument is fixed at "1". The generic cast is unchecked, so a body of the wrong
   // type fails only when its elements are used.
   return RetrofitManager.getInstance().apiDevice.getBuyDialList(
       code,
       locale,
       bluetoothName,
       mac,
       "1",
       dialMajorVersion
   ) as IBaseResponse<MutableList<DialModel>>

}
