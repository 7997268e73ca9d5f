/*
 * Sends a like or unlike for one item to apiVideo.setLike. It combines the caller's tracking ids
 * and positions with the stored location and country, the device UUID, and the device model and
 * SDK level.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.DeviceIdUtils

suspend fun fetchLike(
    expIds: String?,
    traceId: String?,
    sceneId: String?,
    itemId: String?,
    categoryId: String?,
    isLike: Boolean,
    biPosition: String?, biOriginPosition: String?
): IBaseResponse<Int> {
    val map = mapOf<String, Any?>(
        "categoryId" to categoryId,
        "likeStatus" to if (isLike) 1 else 0,
        "expIds" to (expIds ?: ""),
        "traceId" to (traceId ?: ""),
        "sceneId" to (sceneId ?: ""),
        "itemId" to (itemId ?: ""),
        "position" to biPosition,
        "originPosition" to biOriginPosition,
        "latitude" to PreferencesUtils.getString("latitude"),
        "longitude" to PreferencesUtils.getString("longitude"),
        "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
        "deviceModel" to Build.MODEL,
        "deviceOs" to Build.VERSION.SDK_INT.toString(),
        "country" to PreferencesUtils.getString("countryName"),

        )
    return RetrofitManager.getInstance().apiVideo.setLike(map)
}
