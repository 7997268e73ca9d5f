/*
 * Reports the app's permission status to getAppAuthorizeSetting as a JSON map of string states.
 * Camera, location, microphone and calendar come from runtime permission checks, and notifications
 * come from NotificationManagerCompat; each of these maps to authorized or denied. Album,
 * bluetooth and the notification alert, badge and sound entries are always reported as non
 * determined.
 */
package com.prinora.mini.api.device

import android.Manifest
import androidx.core.app.NotificationManagerCompat
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.SystemPermission

// 获取app授权设置
class AppAuthorizeSettingModule(apiContext: ApiContext) : BaseApi(apiContext) {

    /**
     * These are the string values placed in the result map. NON_DETERMINED never comes from a
     * check here; it fills only the entries that are not queried.
     */
    companion object {
        const val AUTHORIZED = "authorized"
        const val NON_DETERMINED = "non determined"
        const val DENIED = "denied"
    }

    @Api
    fun getAppAuthorizeSetting(): JSONObject {
        val cameraGranted = SystemPermission.isGranted(context, Manifest.permission.CAMERA)
        // Both coarse and fine location are passed. SystemPermission.isGranted decides whether
        // that means all of them or any of them.
        val locationGranted = SystemPermission.isGranted(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
        // 麦克风权限
        val microphoneGranted = SystemPermission.isGranted(context, Manifest.permission.RECORD_AUDIO)
        // 通知权限
        val notificationGranted = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // 日历权限
        val phoneCalendarAuthorized = SystemPermission.isGranted(
                context,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        )
        return JSONObject().apply {
            // 相册权限
            put("albumAuthorized", NON_DETERMINED)
            put("bluetoothAuthorized", NON_DETERMINED)
            put("cameraAuthorized", if (cameraGranted) AUTHORIZED else DENIED)
            put("locationAuthorized", if (locationGranted) AUTHORIZED else DENIED)
            // This is a fixed value; the accuracy level is not checked.
            put("locationReducedAccuracy", false)
            put("microphoneAuthorized", if (microphoneGranted) AUTHORIZED else DENIED)
            put("notificationAuthorized", if (notificationGranted) AUTHORIZED else DENIED)
            put("notificationAlertAuthorized", NON_DETERMINED)
            put("notificationBadgeAuthorized", NON_DETERMINED)
            put("notificationSoundAuthorized", NON_DETERMINED)
            // 日历权限
            put("phoneCalendarAuthorized", if (phoneCalendarAuthorized) AUTHORIZED else DENIED)
        }
    }
}
