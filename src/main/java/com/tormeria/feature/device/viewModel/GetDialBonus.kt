/*
 * Fetches dial bonus information from the device API, typed as ExchangeDialEntity like the result
 * of exchangeDial.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.ExchangeDialEntity

/**
 * 获取表盘奖励信息
 */
@Suppress("UNCHECKED_CAST")
suspend fun getDialBonus():IBaseResponse<ExchangeDialEntity>{
   return RetrofitManager.getInstance().apiDevice.getDialBonus() as IBaseResponse<ExchangeDialEntity>;
}
