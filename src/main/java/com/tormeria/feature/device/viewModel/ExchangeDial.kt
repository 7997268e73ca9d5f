/*
 * Sends a dial exchange request built from the map to the device API and returns the
 * ExchangeDialEntity response.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.ExchangeDialEntity

/*兑换表盘*/
@Suppress("UNCHECKED_CAST")
suspend fun exchangeDial(map:Map<String,Any?>):IBaseResponse<ExchangeDialEntity>{
    // The cast changes only the static type, so any null values in the map are passed on.
    return RetrofitManager.getInstance().apiDevice.exchangeDial(map as Map<String, Any>)
}
