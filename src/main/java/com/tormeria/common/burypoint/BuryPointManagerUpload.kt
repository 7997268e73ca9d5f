/*
 * Sends one batch of tracking events to the server through the shared Retrofit client in a single
 * call, logging the batch before and after.
 */
package com.tormeria.common.burypoint

import android.util.Log
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BurryPointEntity

internal suspend fun uploadBuryPoints(uploadList: List<BurryPointEntity>) {
    Log.d("BuryPointManagerMMKV", "*********upload burrypoint start*********")
    Log.d("BuryPointManagerMMKV", "*********size=${uploadList.size}*********")
    Log.d("BuryPointManagerMMKV", "*********uploadList=$uploadList*********")
    try {
        // Any exception is logged and swallowed here, so callers never see a failed upload and
        // nothing in this function retries it.
        RetrofitManager.instance.apiVideo.postBurryPoint(uploadList)
    } catch (e: Exception) {
        Log.e("BuryPointManagerMMKV", "upload error = ${e.message}")
    }
    Log.d("BuryPointManagerMMKV", "*********upload burrypoint end*********")
}
