/*
 * Holds one banner ad and one rewarded video ad for the whole process. showBannerAD builds a
 * banner only when UserBiz allows ads, and the lifecycle methods forward to that banner.
 * initADVideo creates the video ad once and loads it; its onAdReady calls showVideoAd at once, so
 * every finished load leads to a show attempt. The video listener's onAdShow raises a per-day
 * counter in preferences, and canShowInterstitialAd refuses any show once it reaches 1. A reward
 * posts AdvertShowedEvent, and closing the video starts the next load.
 */
package com.tormeria.howear.view.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.dx.api.DxAd;
import com.dx.api.DxAdType;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxAdListener;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.event.AdvertShowedEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告
 *
 */
public class ADHolder {

    public static final String TEST_AD_SPLASH_ID = "1000002";
    public static final String TEST_AD_BANNER_ID = "1000001";
    public static final String TEST_AD_NATIVE_ID = "10000041";
    public static final String TEST_AD_REWARD_VIDEO_ID = "10000027";


    /**
     * Ad unit ids handed to the SDK: isHome chooses between the two banner ids, and initADVideo
     * copies the video id into videoCode.
     */
    public static final String AD_SPLASH_ID = "10000017";
    public static final String AD_BANNER_ID_HOME = "10000048";
    public static final String AD_BANNER_ID_OTHER = "10000049";
    public static final String AD_REWARD_VIDEO_ID = "10000050";

    private static final String TAG = "ADHolder";

    /**
     * Each field holds at most one ad; a later showBannerAD replaces dxBannerAd, so lifecycle
     * calls reach only the newest banner.
     */
    private DxAd dxVideoAd;
    private DxAd dxBannerAd;

    private static ADHolder adHolder;

    /**
     * Null until initADVideo runs; every load and show passes it unchanged.
     */
    private String videoCode;
    /**
     * Time in milliseconds of the last reload started from showVideoAd; 0 means none yet.
     */
    private long mTime;
    private boolean isTest = false;


    private ADHolder() {
    }

    /**
     * Creates the instance lazily; the second null check under the class lock stops two threads
     * that both saw null from each building one.
     */
    public static ADHolder getInstance() {
        if (adHolder == null) {
            synchronized (ADHolder.class) {
                if (adHolder == null) {
                    adHolder = new ADHolder();
                }
            }
        }

        return adHolder;
    }

    public void showBannerAD(Activity activity, ViewGroup viewGroup, boolean isHome) {

        if (!UserBiz.canShowAd()) {
            Log.e(TAG, "showBannerAD: 不支持广告");
            return;
        }

        // The banner goes into the activity's R.id.banner view, so that view must exist in the
        // current layout.
        ViewGroup refViewGroup = (ViewGroup) activity.findViewById(R.id.banner);
        dxBannerAd = new DxAd(activity, refViewGroup, new IDxAdListener() {
            /**
             * 展示
             */
            @Override
            public void onAdShow() {
                Constants.zhAdStatistics("banner","onAdShow");
            }

            /**
             * 加载失败
             * @param dxAdError
             */
            @Override
            public void onAdFailed(DxAdError dxAdError) {
              LogUtil.e(TAG,"banner show fail:"+dxAdError.toString());
            }

            /**
             * 加载成功
             */
            @Override
            public void onAdReady() {
                Constants.zhAdStatistics("banner","onAdReady");

            }

            /**
             * 点击
             */
            @Override
            public void onAdClick() {
                Constants.zhAdStatistics("banner","onAdClick");
            }

            /**
             * 关闭
             */
            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed: " );
            }

            /**
             * 播放完整视频后的回调
             */
            @Override
            public void onAdReward() {
                Constants.zhAdStatistics("banner","onAdReward");
            }
        }, DxAdType.BANNER);

