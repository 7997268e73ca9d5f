/*
 * Extension on DialMarketViewModel that asks the device API for recommended dials for a search,
 * paging by the view model's recommendOffset.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.model.DeviceModel

/**
 * At runtime the cast can only check that the result is an IBaseResponse; the List<DialModel>
 * element type is not checked, so the unchecked-cast warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun DialMarketViewModel.loadSearchRecommend(
    device: DeviceModel,
    bluetoothName: String,
    finalMajor: String,
    limit: Int,
): IBaseResponse<List<DialModel>> =
    RetrofitManager.getInstance().apiDevice.getDialSearchRecommend(
        device.code,
        bluetoothName,
        device.mac,
        finalMajor,
        recommendOffset,
        limit
    ) as IBaseResponse<List<DialModel>>
