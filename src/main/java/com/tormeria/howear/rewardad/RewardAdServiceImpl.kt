/*
 * Implements the reward ad service. It reports whether reward ads are offered for the configured
 * overseas ad SDK type, and shows a reward ad through RewardAdHelper so that the caller's callback
 * fires at most once, on the main thread. One main-thread Handler carries both the optional
 * timeout fallback and the posting of results. Either of the two lambdas given to the helper
 * removes the pending timeout.
 */
package com.tormeria.howear.rewardad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ad.RewardAdService
import com.tormeria.howear.FlavorAdapter

class RewardAdServiceImpl : RewardAdService {
    companion object {
        private const val TAG = "RewardAdServiceImpl"
    }

    override fun isShowRewardAd(): Boolean {
        // Returns false only when the configured SDK type is TOPON, so every other type allows
        // reward ads.
        return FlavorAdapter.OVERSEAS_AD_SDK_TYPE != SdkType.TOPON
    }

    override fun showRewardAd(
        activity: Activity,
        placementId: String,
        timeoutMs: Long,
        callback: (rewardResult: Boolean, adShown: Boolean, ecpm: Double, adPlatform: String, errorCode: String) -> Unit
    ) {
        // A blank placement fails at once, before any handler or timeout exists, so this callback
        // runs on the calling thread instead of being posted.
        if (placementId.isBlank()) {
            LogUtils.w(TAG, "placementId is blank, callback false")
            callback(false, false, 0.0, "", "placement_blank")
            return
        }

        val mainHandler = Handler(Looper.getMainLooper())
        // Guards the single delivery: whichever of the timeout or the helper result reaches
        // safeCallback first wins, and any later call is dropped.
        var callbackFired = false
        val safeCallback: (Boolean, Boolean, Double, String?, String?) -> Unit =
            { rewardResult, adShown, ecpm, adPlatform, errorCode ->
                if (!callbackFired) {
                    callbackFired = true
                    // 保证回调在主线程执行
                    mainHandler.post {
                        // A null platform or error code, from the timeout path or from the helper,
                        // reaches the caller as an empty string.
                        callback(rewardResult, adShown, ecpm, adPlatform.orEmpty(), errorCode.orEmpty())
                    }
                }
            }

        // 超时兜底：超过 timeoutMs 仍未收到 SDK 回调时回传 false
        val timeoutRunnable = Runnable {
            LogUtils.w(TAG, "reward ad timeout ${timeoutMs}ms, placementId=$placementId")
            safeCallback(false, false, 0.0, null, "timeout")
        }
        // A timeout of zero or less schedules no fallback, so the caller then hears back only if
        // the helper calls back.
        if (timeoutMs > 0) {
            mainHandler.postDelayed(timeoutRunnable, timeoutMs)
        }

        // Either lambda removes the pending timeout. For example, with timeoutMs 5000 the timeout
        // result is reported only if neither lambda runs within 5 seconds.
        com.tormeria.howear.rewardad.RewardAdHelper.showRewardAdInternalWithState(activity, placementId, {
            // 取消超时兜底
            mainHandler.removeCallbacks(timeoutRunnable)
        }) { rewardResult, adShown, ecpm, platform, errorCode ->
            mainHandler.removeCallbacks(timeoutRunnable)
            LogUtils.i(TAG, "reward ad result=$rewardResult, adShown=$adShown, ecpm=$ecpm, adPlatform=$platform, errorCode=$errorCode, placementId=$placementId")
            safeCallback(rewardResult, adShown, ecpm, platform, errorCode)
        }
    }

    override fun init(context: Context) {
    }
}
