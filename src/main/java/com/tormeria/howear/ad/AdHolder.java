/*
 * Wraps the IronSource SDK for interstitial, rewarded video and banner ads, and the Cygnus SDK for
 * splash ads, behind one lazily built singleton. canShowAd gates the interstitial, banner and
 * lifecycle paths on three things: a per-device free-ad flag, a stored ad switch and the user's
 * VIP state. Interstitial and rewarded video are also capped at one show per local day, using
 * counters in preferences whose keys include the date. initAd must run first, since it starts
 * IronSource and stores the splash id that loadCygnusSplashAd uses. Splash results go through the
 * static listener classes to the IADInterface given to setADInterface.
 */
package com.tormeria.howear.ad;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.cygnusAd.CygnusAdError;
import com.cygnusAd.CygnusSplashAdListener;
import com.cygnusAd.CygnusSplashAdManager;
import com.cygnusAd.CygnusSplashShowListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.tormeria.howear.R;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.AdvertShowedEvent;
import com.tormeria.howear.model.event.CloseShowRewardedVideoActivityEvent;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import leo.work.support.support.common.Talk;

import org.greenrobot.eventbus.EventBus;

/**
 * There is only one instance, reached through getInstance. The splash listeners are static nested
 * classes, so they reach the caller only through the static anInterface field and not through the
 * instance.
 */
public class AdHolder {
    private static final String TAG = "AdHolder";

    private static AdHolder adHolder;
    /**
     * Read once when the singleton is built, and true when the key was never stored. Later writes
     * to the preference are not seen by canShowAd in this process.
     */
    private final boolean isOpenAD = PreferencesUtils.getBoolean(MyApp.getContext(), IS_OPEN_AD, true);
    /**
     * Also captured once at construction. A user who becomes VIP after the first getInstance call
     * keeps the cached value, so canShowAd still returns true for them.
     */
    private final boolean vipUser = UserDao.isVip();
    /**
     * The banner this holder owns. showBanner destroys it before creating a replacement, so this
     * field holds at most one banner.
     */
    private IronSourceBannerLayout banner;
    /**
     * Set by loadCygnusSplashAd. While it is null, showCygnusSplashAd skips straight to the
     * completion callback.
     */
    private CygnusSplashAdManager cygnusSplashAdManager;

    /**
     * Filled by initAd from resources and passed to the splash manager by loadCygnusSplashAd. If
     * initAd has not run yet, the manager gets null.
     */
    private String splash_id;
    /**
     * Every splash callback dereferences this field, so setADInterface must be called before a
     * splash ad is loaded or shown.
     */
    private static IADInterface anInterface;

    /**
     * loadCygnusSplashAd resets this to false, and a completed splash show sets it to true. While
     * it is true, onAdLoaded is not forwarded.
     */
    public static boolean isShowSplashAD;
    /**
     * Preference key of the ad switch, read both by the isOpenAD field and by showRewardedVideo.
     */
    public final static String IS_OPEN_AD = "isShowAd";

    private AdHolder() {}

    /**
     * The outer check skips the lock after the first call. The inner check stops two threads that
     * both saw null from each building an instance.
     */
    public static AdHolder getInstance() {
        if (adHolder == null) {
            synchronized (AdHolder.class) {
                if (adHolder == null) {
                    adHolder = new AdHolder();
                }
            }
        }
        return adHolder;
    }

    public void initAd(Activity activity) {
        final String key = activity.getString(R.string.ad_key);
        splash_id = activity.getString(R.string.cygnus_splash_id);

        String ad_application_id = "";
        // Reads the application id from manifest meta-data. The value is only logged below and is
        // passed to neither SDK. If the package lookup fails, the empty string stays.
        try {
            ApplicationInfo appInfo = MyApp.getContext().getPackageManager().getApplicationInfo(
                    MyApp.getContext().getPackageName(), PackageManager.GET_META_DATA);
            ad_application_id = appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "获取广告ID异常了 ");
        }

        LogUtils.e("当前 AD_KEY =  " + key + " 生产：<IRONSOURCE_APP_KEY>");
        LogUtils.e("当前 AD_APPLICATION_ID =  " + ad_application_id + " 生产：<ADMOB_APPLICATION_ID>");
        LogUtils.e("当前 SPLASH_ID =  " + splash_id + " 生产：<ADMOB_SPLASH_UNIT_ID>");

        // IronSource has to be initialised before its load and show calls, so the first
        // interstitial load comes right after this.
        IronSource.init(activity, key);

