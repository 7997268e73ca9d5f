/*
 * Runs Google UMP consent gathering and the ad SDK initialization side by side for one initSDK
 * call, and reports to the caller at most once per session. beginSession clears the static session
 * state and creates an InitCoordinator that both tracks report into. The UMP track ends through
 * consent success plus form handling, through consent failure, or through a main-thread timeout,
 * and umpJump lets only the first of these end it. The outcome is stored in canRequestAdsState for
 * the static queries. A denial fires the callback at once, while an allow waits until the SDK
 * track has finished.
 */
package com.tormeria.howear.adseye;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.launch.LaunchStageTracker;
import com.tormeria.common.log.LogUtils;

/**
 * fileName: AdsEyeParallelInitManager
 * Description:
 * <p>
 * 海外版专用：在 {@link #initSDK(Activity, String, String, BaseCallback)} 内 **并行** 启动：
 * <ul>
 *     <li>{@link #runUmpTrack(Activity, InitCoordinator)}：UMP 同意流程与 {@link com.tormeria.common.burypoint.launch.LaunchStageTracker}</li>
 *     <li>{@link #runSdkTrack(Activity, String, String, InitCoordinator)}：{@link AdsEyeManager#doInitSdk}</li>
 * </ul>
 * 待 SDK 初始化完成且 UMP 判定允许广告后，对外通过 {@code outerCallback} 统一回调；
 * UMP 判定不允许广告时立即回调。
 * UMP 超时（5s）后按允许广告继续。
 */
public final class AdsEyeParallelInitManager {
    private static final String TAG = "AdsEyeParallelInitManager";
    /** UMP 阶段超时阈值（毫秒）。 */
    private static final long UMP_TIMEOUT_MS = 5000;
    /**
     * Main-looper handler: the UMP timeout runs and the outer callback is delivered on the main
     * thread, whatever thread the tracks finish on.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** 当前 initSDK 会话是否允许请求广告；null 表示 UMP 尚未结束。 */
    private static volatile Boolean canRequestAdsState = null;
    /** 当前并行流程的协调器，{@link #resetSession()} 时置空。 */
    private static volatile InitCoordinator activeCoordinator = null;
    private static Runnable umpTimeoutRunnable = null;
    /**
     * Set by whichever UMP ending (consent success, consent failure or timeout) gets there first;
     * the others see it and return without finishing UMP again.
     */
    private static volatile boolean umpJump = false;

    private AdsEyeParallelInitManager() {
    }

    /** UMP（{@link #runUmpTrack}）是否已写入一次 canRequestAds 结果。 */
    public static boolean isUmpFinished() {
        // Also true after a denial, so it only says that a result was recorded, not that ads are
        // allowed.
        return canRequestAdsState != null;
    }

    /** 是否允许请求广告；UMP 未结束或判定不允许时为 false。 */
    public static boolean canRequestAds() {
        return Boolean.TRUE.equals(canRequestAdsState);
    }

    /**
     * 是否因同意状态阻止广告，即 {@link #canRequestAds()} 取反。
     */
    public static boolean isConsentBlockingAds() {
        // Also true while UMP is still pending, because canRequestAdsState is null then.
        return !canRequestAds();
    }

    /** 海外 SDK 初始化入口：并行启动 UMP 与 {@link AdsEyeManager#doInitSdk}，完成后仅触发一次 {@code outerCallback}。 */
    public static void initSDK(Activity showActivity, String appId, String appKey, BaseCallback<Integer> callBack) {
        LogUtils.i(TAG, "initSDK parallel appId=" + appId);
        // beginSession runs first so that a previous session's pending timeout is removed and both
        // tracks share one fresh coordinator; tracks started by an earlier call keep the
        // coordinator they captured.
        InitCoordinator coordinator = beginSession(callBack);
        runUmpTrack(showActivity, coordinator);
        runSdkTrack(showActivity, appId, appKey, coordinator);
    }

    /** 清空当前并行会话全部状态，并取消 UMP 超时任务。 */
    static void resetSession() {
        canRequestAdsState = null;
        activeCoordinator = null;
        umpJump = false;
        if (umpTimeoutRunnable != null) {
            HANDLER.removeCallbacks(umpTimeoutRunnable);
            umpTimeoutRunnable = null;
        }
    }

