/*
 * Fetches the energy state from the network on each call and returns its data only when the
 * response reports success; any other outcome yields null.
 */
package com.tormeria.feature.energy

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.energy.EnergyModel
import kotlin.coroutines.cancellation.CancellationException

object EnergyStore {

    private const val TAG = "EnergyStore"
    
    suspend fun getEnergyInfo(): EnergyModel? {
        LogUtils.i(TAG, "getEnergyInfo start")
        try {
            RetrofitManager.getInstance().apiOther.getEnergyState().apply {
                if (isSuccess) {
                    LogUtils.i(TAG, "getEnergyInfo: $data")
                    return data
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops, while other exceptions are
            // only logged and fall through to the null result.
            throw e
        } catch (e: Exception){
            LogUtils.w(TAG, "getEnergyInfo error: $e")
        }
        LogUtils.w(TAG, "getEnergyInfo fail")
        return null
    }
}
