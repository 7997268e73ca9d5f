/*
 * Runs the launcher-stage startup steps in a fixed order: stage marking, AB testing for the
 * current user, APM, the push splash ad note, and the ad cost time. The second entry closes the
 * launch stages when the main screen opens after a skipped ad.
 */
package com.tormeria.howear

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.launch.LaunchStageTracker
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.push.PushSplashAdTrigger
import com.tormeria.module.apm.ApmBootstrap
import kotlin.jvm.JvmStatic

/**
 * Launcher 阶段的 SDK 初始化、启动阶段标记与埋点。
 */
object LauncherInitHelper {

    private const val TAG = "LauncherInitHelper"

    /**
     * 执行 Launcher 阶段初始化。
     */
    @JvmStatic
    fun performLauncherInit(skipAd: Boolean = false) {
        try {
            LaunchStageTracker.onLauncherCreate()
            LogUtils.i(TAG, "performLauncherInit skipAd=$skipAd")
            // 开启ab测
            NorthStarABManager.init(UserDao.getUid())

            ApmBootstrap.init()

            PushSplashAdTrigger.noteLauncherShown()

            // Milliseconds since the saved appStartTime, e.g. start 1000 and now 3500 stores 2500.
            CacheManager.saveLong(
                "adCost",
                System.currentTimeMillis() - CacheManager.getLong("appStartTime")
            )

            if (skipAd) {
                LaunchStageTracker.onSkipAd()
                return
            }
        } catch (e: UnsatisfiedLinkError) {
            LogUtils.e(TAG, "performLauncherInit UnsatisfiedLinkError: ${e.message}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "performLauncherInit error: ${e.message}")
        }
    }

    /**
     * 跳过广告后、真正进入 [com.tormeria.howear.view.activity.MainActivity] 时的阶段收口。
     */
    @JvmStatic
    fun notifyEnterMainFromSkippedLauncher() {
        LaunchStageTracker.onStartMainActivity()
        LaunchStageTracker.onLauncherFinish()
    }
}