    /** 重置会话并创建一次 initSDK 的新协调器实例。 */
    static InitCoordinator beginSession(BaseCallback<Integer> outerCallback) {
        resetSession();
        activeCoordinator = new InitCoordinator(outerCallback);
        return activeCoordinator;
    }

    static InitCoordinator getActiveCoordinator() {
        return activeCoordinator;
    }

    static Handler getHandler() {
        return HANDLER;
    }

    /** 由协调器在 UMP 结束时写入。 */
    static void setCanRequestAdsState(boolean allow) {
        canRequestAdsState = allow;
    }

    static void runUmpTrack(Activity showActivity, InitCoordinator coordinator) {
        LogUtils.i(TAG, "runUmpTrack start");
        LaunchStageTracker.onUmpStart();
        // Cleared here as well as in resetSession, so the track can also be driven with a
        // coordinator passed in directly.
        umpJump = false;
        // The timeout is armed before the consent request, so a request that never answers still
        // ends UMP, as allowed, after UMP_TIMEOUT_MS (5000 ms).
        scheduleUmpTimeout(coordinator);

        ConsentInformation consentInformation = UserMessagingPlatform
                .getConsentInformation(BaseApplication.getApplication());
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation.requestConsentInfoUpdate(showActivity, params,
                () -> onRequestConsentInfoSuccess(showActivity, consentInformation, coordinator),
                formError -> onRequestConsentInfoFailure(consentInformation, coordinator)
        );
    }

    /** 启动 UMP 超时倒计时：超时后按允许广告结束 UMP 阶段。 */
    private static void scheduleUmpTimeout(InitCoordinator coordinator) {
        if (umpTimeoutRunnable != null) {
            HANDLER.removeCallbacks(umpTimeoutRunnable);
        }
        // On expiry, unless another ending has already claimed umpJump, UMP ends as allowed
        // without consulting ConsentInformation. The field is not cleared afterwards, so a later
        // cancelUmpTimeout only removes a runnable that has already run.
        umpTimeoutRunnable = () -> {
            LogUtils.i(TAG, "runUmpTrack ump timeOut");
            if (umpJump) {
                return;
            }
            umpJump = true;
            LaunchStageTracker.onUmpEnd();
            InitCoordinator current = coordinator;
            if (current != null && !current.isCallbackFired()) {
                current.onUmpDone(true);
            }
        };
        HANDLER.postDelayed(umpTimeoutRunnable, UMP_TIMEOUT_MS);
    }

    private static void cancelUmpTimeout() {
        if (umpTimeoutRunnable != null) {
            HANDLER.removeCallbacks(umpTimeoutRunnable);
            umpTimeoutRunnable = null;
        }
    }

