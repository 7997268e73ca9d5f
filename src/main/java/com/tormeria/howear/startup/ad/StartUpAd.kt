/*
 * Runs startup ad setup: it initializes the ad SDKs, and on the optimized startup path it applies
 * the cached ad config and refreshes it from the server. It then selects the feed ad source and
 * records when feed preloading started. reportFeedAdPreloadDuration later measures the time from
 * that start to its first call and posts it once as an analytics event. The two volatile fields
 * hold this one-shot timing state for the whole process.
 */
package com.tormeria.howear.startup.ad

import android.content.Context

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FeedAdPreloadDurationExtendInfo
import com.tormeria.common.burypoint.launch.LaunchStageTracker
import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ad.AdPlatformInfoEntity
import com.tormeria.common.network.entity.ad.AdPlatformRequestParam
import com.tormeria.howear.AdHolder
import com.tormeria.howear.FlavorAdapter
import com.tormeria.howear.manager.AdRequestManager
import com.tormeria.howear.sharevm.adsource.AdType

object StartUpAd {

    private const val TAG = "StartUpAdLoad"

    /**
     * Set once the duration event is posted so that later calls return early; nothing in this
     * object resets it.
     */
    @Volatile
    private var feedAdDurationReported = false

    /**
     * Epoch millis of the first preload start; 0 means not yet recorded, which makes reporting
     * skip.
     */
    @Volatile
    private var feedAdRequestStartTime = 0L


    fun loadConfig(context: Context) {
        AdHolder.initTTAd()
        // For TOPON builds both initAd and the config fetch are skipped; only initTTAd above and
        // the preload below run.
        if (FlavorAdapter.OVERSEAS_AD_SDK_TYPE != SdkType.TOPON) {
            if (LaunchStageTracker.enableStartupOpt()) {
                // Applied before initAd, so any cached config is already in place when the SDKs
                // initialize.
                AdConfigPersistence.applyCachedOrDefault()
                AdHolder.initAd(BaseApplication.getApplication())
                // The response is only saved, so a fresh config takes effect on a later launch
                // that reaches this path.
                fetchAdConfig()
            } else {
                AdHolder.initAd(BaseApplication.getApplication())
            }
        }
        preLoadFeedAd()
    }


    private fun preLoadFeedAd() {
        // Only the first call records a start, so repeated loadConfig calls keep the earliest
        // time.
        if (feedAdRequestStartTime == 0L) {
            feedAdRequestStartTime = System.currentTimeMillis()
            LogUtils.i(TAG, "preLoadFeedAd start t=$feedAdRequestStartTime")
        }
        // TOPON builds use the TAKU source; every other SDK type uses ADSEYE.
        if (FlavorAdapter.OVERSEAS_AD_SDK_TYPE == SdkType.TOPON) {
            AdRequestManager.getInstance().switchAdSource(AdType.TAKU)
        } else {
            AdRequestManager.getInstance().switchAdSource(AdType.ADSEYE)
        }
        
    }

    fun reportFeedAdPreloadDuration() {
        if (feedAdDurationReported) return
        val startTime = feedAdRequestStartTime
        // Skips when preLoadFeedAd never ran, leaving the flag unset so a later call can still
        // report.
        if (startTime <= 0) {
            LogUtils.w(TAG, "reportFeedAdPreloadDuration skipped: startTime not recorded")
            return
        }
        // The flag is set before posting, so if the post throws it is not retried.
        feedAdDurationReported = true
        val endTime = System.currentTimeMillis()
        // Clamped so a clock moved backwards cannot give a negative value; for example, start 5000
        // and end 4800 gives 0 instead of -200.
        val durationMs = (endTime - startTime).coerceAtLeast(0L)
        LogUtils.i(TAG, "feedAd preload duration=${durationMs}ms start=$startTime end=$endTime")
        val extend = FeedAdPreloadDurationExtendInfo(
            durationMs = durationMs,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            eventName = "app_stability",
            eventId = "feedAd_preload_duration",
            pageId = "homePage",
            sourcePageId = BuryPointManager.sourcePageId,
            time = endTime,
            extend = GsonFactory.getSingletonGson().toJson(extend)
        )
    }

    private fun fetchAdConfig() {
        // Both list arguments of the request are empty.
        val neededAdvert = mutableListOf<String>()
        RetrofitManager.getInstance()
            .newOperate
            .getAdvertPlatformInfo(AdPlatformRequestParam("ad_route", mutableListOf(), neededAdvert))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<AdPlatformInfoEntity>() {
                override fun onSuccess(data: AdPlatformInfoEntity) {
                    try {
                        LogUtils.i(TAG, "fetchAdConfig onSuccess: $data")
                        // Exceptions from saving are logged and swallowed here, so they never
                        // propagate out of the subscriber.
                        AdConfigPersistence.save(data)
                    } catch (e: Exception) {
                        LogUtils.i(TAG, "fetchAdConfig Exception: $e")
                    }
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.i(TAG, "fetchAdConfig onFail: $code, $msg")

                    // An onFail result posts a splash serverRequest_failure event with the shared
                    // base extend info, while onError below only logs.
                    BuryPointManager.postEvent(
                        eventName = "request",
                        eventId = "serverRequest_failure",
                        pageId = "Splash",
                        sourcePageId = BuryPointManager.sourcePageId,
                        time = System.currentTimeMillis(),
                        extend = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                    )
                }

                override fun onError(e: Throwable) {
                    LogUtils.i(TAG, "fetchAdConfig onError: $e")
                }
            })
    }
}
