/*
 * Exposes three methods to page JavaScript through @JavascriptInterface: a fixed in-app flag, a
 * JSON snapshot of tracking common parameters, and a request to pin the daily sport widget to the
 * home screen. Both non-trivial methods catch any Throwable and return a fallback ("{}" or false),
 * so the JS caller always gets a value. The JSON method uses the shared Gson instance.
 */
package com.tormeria.howear.view.webview

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.view.newui.HomeSubassemblyActivity
import com.tormeria.howear.widget.DailySportWidgetProvider

/**
 * 通用 H5 ↔ Native 桥：
 *
 *  - [isInApp] H5 用来判断是否运行在本壳内
 *  - [getTrackingCommonInfo] 返回埋点公参 JSON
 *  - [pinDailySportWidget] 请求把日常运动 widget 固定到桌面
 */
class H5CommonBridge {

    /**
     * serializeNulls keeps null fields as JSON null instead of dropping them, so H5 always sees
     * every key, e.g. {"userId":null,...}.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    @JavascriptInterface
    fun isInApp(): Boolean = true

    /**
     * 以 JSON 返回埋点公参（BuryPointManager 组装的公共信息 + sessionID / launchID），失败时返回 "{}"。
     */
    @JavascriptInterface
    fun getTrackingCommonInfo(): String {
        return try {
            val info = BuryPointManager.assembleCommonInfoData(BURY_APP_ID)
            // linkedMapOf keeps insertion order, so the JSON keys appear in exactly this order.
            // sessionID and launchID are read live from BuryPointManager, not from info.
            val map: Map<String, Any?> = linkedMapOf(
                "userId" to info.userId,
                "eId" to info.eId,
                "appVersion" to info.appVersion,
                "areaType" to info.areaType,
                "country" to info.country,
                "city" to info.city,
                "province" to info.province,
                "longitude" to info.longitude,
                "latitude" to info.latitude,
                "ip" to info.ip,
                "networkType" to info.networkType,
                "model" to info.model,
                "os" to info.os,
                "osVersion" to info.osVersion,
                "businessType" to info.businessType,
                "channelId" to info.channelId,
                "appId" to info.appId,
                "expIds" to info.expIds,
                "currentMemory" to info.currentMemory,
                "totalMemory" to info.totalMemory,
                "sessionID" to BuryPointManager.sessionId,
                "launchID" to BuryPointManager.launchId
            )
            gson.toJson(map)
        } catch (th: Throwable) {
            // Any failure, including one inside assembleCommonInfoData, yields "{}", which the
            // page can still parse.
            LogUtils.w(TAG, "getTrackingCommonInfo failed: ${th.message}")
            "{}"
        }
    }

    /**
     * 请求把日常运动 widget 固定到桌面。
     *
     * 返回：
     *   - true：已向 launcher 发起固定请求；
     *   - false：launcher 不支持固定 widget，或请求出错。
     */
    @JavascriptInterface
    fun pinDailySportWidget(): Boolean {
        return try {
            val ctx = BaseApplication.getContext()
            val manager = AppWidgetManager.getInstance(ctx)
            // Returns early before any intent is built when the launcher cannot pin widgets.
            if (!manager.isRequestPinAppWidgetSupported) {
                return false
            }
            val provider = ComponentName(ctx, DailySportWidgetProvider::class.java)
            // 固定成功后的回调：以 activity 形式拉起 HomeSubassemblyActivity
            val activityIntent = Intent(ctx, HomeSubassemblyActivity::class.java).apply {
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the wrapped
            // intent.
            val callbackIntent = PendingIntent.getActivity(
                ctx,
                0,
                activityIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // true only means the request was handed to the launcher, not that the user accepted
            // the pin.
            manager.requestPinAppWidget(provider, null, callbackIntent)
            true
        } catch (th: Throwable) {
            LogUtils.w(TAG, "pinDailySportWidget failed: ${th.message}")
            false
        }
    }

    companion object {
        private const val TAG = "H5CommonBridge"
        // 埋点 appId
        const val BURY_APP_ID = "sparkBenefits"
    }
}
