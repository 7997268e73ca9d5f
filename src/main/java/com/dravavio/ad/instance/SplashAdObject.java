/*
 * Chooses and shows a launch-screen ad from a server config, loading it through either the
 * com.qq.e splash SDK or the ByteDance openadsdk, and falls back to the next configured slot when
 * one fails. init stores the configs sorted by descending priority and sets the on switch.
 * setSplashView must supply the container before showSplashAd, which otherwise fails with 50007.
 * showSplashAd writes one ChatAdDaoEntity row per attempt, makes a weighted random pick among the
 * top-priority slots when no config is given, and loadSplashAd routes the slot by platform id
 * after matching the app id. SDK errors and lost bids go to bubblingAd, which retries with the
 * following slot or closes.
 */
package com.dravavio.ad.instance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravavio.ad.AdInfoManager;
import com.dravavio.addata.abstractClass.SplashAdAction;
import com.dravavio.database_dravavio.Util.AdDataBaseAction;
import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SplashAdConfig;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SplashAdObject extends SplashAdAction {
    TTSplashAd mSplashAd;
    private ViewGroup mSplashContainer;
    private ViewGroup mSplashHalfSizeLayout;
    private ViewGroup mSplashSplashContainer;
    /**
     * Passed unchanged to each com.qq.e SplashAD as its fetch delay argument; the ByteDance path
     * does not read it.
     */
    public Integer fetchDelay = 5000;


    /**
     * Created on the first getInstance call; every caller then shares its configs, views and
     * switch.
     */
    private static SplashAdObject instance;
    List<SplashAdConfig.Config> splashConfigs;

    public static SplashAdObject getInstance() {
        if (null == instance) {
            instance = new SplashAdObject();
        }
        return instance;
    }

    /**
     * Each call clears the previous configs and turns the switch off first. A null config, an open
     * value other than 1, or an empty config list therefore leaves splash ads disabled, and only a
     * non-empty list turns them on.
     */
    public void init(SplashAdConfig config) {
        iSOpenSplashAd = false;
        splashConfigs = new ArrayList<>();
        if (null == config) return;
        if (config.getOpen() != 1) return;
        LogUtils.d("广告个数 " + config.getConfigs().size());
        if (config.getConfigs().size() <= 0) return;
        iSOpenSplashAd = true;
        infoSplashInit(config.getConfigs());
    }

    void infoSplashInit(List<SplashAdConfig.Config> configs) {
        // The list is sorted highest priority first, so get(0) in showSplashAd is a top-priority
        // slot and the entry after a slot has equal or lower priority.
        splashConfigs.addAll(configs);
        /*排序*/
        Collections.sort(splashConfigs, new Comparator<SplashAdConfig.Config>() {
            @Override
            public int compare(SplashAdConfig.Config o1, SplashAdConfig.Config o2) {
                // o2 - o1 yields descending order: for example, priorities 1, 3, 2 become 3, 2, 1.
                return o2.getPriority() - o1.getPriority();
            }
        });
    }


    @Override
    public void showSplashAd(Activity activity, SplashAdConfig.Config config, ActionListener listener) {
        // The record is inserted before any check and updated with the outcome, so every attempt,
        // early failures included, leaves one row; each retry from bubblingAd creates another.
        ChatAdDaoEntity chatAdDaoEntity = new ChatAdDaoEntity();
        chatAdDaoEntity.setUuid(UUID.randomUUID().toString());
        chatAdDaoEntity.setAdType("Splash");
        chatAdDaoEntity.setCreateTime(System.currentTimeMillis());
        AdDataBaseAction.getInstance().addOne(chatAdDaoEntity);

        /*没有设置view*/
        if (!isSetView) {
            chatAdDaoEntity.setCode("50007");
            chatAdDaoEntity.setError(chatAdDaoEntity.getAdType() + "  错误码：50007 错误信息： 没有设置广告容器");
            listener.Failed(null, new Error("没有设置广告容器", "50007", "", ""));
            AdDataBaseAction.getInstance().update(chatAdDaoEntity);
            return;
        }

        LogUtils.d("当前广告状态 " + iSOpenSplashAd);

        /*判断广告开关*/
        if (!iSOpenSplashAd) {
            chatAdDaoEntity.setCode("50001");
            chatAdDaoEntity.setError(chatAdDaoEntity.getAdType() + "  错误码：50001 错误信息： 当前广告没有开启");
            listener.Failed(null, new Error("当前广告没有开启", "50001", "", ""));
            AdDataBaseAction.getInstance().update(chatAdDaoEntity);
            return;
        }

        // With no explicit config, the weighted pick runs among the slots that share the first
        // (highest) priority; retries from bubblingAd pass a config and skip the pick. init turns
        // the switch on only after adding at least one config.
        if (null == config) {
            config = queryConfigAd(splashConfigs.get(0));
        }
        loadSplashAd(activity, chatAdDaoEntity, config, listener);
    }

    /**
     * Returns the configs whose priority equals the argument, in sorted-list order, or an empty
     * list when none match.
     */
    public List<SplashAdConfig.Config> getInterstitialChosePriority(int priority) {
        List<SplashAdConfig.Config> choseConfig = new ArrayList<>();
        for (SplashAdConfig.Config config : splashConfigs) {
            if (config.getPriority() == priority) {
                choseConfig.add(config);
            }
        }
        return choseConfig;
    }


    /**
     * Each same-priority slot owns the interval (curmax, curmax + selectProbability] in list
     * order, and the slot whose interval holds the random draw is returned. If no interval holds
     * the draw, the argument config comes back unchanged.
     */
    public SplashAdConfig.Config queryConfigAd(SplashAdConfig.Config config) {
        /*获取相同优先级的某一个广告*/
        List<SplashAdConfig.Config> selectConfigs = getInterstitialChosePriority(config.getPriority());
        /*计算比例总和*/
        int radio = 0;
        //计算总权重，即最大区间值
        for (SplashAdConfig.Config c : selectConfigs) {
            LogUtils.d("广告id  " + c.getAdId() + "     " + c.getSelectProbability());
            radio += c.getSelectProbability();
        }
        /*生成随机数*/
        double random = Math.random() * radio;
        // After the +1 the draw lies in [1, radio + 1). Example: probabilities 30 and 70 give
        // radio 100. A draw of 25.4 falls in (0, 30] and picks the first slot; 64.0 falls in (30,
        // 100] and picks the second; 100.5 matches neither, so the argument is returned. With
        // radio 0 the draw is exactly 1 and no interval matches.
        random += 1;
        LogUtils.d("总和为 " + radio);
        // Insertion order is kept, so the intervals follow the order of the priority list.
        LinkedHashMap<SplashAdConfig.Config, Integer> linkedHashMap = new LinkedHashMap<>();
        //生成有序集合
        for (SplashAdConfig.Config c : selectConfigs) {
            linkedHashMap.put(c, c.getSelectProbability());
        }
        /*取出广告位*/
        Set<Map.Entry<SplashAdConfig.Config, Integer>> entrySet = linkedHashMap.entrySet();
        //上一个区间的最大值，即当前区间的最小值
        int curmax = 0;
        //取出Map中的所有元素，循环每个元素
        for (Map.Entry<SplashAdConfig.Config, Integer> entry : entrySet) {
            LogUtils.d("广告位比例  " + entry.getKey().getAdId() + "   " + entry.getKey());
            //当前区间的最大值
            int nextmax = curmax + entry.getValue();
            LogUtils.d("随机数为 " + random + "应大于 " + curmax + "  小于等于" + nextmax);
            //当随机数大于当前区间最小值，并且小于等于当前区间最大值时，即表示随机数在这个区间中
            if (curmax < random && random <= nextmax) {
                config = entry.getKey();
                LogUtils.d("选择的广告位是 " + entry.getKey().getAdId());
                break;
            }
            curmax += entry.getValue();
        }
        return config;
    }

    /**
     * 设置广告相关控件
     *
     * @param skipContainer
     * @param splashHalfSizeLayout
     * @param splashContainer
     */
    @Override
    public void setSplashView(ViewGroup skipContainer, ViewGroup splashHalfSizeLayout, ViewGroup splashContainer) {
        // skipContainer is the view that both SDK paths draw into; the half-size layout and the
        // splash container are stored but not read in this class.
        mSplashContainer = skipContainer;
        mSplashHalfSizeLayout = splashHalfSizeLayout;
        mSplashSplashContainer = splashContainer;
        isSetView = true;
    }

    /**
     * Finds the entry with this ad id and picks the entry right after it, if that entry has a
     * different ad id. Because the loop only breaks on success, a run of equal ids is stepped
     * over: with ids [A, A, B] and adId A, index 0 is skipped because its next is also A, and
     * index 1 yields B. With [A, B] and adId B, nothing follows, so the listener gets Close.
     */
    void bubblingAd(Activity activity, String adId, ActionListener actionListener) {
        /*冒泡传递广告事件*/
        SplashAdConfig.Config config = null;
        for (int i = 0; i < splashConfigs.size(); i++) {
            /*找到当前选择的广告*/
            if (adId.equals(splashConfigs.get(i).getAdId())) {
                LogUtils.d("当前广告选择 " + i + "广告总个数 " + splashConfigs.size());
                /*接着往下遍历 如果下一个不相同就重新加载一个 如果已经到达最下面说明没有可以继续尝试的广告了*/
                if (i + 1 < splashConfigs.size()) {
                    if (!splashConfigs.get(i + 1).getAdId().equals(splashConfigs.get(i).getAdId())) {
                        config = splashConfigs.get(i + 1);
                        LogUtils.d("当前下标是 " + i + "选取广告id： " + adId + "  候选id为： " + splashConfigs.get(i + 1).getAdId());
                        break;
                    } else {
                        LogUtils.d("选取广告id： " + splashConfigs.get(i + 1).getAdId() + " 和下一个广告id相同 " + splashConfigs.get(i + 1).getAdId());
                    }
                } else {
                    LogUtils.d("选取广告id： " + adId + " 当前优先级已经是最后一个");
                }
            }
        }
        // The retry goes through showSplashAd, so the view and switch checks run again and a new
        // record is written. With no candidate the listener receives Close rather than Failed.
        if (null != config) {
            showSplashAd(activity, config, actionListener);
        } else {
            actionListener.Close();
        }
    }

    /*加载启动广告*/
    void loadSplashAd(Activity activity, ChatAdDaoEntity chatAdDaoEntity, SplashAdConfig.Config config, ActionListener actionListener) {
        LogUtils.d("加载启动广告");
        // Platform, app id and slot id are recorded before routing, so rows for mismatched or
        // unknown platforms still carry them.
        chatAdDaoEntity.setIsContains(1);
        chatAdDaoEntity.setAdPlatform(config.getAdPlatformId());
        chatAdDaoEntity.setAdAPPId(config.getAdAppId());
        chatAdDaoEntity.setThirdAdID(config.getAdId());
        // Only the platform ids qqadnet and csjplatform, with an app id equal to the locally
        // configured one, load an ad. A mismatched app id gives 50003 and an unknown platform
        // gives 50002, and both are reported through Failed and the record without trying another
        // slot.
        if (config.getAdPlatformId().equals("qqadnet")) {
            chatAdDaoEntity.setLocalAdAppId(AdInfoManager.getInstance().getQqAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getQqAppId())) {
                LogUtils.d("加载优量汇广告");
                unionSplashAd(activity, chatAdDaoEntity, config, actionListener);
                return;
            } else {
                chatAdDaoEntity.setCode("50003");
                chatAdDaoEntity.setError(chatAdDaoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配  " + "本地:" + AdInfoManager.getInstance().getQqAppId());
            }
        } else if (config.getAdPlatformId().equals("csjplatform")) {
            chatAdDaoEntity.setLocalAdAppId(AdInfoManager.getInstance().getTtAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getTtAppId())) {
                LogUtils.d("加载穿山甲广告");
                bytedanceSplashAd(activity, chatAdDaoEntity, config, actionListener);
                return;
            } else {
                chatAdDaoEntity.setCode("50003");
                chatAdDaoEntity.setError(chatAdDaoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 " + "本地" + AdInfoManager.getInstance().getTtAppId());
            }
        } else {
            chatAdDaoEntity.setCode("50002");
            chatAdDaoEntity.setError(chatAdDaoEntity.getAdType() + "  错误码：50002 错误信息： 没有找到广告位平台");
        }
        actionListener.Failed(null, new Error(chatAdDaoEntity.getError(), chatAdDaoEntity.getCode(), "", ""));
        AdDataBaseAction.getInstance().update(chatAdDaoEntity);
    }


    /*联盟广告*/
    void unionSplashAd(Activity activity, ChatAdDaoEntity chatAdDaoEntity, SplashAdConfig.Config config, ActionListener actionListener) {
        // A one-element array lets the anonymous listener, built inside the constructor call,
        // reach the SplashAD once the assignment has completed.
        final SplashAD[] act1Ad = new SplashAD[1];
        act1Ad[0] = new SplashAD(activity, config.getAdId(), new SplashADZoomOutListener() {
            @Override
            public void onZoomOut() {
            }

            @Override
            public void onZoomOutPlayFinish() {
            }

            @Override
            public void onADDismissed() {
                // Dismissal closes the splash and restores the close flag that a click cleared.
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                setCanClose(true);
                actionListener.Close();
            }

            @Override
            public void onNoAD(AdError adError) {
                // A load failure records the SDK's code and message, then hands over to the next
                // slot.
                chatAdDaoEntity.setCode(String.valueOf(adError.getErrorCode()));
                chatAdDaoEntity.setError(adError.getErrorMsg());
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                LogUtils.d("广告报错 " + adError.getErrorMsg());
                bubblingAd(activity, config.getAdId(), actionListener);
            }

            @Override
            public void onADLoaded(long l) {
                chatAdDaoEntity.setIsLoad(1);
                LogUtils.d("广告加载完成  " + l);
                chatAdDaoEntity.setEcpm(String.valueOf(act1Ad[0].getECPM()));
                chatAdDaoEntity.setAd_desc(act1Ad[0].getApkInfoUrl());
                /*ecpm对比*/
                if (act1Ad[0].getECPM() != -1 && act1Ad[0].getECPM() < config.getEcpm()) {
                    Map<String, Object> biddingLossReturn = new HashMap<>();
                    biddingLossReturn.put("winPrice", config.getEcpm());
                    biddingLossReturn.put("lossReason", 1);
                    biddingLossReturn.put("adnId", 3);
                    act1Ad[0].sendLossNotification(biddingLossReturn);
                    chatAdDaoEntity.setMessage("ECPM 竞价失败 广告ecpm：" + act1Ad[0].getECPM() + "  配置ecpm：" + config.getEcpm());
                    AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                    bubblingAd(activity, config.getAdId(), actionListener);
                    return;
                }
                // The win report carries the ad's own price and the configured floor.
                Map<String, Object> biddingWinReturn = new HashMap<>();
                biddingWinReturn.put("expectCostPrice", act1Ad[0].getECPM());
                biddingWinReturn.put("highestLossPrice", config.getEcpm());
                act1Ad[0].sendWinNotification(biddingWinReturn);
                // The show call matches the fetch call made below: fullScreen 1 pairs
                // fetchFullScreenAdOnly with showFullScreenAd, and any other value pairs
                // fetchAdOnly with showAd.
                if (config.getFullScreen() == 1){
                    act1Ad[0].showFullScreenAd(mSplashContainer);
                }else {
                    act1Ad[0].showAd(mSplashContainer);
                }

                // Succeed is sent right after showing; exposure is recorded later by onADExposure.
                actionListener.Succeed(null);
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
            }

            @Override
            public void onADExposure() {
                chatAdDaoEntity.setIsRender(1);
                chatAdDaoEntity.setIsExposure(1);
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
            }

            @Override
            public void onADClicked() {
                // A click sets the close flag to false until dismissal, skip or time-over sets it
                // back to true.
                chatAdDaoEntity.setIsClick(1);
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                setCanClose(false);
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public boolean isSupportZoomOut() {
                return false;
            }
        }, fetchDelay.intValue());
        // These calls only fetch; the ad is shown from onADLoaded once the bid check passes.
        if (config.getFullScreen() == 1){
            act1Ad[0].fetchFullScreenAdOnly();
        }else {
            act1Ad[0].fetchAdOnly();
        }
    }

    /*穿山甲广告*/
    void bytedanceSplashAd(Activity activity,ChatAdDaoEntity chatAdDaoEntity, SplashAdConfig.Config config, ActionListener actionListener) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The image size is given in screen pixels, while the express view size is the same screen
        // converted to dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getAdId())
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .setExpressViewAcceptedSize(ScreenUtils.px2dp(ScreenUtils.getScreenWidth()), ScreenUtils.px2dp(ScreenUtils.getScreenHeight()))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // An SDK error records its code and message and moves on to the next slot through
                // bubblingAd.
                chatAdDaoEntity.setCode(String.valueOf(code));
                chatAdDaoEntity.setError(message);
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                LogUtils.d("广告错误 " + message);
                bubblingAd(activity, config.getAdId(), actionListener);
            }

            @Override
            public void onTimeout() {
                // A timeout ends the attempt with Failed and 50008 instead of trying the next
                // slot.
                chatAdDaoEntity.setCode(String.valueOf(50008));
                chatAdDaoEntity.setError("广告请求超时");
                AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                actionListener.Failed(null, new Error("", "", "广告请求超时", "50008"));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad ends the attempt with 50004 and is not retried.
                if (ad == null) {
                    chatAdDaoEntity.setIsLoad(0);
                    chatAdDaoEntity.setCode(String.valueOf(50004));
                    chatAdDaoEntity.setError("SDK没有获取到广告信息");
                    AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                    actionListener.Failed(null, new Error("", "", "SDK没有获取到广告信息", "50004"));
                    return;
                }
                chatAdDaoEntity.setIsLoad(1);
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the container is set and the activity is not
                // finishing. Otherwise the attempt is recorded as 50009 and reported as Failed,
                // and the interaction listener below is still set on the ad.
                if (view != null && mSplashContainer != null && !activity.isFinishing()) {
                    // Clearing old children keeps only this splash view in the container.
                    if (mSplashContainer.getChildCount() > 0) {
                        mSplashContainer.removeAllViews();
                    }
                    mSplashContainer.addView(view);
                } else {
                    chatAdDaoEntity.setCode(String.valueOf(50009));
                    chatAdDaoEntity.setError("广告请求完成 承载广告的界面已经销毁，不在进行加载");
                    AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                    actionListener.Failed(null, new Error("", "", "启动页消失", "50009"));
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        chatAdDaoEntity.setIsClick(1);
                        AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                        setCanClose(false);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        chatAdDaoEntity.setIsRender(1);
                        chatAdDaoEntity.setIsExposure(1);
                        AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and time-over both close with the close flag set to true; only skip
                        // writes a message to the record.
                        chatAdDaoEntity.setMessage("视频跳过播放 onAdSkip");
                        AdDataBaseAction.getInstance().update(chatAdDaoEntity);
                        setCanClose(true);
                        actionListener.Close();
                    }

                    @Override
                    public void onAdTimeOver() {
                        setCanClose(true);
                        actionListener.Close();
                    }
                });
            }
        });
    }

    /**
     * Detaches the splash view and drops the container views. The singleton and its configs stay in place.
     */
    @Override
    public void onDestroy() {
        if (mSplashContainer != null && mSplashContainer.getChildCount() > 0) {
            mSplashContainer.removeAllViews();
        }
        mSplashContainer = null;
        mSplashHalfSizeLayout = null;
        mSplashSplashContainer = null;
        isSetView = false;
    }


    public SplashAdAction getAction() {
        return this;
    }

}