    private static void onRequestConsentInfoSuccess(Activity activity,
                                                    ConsentInformation consentInformation,
                                                    InitCoordinator coordinator) {
        LogUtils.i(TAG, "runUmpTrack consentInformation end");
        // The timeout is cancelled before the umpJump check so it cannot fire while the consent
        // form is open; if the timeout has already won, the form is never shown.
        cancelUmpTimeout();
        if (umpJump) {
            return;
        }
        umpJump = true;
        // The listener ignores formError and reads canRequestAds only after the form is dismissed
        // or found not needed, so a choice made in the form counts.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
            LaunchStageTracker.onUmpEnd();
            finishUmpTrack(consentInformation, coordinator);
        });
    }

    private static void onRequestConsentInfoFailure(ConsentInformation consentInformation,
                                                    InitCoordinator coordinator) {
        LogUtils.i(TAG, "runUmpTrack requestConsentInfoUpdate formError");
        LaunchStageTracker.onUmpEnd();
        cancelUmpTimeout();
        if (umpJump) {
            return;
        }
        umpJump = true;
        finishUmpTrack(consentInformation, coordinator);
    }

    private static void finishUmpTrack(ConsentInformation consentInformation,
                                       InitCoordinator coordinator) {
        // Read from ConsentInformation even after a failed update, in which case it reflects
        // whatever consent state that object already holds.
        boolean canRequestAds = consentInformation.canRequestAds();
        LogUtils.i(TAG, "finishUmpTrack canRequestAds=" + canRequestAds);
        if (!canRequestAds) {
            postUmpFailedBuryPoint();
        }
        InitCoordinator current = coordinator;
        // Once the outer callback has fired, a late consent result is dropped and
        // canRequestAdsState is left unchanged.
        if (current != null && !current.isCallbackFired()) {
            current.onUmpDone(canRequestAds);
        }
    }

    private static void postUmpFailedBuryPoint() {
        BuryPointManager.INSTANCE.postEvent("request",
                "ump_failed",
                "Splash",
                BuryPointManager.INSTANCE.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
    }

    static void runSdkTrack(Activity showActivity, String appId, String appKey,
                                    InitCoordinator coordinator) {
        LogUtils.i(TAG, "runSdkTrack start appId=" + appId);
        // The SDK result code is only logged: any code, success or not, counts as the SDK track
        // finishing.
        AdsEyeManager.doInitSdk(showActivity, appId, appKey, new BaseCallback<Integer>() {
            @Override
            public void callback(int code, Integer data) {
                LogUtils.i(TAG, "runSdkTrack sdkInternalCallback code=" + code);
                // coordinator is the captured parameter, not activeCoordinator, so resetSession
                // does not null it; this check only catches a null passed in.
                InitCoordinator current = coordinator;
                if (current == null) {
                    LogUtils.w(TAG, "runSdkTrack sdkInternalCallback coordinator is null, skip onSdkDone");
                    return;
                }
                if (current.isCallbackFired()) {
                    LogUtils.i(TAG, "runSdkTrack sdkInternalCallback ignored, outer callback already fired");
                    return;
                }
                coordinator.onSdkDone();
            }
        });
    }

    static long getUmpTimeoutMs() {
        return UMP_TIMEOUT_MS;
    }

    /** 单次 initSDK 内的协调器，承担 ump-track / sdk-track 的完成信号聚合（详见类注释）。 */
    static final class InitCoordinator {
        /** initSDK 调用方传入的回调。 */
        private final BaseCallback<Integer> outerCallback;
        /**
         * volatile, so a flag written from one track's callback is seen when the other track
         * checks it.
         */
        private volatile boolean umpFinished;
        private volatile boolean sdkFinished;
        private volatile boolean allowAds;
        private volatile boolean callbackFired;

        InitCoordinator(BaseCallback<Integer> outerCallback) {
            this.outerCallback = outerCallback;
        }

        /**
         * Writes the static state first. Example: UMP allows at 1.2 s and the SDK finishes at 3 s,
         * so ump_allow defers and sdk_done fires; a denial instead fires at once, even if the SDK
         * never finishes.
         */
        void onUmpDone(boolean canRequestAds) {
            LogUtils.i(TAG, "onUmpDone canRequestAds=" + canRequestAds);
            setCanRequestAdsState(canRequestAds);
            umpFinished = true;
            allowAds = canRequestAds;
            if (!canRequestAds) {
                fireCallback("ump_denied");
                return;
            }
            tryFireCallback("ump_allow");
        }

        void onSdkDone() {
            LogUtils.i(TAG, "onSdkDone");
            if (callbackFired) {
                LogUtils.i(TAG, "onSdkDone ignored, outer callback already fired");
                return;
            }
            sdkFinished = true;
            tryFireCallback("sdk_done");
        }

        /**
         * 仅在 UMP 已结束、允许广告且 SDK 已完成时回调。
         *
         * @param reason 调试日志中标记触发入口，方便排查具体哪一路先到。
         */
        private void tryFireCallback(String reason) {
            // The checks run in this order, so only a missing SDK result is logged as a deferral;
            // a missing UMP result returns silently and is retried when onUmpDone arrives.
            if (callbackFired) {
                return;
            }
            if (!umpFinished) {
                return;
            }
            if (!allowAds) {
                return;
            }
            if (!sdkFinished) {
                LogUtils.i(TAG, "tryFireCallback defer reason=" + reason + " waiting sdk");
                return;
            }
            fireCallback(reason);
        }

        private void fireCallback(String reason) {
            if (callbackFired) {
                return;
            }
            // Set before posting, so a second trigger that arrives before the posted runnable runs
            // is rejected.
            callbackFired = true;
            LogUtils.i(TAG, "fireCallback reason=" + reason);
            // Allowed and denied sessions both deliver code 0 with data 0, so callers must ask
            // canRequestAds() to tell them apart.
            HANDLER.post(() -> {
                BaseCallback<Integer> callback = outerCallback;
                if (callback != null) {
                    callback.callback(0, 0);
                }
            });
        }

        boolean isCallbackFired() {
            return callbackFired;
        }
    }
}