        Constants.zhAdStatistics("banner","showAd");
        dxBannerAd.showAd(isHome ? AD_BANNER_ID_HOME : AD_BANNER_ID_OTHER);
    }

    /**
     * Each forwarding method does nothing before the first showBannerAD.
     */
    public void onResume() {
        if (dxBannerAd != null) {
            dxBannerAd.onResume();
        }
    }

    public void onPause() {
        if (dxBannerAd != null) {
            dxBannerAd.onPause();
        }
    }

    public void onStop() {
        if (dxBannerAd != null) {
            dxBannerAd.onStop();
        }
    }

    public void onDestroy() {
        if (dxBannerAd != null) {
            dxBannerAd.onDestory();
        }
    }

    public void initADVideo(Activity activity) {
        videoCode = AD_REWARD_VIDEO_ID;

        // The video ad and its listener are built once and reused, still bound to the first
        // activity passed in; later calls only reload.
        if (dxVideoAd == null) {
            dxVideoAd = new DxAd(activity, new IDxAdListener() {

                /**
                 * 展示
                 */
                @Override
                public void onAdShow() {
                    LogUtil.e(TAG, "Video onAdShow...");
                    Constants.zhAdStatistics("rewardedVideo","onAdShow");
                    // The key is the local date plus a suffix, so each new day starts from 0; the
                    // first show on a day reads 0 and stores 1.
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    int lastShowAdCount = PreferencesUtils.getInt(MyApp.getContext(), today + "ShowAdCount", 0);
                    lastShowAdCount++;
                    PreferencesUtils.putInt(MyApp.getContext(), today + "ShowAdCount", lastShowAdCount);
                }

                @Override
                public void onAdFailed(DxAdError dxAdError) {
                    LogUtil.e(TAG, "Video onAdFailed:"+dxAdError.toString());
                }

                @Override
                public void onAdReady() {
                    LogUtil.e(TAG, "Video onAdReady");

                    // After one show the counter is 1, so the reload started on dismissal reaches
                    // showVideoAd but stops at the daily check with a toast.
                    showVideoAd();
                }

                @Override
                public void onAdClick() {
                    LogUtil.e(TAG, "Video onAdClick");
                    Constants.zhAdStatistics("rewardedVideo","onAdClick");
                }

                /**
                 * 关闭
                 */
                @Override
                public void onAdDismissed() {
                    LogUtil.e(TAG, "Video onAdDismissed");
                    loadVideoAd();
                }

                /**
                 * 播放完整视频后的回调
                 */
                @Override
                public void onAdReward() {
                    LogUtil.e(TAG, "Video onAdReward");
                    Constants.zhAdStatistics("rewardedVideo","onAdReward");
                    EventBus.getDefault().post(new AdvertShowedEvent());
                }
            }, DxAdType.VIDEO);
        }

        dxVideoAd.loadAd(videoCode);
    }


    public void showVideoAd() {

        // This check runs first, so once the daily limit is hit no reload is tried and only the
        // limit toast appears.
        if(!canShowInterstitialAd()){
           return;
        }

        if (dxVideoAd == null) {
            //加载视频出现异常
            Talk.showToast(StringDao.getString("tip_21_0531_liu_1"));
            return;
        }

        if (!dxVideoAd.isReady()) {
            LogUtil.e(TAG, "video ad is not ready");

            // A reload starts at most once per 3000 ms: with mTime at 10000, a call at 12000 skips
            // it, while one at 13001 reloads and sets mTime to 13001; the toast shows in both
            // cases.
            long currentTime = System.currentTimeMillis();
            //这里使用2次间隔不能小于3秒种
            boolean b = 0 == mTime || currentTime - mTime > 3000;
            if (b) {
                mTime = currentTime;
                dxVideoAd.loadAd(videoCode);
            }
            Talk.showToast(StringDao.getString("tip_21_0531_liu_1"));
            return;
        }

        //展示视频广告
        LogUtil.e(TAG, "展示视频广告...");
        dxVideoAd.showAd(videoCode);
        Constants.zhAdStatistics("rewardedVideo","showAd");
    }

    /**
     * Any count of 1 or more for today blocks showing, allowing one video show per day, and the
     * toast is a side effect of the check.
     */
    private static boolean canShowInterstitialAd(){
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        int lastShowAdCount = PreferencesUtils.getInt(MyApp.getContext(),today + "ShowAdCount", 0);
        if(lastShowAdCount >= 1){
            Log.e(TAG, "加载广告:展示过了" );
            Talk.showToast(StringDao.getString("tip_21_0604_liu_1"));
            return false;
        }
        return true;
    }

    /**
     * 加载广告
     */
    public void loadVideoAd() {
        // Does nothing until initADVideo has created the video ad.
        if (dxVideoAd != null) {
            dxVideoAd.loadAd(videoCode);
        }
    }
}
