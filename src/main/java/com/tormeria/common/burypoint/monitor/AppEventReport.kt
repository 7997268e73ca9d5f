/*
 * Sends app foreground and background tracking events through BuryPointManager.postEvent, each
 * gated on the user having agreed to privacy in AppConfigManager's config. The foreground event
 * carries BuryPointManager.baseExtendInfo as JSON. The background event carries the time spent in
 * seconds together with the current launchId and sessionId, and the session id is then rotated.
 */
package com.tormeria.common.burypoint.monitor

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.EnterBackgroundExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.AppConfigManager

/**
 * desc   :  app 启动、退出上报
 */
class AppEventReport {
    companion object {
        const val TAG = "AppEventReport"
        /**
         * App Foreground
         */
        @JvmStatic
        fun reportAppForeground() {
            if (!AppConfigManager.getConfig().isAgreePrivacy) {
                LogUtils.w(TAG, "AppForeground return")
                return
            }
            LogUtils.d(TAG, "AppForeground: ")
            BuryPointManager.postEvent(
                "app_foreground",
                "app_foreground",
                "",
                "",
                System.currentTimeMillis(),
                GsonUtils.toJson(BuryPointManager.baseExtendInfo)
            )
        }

        /**
         * App Background
         * 后台耗时，毫秒
         */
        @JvmStatic
        fun reportAppBackground(duration: Long) {   //毫秒
            if (!AppConfigManager.getConfig().isAgreePrivacy) {
                LogUtils.w(TAG, "AppBackground return")
                return
            }
            LogUtils.d(TAG, "AppBackground: $duration")

            BiMgr.postAction()
            // duration arrives in milliseconds and integer division by 1000 turns it into whole
            // seconds, so 2500 ms is sent as 2 and anything under 1000 ms as 0.
            val enterBackgroundExtendInfo = EnterBackgroundExtendInfo(
                duration / 1000,  // 秒
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "app_background",
                "app_background",
                "",
                "",
                System.currentTimeMillis(),
                Gson().toJson(enterBackgroundExtendInfo)
            )
            // This runs after postEvent, so the background event still carries the old sessionId
            // and only later events get the new one.
            BuryPointManager.updateSessionId()  //每次进入后台后重新生成一个 session_id 来区分一次 session
        }
    }

}
