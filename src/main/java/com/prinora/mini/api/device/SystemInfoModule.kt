/*
 * Builds one JSON snapshot of the device, screen, permission and switch state for the mini app.
 * Sizes that are read in pixels are converted with px2dip so they share one unit. The window
 * width, the window height and the status bar height are read once and reused both at the top
 * level and in the safe area. Several fields hold fixed values and are not read from the device.
 */
package com.prinora.mini.api.device

import android.Manifest
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.web.MiniWebViewCompat
import com.prinora.mini.utils.ScreenUtils
import com.prinora.mini.utils.StatusBar
import com.prinora.mini.utils.SystemPermission
import com.prinora.mini.utils.SystemService
import com.prinora.mini.utils.getAppVersion
import com.prinora.mini.utils.px2dip

internal class SystemInfoModule(context: ApiContext) : BaseApi(context) {
    companion object {
        private const val TAG = "SystemInfoModule"
    }

    /**
     * 获取系统信息
     */
    @Api
    fun getSystemInfo(): JSONObject {
        val statusBarHeight = px2dip(StatusBar.getStatusBarHeight(context), context)
        val windowWidth = px2dip(ScreenUtils.windowWidth(context), context)
        val windowHeight = px2dip(ScreenUtils.windowHeight(context), context)

        val res = JSONObject()
        res["brand"] = Build.BRAND
        res["model"] = Build.MODEL
        // pixelRatio is the display density, the factor between pixels and density-independent
        // pixels, for example 3.0 on a 3x screen.
        res["pixelRatio"] = context.resources.displayMetrics.density
        res["screenWidth"] = px2dip(ScreenUtils.screenWidth(context), context)
        res["screenHeight"] = px2dip(ScreenUtils.screenHeight(context), context)
        res["windowWidth"] = windowWidth
        res["windowHeight"] = windowHeight
        res["statusBarHeight"] = statusBarHeight
        res["language"] = MiniWebViewCompat.formatMiniLanguage(MiniWebViewCompat.getLocale(context))
        res["version"] = context.getAppVersion()
        res["system"] = Build.VERSION.RELEASE
        res["platform"] = "android"

        val resource = app.resource
        // If the resource, its framework pack or its main version is null, "1.0.0" is reported.
        val version = resource?.frameworkPack?.mainVersion ?: "1.0.0"
        res["SDKVersion"] = version

        // fontSizeSetting, benchmarkLevel, albumAuthorized and the notification alert, badge and
        // sound flags are fixed values that do not reflect the device.
        res["fontSizeSetting"] = 0

        res["benchmarkLevel"] = -1
        res["albumAuthorized"] = false
        res["cameraAuthorized"] = SystemPermission.isGranted(context, Manifest.permission.CAMERA)
        res["locationAuthorized"] = SystemPermission.isGranted(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        res["microphoneAuthorized"] = SystemPermission.isGranted(context, Manifest.permission.RECORD_AUDIO)
        // This shows whether the host app's notifications are enabled as a whole.
        res["notificationAuthorized"] = NotificationManagerCompat.from(context).areNotificationsEnabled()
        res["notificationAlertAuthorized"] = false
        res["notificationBadgeAuthorized"] = false
        res["notificationSoundAuthorized"] = false
        res["phoneCalendarAuthorized"] = SystemPermission.isGranted(
            context,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
        res["bluetoothEnabled"] = SystemService.bluetoothEnabled(context)
        res["locationEnabled"] = SystemService.locationEnabled(context)
        res["wifiEnabled"] = SystemService.wifiEnabled(context)
        // The safe area spans the full window width from the status bar down to the bottom of the
        // window, so top is the status bar height and bottom is the window height.
        val safeArea = JSONObject()
        safeArea["left"] = 0
        safeArea["right"] = windowWidth
        safeArea["top"] = statusBarHeight
        safeArea["bottom"] = windowHeight
        safeArea["width"] = windowWidth
        safeArea["height"] = px2dip(ScreenUtils.safeAreaHeight(context), context)
        safeArea["tabbarHeight"] = ScreenUtils.kernelTabBarHeight(context)
        safeArea["safeBottomHeight"] = 0
        res["safeArea"] = safeArea
        res["locationReducedAccuracy"] = false
        res["theme"] = "light"


        val host = JSONObject()
        // host carries the appId of the API context that made the call.
        host["appId"] = apiContext.appId
        res["host"] = host

        res["enableDebug"] = false
        res["deviceOrientation"] = ScreenUtils.deviceOrientation(context)

        return res
    }
}
