/*
 * Fetches the discount status of one dial as a LadderStatusModel, sending only the dial id and the
 * current time in seconds.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.LadderStatusModel

@Suppress("UNCHECKED_CAST")
suspend fun getDialPromoInfo(
    dialId: String
): IBaseResponse<LadderStatusModel> = RetrofitManager.getInstance().apiDevice.getDialDiscountStatus(
    dialId, (System.currentTimeMillis() / 1000).toString()
) as IBaseResponse<LadderStatusModel>
