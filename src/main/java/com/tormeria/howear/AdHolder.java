/*
 * Decides whether ads may be shown, then starts the ad SDK and runs its splash, interstitial and
 * banner formats, sending BuryPointManager events for each request, load, show, click, close and
 * failure. Startup goes through fetchAdConfig, which races a server config request against a
 * 3-second timer; either path ends in initSDK, which shows a GDPR consent dialog before starting
 * the SDK. Cold and hot splash share static state on the main-thread HANDLER. A 30-second fallback
 * runnable and the isJump flag make jumpPage leave the splash page once, whichever callback
 * reaches it first. The preload methods request ads without showing them and allow at most one
 * call per 60 seconds each.
 */
package com.tormeria.howear;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.core.api.ATSDKInitListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.ab.AdOptConfig;
import com.tormeria.common.ab.NorthStarABManager;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.burypoint.AdLoadExtendInfo;
import com.tormeria.common.burypoint.AdLoadFaliedExtendInfo;
import com.tormeria.common.burypoint.BannerAdExtendInfo;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.InterstitialAdExtendInfo;
import com.tormeria.common.burypoint.ToponInitExtendInfo;
import com.tormeria.common.burypoint.launch.LaunchStageTracker;
import com.tormeria.common.common.constants.nativead.AdOverSeasZoneConfigManager;
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdOverSeasConstants;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.ad.AdPlatformInfoEntity;
import com.tormeria.common.network.entity.ad.AdPlatformRequestParam;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.FreeDeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.howear.view.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topon广告管理类
 */

public class AdHolder {

    private static final String TAG = "AdHolder";
    /**
     * All delayed work here runs on this main-looper handler, so it runs on the UI thread: the
     * config timeout, the splash fallback, the 10 ms show delay and the startup callback.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Request start stamp shared by splash and interstitial. Each show call overwrites it, and
     * AdPost.post later reports close time against whichever call stamped it last.
     */
    private static long startTime = 0;
    /**
     * Marks that SDK initialization has been claimed, so the 3-second timer and the config
     * response do not both start it. It is reset to false at the start of each fetch.
     */
    private static boolean isInitSDK = false;
    /**
     * Pending 3-second fallback that starts the SDK if the config request has not answered in
     * time. It is kept here so the network callbacks can cancel it.
     */
    private static Runnable initRunnale = null;
    /**
     * 30-second fallback that leaves the splash page if no ad callback does so first. Cold and hot
     * splash share it, and jumpPage cancels and clears it.
     */
    private static Runnable splashRunnale = null;
    /**
     * Set once jumpPage has navigated for the current splash, so later callbacks of the same
     * splash cannot navigate again. showSplashAD and showSplashHotAD reset it at their start.
     */
    private static Boolean isJump = false;

    /**
     * Platform name written into every tracking payload built in this class.
     */
    private static final String AD_PLAT_TOPON = "TopOn";

    private AdHolder() {
    }

    /**
     * Read from TakuAdOverSeasConstants on every call, so values written by initAdConfig after the
     * config response are the ones initSDK receives.
     */
    public static String getAppId() {
        return TakuAdOverSeasConstants.INSTANCE.getAPP_ID();
    }

    public static String getAppKey() {
        return TakuAdOverSeasConstants.INSTANCE.getAPP_KEY();
    }

    /**
     * 判断能不能展示广告
     */
    public static boolean canShowAd() {
        // All three inputs are read before any decision, so the log line always shows each of
        // them. The server switch defaults to true when the preference has never been stored.
        boolean showAd = PreferencesUtils.getBoolean(BaseApplication.getContext(), "isShowAd", true);
        boolean isVip = UserDao.isVip();
        boolean isAd = FreeDeviceDao.isFreeAd(DeviceDao.getLastDeviceMac());
        LogUtils.i(TAG, "canShowAd: 后台广告开关= " + showAd + " ,是否VIP用户= " + isVip + " ,是否是需要屏蔽的表= " + isAd);
        // A device on the free-ad list wins first, then the server switch; only when both allow
        // ads does VIP status decide. Example: switch on, not VIP, device not listed gives true;
        // the same with VIP gives false.
        if (isAd) {
            return false;
        }
        if(!showAd)
        {
            return false;
        }
        return !isVip;
    }

    /**
     * 初始化广告
     */
    public static void initAd(Activity activity,BaseCallback<Integer> callback) {
        // Clears the flag before delegating, so a later startup can claim initialization again.
        isInitSDK = false;
        fetchAdConfig(activity,callback);
    }

