/*
 * Builds the form map for a collect or uncollect call and sends it through the shared video API.
 * The caller's ids and position tags are mixed with location, country and device details read at
 * call time.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

class SetCollectRequest(private val expIds: String?,
                        private val traceId: String?,
                        private val sceneId: String?,
                        private val itemId: String?,
                        private val categoryId: String,
                        private val collectId: String,
                        private val isCollect: Boolean,
                        private val biPosition: String,
                        private val biOriginPosition: String,
){
    /**
     * storeStatus is 1 when isCollect is true and 0 otherwise. Null tracking ids become empty
     * strings, so all fourteen keys are always present, while collectId is sent under the key
     * categoryCollectionId.
     */
    suspend fun execute(): IBaseResponse<Int> {
        // Latitude, longitude and countryName are read from preferences on each execute, so a
        // later call picks up newer stored values; deviceOs is the SDK level as text, for example
        // 34 becomes "34".
        return RetrofitManager.instance.apiVideo.setCollect(mapOf(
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
            "deviceModel" to Build.MODEL,
            "deviceOs" to Build.VERSION.SDK_INT.toString(),
            "country" to PreferencesUtils.getString("countryName")
        ))
    }
}
