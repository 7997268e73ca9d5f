/*
 * Sends a collect or uncollect request for one item. The caller's tracking ids and position values
 * are merged with the stored location and country, a device UUID, and the device model and SDK
 * level into one map, which is passed to apiVideo.setCollect.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.DeviceIdUtils

suspend fun fetchSetCollect(
    expIds: String?,
    traceId: String?,
    sceneId: String?,
    itemId: String?,
    categoryId: String?,
    collectId: String?,
    isCollect: Boolean,
    biPosition: String?, biOriginPosition: String?
): IBaseResponse<Int> {
    val map = mapOf<String, Any?>(
        "categoryId" to categoryId,
        "categoryCollectionId" to collectId,
        "storeStatus" to if (isCollect) 1 else 0,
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
    return RetrofitManager.getInstance().apiVideo.setCollect(map)
}
