/*
 * Sends one batch of BurryPointEntity records to the server in a single call and turns the outcome
 * into an UploadResult for the caller.
 */
package com.tormeria.common.burypoint

import android.util.Log
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BurryPointEntity
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun processUploadResult(uploadList: List<BurryPointEntity>): BuryPointManager.UploadResult {
    // Server rejections and exceptions both become Failed; only cancellation is rethrown.
    return try {
        val api = RetrofitManager.getInstance().apiVideo
        val res = api.postBurryPoint(uploadList)
        if (res.isSuccess()) {
            BuryPointManager.UploadResult.Success
        } else {
            BuryPointManager.UploadResult.Failed(res.msg())
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still stops the caller instead of being reported
        // as a failed upload.
        throw e
    } catch (e: Exception) {
        Log.e("BuryPointManagerDB", "upload network error: ${e.message}", e)
        // Falls back to fixed text when the exception has no message.
        BuryPointManager.UploadResult.Failed(e.message ?: "unknown error")
    }
}
