/*
 * Sends a like or unlike call through the shared video API. The caller's category id, tracking ids
 * and position tags are combined with location, country and device details read at call time.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

class SetLikeRequest(private val expIds: String?,
                     private val traceId: String?,
                     private val sceneId: String?,
                     private val itemId: String?,
                     private val categoryId: String,
                     private val isLike: Boolean,
                     private val biPosition: String,
                     private val biOriginPosition: String,){
    /**
     * likeStatus is 1 for like and 0 for unlike. Each null tracking id is sent as an empty string,
     * so the map always keeps all thirteen keys.
     */
    suspend fun execute(): IBaseResponse<Int> {
        return RetrofitManager.instance.apiVideo.setLike(
            mapOf(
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
                "deviceModel" to Build.MODEL,
                "deviceOs" to Build.VERSION.SDK_INT.toString(),
                "country" to PreferencesUtils.getString("countryName")
            )
        )
    }
}
