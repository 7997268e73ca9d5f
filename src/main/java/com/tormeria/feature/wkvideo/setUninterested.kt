/*
 * Reports an item as uninterested through apiVideo.setUninterested. The map carries no status
 * field, and unlike the like, collect and follow requests it sends no device UUID.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun fetchUninterested(
    expIds: String?,
    traceId: String?,
    sceneId: String?,
    itemId: String?,
    categoryId: String?,
    biPosition: String?,
    biOriginPosition: String?
): IBaseResponse<Int> {
    val map = mapOf<String, Any?>(
        "categoryId" to categoryId,
        "expIds" to (expIds ?: ""),
        "traceId" to (traceId ?: ""),
        "sceneId" to (sceneId ?: ""),
        "itemId" to (itemId ?: ""),
        "position" to biPosition,
        "originPosition" to biOriginPosition,
        "latitude" to PreferencesUtils.getString("latitude"),
        "longitude" to PreferencesUtils.getString("longitude"),
        "deviceModel" to Build.MODEL,
        "deviceOs" to Build.VERSION.SDK_INT.toString(),
        "country" to PreferencesUtils.getString("countryName")
    )
    return RetrofitManager.getInstance().apiVideo.setUninterested(map)
}
