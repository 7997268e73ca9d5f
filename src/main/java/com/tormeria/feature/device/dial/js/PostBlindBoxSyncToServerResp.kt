/*
 * Sends a prepared request body to the blind-box sync-order endpoint and returns the server's
 * BaseResult as is; it must be called from a coroutine.
 */
package com.tormeria.feature.device.dial.js

import com.tormeria.common.network.BaseResult
import com.tormeria.feature.device.dial.api.BlindBoxApiHolder
import okhttp3.RequestBody

suspend fun postBlindBoxSyncToServerResp(body: RequestBody): BaseResult<Map<String, Any>> {
    return BlindBoxApiHolder.service.blindBoxSyncOrder(body)
}