    /**
     * 拉取海外广告相关配置,并初始化
     */
    public static void fetchAdConfig(Activity activity,BaseCallback<Integer> callback) {
        LogUtils.i(TAG, "fetchAdConfig start");
        isInitSDK = false;
        // If this fires before the config request answers, it posts a timeout event and starts the
        // SDK with whatever ID and key are held at that moment. If init was already claimed, it
        // only posts the callback.
        initRunnale = new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "fetchAdConfig initRunnale");
                if (!isInitSDK){
                    // The timeout event carries only the base extend info, since no config was
                    // received.
                    BuryPointManager.INSTANCE.postEvent("request",
                            "serverRequest_timeOut", "Splash",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
                    isInitSDK = true;
                    initSDK(activity,getAppId(), getAppKey(),callback);
                }else{
                    HANDLER.post(()->{
                        callback.callback(0, 0);
                    });
                }
            }
        };
        // The 3000 ms budget for the config request. Whichever of this timer and the response
        // comes first takes the isInitSDK flag.
        HANDLER.postDelayed(initRunnale, 3000);
        // Asks the server for the "ad_route" configuration with two empty lists. The response can
        // replace the SDK keys, the zone IDs and the feed ad count before init starts.
        AdPlatformRequestParam param = new AdPlatformRequestParam("ad_route",new ArrayList<>(), new ArrayList<>());
        RetrofitManager.getInstance().getNewOperate().getAdvertPlatformInfo(param)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<AdPlatformInfoEntity>() {
                    @Override
                    public void onSuccess(AdPlatformInfoEntity data) {
                        super.onSuccess(data);
                        // Cancels the timer first. isInitSDK is then checked because the timer may
                        // already have fired and started init with the older keys; in that case
                        // the returned config is not applied at all.
                        HANDLER.removeCallbacks(initRunnale);
                        if (!isInitSDK) {
                            LogUtils.i(TAG, "fetchAdConfig onSuccess: isInitSDK");
                            isInitSDK = true;
                            if (data != null) {
                                try {
                                    // Each part is applied only when it is present; an absent part
                                    // is left untouched by this call. Config must be applied
                                    // before initSDK so that getAppId and getAppKey return the new
                                    // values.
                                    if (data.getTakuOrZhenshuInfo() != null) {
                                        //初始化广告新参数设置，传递管理后台配置参数
                                        TakuAdOverSeasConstants.INSTANCE.initAdConfig(data.getTakuOrZhenshuInfo());
                                    }

                                    // An empty zone list is treated the same as a missing one.
                                    if (data.getInfomecialZoons() != null && data.getInfomecialZoons().size() > 0) {
                                        //初始化广告新参数设置，传递管理后台ZoneId配置
                                        AdOverSeasZoneConfigManager.INSTANCE.initAdZoneConfig(data.getInfomecialZoons());
                                    }

                                    if (data.getFeedAdvertisingNum() != null){
                                        //初始化广告新参数设置，广告点位
                                        AdOverSeasZoneConfigManager.INSTANCE.setFeedAdvertisingNum(data.getFeedAdvertisingNum());
                                    }

                                    LogUtils.i(TAG, "fetchAdConfig onSuccess jump");

                                    initSDK(activity, getAppId(), getAppKey(), callback);

                                } catch (Exception e) {
                                    initSDK(activity,getAppId(), getAppKey(),callback);
                                    LogUtils.i(TAG, "fetchAdConfig Exception: " + e.toString());
                                }

                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // A failed request posts a failure event, cancels the timer and starts the
                        // SDK at once with the keys currently held. This path neither checks nor
                        // sets isInitSDK.
                        BuryPointManager.INSTANCE.postEvent("request",
                                "serverRequest_failure", "Splash",
                                BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                                GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
                        HANDLER.removeCallbacks(initRunnale);
                        initSDK(activity,getAppId(), getAppKey(),callback);

                    }

                    // This override only calls the base handler and cancels nothing itself, so
                    // initRunnale stays scheduled here.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Shows the consent dialog first; everything else, including the startup callback, runs only
     * after the dialog reports back.
     */
    public static void initSDK(Activity activity,String appId, String appKey,BaseCallback<Integer> callback){
        LogUtils.i(TAG, "initAd showGDPRConsentDialog start");
        LogUtils.i(TAG, "appId ="+appId);
        // Only masks the key in the log; an empty key is logged as an empty string.
        LogUtils.i(TAG, "appKey ="+(TextUtils.isEmpty(appKey) ? "" : "***"));
        ATSDK.setNetworkLogDebug(false);
        LaunchStageTracker.onUmpStart();
        // 弹出 GDPR 授权框，关闭后初始化 SDK
        ATSDK.showGDPRConsentDialog(activity, info -> {
            LaunchStageTracker.onUmpEnd();
            LogUtils.i(TAG, "initAd showGDPRConsentDialog end");
            // One payload object is sent with the request event and reused for the success or
            // failure event. On failure its extra field is set to the SDK message before sending.
            ToponInitExtendInfo toponInitExtendInfo = new ToponInitExtendInfo(getAppId(), getAppKey(),
                    AD_PLAT_TOPON,"", BuryPointManager.INSTANCE.getLaunchId(),
                    BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("request",
                    "splashAd_request", "Splash",
                    BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(toponInitExtendInfo));
            // Stamps costTime so the success log shows seconds to init; for example, 1234 ms
            // elapsed is logged as "1.234".
            costTime = System.currentTimeMillis();
            LaunchStageTracker.onAdsEyeInitStart();
            Map<String, Object> customMap = new HashMap<>();
            // 推荐使用 String 或者 Number 类型
            customMap.put("user_id", UserDao.getUid());
            // Installed before ATSDK.init is called.
            ATSDK.initCustomMap(customMap);
            // Passes the application context, so the init call does not receive the splash
            // activity itself.
            ATSDK.init(activity.getApplicationContext(), appId, appKey, new ATNetworkConfig(), new ATSDKInitListener() {
                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "initToponAd onInitSuccess");
                    LogUtils.d(TAG, "sdkInitCompleted costTime=" + String.format("%.3f", (System.currentTimeMillis() - costTime) / 1000.0));
                    BuryPointManager.INSTANCE.postEvent("request",
                            "splashAd_request_succeed", "Splash",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(toponInitExtendInfo));
                    LaunchStageTracker.onAdsEyeInitEnd();
                }
                @Override
                public void onFail(String msg) {
                    LogUtils.d(TAG, "initToponAd onInitFail: " + msg);
                    toponInitExtendInfo.setExtra(msg);
                    BuryPointManager.INSTANCE.postEvent("request",
                            "splashAd_request_failed", "Splash",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(toponInitExtendInfo));
                }
            });
            // The startup callback is posted right after ATSDK.init is called, without waiting for
            // onSuccess or onFail. Callers therefore continue whether init succeeds or not, and
            // the callback always receives 0, 0.
            HANDLER.post(()->{
                callback.callback(0, 0);
            });
        });
    }

    /**
     * 加载Topon插屏
     */
    public static void showInterstitial(Activity activity) {
        // When ads are blocked, nothing is loaded or reported.
        if (!canShowAd()) {
            LogUtils.i(TAG, "showInterstitial no show");
            return;
        }
        // Stamps the shared startTime that onInterstitialAdClose measures against.
        startTime = System.currentTimeMillis();
        String placementId = TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_INSERT();
        //插屏广告 - 总请求
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAQUE_AD_REQUEST_TIMES);
        // A new interstitial is built on each call and shown as soon as it loads. Nothing in this
        // method keeps it for later use.
        ATInterstitial interstitialAd = new ATInterstitial(activity, placementId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.i(TAG, "onInterstitialAdLoaded");
                // Shows only if the SDK reports the ad ready. Otherwise the load callback ends
                // with no show and no event.
                if (interstitialAd.isAdReady()) {
                    interstitialAd.show(activity);
                    InterstitialAdExtendInfo interstitialAdExtendInfo = new InterstitialAdExtendInfo(AD_PLAT_TOPON, placementId, "", 2, BuryPointManager.INSTANCE.getLaunchId(),
                            BuryPointManager.INSTANCE.getSessionId());
                    BuryPointManager.INSTANCE.postEvent("back", "interstitialAd_reback", "homePage",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(interstitialAdExtendInfo));
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.i(TAG, "onInterstitialAdLoadFail: " + adError.getFullErrorInfo());
                InterstitialAdExtendInfo interstitialAdExtendInfo = new InterstitialAdExtendInfo(AD_PLAT_TOPON, placementId, "", 2,BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("lose", "interstitialAd_lose", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(interstitialAdExtendInfo));
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdClicked");
                // AdPost codes used throughout this class: 3 for interstitial, 2 for banner and 1
                // for splash, with "1" marking a show and "2" a click.
                AdPost.postUntimed(3, "2");
                InterstitialAdExtendInfo interstitialAdExtendInfo = new InterstitialAdExtendInfo(AD_PLAT_TOPON, placementId, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), 2,BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("click", "interstitialAd_click", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(interstitialAdExtendInfo));
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdShow");
                AdPost.postUntimed(3, "1");
                InterstitialAdExtendInfo interstitialAdExtendInfo = new InterstitialAdExtendInfo(AD_PLAT_TOPON, placementId, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), 2,BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("exposure", "interstitialAd_exposure", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(interstitialAdExtendInfo));
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdClose");
                // Reports the span from the last startTime stamp to now. startTime is shared, so a
                // splash started in between would move it.
                AdPost.post(3, startTime, System.currentTimeMillis());
                InterstitialAdExtendInfo interstitialAdExtendInfo = new InterstitialAdExtendInfo(AD_PLAT_TOPON, placementId, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), 2,BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("close", "interstitialAd_close", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(interstitialAdExtendInfo));
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtils.e(TAG, "onInterstitialAdVideoError: " + adError.getFullErrorInfo());
            }
        });
        interstitialAd.load();
        // The request event is posted after load() has been called; the load result arrives later
        // through the listener above.
        InterstitialAdExtendInfo interstitialAdExtendInfo = new InterstitialAdExtendInfo(AD_PLAT_TOPON, placementId, "", 2,BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
        BuryPointManager.INSTANCE.postEvent("request", "interstitialAd_apply", "homePage",
                BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(interstitialAdExtendInfo));
    }

    /**
     * Holds the splash built by the latest showSplashAD, for either the cold or the hot placement.
     * It is replaced on every call.
     */
    private static ATSplashAd splashAd = null;
    /**
     * Hot-cache splash used by showSplashHotAD. It is created lazily once and then reused, so a
     * load from an earlier call can leave it ready.
     */
    private static ATSplashAd splashHotAd = null;
    /**
     * Set true when loadSplashHotAD's request loads. showSplashHotAD reads it to post a not-ready
     * event and then resets it.
     */
    private static Boolean isLoadHotCache = false;
    /**
     * Starts from the A/B flag when the class loads. showSplashAD reads the flag again, and
     * jumpPage uses it to decide whether to start a hot-cache load.
     */
    public static boolean isHotCache = NorthStarABManager.getABTestBoolean("superAppShoppingPageConfig/androidTakuHotCache", false);

    /**
     * 加载Topon开屏
     *
     * @param activity
     * @param adContainer
     * @param isFirst 是否首次启动
     */
    public static void showSplashAD(Activity activity, FrameLayout adContainer,boolean isFirst) {
        LogUtils.i(TAG, "showSplashAD");
        // Re-read on every splash so a changed A/B value takes effect at the next jumpPage.
        isHotCache = NorthStarABManager.getABTestBoolean("superAppShoppingPageConfig/androidTakuHotCache", false);
        // Reset so this splash can navigate exactly once.
        isJump = false;
        // When ads are blocked, leaves the splash at once through jumpPage without loading
        // anything.
        if (!canShowAd()) {
            LogUtils.i(TAG, "showSplashAD no show");
            jumpPage(activity,isFirst);
            return;
        }
        LaunchStageTracker.onAdLoadStart(isFirst);
        // Fires after 30 s, closes both tracker stages and leaves the page. It covers a load or
        // show that never calls back.
        splashRunnale = new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "showSplashAD jump");
                LaunchStageTracker.onAdLoadEnd(isFirst);
                LaunchStageTracker.onAdShowEnd(isFirst);
                jumpPage(activity,isFirst);
            }
        };
        if (HANDLER != null){
            HANDLER.postDelayed(splashRunnale, 30000L);
        }
        startTime = System.currentTimeMillis();
        // costTime is restamped here, so the onAdShow log measures from this request.
        costTime = System.currentTimeMillis();
        // isFirst picks the cold-start placement; false uses the hot placement, and the ad is
        // still stored in splashAd.
        String placementId = isFirst ? TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_SPLASH_COLD() : TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_SPLASH_HOT();
        LogUtils.i(TAG, "showSplashAD placementId=" + placementId);
        // 5000 is the load timeout in milliseconds, the same slot that preloadColdSplashAd fills
        // from getSplashTimeoutMs.
        splashAd = new ATSplashAd(activity, placementId, null, 5000, "");
        splashAd.setAdListener(new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                LogUtils.i(TAG, "showSplashAD onAdLoaded isTimeout: " + isTimeout);
                LaunchStageTracker.onAdLoadEnd(isFirst);
                // A load that arrives with isTimeout true is not shown here, and no reback event
                // is sent. Leaving the page is then left to another callback or to the 30-second
                // fallback.
                if (!isTimeout) {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    // The show is posted 10 ms after the container is cleared instead of running
                    // inline. The tracker marks the show start inside that post.
                    HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LaunchStageTracker.onAdShowStart(isFirst);
                            splashAd.show(activity,adContainer);
                        }
                    }, 10);

                    // The reback payload records isTimeout, which is always false on this branch.
                    AdRequestExtraInfo adRequestExtraInfo = new AdRequestExtraInfo(placementId, AD_PLAT_TOPON, new AdRequestExtras(isTimeout).toString(),BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                    BuryPointManager.INSTANCE.postEvent("back", "splashAd_reback", "Splash",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adRequestExtraInfo));
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                // No ad leaves the page at once. The fallback is removed here as well as in
                // jumpPage, because jumpPage returns early for a dead activity or a repeat jump.
                LogUtils.i(TAG, "showSplashAD onNoAdError: " + adError.getFullErrorInfo());
                LaunchStageTracker.onAdShowEnd(isFirst);
                if (splashRunnale != null){
                    HANDLER.removeCallbacks(splashRunnale);
                }
                jumpPage(activity,isFirst);
                // The lose payload carries the SDK's error description.
                AdLoadFaliedExtendInfo adLoadFaliedExtendInfo = new AdLoadFaliedExtendInfo(placementId, AD_PLAT_TOPON, adError.getDesc(),BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("lose", "splashAd_lose", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadFaliedExtendInfo));
            }

            @Override
            public void onAdLoadTimeout() {
                // Same exit path as onNoAdError, with a fixed "ad load timeout" text in the lose
                // payload.
                LogUtils.i(TAG, "showSplashAD onAdLoadTimeout");
                LaunchStageTracker.onAdShowEnd(isFirst);
                if (splashRunnale != null){
                    HANDLER.removeCallbacks(splashRunnale);
                }
                jumpPage(activity,isFirst);
                AdLoadFaliedExtendInfo adLoadFaliedExtendInfo = new AdLoadFaliedExtendInfo(placementId, AD_PLAT_TOPON, "ad load timeout",BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("lose", "splashAd_lose", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadFaliedExtendInfo));
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtils.i(TAG, "showSplashAD onAdShow");
                LaunchStageTracker.onAdShowSucc(isFirst);
                // Seconds from request to show with three decimals; for example, 2500 ms gives
                // "2.500". The value goes into the exposure payload.
                String costTimeStr = String.format("%.3f", (System.currentTimeMillis() - costTime) / 1000.0);
                LogUtils.i(TAG, "SplashShow costTime=" + costTimeStr);
                AdPost.postUntimed(1, "1");
                AdLoadExtraInfo adLoadExtraInfo = new AdLoadExtraInfo(placementId, AD_PLAT_TOPON, new AdLoadExtras(convertToTopOnAdInfo(entity, costTimeStr)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("exposure", "splashAd_exposure", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtraInfo));
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                // Cancels the 30-second fallback so it cannot close the page after a click.
                // onAdDismiss then leaves the page.
                if (splashRunnale != null){
                    HANDLER.removeCallbacks(splashRunnale);
                }
                LogUtils.i(TAG, "showSplashAD onAdClick");
                AdPost.postUntimed(1, "2");

                AdLoadExtraInfo adLoadExtraInfo = new AdLoadExtraInfo(placementId, AD_PLAT_TOPON, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("click", "splashAd_click", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtraInfo));
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                LogUtils.i(TAG, "showSplashAD onAdDismiss");
                LaunchStageTracker.onAdShowEnd(isFirst);
                if (splashRunnale != null){
                    HANDLER.removeCallbacks(splashRunnale);
                }
                jumpPage(activity,isFirst);
                // Reports display time from startTime, which was stamped when this splash request
                // began.
                AdPost.post(1, startTime, System.currentTimeMillis());
                AdLoadExtraInfo adLoadExtraInfo = new AdLoadExtraInfo(placementId, AD_PLAT_TOPON, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("close", "splashAd_close", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtraInfo));
            }
        });
        // The apply event is posted before loadAd starts the request.
        AdLoadExtendInfo adLoadExtendInfo = new AdLoadExtendInfo(placementId, AD_PLAT_TOPON, BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
        BuryPointManager.INSTANCE.postEvent("request", "splashAd_apply", "Splash",
                BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtendInfo));
        splashAd.loadAd();
    }

    /**
     *销毁
     * @param isFirst 是否冷启动开屏
     */
    private static void destoryAd(boolean isFirst) {
        // Detaches the listener so the old ad's callbacks no longer reach this class after the
        // page is left. isFirst picks which of the two static ads is detached.
        if (splashAd != null && isFirst){
            splashAd.setAdListener(null);
        }
        if (splashHotAd != null && !isFirst){
            splashHotAd.setAdListener(null);
        }
        // Finishes any live activity whose class name does not contain "com.tormeria", which covers
        // full-screen pages opened by ad networks during the splash. Any exception is swallowed,
        // so this cleanup never stops the jump that follows.
        try {
            List<Activity> activityList = ActivityUtils.getActivityList();
            if (activityList == null || activityList.isEmpty()) {
                return;
            }
            List<Activity> safeCopy = new ArrayList<>(activityList);
            // Walks the copy from the newest entry to the oldest. It skips null, finishing or
            // destroyed activities and any with an empty class name.
            for (int i = safeCopy.size() - 1; i >= 0; i--) {
                Activity activity = safeCopy.get(i);
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    continue;
                }
                String className = activity.getComponentName().getClassName();
                if (TextUtils.isEmpty(className) || className.contains("com.tormeria")) {
                    continue;
                }
                LogUtils.i(TAG, "ActivityList:componentName = " + className);
                activity.finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     *结束开屏页，冷启动时跳转首页
     * @param activity
     * @param isFirst 是否冷启动开屏
     */
    private static void jumpPage(Activity activity, boolean isFirst) {
        // Does nothing for a dead activity or when this splash has already jumped. As a result the
        // first of the fallback, failure, timeout and dismiss paths wins.
        if (activity.isDestroyed() || activity.isFinishing() || isJump) {
            return;
        }
        isJump = true;
        // Cancels and forgets the fallback so it cannot fire after the jump.
        if (splashRunnale != null) {
            HANDLER.removeCallbacks(splashRunnale);
            splashRunnale = null;
        }
        // Cleanup runs before navigation, so ad listeners are detached and foreign activities are
        // finished before the splash page closes.
        destoryAd(isFirst);
        // When the A/B flag is on and ads are allowed, starts a hot-cache load on the application
        // context, which does not depend on the splash activity that is about to finish.
        if (isHotCache && canShowAd()) {
            loadSplashHotAD(BaseApplication.getContext());
        }
        // A cold start opens MainActivity with the splash's own intent extras and then finishes. A
        // hot splash only finishes, which uncovers the page that was below it.
        if (isFirst) {
            LaunchStageTracker.onStartMainActivity();
            Navigator.start(activity, MainActivity.class, activity.getIntent().getExtras());
            activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * Set once a failure has been reported and cleared when a banner shows. Repeated load or
     * refresh failures therefore send one lose event per run of failures.
     */
    private static boolean bannerLose = false;
    /**
     * Start stamp for the SDK-init and splash timing logs; initSDK and showSplashAD write it.
     */
    private static long costTime = 0L;

    /**
     * 加载Topon-横幅广告
     */
    public static void showHomeBanner(Activity activity, FrameLayout homeBannerContainer) {
        LogUtils.i(TAG, "showHomeBanner");
        if (!canShowAd()) {
            return;
        }
        // Cleared for each new home banner, so its first failure is always reported.
        bannerLose = false;
        //横幅广告 - 总请求
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_BANNER_REQUEST_TIMES);
        // A new banner view is built on each call; the caller's container receives it below.
        ATBannerView bannerView = new ATBannerView(activity);
        String placementId = TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_BANNER();
        bannerView.setPlacementId(placementId);
        List<ATAdInfo> infoList = bannerView.checkValidAdCaches();
        // Any valid cached ads for this placement are cleared before the new load.
        if (infoList != null && infoList.size() > 0) {
            ATSDKGlobalSetting.clearCache(placementId, infoList);
        }
        LogUtils.i(TAG, "showHomeBanner placementId=" + placementId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.i(TAG, "showBannerAd onBannerLoaded");
                // Pairs with onPageEnd in onBannerClose to bound the banner page event.
                PageEventManager.get().onPageStart(PageEventConstants.PAGE_BANNER_AD);

                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "",BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("back", "bannerAd_reback", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.i(TAG, "showBannerAd onBannerFailed: " + adError.getFullErrorInfo());
                if (!bannerLose) {
                    BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "",BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                    BuryPointManager.INSTANCE.postEvent("lose", "bannerAd_lose", "homePage",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
                    bannerLose = true;
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                LogUtils.i(TAG, "showBannerAd onBannerClicked");
                AdPost.postUntimed(2, "2");
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("click", "bannerAd_click", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // A successful show ends the current failure run, so the next failure is reported
                // again.
                bannerLose = false;
                LogUtils.i(TAG, "showBannerAd onBannerShow 广告展示成功");
                //横幅广告 - 广告展示成功
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_BANNER_SHOW_TIMES);
                AdPost.postUntimed(2, "1");
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("exposure", "bannerAd_exposure", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                LogUtils.i(TAG, "showBannerAd onBannerClose 广告关闭");
                PageEventManager.get().onPageEnd(PageEventConstants.PAGE_BANNER_AD);
                // On close, removes the banner from whatever parent holds it and leaves the
                // container empty.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("close", "bannerAd_close", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                //广告自动刷新
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "", BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                // Automatic refreshes are posted as exposure events under their own
                // bannerAd_refresh name.
                BuryPointManager.INSTANCE.postEvent("exposure", "bannerAd_refresh", "homePage",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtils.i(TAG, "showBannerAd onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
                if (!bannerLose) {
                    BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "", BuryPointManager.INSTANCE.getLaunchId(),
                            BuryPointManager.INSTANCE.getSessionId());
                    BuryPointManager.INSTANCE.postEvent("lose", "bannerAd_lose", "homePage",
                            BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
                    bannerLose = true;
                }
            }
        });
        int width = UIHelper.getWindowWidth(activity);
        // Height keeps a 320:50 ratio to the window width; for example, width 1080 gives 1080 /
        // 320 × 50 = 168.75, which is truncated to 168 px.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 320.0 * 50.0)));
        homeBannerContainer.addView(bannerView);
        bannerView.loadAd();
        BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "",BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
        BuryPointManager.INSTANCE.postEvent("request", "bannerAd_apply", "homePage",
                BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
    }




    /**
     * Same as the six-argument form with no close callback.
     */
    public static void showScenarioBanner(Activity activity, String placementId, int width, int height,
            FrameLayout container) {
        showScenarioBanner(activity, placementId, width, height, container, null);
    }

    /**
     * 加载场景 Banner。尺寸由调用端指定，SDK 使用 key_width/key_height 拉取对应广告。
     */
    public static void showScenarioBanner(Activity activity, String placementId, int width, int height,
            FrameLayout container, Runnable onClosed) {
        LogUtils.i(TAG, "showScenarioBanner");
        // Returns quietly when ads are blocked or any required argument is null or empty; nothing
        // is reported in that case.
        if (!canShowAd() || activity == null || container == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);
        LogUtils.i(TAG, "showScenarioBanner placementId=" + placementId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.i(TAG, "showScenarioBanner onBannerLoaded");
                // The container is expanded to the requested size only once an ad has loaded, and
                // it is collapsed on failure.
                ScenarioBannerView.expand(container, width, height);
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "",
                        BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("back", "bannerAd_reback",
                        "homePage", BuryPointManager.INSTANCE.getSourcePageId(),
                        System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                LogUtils.i(TAG, "showScenarioBanner onBannerShow");
                AdPost.postUntimed(2, "1");
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId,
                        new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(),
                        BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("exposure", "bannerAd_exposure",
                        "homePage", BuryPointManager.INSTANCE.getSourcePageId(),
                        System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                LogUtils.i(TAG, "showScenarioBanner onBannerClicked");
                AdPost.postUntimed(2, "2");
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId,
                        new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(),
                        BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("click", "bannerAd_click",
                        "homePage", BuryPointManager.INSTANCE.getSourcePageId(),
                        System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                LogUtils.i(TAG, "showScenarioBanner onBannerClose");
                // Releases the container before running the caller's close callback.
                ScenarioBannerView.release(container);
                if (onClosed != null) {
                    onClosed.run();
                }
                BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId,
                        new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(),
                        BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("close", "bannerAd_close",
                        "homePage", BuryPointManager.INSTANCE.getSourcePageId(),
                        System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtils.i(TAG, "showScenarioBanner onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.i(TAG, "showScenarioBanner onBannerFailed: " + adError.getFullErrorInfo());
                ScenarioBannerView.collapse(container);
            }
        });
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // release is called before the new releaser is attached, so it acts on whatever the
        // container held from an earlier call rather than on this banner.
        ScenarioBannerView.release(container);
        attachScenarioBannerReleaser(container, bannerView);
        container.addView(bannerView);
        // Width and height go to the SDK as local extras under key_width and key_height, the same
        // values used for the layout params.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        bannerView.setLocalExtra(localMap);
        bannerView.loadAd();
        BannerAdExtendInfo bannerAdExtendInfo = new BannerAdExtendInfo(AD_PLAT_TOPON, placementId, "",
                BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
        BuryPointManager.INSTANCE.postEvent("request", "bannerAd_apply",
                "homePage", BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(bannerAdExtendInfo));
    }

    /**
     * Registers a closure that ScenarioBannerView can run later to detach and destroy this banner.
     * It removes the view only when its parent is a ViewGroup.
     */
    private static void attachScenarioBannerReleaser(FrameLayout container, ATBannerView bannerView) {
        ScenarioBannerView.bindSdkReleaser(container, () -> {
            LogUtils.i(TAG, "showScenarioBanner destroy ATBannerView");
            ViewGroup parent = bannerView.getParent() instanceof ViewGroup ? (ViewGroup) bannerView.getParent() : null;
            if (parent != null) {
                parent.removeView(bannerView);
            }
            bannerView.destroy();
        });
    }

    /**
     * Null ad info becomes an empty TopOnAdInfo so payload building never receives null. Otherwise
     * the cost-time text is empty.
     */
    private static TopOnAdInfo convertToTopOnAdInfo(ATAdInfo adInfo) {
        if (adInfo == null) {
            return new TopOnAdInfo();
        }
        return new TopOnAdInfo(adInfo, "");
    }

    /**
     * Variant used by the cold splash onAdShow to carry the formatted seconds-to-show string.
     */
    private static TopOnAdInfo convertToTopOnAdInfo(ATAdInfo adInfo, String costTime) {
        if (adInfo == null) {
            return new TopOnAdInfo();
        }
        return new TopOnAdInfo(adInfo, costTime);
    }


    /***
     * 开始请求热开屏广告的缓存
     */
    public static void loadSplashHotAD(final Context context) {
        // Clears the loaded flag before the new request, so it reflects only this load.
        isLoadHotCache = false;
        final String placementId = TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_SPLASH_HOT_CACHE();
        LogUtils.i(TAG, "showSplashHotAD loadSplashHotAD " + " placementId=" + placementId);
        // This ad is held only in the local variable, which hides the static splashHotAd of the
        // same name; the static field is not set here.
        final ATSplashAd splashHotAd = new ATSplashAd(context, placementId, null, 5000, "");
        // The listener only tracks load outcomes. Show, click and dismiss are empty because this
        // method never shows the ad.
        splashHotAd.setAdListener(new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                isLoadHotCache = true;
                LogUtils.i(TAG, "showSplashHotAD onAdLoaded isTimeout: " + isTimeout);
                // The reback event is sent whether or not the load timed out; isTimeout is
                // recorded in the payload.
                AdRequestExtraInfo adRequestExtraInfo = new AdRequestExtraInfo(placementId, AD_PLAT_TOPON, new AdRequestExtras(isTimeout).toString(),BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("back", "splashAd_cache_reback_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adRequestExtraInfo));
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.i(TAG, "showSplashHotAD onNoAdError: " + adError.getFullErrorInfo());
                AdLoadFaliedExtendInfo adLoadFaliedExtendInfo = new AdLoadFaliedExtendInfo(placementId, AD_PLAT_TOPON, adError.getDesc(),BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("lose", "splashAd_lose_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadFaliedExtendInfo));
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.i(TAG, "showSplashHotAD onAdLoadTimeout");
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
            }
        });

        // Posted before loadAd, under the same apply_hot name that showSplashHotAD uses for its
        // own loads.
        AdLoadExtendInfo adLoadExtendInfo = new AdLoadExtendInfo(placementId, AD_PLAT_TOPON, BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
        BuryPointManager.INSTANCE.postEvent("request", "splashAd_apply_hot", "Splash",
                BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtendInfo));
        splashHotAd.loadAd();
    }

    /**
     * 展示热开屏广告
     */
    public static void showSplashHotAD(final Activity activity, final FrameLayout adContainer, String source) {

        // Stores 0 under "onAdShow" before anything else; onAdShow below stores 1. The value
        // therefore records whether this attempt reached a show.
        CacheManager.INSTANCE.saveInt("onAdShow", 0);
        isJump = false;
        if (!canShowAd()) {
            LogUtils.i(TAG, "showSplashHotAD no show");
            jumpPage(activity,false);
            return;
        }
        // Unlike the cold fallback, this one only leaves the page and makes no tracker calls.
        splashRunnale = new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "showSplashHotAD jump");
                jumpPage(activity,false);
            }
        };
        if (HANDLER != null){
            HANDLER.postDelayed(splashRunnale, 30000L);
        }
        // Restamps the shared startTime that onAdDismiss measures against.
        startTime = System.currentTimeMillis();
        final String placementId = TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_SPLASH_HOT_CACHE();
        // Passes an empty firm filter list for the hot-cache placement before the ad is used.
        ATSDK.setFilterNetworkFirmIdList(placementId, new ArrayList<>());
        // Created on the first call only and reused afterward, so a previous load may have left it
        // ready.
        if (splashHotAd == null) {
            splashHotAd = new ATSplashAd(activity, placementId, null, 5000, "");
        }
        // The listener is replaced on every call so its callbacks use this call's activity,
        // container and source.
        splashHotAd.setAdListener(new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                LogUtils.i(TAG, "showSplashHotAD onAdLoaded isTimeout: " + isTimeout);
                if (!isTimeout) {
                    // Shows after a load only if it did not time out and the ad is still ready.
                    // The reback event below is posted in every case and tagged with source.
                    if (splashHotAd.isAdReady()) {
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        HANDLER.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                splashHotAd.show(activity, adContainer);
                            }
                        }, 10);
                    }
                }
                AdRequestExtraInfo adRequestExtraInfo = new AdRequestExtraInfo(placementId, AD_PLAT_TOPON, new AdRequestExtras(isTimeout).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                adRequestExtraInfo.setTrigger(source);
                BuryPointManager.INSTANCE.postEvent("back", "splashAd_reback_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adRequestExtraInfo));
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.i(TAG, "showSplashHotAD onNoAdError: " + adError.getFullErrorInfo());
                if (splashRunnale != null) {
                    HANDLER.removeCallbacks(splashRunnale);
                }
                // No ad leaves the page at once and posts a hot lose event carrying the SDK
                // description.
                jumpPage(activity,false);
                AdLoadFaliedExtendInfo adLoadFaliedExtendInfo = new AdLoadFaliedExtendInfo(placementId, AD_PLAT_TOPON, adError.getDesc(),BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("lose", "splashAd_lose_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadFaliedExtendInfo));
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.i(TAG, "showSplashHotAD onAdLoadTimeout");
                // Timeout leaves the page directly; jumpPage cancels the fallback itself.
                jumpPage(activity,false);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtils.i(TAG, "showSplashHotAD onAdShow");
                CacheManager.INSTANCE.saveInt("onAdShow", 1);
                AdPost.postUntimed(1, "1");
                AdLoadExtraInfo adLoadExtraInfo = new AdLoadExtraInfo(placementId, AD_PLAT_TOPON, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                adLoadExtraInfo.setTrigger(source);
                BuryPointManager.INSTANCE.postEvent("exposure", "splashAd_exposure_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtraInfo));
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                LogUtils.i(TAG, "showSplashHotAD onAdClick");
                AdPost.postUntimed(1, "2");
                // Cancels the fallback after a click, leaving navigation to onAdDismiss.
                if (splashRunnale != null) {
                    HANDLER.removeCallbacks(splashRunnale);
                }
                AdLoadExtraInfo adLoadExtraInfo = new AdLoadExtraInfo(placementId, AD_PLAT_TOPON, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("click", "splashAd_click_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtraInfo));
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                LogUtils.i(TAG, "showSplashHotAD onAdDismiss");
                if (splashRunnale != null) {
                    HANDLER.removeCallbacks(splashRunnale);
                }
                jumpPage(activity,false);
                // Reports display time from the startTime stamped earlier in this call.
                AdPost.post(1, startTime, System.currentTimeMillis());
                AdLoadExtraInfo adLoadExtraInfo = new AdLoadExtraInfo(placementId, AD_PLAT_TOPON, new AdLoadExtras(convertToTopOnAdInfo(entity)).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                        BuryPointManager.INSTANCE.getSessionId());
                BuryPointManager.INSTANCE.postEvent("close", "splashAd_close_hot", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtraInfo));
            }
        });

        // If an earlier load left the ad ready, it is shown at once and a ready event is posted.
        // Otherwise a fresh load starts, and onAdLoaded shows it.
        if (splashHotAd.isAdReady()) {
            LogUtils.i(TAG, "showSplashHotAD isReady");
            AdRequestExtraInfo adRequestExtraInfo = new AdRequestExtraInfo(placementId, AD_PLAT_TOPON, new AdRequestExtras(false).toString(), BuryPointManager.INSTANCE.getLaunchId(),
                    BuryPointManager.INSTANCE.getSessionId());
            adRequestExtraInfo.setTrigger(source);
            BuryPointManager.INSTANCE.postEvent("back", "splashHotAd_ready", "Splash",
                    BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adRequestExtraInfo));
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            splashHotAd.show(activity, adContainer);
        } else {
            // The not-ready event fires only when isLoadHotCache says a cache load had completed.
            // The flag is then reset, so it fires once per completed cache load.
            if (isLoadHotCache) {
                BuryPointManager.INSTANCE.postEvent("request", "splashHotAd_not_ready", "Splash",
                        BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
                isLoadHotCache = false;
            }
            LogUtils.i(TAG, "showSplashHotAD request " + " placementId=" + placementId);

            AdLoadExtendInfo adLoadExtendInfo = new AdLoadExtendInfo(placementId, AD_PLAT_TOPON, BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId());
            BuryPointManager.INSTANCE.postEvent("request", "splashAd_apply_hot", "Splash",
                    BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(adLoadExtendInfo));
            splashHotAd.loadAd();
        }
    }

    private static long lastInterstitialShowTime = 0;

    /**
     * Latest preloaded ads are held only through weak references, so this class does not keep them
     * reachable.
     */
    private static WeakReference<ATSplashAd> preloadedSplashAdRef = null;

    private static WeakReference<ATInterstitial> preloadedInterstitialAdRef = null;

    /**
     * 预加载 60s 防抖：上次发起预加载的时间戳
     */
    private static long lastPreloadSplashTime = 0L;
    /**
     * Separate stamp for interstitial preloads; it starts at 0, so the first call always passes.
     */
    private static long lastPreloadInterstitialTime = 0L;

    /**
     * 60-second window shared by both preload methods, each measured against its own stamp.
     */
    private static final long PRELOAD_THROTTLE_MS = 60_000L;

    /**
     * 插屏预加载：只进行广告请求，不执行 show
     *
     * @param activity 用于创建 ATInterstitial
     */
    public static void preloadInterstitialAd(Activity activity) {
        // Blocked ads and an unusable activity are both tracked with a null placement and
        // throttled set to false.
        if (!canShowAd()) {
            LogUtils.i(TAG, "[AD_OPT] preloadInterstitialAd 跳过 - canShowAd=false");
            OverseasAdOptTracker.trackIntersPreloadTrigger(null, false);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            LogUtils.i(TAG, "[AD_OPT] ⛔️ preloadInterstitialAd 跳过 - activity 不可用 activity=" + activity);
            OverseasAdOptTracker.trackIntersPreloadTrigger(null, false);
            return;
        }
        // 60s 防抖拦截
        long preloadNow = System.currentTimeMillis();
        // Example: last preload at 10_000 ms and now 50_000 ms gives 40_000 < 60_000, so the call
        // is skipped and tracked as throttled. At 70_000 ms the gap is 60_000 and the call
        // proceeds.
        if (preloadNow - lastPreloadInterstitialTime < PRELOAD_THROTTLE_MS) {
            LogUtils.i(TAG, "[AD_OPT] ⛔️ 插屏预加载 60s 防抖拦截 - last preload " + (preloadNow - lastPreloadInterstitialTime) + "ms ago");
            OverseasAdOptTracker.trackIntersPreloadTrigger(null, true);
            return;
        }
        // The stamp is taken before the load is tried, so a load that throws still blocks the next
        // 60 seconds.
        lastPreloadInterstitialTime = preloadNow;

        String placementId = TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_INSERT();
        LogUtils.i(TAG, "[AD_OPT] ✅ 插屏预加载触发 [调用 ATInterstitial.load] placementId=" + placementId);
        OverseasAdOptTracker.trackIntersPreloadTrigger(placementId, false);

        try {
            // Enters the "global_interstitial" scenario before building and loading. Any Throwable
            // is logged and swallowed, leaving the reference unchanged.
            ATInterstitial.entryAdScenario(placementId, "global_interstitial");
            ATInterstitial preloadAd = new ATInterstitial(activity, placementId);
            preloadAd.load();
            preloadedInterstitialAdRef = new WeakReference<>(preloadAd);
        } catch (Throwable e) {
            LogUtils.e(TAG, "[AD_OPT] ❌ 插屏预加载抛异常: " + e.getMessage());
        }
    }

    /**
     * 开屏广告预加载，传入的 activity 不可用时退回到栈顶 Activity
     */
    public static void preloadColdSplashAd(Activity activity) {
        if (!canShowAd()) {
            LogUtils.i(TAG, "[AD_OPT] preloadColdSplashAd 跳过 - canShowAd=false");
            OverseasAdOptTracker.trackSplashPreloadTrigger("skip_can_not_show_ad", null, false);
            return;
        }
        // When the given activity is null, finishing or destroyed, falls back to the top activity;
        // if that is also unusable, the preload is skipped.
        Activity target = activity;
        if (target == null || target.isFinishing() || target.isDestroyed()) {
            target = ActivityUtils.getTopActivity();
            LogUtils.i(TAG, "[AD_OPT] preloadColdSplashAd 传入 activity 不可用，fallback 到 top activity=" + target);
        }
        if (target == null || target.isFinishing() || target.isDestroyed()) {
            LogUtils.i(TAG, "[AD_OPT] ⛔️ preloadColdSplashAd 跳过 - 无可用 activity");
            OverseasAdOptTracker.trackSplashPreloadTrigger("skip_no_activity", null, false);
            return;
        }
        // 60s 防抖拦截
        long splashNow = System.currentTimeMillis();
        // Same 60-second check as the interstitial preload, using its own splash stamp.
        if (splashNow - lastPreloadSplashTime < PRELOAD_THROTTLE_MS) {
            LogUtils.i(TAG, "[AD_OPT] ⛔️ 开屏预加载 60s 防抖拦截 - last preload " + (splashNow - lastPreloadSplashTime) + "ms ago");
            OverseasAdOptTracker.trackSplashPreloadTrigger("close_or_background", null, true);
            return;
        }
        lastPreloadSplashTime = splashNow;

        // Always preloads the cold-start placement, whatever started the call.
        final String placementId = TakuAdOverSeasConstants.INSTANCE.getID_AT_PLACEMENT_SPLASH_COLD();
        LogUtils.i(TAG, "[AD_OPT] ✅ 开屏预加载触发 [调用 ATSplashAd.loadAd] placementId=" + placementId);
        OverseasAdOptTracker.trackSplashPreloadTrigger("close_or_background", placementId, false);

        // 异常防御 try-catch
        try {
            ATSplashAd.entryAdScenario(placementId, "cold_splash");
            // Takes the timeout from AdOptConfig instead of the fixed 5000 used by showSplashAD.
            final ATSplashAd preloadSplash = new ATSplashAd(target, placementId, null, AdOptConfig.INSTANCE.getSplashTimeoutMs(), "");
            preloadSplash.loadAd();
            preloadedSplashAdRef = new WeakReference<>(preloadSplash);
            // "loaded_call_ok" is recorded right after loadAd returns, not when the ad has
            // actually loaded.
            OverseasAdOptTracker.trackSplashPreloadResult("loaded_call_ok", placementId, 0, null);
        } catch (Throwable e) {
            LogUtils.e(TAG, "[AD_OPT] ❌ 开屏预加载抛异常: " + e.getMessage());
            OverseasAdOptTracker.trackSplashPreloadResult("fail", placementId, -1, e.getMessage());
        }
    }

    /**
     * Does nothing; startup goes through initAd(Activity, BaseCallback).
     */
    public static void initAd(Application application) {
    }

    /**
     * Does nothing.
     */
    public static void initTTAd() {
    }
}
