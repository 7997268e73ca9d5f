/*
 * Builds the request for apiVideo.setBlackList from the given pushId, the stored latitude,
 * longitude and country, and the device model and SDK level.
 */
package com.tormeria.feature.wkvideo

import android.os.Build
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun fetchSetBlackList(pushId: String?): IBaseResponse<Int> {
    // pushId is sent as given, even when null, with no empty-string fallback.
    val map = mapOf<String, Any?>(
        "pushId" to pushId,
        "latitude" to PreferencesUtils.getString("latitude"),
        "longitude" to PreferencesUtils.getString("longitude"),
        "deviceModel" to Build.MODEL,
        "deviceOs" to Build.VERSION.SDK_INT.toString(),
        "country" to PreferencesUtils.getString("countryName"),

        )
    return RetrofitManager.getInstance().apiVideo.setBlackList(map)
}
