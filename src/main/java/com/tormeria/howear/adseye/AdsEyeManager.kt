package com.tormeria.howear.adseye

import android.app.Activity
import android.widget.FrameLayout
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.burypoint.launch.LaunchStageTracker
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator

/**
 * The ADSEYE flavour's ad holder. The AdsEye ad SDK is not in this build (an ad network is not
 * rebuilt), so it never has an ad to show: each splash goes straight on as AdHolder does when it
 * may not show an ad, and the other placements stay empty.
 */
object AdsEyeManager {

    private const val TAG = "AdsEyeManager"

    /** No SDK keeps a hot splash ad cached. */
    @JvmStatic
    var isHotCache = false

    @JvmStatic
    fun canShowAd(): Boolean = false

    /** Reports the SDK as initialised with nothing to serve, so the launch goes on. */
    @JvmStatic
    fun initAd(activity: Activity, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "initAd: AdsEye SDK not present")
        callback.callback(0, 0)
    }

    @JvmStatic
    fun doInitSdk(activity: Activity, appId: String?, appKey: String?, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "doInitSdk appId=$appId: AdsEye SDK not present")
        callback.callback(0, 0)
    }

    @JvmStatic
    fun showSplashAD(activity: Activity, adContainer: FrameLayout, isFirst: Boolean, trigger: String?) {
        LogUtils.i(TAG, "showSplashAD no show, trigger=$trigger")
        jumpPage(activity, isFirst)
    }

    @JvmStatic
    fun showSplashHotAD(activity: Activity, adContainer: FrameLayout, trigger: String?) {
        LogUtils.i(TAG, "showSplashHotAD no show, trigger=$trigger")
        jumpPage(activity, false)
    }

    @JvmStatic
    fun showInterstitial(activity: Activity) {
        LogUtils.i(TAG, "showInterstitial no show")
    }

    @JvmStatic
    fun showHomeBanner(activity: Activity?, bannerContainer: FrameLayout) {
        LogUtils.i(TAG, "showHomeBanner no show")
    }

    @JvmStatic
    fun showScenarioBanner(
        activity: Activity, placementId: String, width: Int, height: Int,
        layout: FrameLayout, onClosed: Runnable?
    ) {
        LogUtils.i(TAG, "showScenarioBanner $placementId no show")
    }

    /** Leaves the splash: a cold start goes on to the main page with the launch extras. */
    private fun jumpPage(activity: Activity, isFirst: Boolean) {
        if (activity.isDestroyed || activity.isFinishing) return
        if (isFirst) {
            LaunchStageTracker.onStartMainActivity()
            Navigator.start(activity, "/appPage/main", activity.intent.extras)
        }
        activity.finish()
    }
}
