/*
 * Fetches banner ads for one ad position from the operations API. It passes the nullable locale,
 * MAC and Bluetooth versions on as given and returns the response cast to a list of BannerAdModel.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.opts.BannerAdModel

/*获取广告栏数据*/
@Suppress("UNCHECKED_CAST")
suspend fun getBannerAd(posId:Int, locale:String?, macAddress:String?, bluetoothSupportedVersion:Int?, bluetoothMajorVersion:Int?):IBaseResponse<MutableList<BannerAdModel>>{
    return RetrofitManager.getInstance().apiOperate.getBannerAdList(posId, locale, macAddress, bluetoothSupportedVersion, bluetoothMajorVersion) as IBaseResponse<MutableList<BannerAdModel>>
}
