/*
 * Sends a follow or unfollow call through the shared video API. The caller's user, category and
 * push ids and the position tags are combined with location, country and device details read at
 * call time.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

class SetFollowRequest(private val uid: String,
                       private val categoryId: String,
                       private val pushId: String,
                       private val isFollow: Boolean,
                       private val pushName: String?,
                       private val pushAvatar: String?,
                       private val biPosition: String,
                       private val biOriginPosition: String,){
    /**
     * attentionStatus is 1 for follow and 2 for unfollow, not the 1 and 0 pair used by the like
     * and collect requests. The id key is always sent empty, and a null pushName or pushAvatar
     * becomes an empty string.
     */
    suspend fun execute(): IBaseResponse<Int> {
        return RetrofitManager.instance.apiVideo.setFollow(
            mapOf(
                "id" to "",
                "userId" to uid,
                "categoryId" to categoryId,
                "pushId" to pushId,
                "attentionStatus" to if (isFollow) 1 else 2,
                "pushName" to (pushName ?: ""),
                "pushAvatar" to (pushAvatar ?: ""),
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
