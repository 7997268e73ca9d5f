package com.tormeria.common.utils

import android.view.View
import com.google.gson.Gson
import com.tormeria.common.burypoint.AppExitExtendInfo
import com.tormeria.common.burypoint.AppStartStabilityExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ViewRenderStabilityExtendInfo
import com.tormeria.common.storage.CacheManager
import java.lang.ref.WeakReference

/**
 * Stability bury points of one screen: how long a module's page took from its view being made to
 * its first showing (with the cost of its data request beside it), and, for the main screen, the
 * app's start (from the times the launch steps keep in CacheManager) and its exit.
 */
class BuryPointReportUtils {

    /** When the page's data request started; callers set it and work out the request's cost. */
    var startRequestTime: Long = 0

    private var requestCost = 0L
    private var viewCreatedTime = 0L
    private var view: WeakReference<View>? = null
    private var renderReported = false
    private var startReported = false

    fun onViewCreated(view: View) {
        this.view = WeakReference(view)
        viewCreatedTime = System.currentTimeMillis()
        renderReported = false
    }

    fun setRequestCost(cost: Long) {
        requestCost = cost
    }

    /** Once for each view made: after the page's next drawing, posts its render cost. */
    fun buryPointReport(pageId: String) {
        val v = view?.get() ?: return
        if (renderReported) return
        renderReported = true
        v.post {
            val info = ViewRenderStabilityExtendInfo(
                System.currentTimeMillis() - viewCreatedTime, 0, requestCost,
                BuryPointManager.launchId, BuryPointManager.sessionId
            )
            post("viewRender_stability", pageId, Gson().toJson(info))
        }
    }

    /**
     * Once: the app's start, from appStartTime to now, with the ad and main screen costs that the
     * launch keeps. It keeps no splash, login or ad-shown figures: those go as 0 (login as null).
     */
    fun appStartStabilityReport(time: Long) {
        if (startReported) return
        startReported = true
        val info = AppStartStabilityExtendInfo(
            duration = time - CacheManager.getLong("appStartTime"),
            splashCost = 0,
            splashResumeCost = 0,
            loginCost = null,
            loginResumeCost = null,
            adCost = CacheManager.getLong("adCost"),
            adResumeCost = CacheManager.getLong("adResumeCost"),
            adShowOK = 0,
            mainCost = CacheManager.getLong("mainCost"),
            mainResumeCost = time - CacheManager.getLong("app_launch"),
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )
        post("appStart_stability", "homePage", Gson().toJson(info))
    }

    /** The app's exit under the given reason, with how long since the launch. */
    fun exitBuryPointPost(reason: String) {
        val launched = System.currentTimeMillis() - CacheManager.getLong("app_launch")
        val info = AppExitExtendInfo(
            reason, launched, launched, BuryPointManager.launchId, BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "app_exit", reason, "homePage", BuryPointManager.sourcePageId,
            System.currentTimeMillis(), Gson().toJson(info)
        )
    }

    private fun post(name: String, pageId: String, extend: String) {
        BuryPointManager.postEvent(
            "app_stability", name, pageId, BuryPointManager.sourcePageId,
            System.currentTimeMillis(), extend
        )
    }
}