        // Preloads an interstitial, so a later showInterstitial can find one ready instead of only
        // starting a load. This path does not check canShowAd.
        loadInterstitial();
    }

    /**
     * 是否可以显示广告
     */
    public boolean canShowAd() {
        // Three checks run in order: the current device's free-ad flag, then the stored switch,
        // then VIP state. Only a flag value of 1 counts, and a missing device counts as not free.
        // For example, a non-VIP user with the switch on and a flag of 0 gets true. The same user
        // on a device flagged 1 gets false.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        boolean isFreeAd = false;

        if (deviceModel != null) {
            int isFree = deviceModel.getIsFreeAd();
            if (isFree == 1) {
                isFreeAd = true;
            }
        }
        LogUtils.i(TAG + ": 后台广告开关 isOpenAd = " + isOpenAD + ",是否VIP用户  =" + vipUser+",是否是需要屏蔽的表 ="+isFreeAd);
        if (isFreeAd) {
            return false;
        }
        if (!isOpenAD) {
            return false;
        }
        return (!vipUser);
    }

    /**
     * Adds a once-per-day cap on top of canShowAd. The key is the local date in yyyy-MM-dd form
     * followed by ShowAdCount, so each calendar day starts a new counter at 0.
     * onInterstitialAdOpened raises it, and once it reaches 1 this returns false until the date
     * changes.
     */
    private boolean canShowInterstitialAd() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        int showCount = PreferencesUtils.getInt(MyApp.getContext(), date + "ShowAdCount", 0);
        if (showCount >= 1) {
            LogUtils.i("加载广告:展示过了");
            return false;
        }
        if (!canShowAd()) return false;
        return true;
    }

    /**
     * Forwards the activity lifecycle to IronSource only when ads are allowed. Any exception from
     * the SDK is printed and swallowed, so it does not reach the host activity.
     */
    public void onResume(Activity activity) {
        if (!canShowAd()) return;
        try {
            IronSource.onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Mirrors onResume on the pause side, with the same gate and the same exception handling.
     */
    public void onPause(Activity activity) {
        if (!canShowAd()) return;
        try {
            IronSource.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadInterstitial() {
        LogUtils.i("loadInterstitial: 加载插屏广告");
        IronSource.loadInterstitial();
    }

    /**
     * Shows only when both the daily cap and canShowAd allow it. If no interstitial is ready, it
     * starts a load and returns, so this call shows nothing and a later call has to try again.
     */
    public void showInterstitial() {
        if (!canShowInterstitialAd()) {
            LogUtils.i("showInterstitial: 插屏不让显示");
            return;
        }
        if (!IronSource.isInterstitialReady()) {
            loadInterstitial();
            return;
        }

        IronSource.showInterstitial();
        // Reports the show request. The daily counter is raised in onInterstitialAdOpened, not
        // here.
        Constants.haiwaiAdStatistics("interstitial", "showInterstitial");
    }

    /**
     * This listener must be registered for the daily cap to work, because only its
     * onInterstitialAdOpened increments the counter that canShowInterstitialAd reads.
     */
    public void setInterstitialListener() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                LogUtils.i("插屏广告:广告已加载完成");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                LogUtils.i("插屏广告:广告加载失败");
            }

            @Override
            public void onInterstitialAdOpened() {
                Constants.haiwaiAdStatistics("interstitial", "onInterstitialAdOpened");
                LogUtils.i("插屏广告:广告开始展示");
                IntegralTaskBiz.integralTaskDone(11);

                // Uses the same date-keyed counter as canShowInterstitialAd. On the first open of
                // a day it goes from 0 to 1, which blocks further interstitials that day.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                int showCount = PreferencesUtils.getInt(MyApp.getContext(), date + "ShowAdCount", 0);
                PreferencesUtils.putInt(MyApp.getContext(), date + "ShowAdCount", showCount + 1);
                // Starts the page event that onInterstitialAdClosed ends.
                PageEventManager.get().onPageStart(PageEventConstants.PAGE_INSET_AD);
            }

            @Override
            public void onInterstitialAdClosed() {
                LogUtils.i("插屏广告:广告关闭");
                PageEventManager.get().onPageEnd(PageEventConstants.PAGE_INSET_AD);

            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Constants.haiwaiAdStatistics("interstitial", "onInterstitialAdShowSucceeded");
                LogUtils.i("插屏广告:广告打开并成功显示");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                LogUtils.i("插屏广告:广告无法显示");
            }

            @Override
            public void onInterstitialAdClicked() {
                Constants.haiwaiAdStatistics("interstitial", "onInterstitialAdClicked");
                LogUtils.i("插屏广告:用户点击了广告");
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_INSET_AD);
            }
        });
    }

    /**
     * Registers the rewarded video callbacks. Without this listener the rewarded daily counter
     * never advances, and the close and reward events are never posted.
     */
    public void rewardedVideoListener() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Constants.haiwaiAdStatistics("rewardedVideo", "onRewardedVideoAdOpened");
                Log.e("ADLOG", "激励广告:onRewardedVideoAdOpened");
                IntegralTaskBiz.integralTaskDone(11);
                // Raises the date-keyed counter that showRewardedVideo checks. After the first
                // open of a day it reads 1, and further requests that day are refused.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                int showCount = PreferencesUtils.getInt(MyApp.getContext(), date + "ShowRewardedVideoCount", 0);
                PreferencesUtils.putInt(MyApp.getContext(), date + "ShowRewardedVideoCount", showCount + 1);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The same close event is posted on show failure and on every refusal in
                // showRewardedVideo, so subscribers get one signal for each way the flow ends.
                EventBus.getDefault().post(new CloseShowRewardedVideoActivityEvent());
                Log.e("ADLOG", "激励广告:onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                Log.e("ADLOG", "激励广告:onRewardedVideoAvailabilityChanged    " + b);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.e("ADLOG", "激励广告:onRewardedVideoAdStarted");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.e("ADLOG", "激励广告:onRewardedVideoAdEnded");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Constants.haiwaiAdStatistics("rewardedVideo", "onRewardedVideoAdRewarded");
                Log.e("ADLOG", "激励广告:onRewardedVideoAdRewarded");
                // Posted only when the SDK reports the reward. It is separate from the close event
                // posted in onRewardedVideoAdClosed.
                EventBus.getDefault().post(new AdvertShowedEvent());
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.e("ADLOG", "激励广告:onRewardedVideoAdShowFailed");
                EventBus.getDefault().post(new CloseShowRewardedVideoActivityEvent());
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Constants.haiwaiAdStatistics("rewardedVideo", "onRewardedVideoAdClicked");
                Log.e("ADLOG", "激励广告:onRewardedVideoAdClicked");
            }
        });
    }

    /**
     * Checks run in order: the daily cap (with a toast), the stored ad switch, then availability
     * (with a toast). Every refusal posts CloseShowRewardedVideoActivityEvent. It does not consult
     * canShowAd, so VIP state and the device free-ad flag do not block rewarded video.
     */
    public void showRewardedVideo() {

        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        int showCount = PreferencesUtils.getInt(MyApp.getContext(), date + "ShowRewardedVideoCount", 0);

        if (showCount >= 1) {
            Talk.showToast(StringUtils.getString(R.string.tip_21_0604_liu_1));
            EventBus.getDefault().post(new CloseShowRewardedVideoActivityEvent());
            return;
        }
        // Unlike the cached isOpenAD field, this reads the preference on every call and treats a
        // missing key as off.
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), IS_OPEN_AD, false)) {
            EventBus.getDefault().post(new CloseShowRewardedVideoActivityEvent());
            return;
        }

        if (!IronSource.isRewardedVideoAvailable()) {
            EventBus.getDefault().post(new CloseShowRewardedVideoActivityEvent());
            Talk.showToast(StringUtils.getString(R.string.tip_21_0531_liu_1));
            return;
        }
        IronSource.showRewardedVideo();
        Constants.haiwaiAdStatistics("rewardedVideo", "showRewardedVideo");
    }

    /**
     * Gated by canShowAd. Each call replaces any previous banner and adds a new one at index 0 of
     * the given layout, full width and wrap-content height. At index 0 it is drawn beneath the
     * layout's other children.
     */
    public void showBanner(Activity activity, FrameLayout frameLayout) {
        if (!AdHolder.getInstance().canShowAd()) return;
        // Without this, the previous banner would be overwritten in the field while still loaded.
        if (banner != null) {
            LogUtils.i("showBanner: 销毁广告");
            IronSource.destroyBanner(banner);
        }
        banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(banner, 0, layoutParams);
        // The listener is attached before loadBanner, so no load callback can arrive before it
        // exists.
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                LogUtils.i("showBanner: onBannerAdLoaded");
                Constants.haiwaiAdStatistics("banner", "onBannerAdLoaded");
                // Starts the banner page event that onBannerAdScreenDismissed ends.
                PageEventManager.get().onPageStart(PageEventConstants.PAGE_BANNER_AD);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                LogUtils.i("onBannerAdLoadFailed:" + ironSourceError.getErrorMessage() + "     " + ironSourceError.getErrorCode());
                // The error code is appended to the event name; a code of 5, for example, gives
                // onBannerAdLoadFailed_5.
                Constants.haiwaiAdStatistics("banner", "onBannerAdLoadFailed_" + ironSourceError.getErrorCode());
            }

            @Override
            public void onBannerAdClicked() {
                LogUtils.i("onBannerAdClicked");
                Constants.haiwaiAdStatistics("banner", "onBannerAdClicked");
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BANNER);
            }

            @Override
            public void onBannerAdScreenPresented() {
                LogUtils.i("onBannerAdScreenPresented");
                IntegralTaskBiz.integralTaskDone(11);
                Constants.haiwaiAdStatistics("banner", "onBannerAdScreenPresented");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                LogUtils.i("onBannerAdScreenDismissed");
                PageEventManager.get().onPageEnd(PageEventConstants.PAGE_BANNER_AD);
            }

            @Override
            public void onBannerAdLeftApplication() {
                Constants.haiwaiAdStatistics("banner", "onBannerAdLeftApplication");
                LogUtils.i("onBannerAdLeftApplication");
            }
        });
        IronSource.loadBanner(banner);
        Constants.haiwaiAdStatistics("banner", "loadBanner");
    }


    /**
     * Stored in a static field, so the most recent call wins, and the reference outlives the
     * activity that set it.
     */
    public void setADInterface(IADInterface iadInterface) {
        anInterface = iadInterface;
    }

    /**
     * When no manager has been built, the interface is told the show completed at once, so the
     * caller carries on without a splash. Each show passes a fresh CSShowAdListener.
     */
    public void showCygnusSplashAd(Activity activity) {
        if (cygnusSplashAdManager != null) {
            cygnusSplashAdManager.showAdIfAvailable(activity, new CSShowAdListener());
        } else {
            anInterface.onShowAdComplete();
        }
    }

    /**
     * Clears isShowSplashAD so the next onAdLoaded is forwarded, then builds a new manager,
     * replacing any earlier one. It needs splash_id from initAd. If the constructor throws, the
     * field keeps its previous manager. If loadAd throws, the new manager stays set.
     */
    public void loadCygnusSplashAd(Activity activity) {
        isShowSplashAD = false;
        try {
            cygnusSplashAdManager = new CygnusSplashAdManager(splash_id, new CSLoadAdListener());
            // Loads with the application context, so the activity parameter goes unused.
            cygnusSplashAdManager.loadAd(MyApp.getContext());
        } catch (Exception e) {
            LogUtils.i("loadCygnusSplashAd: 加载开屏广告异常");
            e.printStackTrace();
        }
    }

    /**
     * Forwards load, failure and close results to anInterface, and records statistics and page
     * events.
     */
    public static class CSLoadAdListener implements CygnusSplashAdListener {

        @Override
        public void onAdClosed() {
            LogUtils.i("CSLoadAdListener onAdClosed: ");
            anInterface.onAdClosed();
            Constants.haiwaiAdStatistics("splash", "onAdClosed");
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_AD);
        }

        @Override
        public void onAdFailed(CygnusAdError cygnusAdError) {
            LogUtils.i("CSLoadAdListener onAdFailed: msg = " + cygnusAdError.getMessage() + ",code = " + cygnusAdError.getCode());
            anInterface.onAdFailed();
        }

        @Override
        public void onAdOpened() {
            LogUtils.i("CSLoadAdListener onAdOpened: ");
            Constants.haiwaiAdStatistics("splash", "onAdOpened");
        }

        @Override
        public void onAdLoaded() {
            LogUtils.i("CSLoadAdListener onAdLoaded: isShowAD = " + isShowSplashAD);
            // A load reported after a completed show, and before the next loadCygnusSplashAd, is
            // dropped.
            if (!isShowSplashAD) {
                anInterface.onAdLoaded();
                Constants.haiwaiAdStatistics("splash", "onAdLoaded");
                PageEventManager.get().onPageStart(PageEventConstants.PAGE_AD);
            }
        }
    }

    /**
     * Both outcomes call onShowAdComplete on the interface, so the caller continues whether the
     * splash showed or failed. Only success sets isShowSplashAD.
     */
    public static class CSShowAdListener implements CygnusSplashShowListener {

        @Override
        public void onShowAdComplete() {
            LogUtils.i(" CSShowAdListener onShowAdComplete: ");
            Constants.haiwaiAdStatistics("splash", "onShowAdComplete");

            isShowSplashAD = true;
            anInterface.onShowAdComplete();
        }

        @Override
        public void onShowAdError(CygnusAdError cygnusAdError) {
            LogUtils.i(" CSShowAdListener onShowAdError: msg = " + cygnusAdError.getMessage() + ",code = " + cygnusAdError.getCode());
            anInterface.onShowAdComplete();
        }
    }
}
