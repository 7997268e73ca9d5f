/*
 * Loads and shows a reward video through the AdsEye SDK and reports the outcome once.
 * showRewardAdInternal is a thin adapter that keeps only the rewarded flag.
 * showRewardAdInternalWithState builds a load listener; once the ad loads, it registers a revenue
 * listener and shows the video, whose listener tracks reward and display state. A blank placement
 * calls back at once on the caller's thread. Every other outcome goes through finishOnce, so the
 * callback runs a single time on the main thread.
 */
package com.tormeria.howear.rewardad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.telrono.overseas.advlib.api.AiClkAdManager
import com.telrono.overseas.advlib.core.AdRequestParam
import com.telrono.overseas.advlib.core.IMultiAdObject
import com.tormeria.common.log.LogUtils

/**
 * Overseas reward ad using AdsEye (TelroNo) SDK.
 *
 * The H5 bridge and game entry points ([showRewardAd], [showH5AdBrigeRewardAd]) do nothing.
 */
class RewardAdHelper {
    companion object {
        private const val TAG = "OverseasRewardAd"

        fun showRewardAd(
            adToken: String?, activity: Activity, webView: WebView,
            placementIdOverride: String? = null, gameRetryMax: Int = 0, gameTag: String? = null
        ) {
        }

        fun showH5AdBrigeRewardAd(
            adToken: String = "", rewardPlacementId: String = "", activity: Activity, webView: WebView,
        ) {
        }

        fun showRewardAdInternal(
            activity: Activity,
            adPlacementId: String,
            callback: (Boolean) -> Unit
        ) {
            showRewardAdInternalWithState(
                activity = activity,
                adPlacementId = adPlacementId,
                callback = { rewarded, _, _, _, _ -> callback(rewarded) }
            )
        }

        fun showRewardAdInternalWithState(
            activity: Activity,
            adPlacementId: String,
            onAdShow: (() -> Unit)? = null,
            callback: (success: Boolean, adShown: Boolean, ecpm: Double, sdk: String?, errorCode: String?) -> Unit
        ) {
            // A blank id returns before the SDK is touched, with the error code "placement_blank".
            if (adPlacementId.isBlank()) {
                LogUtils.w(TAG, "placementId is blank, callback false")
                callback(false, false, 0.0, null, "placement_blank")
                return
            }

            val main = Handler(Looper.getMainLooper())
            // done is shared by every listener path. The first of close, video error, load failure
            // or exception wins, and later results are dropped.
            var done = false
            fun finishOnce(success: Boolean, adShown: Boolean, ecpm: Double, sdk: String?, error: String?) {
                if (done) return
                done = true
                // Posting moves the callback onto the main thread, whichever thread the SDK
                // listener ran on.
                main.post { callback(success, adShown, ecpm, sdk, error) }
            }

            try {
                val loadListener = object : AdRequestParam.ADLoadListener {
                    override fun onADLoaded(adModel: IMultiAdObject?) {
                        if (adModel == null) {
                            LogUtils.e(TAG, "onADLoaded null adModel")
                            finishOnce(false, false, 0.0, "AdsEye", "null_admodel")
                            return
                        }

                        // Filled in asynchronously by the revenue listener. While it stays 0.0,
                        // getEcpm falls back to the ad object's own eCPM.
                        var revenue = 0.0
                        val placement = adPlacementId
                        adModel.setRevenueListener { bundle ->
                            if (bundle != null) {
                                revenue = bundle.getDouble("revenue")
                                LogUtils.d(TAG, "onRevenue revenue=$revenue placementId=$placement")
                            }
                        }

                        // Evaluated at call time, so revenue that arrives before close is
                        // included. Revenue is multiplied by 1000, so 0.002 gives an eCPM of 2.0.
                        fun getEcpm(): Double = if (revenue > 0.0) revenue * 1000 else adModel.getECPM()

                        var rewarded = false
                        var adShown = false

                        adModel.showRewardVideo(activity, object : AdRequestParam.ADRewardVideoListener {
                            // The reward is only recorded here; it is reported as success when the
                            // ad closes.
                            override fun onReward(bundle: Bundle?) { rewarded = true }
                            override fun onAdShow(bundle: Bundle?) {
                                adShown = true
                                onAdShow?.invoke()
                            }
                            override fun onAdClick(bundle: Bundle?) {}
                            override fun onAdClose(bundle: Bundle?) {
                                LogUtils.i(TAG, "onAdClose rewarded=$rewarded adShown=$adShown ecpm=${getEcpm()}")
                                finishOnce(rewarded, adShown, getEcpm(), "AdsEye", null)
                            }
                            // onAdShow and onVideoStart both mark the ad as shown. onVideoStart
                            // fires the hook only if onAdShow has not already set adShown.
                            override fun onVideoStart(bundle: Bundle?) {
                                if (!adShown) {
                                    adShown = true
                                    onAdShow?.invoke()
                                }
                            }
                            override fun onVideoComplete(bundle: Bundle?) {}
                            // A video error finishes as a failure, and a later onAdClose has no
                            // effect because done is already set.
                            override fun onVideoError(bundle: Bundle?) {
                                LogUtils.e(TAG, "onVideoError, adShown=$adShown placementId=$adPlacementId")
                                finishOnce(false, adShown, getEcpm(), "AdsEye", "video_error")
                            }
                            override fun onSkippedVideo(bundle: Bundle?) {}
                        })
                    }

                    override fun onAdFailed(msg: String?) {
                        LogUtils.e(TAG, "onAdFailed: $msg placementId=$adPlacementId")
                        finishOnce(false, false, 0.0, "AdsEye", msg ?: "ad_failed")
                    }
                }

                val adRequestParam = AdRequestParam.Builder()
                    .adslotID(adPlacementId)
                    .adType(4) // reward video ad
                    .adLoadListener(loadListener)
                    .build()

                AiClkAdManager.getInstance().createAdRequest().invokeADV(adRequestParam)
            } catch (t: Throwable) {
                LogUtils.e(TAG, "showRewardAdInternalWithState error: ${t.message}")
                finishOnce(false, false, 0.0, "AdsEye", t.message ?: "exception")
            }
        }

    }
}
