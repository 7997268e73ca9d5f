/*
 * Watches the whole process going to foreground and background. Each start flushes cached bury
 * points, and only the first start reports the i18n_precision experiment exposure. Each stop tells
 * the bury-point manager the app went to background.
 */
package com.tormeria.howear

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.bi.PageEventManager

/**
 * 进程级前后台观察者
 * ON_START  -> onStart  (进入前台)
 * ON_STOP   -> onStop   (退到后台)
 */
object MyAppLifecycleObserver : DefaultLifecycleObserver {

    private const val TAG = "MyAppLifecycleObserver"

    @Volatile private var i18nPrecisionReported = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        BuryPointManager.postCached()
        reportI18nPrecisionExposureOnce()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        BuryPointManager.onAppBackground()
    }

    /** App 首次进入前台时，上报 i18n_precision 实验曝光（只报一次） */
    private fun reportI18nPrecisionExposureOnce() {
        if (i18nPrecisionReported) return
        // The flag is set before the try, so a report that throws still counts as done and is
        // never retried.
        i18nPrecisionReported = true
        try {
            val flag = NorthStarABManager.getABTestBooleanPerPlatform("superAppMyPageConfig/enableI18nPrecision", false)
            // Sends exp when the platform flag is true, and ctrl otherwise, including when the
            // false default is used.
            PageEventManager.get().onEventMessage("i18n_precision_exposure", if (flag) "exp" else "ctrl")
        } catch (e: Exception) {
            LogUtils.e(TAG, "i18n_precision_exposure track error", e)
        }
    }
}
