/*
 * Makes the same request as checkDialOwnedBuyList but against the download-list endpoint, and
 * returns the response cast to a list of DialModel.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel

/**
 * 查询是否下载过这一些表盘
 */
@Suppress("UNCHECKED_CAST")
suspend fun checkDialOwnedDownloadList(
    code:String,
    locale:String,
    bluetoothName: String,
    mac:String,
    dialMajorVersion:String):IBaseResponse<MutableList<DialModel>>{
   // This call also passes "1" as its fifth argument, so only the endpoint differs from the
   // buy-list check.
   return RetrofitManager.getInstance().apiDevice.getDownloadDialList(
       code,
       locale,
       bluetoothName,
       mac,
       "1",
       dialMajorVersion
   ) as IBaseResponse<MutableList<DialModel>>

}
