/*
 * Fetches an AiIntent for a project by sending the intent text to the IR endpoint with device
 * headers, and returns null when the request fails.
 */
package com.tormeria.module.ai.port

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AiIntent
import com.tormeria.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IRPort {

    private val TAG = "IRPort"
    suspend fun start(projectId: Int, intent: String?): AiIntent? {
        val headers = DeviceChannel.getHeads(projectId).toMutableMap()

        val irUrl = DeviceChannel.getIRUrl()
        // The call runs on the IO dispatcher. Any exception is logged and turns into a null
        // result, and a null intent is sent as "".
        val httpResult = try {
            withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiWkAiSign.getIR(irUrl, headers, intent ?: "")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "startIR error: ", e)
            return null
        }
        return try {
            httpResult.data
        } catch (e: Exception) {
            LogUtils.e(TAG, "startIR error: ", e)
            return null
        }
    }

}
