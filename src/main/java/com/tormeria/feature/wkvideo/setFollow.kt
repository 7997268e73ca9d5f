/*
 * Sends a follow or unfollow request to apiVideo.setFollow. It is built from FollowParams and the
 * current itemId, and adds the stored location and country, the device UUID, and the device model
 * and SDK level.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.feature.wkvideo.bean.FollowParams

suspend fun fetchSetFollow(
    followParams: FollowParams,
    itemId: String?
): IBaseResponse<Int> {
    val map = mapOf<String, Any?>(
        "id" to "",
        "userId" to followParams.uid,
        "categoryId" to followParams.categoryId,
        "pushId" to followParams.pushId,
        "attentionStatus" to if (followParams.isFollow) 1 else 2,
        "pushName" to (followParams.pushName ?: ""),
        "pushAvatar" to (followParams.pushAvatar ?: ""),
        "itemId" to itemId,
        "position" to followParams.biPosition,
        "originPosition" to followParams.biOriginPosition,
        "latitude" to PreferencesUtils.getString("latitude"),
        "longitude" to PreferencesUtils.getString("longitude"),
        "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
        "deviceModel" to Build.MODEL,
        "deviceOs" to Build.VERSION.SDK_INT.toString(),
        "country" to PreferencesUtils.getString("countryName"),

        )

    return RetrofitManager.getInstance().apiVideo.setFollow(map)
}
