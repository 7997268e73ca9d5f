/*
 * Picks, loads and shows chat-screen ads for one work, identified by a UUID: an in-chat feed ad
 * placed inside a container view, and an interstitial, popup or full-screen ad. init copies the
 * per-work config lists, sorted by descending priority. updateInfoStreamAd and
 * updateInterstitialAd choose a config, either by ad id or by a weighted random draw among configs
 * of the same priority, write a fresh ChatAdDaoEntity row and dispatch to a per-SDK loader chosen
 * by platform id and app id. The SDK callbacks update that row as the ad loads, renders, is
 * exposed or is clicked. On no-fill, or on an eCPM under the configured floor, the bubbling
 * methods retry with the next config in the sorted list until it runs out. The shared workUuid is
 * compared inside callbacks so that ads arriving after the work changed are dropped, and onDestroy
 * releases the cached ad objects; init must run before either update method, since they read the
 * lists it creates.
 */
package com.dravavio.ad.instance;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravavio.ad.AdInfoManager;
import com.dravavio.ad.bytedance.DislikeDialog;
import com.dravavio.ad.qiwuAd.QiWuNativeExpressAD;
import com.dravavio.addata.abstractClass.ChatAdAction;
import com.dravavio.addata.abstractClass.ChatAdInfo;
import com.dravavio.database_dravavio.Util.AdDataBaseAction;
import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.WorkAdConfig;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One mutable object holds all ad state for the current work, and every SDK callback below closes
 * over these same fields. A new load therefore replaces the cached views of an earlier one, and a
 * work switch is detected only by comparing the inherited workUuid.
 */
public class ChatAdObject extends ChatAdAction {
    /**
     * Counter for the interstitial display-mode switch after SDK error 5010. It is 0 before any
     * switch, becomes 1 after one retry in the other mode, and is reset to 0 on render success or
     * on the second failure.
     */
    int FullStatus;
    /**
     * Copied from the feed config in init and passed into every ChatAdInfo built by
     * loadInfoStreamAd; it stays "0" when the feed section is closed.
     */
    String showTimeInterval;
    /**
     * Set to true only in the reward video onADLoad, once the ad is valid and not yet shown.
     */
    boolean mIsLoadSuccess;

    /**
     * Lazily creates the shared instance on first call. Because the constructor is public,
     * instances made with new do not share this object's state.
     */
    public static ChatAdObject getInstance() {
        if (instance == null) {
            instance = new ChatAdObject();
        }
        return instance;
    }

    private static ChatAdObject instance = null;


    /**
     * Defaults before init: a time interval of "0", no reward video loaded, and no interstitial
     * mode switch pending.
     */
    public ChatAdObject() {
        showTimeInterval = "0";
        mIsLoadSuccess = false;
        FullStatus = 0;
    }

    /**
     * Replaces all per-work state. The flags are cleared and the three lists recreated, so configs
     * from a previous work are dropped. A section counts as open only when it is present, its open
     * flag is 1 and it has at least one config.
     */
    public void init(String WorkUUID, WorkAdConfig config) {
        this.workUuid = WorkUUID;
        isOpenStream = false;
        isOpenInterstitial = false;
        this.infoStreamConfigs = new ArrayList<WorkAdConfig.InfoStream.InfoStreamConfig>();
        this.interstitialConfigs = new ArrayList<WorkAdConfig.Interstitial.InterstitialConfig>();
        this.botTriggerConfigs = new ArrayList<WorkAdConfig.BotTrigger.BotTriggerConfig>();

        // Feed setup stores cmd, screenLimits and the time interval before sorting. screenLimits
        // is later used as a percentage of the chat box height (screenLimits * 0.01f) to cap the
        // ad's height.
        if (config.getInfoStream() != null && config.getInfoStream().getOpen() == 1 && config.getInfoStream().getConfigs().size() > 0) {
            isOpenStream = true;
            LogUtils.d("初始化信息流广告信息 ");
            this.cmd = config.getInfoStream().getCmdAd();
            this.screenLimits = config.getInfoStream().getScreenLimits();
            LogUtils.d("获取屏幕限制 " + config.getInfoStream().getScreenLimits());
            this.showTimeInterval = config.getInfoStream().getShowTimeInterval();
            infoStreamInit(config.getInfoStream().getConfigs());
        }

        if (config.getInterstitial() != null && config.getInterstitial().getOpen() == 1 && config.getInterstitial().getConfigs().size() > 0) {
            isOpenInterstitial = true;
            interstitialInit(config.getInterstitial().getConfigs());
        }

        // Bot trigger configs are copied as given, without sorting, and they do not count toward
        // the open check below.
        if (config.getBotTrigger() != null && config.getBotTrigger().getOpen() == 1 && config.getBotTrigger().getConfigs().size() > 0) {
            this.botTriggerConfigs.addAll(config.getBotTrigger().getConfigs());
        }

        // When neither the feed nor the interstitial is open, onDestroy clears the lists and
        // blanks workUuid at once, so later update calls fail with 50001 instead of loading.
        if (isOpenStream == false && isOpenInterstitial == false) {
            onDestroy();
        }

    }


    /**
     * Sorts the feed configs by descending priority, so index 0 is the highest. Collections.sort
     * is stable, so configs with equal priority keep their input order. For example, priorities 1,
     * 3, 2 become 3, 2, 1, and setPriority receives 3. init calls this only with a non-empty list,
     * so get(0) exists.
     */
    void infoStreamInit(List<WorkAdConfig.InfoStream.InfoStreamConfig> configs) {
        this.infoStreamConfigs.addAll(configs);
        Collections.sort(infoStreamConfigs, new Comparator<WorkAdConfig.InfoStream.InfoStreamConfig>() {
            @Override
            public int compare(WorkAdConfig.InfoStream.InfoStreamConfig o1, WorkAdConfig.InfoStream.InfoStreamConfig o2) {
                return o2.getPriority() - o1.getPriority();
            }
        });
        setPriority(infoStreamConfigs.get(0).getPriority());
    }

    /**
     * Same descending sort for interstitial configs. interstitialOpen takes the situation value of
     * the highest-priority config.
     */
    void interstitialInit(List<WorkAdConfig.Interstitial.InterstitialConfig> configs) {
        this.interstitialConfigs.addAll(configs);
        Collections.sort(interstitialConfigs, new Comparator<WorkAdConfig.Interstitial.InterstitialConfig>() {
            @Override
            public int compare(WorkAdConfig.Interstitial.InterstitialConfig o1, WorkAdConfig.Interstitial.InterstitialConfig o2) {
                return o2.getPriority() - o1.getPriority();
            }
        });
        interstitialOpen = interstitialConfigs.get(0).getSuitation();
    }


    // 各个广告选择优先级  和权重
    Map<String, Integer> infoStreamPriorityLimitMap;

    /**
     * Returns, in sorted order, every feed config whose priority equals the argument, or an empty
     * list when none match. queryRandomInfoStreamAd relies on this order to lay out its weight
     * ranges.
     */
    public List<WorkAdConfig.InfoStream.InfoStreamConfig> getInfoStreamChosePriority(int priority) {
        List<WorkAdConfig.InfoStream.InfoStreamConfig> priorityL = new ArrayList<>();
        for (WorkAdConfig.InfoStream.InfoStreamConfig configs : infoStreamConfigs) {
            if (configs.getPriority() == priority) {
                priorityL.add(configs);
            }
        }
        return priorityL;
    }

    Map<String, Integer> interstitialPriorityLimitMap;

    /**
     * Interstitial counterpart of getInfoStreamChosePriority, with the same order and empty-list
     * behaviour.
     */
    public List<WorkAdConfig.Interstitial.InterstitialConfig> getInterstitialChosePriority(int priority) {
        List<WorkAdConfig.Interstitial.InterstitialConfig> priorityL = new ArrayList<>();
        for (WorkAdConfig.Interstitial.InterstitialConfig configs : interstitialConfigs) {
            if (configs.getPriority() == priority) {
                priorityL.add(configs);
            }
        }
        return priorityL;
    }


    /**
     * 根据广告id 查询对应的广告配置，找不到时返回原配置
     */
    public WorkAdConfig.InfoStream.InfoStreamConfig queryAdIdInfoStream(WorkAdConfig.InfoStream.InfoStreamConfig origin, String adId) {
        // Scans the sorted list, so when an ad id appears more than once the highest-priority
        // entry is returned; an id that matches nothing keeps origin.
        for (WorkAdConfig.InfoStream.InfoStreamConfig config : infoStreamConfigs) {
            if (config.getAdId().equals(adId)) {
                return config;
            }
        }
        return origin;
    }


    /**
     * Feed entry point, also re-entered by bubblingInfoStreamAd with the fallback config and its
     * ad id. A non-empty adId selects by id, which means a fallback never goes through a new
     * weighted draw. When the feed is closed, the listener fails with code 50001 and a null
     * ChatAdInfo.
     */
    @Override
    public void updateInfoStreamAd(Context context,
                                   WorkAdConfig.InfoStream.InfoStreamConfig config,
                                   String WorkUUID,
                                   String adId,
                                   ViewGroup chatAdContainer,
                                   ViewGroup chatBoxContainer,
                                   ActionListener listener) {
        if (isOpenStream) {
            if (config == null) {
                // With no config passed in, the highest-priority config is used, and its priority
                // decides which group the weighted draw uses.
                config = infoStreamConfigs.get(0);
            }
            if (!TextUtils.isEmpty(adId)) {
                //根据广告id 查询对应的广告配置
                config = queryAdIdInfoStream(config, adId);
            } else {
                //根据权重随机选值
                config = queryRandomInfoStreamAd(config);
            }
            LogUtils.d("选取高优先级 " + config.getAdId());
            // One tracking row per attempt. Each fallback gets its own row with a new random UUID,
            // so a chain of retries leaves several rows behind.
            ChatAdDaoEntity addEntity = new ChatAdDaoEntity();
            addEntity.setUuid(UUID.randomUUID().toString());
            addEntity.setAdType("InfoStream");
            addEntity.setCreateTime(System.currentTimeMillis());
            addEntity.setIsContains(1);


            addEntity.setAdPlatform(config.getAdPlatformId());
            addEntity.setAdAPPId(config.getAdAppId());
            addEntity.setThirdAdID(config.getAdId());
            // The row is inserted before loading starts, because the SDK callbacks only ever call
            // update on it.
            AdDataBaseAction.getInstance().addOne(addEntity);
            loadInfoStreamAd(context, addEntity, chatAdContainer, chatBoxContainer, WorkUUID, config, listener);
        } else {
            listener.Failed(null, new Error("当前广告没有开启", "50001", "", ""));
        }
    }

    /**
     * Weighted draw among the configs that share origin's priority. Each config owns the range
     * (last, last + weight]. Example with weights 30 and 70 (total 100): a draw of 25.4 falls in
     * (0,30] and picks the first config, while 30.5 falls in (30,100] and picks the second. A draw
     * in (100,101) matches no range and returns origin unchanged.
     */
    public WorkAdConfig.InfoStream.InfoStreamConfig queryRandomInfoStreamAd(WorkAdConfig.InfoStream.InfoStreamConfig origin) {
        int totalWeight = 0;
        List<WorkAdConfig.InfoStream.InfoStreamConfig> childConfig = getInfoStreamChosePriority(origin.getPriority());
        //计算总权重
        for (WorkAdConfig.InfoStream.InfoStreamConfig it : childConfig) {
            LogUtils.d("广告id  " + it.getAdId() + "     " + it.getSelectProbability());
            totalWeight += it.getSelectProbability();
        }

        // The draw lies in [1, total + 1). When the total weight is 0 the draw is exactly 1, no
        // range (0,0] holds it, and origin is returned.
        double randomNum = (double) (Math.random() * totalWeight) + 1;
        int current = 0, last = 0;
        LogUtils.d("起始随机数为  " + randomNum + "  " + totalWeight);
        // LinkedHashMap keeps the order of the priority list, so each config's range is laid out
        // in sorted order.
        Map<WorkAdConfig.InfoStream.InfoStreamConfig, Integer> weights = new LinkedHashMap<>();
        for (WorkAdConfig.InfoStream.InfoStreamConfig it :
                childConfig) {
            weights.put(it, it.getSelectProbability());
        }
        for (Map.Entry<WorkAdConfig.InfoStream.InfoStreamConfig, Integer> it : weights.entrySet()) {
            current = last + it.getValue();
            LogUtils.d(it.getKey().getAdId() + " 随机数为 " + randomNum + "应大于 " + last + "  小于等于" + current);
            // Ranges are open at the bottom and closed at the top, so a draw that lands exactly on
            // a boundary belongs to the lower config.
            if (last < randomNum && randomNum <= current) {
                origin = it.getKey();
                LogUtils.d("选择的广告位是 " + it.getKey().getAdId());
                break;
            }
            // last advances past every config that did not match, so the next config's range
            // starts where this one ended.
            last = last + it.getValue();
        }
        return origin;
    }

    /**
     * Feed fallback. It finds an entry with the failed ad id whose next entry has a different id,
     * and retries with that next entry. Example with ids [A, A, B, C] and adId A: at i=0 the next
     * id is also A, so the loop continues; at i=1 the next is B, so B is chosen. When the id is
     * last or absent, select stays null and the listener fails with 50003.
     */
    void bubblingInfoStreamAd(Context context, ChatAdInfo chatAdInfo,
                              ViewGroup chatAdContainer,
                              ViewGroup chatBoxContainer, String adId, ActionListener listener) {
        //首先查询当前 配置 在 优先级第几位
        int selectIndex = 0;
        // Holds the next config to try; it stays null when the failed id is last in the list or
        // absent.
        WorkAdConfig.InfoStream.InfoStreamConfig select = null;
        //选取广告ID 大于 选取 小于当前 并且优先级没有相同的广告位 为下次广告的选择广告位
        for (int i = 0; i < infoStreamConfigs.size(); i++) {
            if (adId.equals(infoStreamConfigs.get(i).getAdId())) {
                //如果要找的是最后一位
                if (i + 1 < infoStreamConfigs.size()) {
                    //如果下一个优先级的广告id 和 当前相同 继续下一位
                    if (infoStreamConfigs.get(i + 1).getAdId().equals(infoStreamConfigs.get(i).getAdId())) {
                        LogUtils.d("选取广告id： " + infoStreamConfigs.get(i + 1).getAdId() + " 和下一个广告id相同 " + infoStreamConfigs.get(i + 1).getAdId());
                        continue;
                    } else {
                        //修改开始查找的点位 和 选取的下一个广告位
                        selectIndex = i;
                        select = infoStreamConfigs.get(i + 1);
                        LogUtils.d("当前下标是 " + selectIndex + "选取广告id： " + adId + "  候选id为： " + infoStreamConfigs.get(i + 1).getAdId());
                        //跳出查找循环
                        break;
                    }
                } else {
                    LogUtils.d("选取广告id： " + adId + " 当前优先级已经是最后一个");
                    break;
                }
            } else {
                continue;
            }
        }
        if (select != null) {
            // The retry passes the current workUuid rather than the id the first request carried,
            // and the fallback's own ad id so that it is selected by id.
            updateInfoStreamAd(context, select, workUuid, select.getAdId(), chatAdContainer, chatBoxContainer, listener);
        } else {
            listener.Failed(chatAdInfo, new Error("已经查找到最低优先级", "50003", "", ""));
        }
    }

    /**
     * Routes the attempt to an SDK loader by platform id. It loads only when the config's app id
     * equals the locally configured one, and records that local id first for comparison. Paths
     * that reach a loader return early and leave all row updates to the SDK callbacks. App id
     * mismatches (50003) and unknown platforms (50002) fail the listener with a null info and do
     * not bubble to another config.
     */
    void loadInfoStreamAd(Context context, ChatAdDaoEntity daoEntity,
                          ViewGroup chatAdContainer, ViewGroup chatBoxContainer,
                          String WorkUUID,
                          WorkAdConfig.InfoStream.InfoStreamConfig config,
                          ActionListener listener) {
        LogUtils.d("加载对话广告");
        // A fresh ChatAdInfo per attempt carries cmd and the time interval to the listener, and
        // loaders may add fields to it, such as the jump URL.
        ChatAdInfo adInfo = new ChatAdInfo(cmd, showTimeInterval);
        if (config.getAdPlatformId().equals("qqadnet")) {
            daoEntity.setLocalAdAppId(AdInfoManager.getInstance().getQqAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getQqAppId())) {
                LogUtils.d("加载优量汇广告");
                unionChatAd(context, WorkUUID, daoEntity, chatAdContainer, chatBoxContainer, config, adInfo, listener);
                return;
            } else {
                daoEntity.setCode("50003");
                daoEntity.setError(daoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 本地:" + AdInfoManager.getInstance().getQqAppId());
                listener.Failed(null, new Error("广告设置APPID不匹配", "50003", "", ""));
            }
        } else if (config.getAdPlatformId().equals("csjplatform")) {
            daoEntity.setLocalAdAppId(AdInfoManager.getInstance().getTtAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getTtAppId())) {
                LogUtils.d("加载穿山甲广告");
                bytedanceChatAd(context, WorkUUID, daoEntity, chatAdContainer, chatBoxContainer, config, adInfo, listener);
                return;
            } else {
                daoEntity.setCode("50003");
                daoEntity.setError(daoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 本地:" + AdInfoManager.getInstance().getTtAppId());
                listener.Failed(null, new Error("广告设置APPID不匹配", "50003", "", ""));
            }
        } else if (config.getAdPlatformId().equals("qiwuadplatform")) {
            daoEntity.setLocalAdAppId(AdInfoManager.getInstance().getQWAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getQWAppId())) {
                LogUtils.d("加载齐悟广告");
                QiWuChatAd(context, WorkUUID, daoEntity, chatAdContainer, chatBoxContainer, config, adInfo, listener);
                return;
            } else {
                daoEntity.setCode("50003");
                daoEntity.setError(daoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 本地:" + AdInfoManager.getInstance().getTtAppId());
                listener.Failed(null, new Error("广告设置APPID不匹配", "50003", "", ""));
            }
        } else if (config.getAdPlatformId().equals("smaatoAdnet")) {
            daoEntity.setLocalAdAppId(AdInfoManager.getInstance().getSmaatoAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getSmaatoAppId())) {
                LogUtils.d("加载Smaato广告");
                return;
            } else {
                daoEntity.setCode("50003");
                daoEntity.setError(daoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 本地:" + AdInfoManager.getInstance().getQqAppId());
                listener.Failed(null, new Error("广告设置APPID不匹配", "50003", "", ""));
            }
        } else {
            daoEntity.setCode("50002");
            daoEntity.setError(daoEntity.getAdType() + "  错误码：50002 错误信息： 没有找到广告位平台 本地:" + AdInfoManager.getInstance().getTtAppId());
            listener.Failed(null, new Error("没有找到广告位平台", "50002", "", ""));
        }
        // Reached only by the failure branches, which persist the code and error text just set on
        // the row.
        AdDataBaseAction.getInstance().update(daoEntity);
    }

    /**
     * Kept in a field so the listener's onADLoad can check and show the same object.
     */
    private RewardVideoAD mRewardVideoAD;

    //激励视屏上传数据到广告网盟
    @Override
    public void updateIRewardVideoAd(final Activity activity, String workName, String controlId, ActionListener listener) {
        // Loads a reward video and shows it straight from onADLoad, so loading and showing happen
        // in one call. The server-side verification options are attached before loadAD is called.
        mRewardVideoAD = new RewardVideoAD(activity, "YOUR_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // hasShown stops a second onADLoad from showing the ad again, and isValid skips an
                // ad that is no longer usable.
                if (!mRewardVideoAD.hasShown() && mRewardVideoAD.isValid()) {
                    mIsLoadSuccess = true;
                    mRewardVideoAD.showAD(activity);
                }

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onError(AdError adError) {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                String transId = (String) map.get("transId");
                // Logs every entry of the reward callback map, key and value.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    LogUtils.d("获取激励回调  KEY：" + entry.getKey() + "   VALUE:" + entry.getValue());
                }
            }

            @Override
            public void onADShow() {

            }
        }, false);
        mRewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {

            @Override
            public void onComplainSuccess() {
                Log.i("反馈成功", "onComplainSuccess");
            }
        });
        // workName becomes the verification user id, and the custom data is a fixed JSON string.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(workName)
                .setCustomData("{\"controlId\":\"changweiba2\",\"workName\":\"长尾巴兔子\", \"channelId\":\"xtcv1-watch-sdk-test\"}")
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(options);
        mRewardVideoAD.loadAD();
    }

    /**
     * Builds "title:<t>,desc:<d>,patternType:<n>" from the view's bound data and logs the eCPM,
     * duration and two extra-info keys alongside it. For example, title T, desc D and pattern 2
     * give "title:T,desc:D,patternType:2". It returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:");
            infoBuilder.append(adData.getTitle());
            infoBuilder.append(",");
            infoBuilder.append("desc:");
            infoBuilder.append(adData.getDesc());
            infoBuilder.append(",");
            infoBuilder.append("patternType:");
            infoBuilder.append(adData.getAdPatternType());
            LogUtils.d("eCPMLevel = " + adData.getECPMLevel()
                    + ", ECPM: " + adData.getECPM() + ", videoDuration = " + adData.getVideoDuration()
                    + ", testExtraInfo:" + adData.getExtraInfo().get("mp") + ", request_id:"
                    + adData.getExtraInfo().get("request_id") + "  " + infoBuilder.toString());
            return infoBuilder.toString();
        }
        return null;
    }

    //------底部广告位------------------》
    NativeExpressADView cacheNativeExpressADAd;

    /**
     * Loads one full-width, auto-height native express ad. onADLoaded caches the first view,
     * records its eCPM, title, description and type, then either bubbles on a low eCPM or inserts
     * and renders the view. Succeed is sent only from onADExposure, after the height fit runs.
     * No-fill and SDK errors bubble to the next config, while a render failure fails the listener
     * without bubbling.
     */
    public void unionChatAd(final Context context,
                            final String workUUID,
                            final ChatAdDaoEntity daoEntity,
                            final ViewGroup chatAdContainer,
                            final ViewGroup chatBoxContainer,
                            final WorkAdConfig.InfoStream.InfoStreamConfig config,
                            final ChatAdInfo adInfo,
                            final ActionListener listener) {
        LogUtils.d("加载优量汇对话广告 " + config.getAdId());
        NativeExpressAD ad = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), config.getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // isLoad is set before the null-container return, but the row is written only on
                // the later paths.
                daoEntity.setIsLoad(1);
                if (chatAdContainer == null) {
                    return;
                }
                // Only one view is cached at a time, so a new load destroys the view from the
                // previous load first.
                if (cacheNativeExpressADAd != null) {
                    cacheNativeExpressADAd.destroy();
                }
                if (adList.size() > 0) {
                    cacheNativeExpressADAd = adList.get(0);
                    LogUtils.d("本次广告加载条目： " + adList.size());
                    daoEntity.setEcpm(String.valueOf(cacheNativeExpressADAd.getECPM()));
                    AdData adData = cacheNativeExpressADAd.getBoundData();
                    daoEntity.setAd_title(adData.getTitle());
                    daoEntity.setAd_desc(adData.getDesc());
                    // Pattern type 2 is recorded as Video and every other value as Image.
                    if (adData.getAdPatternType() == 2) {
                        daoEntity.setAd_content_type("Video");
                    } else {
                        daoEntity.setAd_content_type("Image");
                    }
                    daoEntity.setAd_video_duration(String.valueOf(adData.getVideoDuration()));
                    // Floor check. Example: an ad eCPM of 800 against a config floor of 1000 sends
                    // a loss notification with winPrice 1000 and moves to the next config. An eCPM
                    // of -1 skips the comparison and takes the show path.
                    if (cacheNativeExpressADAd.getECPM() != -1 && cacheNativeExpressADAd.getECPM() < config.getEcpm()) {
                        HashMap winMap = new HashMap();
                        winMap.put("winPrice", config.getEcpm());
                        winMap.put("lossReason", 1); // 我方没有出价或者出价低，则上报lossReason为1
                        winMap.put("adnId", 3);
                        cacheNativeExpressADAd.sendLossNotification(winMap);

                        daoEntity.setMessage("ECPM 竞价失败 广告ecpm：" + cacheNativeExpressADAd.getECPM() + "  配置ecpm：" + config.getEcpm());
                        AdDataBaseAction.getInstance().update(daoEntity);
                        //请求加载降级广告
                        bubblingInfoStreamAd(context, adInfo, chatAdContainer, chatBoxContainer, config.getAdId(), listener);
                    } else {

                        // Shows the ad only if the work has not changed since the request;
                        // otherwise the row gets 50011 and the view stays cached without being
                        // shown.
                        if (workUuid.equals(workUUID)) {
                            if (chatAdContainer.getChildCount() > 0) {
                                chatAdContainer.removeAllViews();
                            }
                            // Resets the container to wrap its content so it sizes to the new ad,
                            // not to whatever ad it held before.
                            ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            chatAdContainer.setLayoutParams(lp);
                            chatAdContainer.addView(cacheNativeExpressADAd, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            cacheNativeExpressADAd.render();
                            // Win notification carrying the ad's eCPM as expectCostPrice and the
                            // config floor as highestLossPrice, sent after render is requested.
                            HashMap winMap = new HashMap();
                            winMap.put("expectCostPrice", cacheNativeExpressADAd.getECPM());
                            winMap.put("highestLossPrice", config.getEcpm());
                            cacheNativeExpressADAd.sendWinNotification(winMap);
                        } else {
                            daoEntity.setCode("50011");
                            daoEntity.setError("优量汇进行广告加载完成但是bot已经切换 不进行展示");
                        }
                        AdDataBaseAction.getInstance().update(daoEntity);
                    }

                } else {

                    HashMap winMap = new HashMap();
                    winMap.put("winPrice", config.getEcpm());
                    winMap.put("lossReason", 2); // 没有填充，则上报lossReason为2
                    winMap.put("adnId", 3);
                    // An empty list is recorded as 50004 and treated like no-fill, so the next
                    // config is tried.
                    daoEntity.setCode("50004");
                    daoEntity.setError("优量汇进行广告加载回调 onADLoaded 没有加载广告信息");
                    AdDataBaseAction.getInstance().update(daoEntity);
                    bubblingInfoStreamAd(context, adInfo, chatAdContainer, chatBoxContainer, config.getAdId(), listener);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // Records the failure and fails the listener with a null error; no fallback config
                // is tried on this path.
                daoEntity.setIsRender(0);
                AdDataBaseAction.getInstance().update(daoEntity);
                listener.Failed(adInfo, null);
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // Exposure is the success point for this SDK. It rechecks the work, marks the row
                // rendered and exposed, and re-caches the exposed view before measuring.
                if (workUuid.equals(workUUID)) {
                    daoEntity.setIsRender(1);
                    chatAdContainer.setVisibility(View.VISIBLE);
                    if (chatAdContainer == null) {
                        daoEntity.setCode("50007");
                        daoEntity.setError(daoEntity.getAdType() + "  错误码：50007 错误信息： 没有设置广告容器");
                        daoEntity.setMessage("渲染成功 ，但是广告容器已经被关闭");
                        AdDataBaseAction.getInstance().update(daoEntity);
                        listener.Close();
                        return;
                    }
                    daoEntity.setIsExposure(1);
                    cacheNativeExpressADAd = adView;
                    AdDataBaseAction.getInstance().update(daoEntity);
                    // Posting defers the height check until after layout, so getHeight returns the
                    // measured size instead of 0.
                    cacheNativeExpressADAd.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cacheNativeExpressADAd == null || chatBoxContainer == null) {
                                return;
                            }
                            // maxHeight is the chat box height times screenLimits percent. For
                            // example, a 1000 px box with screenLimits 30 gives 300 px.
                            float boxHeight = chatBoxContainer.getHeight();
                            float maxHeight = boxHeight * (screenLimits * 0.01f);
                            // Shrinks an ad taller than maxHeight. Example: a 1080x600 view in a
                            // 1080-wide container with maxHeight 300 gives ratio 2 and scale
                            // 1080/2/1080 = 0.5, so it draws at 540x300.
                            if (cacheNativeExpressADAd.getHeight() > maxHeight) {
                                LogUtils.d("优量汇 高度超出最高限制 进行缩放适配");
                                float height = cacheNativeExpressADAd.getHeight();
                                float ratio = height / maxHeight;
                                LogUtils.d("高比  " + ratio + "  需要的高度" + maxHeight);
                                float scale = (cacheNativeExpressADAd.getWidth() / ratio / chatAdContainer.getWidth());
                                LogUtils.d("获取原有高度 " + height + "当前高度 " + maxHeight);
                                cacheNativeExpressADAd.setScaleX(scale);
                                cacheNativeExpressADAd.setScaleY(scale);

                                // With the numbers above, top is round((300-600)/2) = -150. Equal
                                // negative margins above and below trim the 600 px layout box to
                                // the 300 px the scaled view draws. The cast below holds only
                                // where the parent creates RelativeLayout.LayoutParams.
                                int top = Math.round((maxHeight - height) / 2);

                                LogUtils.d("需要向上偏移 " + top);


                                // 获取当前的RelativeLayout.LayoutParams
                                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cacheNativeExpressADAd.getLayoutParams();

                                // 设置新的边距
                                param.setMargins(0, top, 0, top);

                                // 应用新的布局参数
                                cacheNativeExpressADAd.setLayoutParams(param);
                            }
                            LogUtils.d("优量汇 广告当前高度 " + cacheNativeExpressADAd.getHeight() + "   父容器高度" + chatAdContainer.getHeight());
                            // Succeed is sent from the posted runnable, after any shrink, so the
                            // listener acts on the final size.
                            listener.Succeed(adInfo);
                        }
                    });
                } else {
                    daoEntity.setCode("50011");
                    daoEntity.setError("优量汇进行广告渲染完成但是bot已经切换 不进行展示");
                    AdDataBaseAction.getInstance().update(daoEntity);
                    listener.Close();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                // Click flag only; the listener is not told about clicks.
                daoEntity.setIsClick(1);
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Destroys the cached view, restores wrap-content height and clears the cache
                // before Close, so a later load does not destroy it again.
                if (cacheNativeExpressADAd != null) {
                    cacheNativeExpressADAd.destroy();
                }

                ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                chatAdContainer.setLayoutParams(lp);

                cacheNativeExpressADAd = null;
                listener.Close();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK's code and message are stored on the row before the next config is
                // tried.
                daoEntity.setCode(String.valueOf(error.getErrorCode()));
                daoEntity.setError(error.getErrorMsg());
                AdDataBaseAction.getInstance().update(daoEntity);
                bubblingInfoStreamAd(context, adInfo, chatAdContainer, chatBoxContainer, config.getAdId(), listener);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }
        });

        // Requests a single ad, with the load params keyed "native_express".
        ad.loadAD(1, AdInfoManager.getLoadAdParams("native_express"));
    }

    /**
     * Last loaded express ad from the TTAdSdk path. It is destroyed when replaced, on dismiss, on
     * a work switch and in onDestroy.
     */
    TTNativeExpressAd cacheTTNativeExpressAd;

    /**
     * TTAdSdk feed path. The request asks for one express ad at screen width with height 0 and
     * wires interaction callbacks on the first ad. It binds the default dislike popup, requests
     * render and sends Succeed at once. The view is inserted and sized only later, in
     * onRenderSuccess. Errors and empty lists bubble to the next config.
     */
    public void bytedanceChatAd(final Context context,
                                final String workUUID,
                                final ChatAdDaoEntity daoEntity,
                                final ViewGroup chatAdContainer,
                                final ViewGroup chatBoxContainer,
                                final WorkAdConfig.InfoStream.InfoStreamConfig config,
                                final ChatAdInfo adInfo,
                                final ActionListener listener) {

        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(new AdSlot.Builder()//请求广告
                        .setCodeId(config.getAdId())//设置广告位id
                        //---以下为功能性属性---↓↓↓
                        .setSupportDeepLink(true)//设置是否支持DeepLink
                        //---↑↑↑
                        .setAdCount(1)//请求广告数量为1条
                        //---以下为个性化模板广告需要设置的属性---↓↓↓
                        .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), 0)//设置模板广告期望宽高
                        //---↑↑↑
                        .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为实时加载
                        .build(),
                //请求广告信息
                new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        // SDK errors store code and message, then fall through to the next config.
                        daoEntity.setCode(String.valueOf(code));
                        daoEntity.setError(message);

                        AdDataBaseAction.getInstance().update(daoEntity);

                        bubblingInfoStreamAd(context, adInfo, chatAdContainer, chatBoxContainer, config.getAdId(), listener);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {//会返回一个新的广告的列表
                        // The row is marked loaded and saved before the list is checked, so an
                        // empty result still shows isLoad 1.
                        daoEntity.setIsLoad(1);
                        AdDataBaseAction.getInstance().update(daoEntity);
                        if (ads.size() > 0) {
                            if (cacheTTNativeExpressAd != null) {
                                //当不需要使用模板广告的时候，需要调用destroy释放资源
                                cacheTTNativeExpressAd.destroy();
                            }
                            cacheTTNativeExpressAd = ads.get(0);
                            // Checks for a work switch right after caching, so a stale ad is
                            // destroyed and the field cleared before any callback is wired.
                            if (!workUuid.equals(workUUID)) {
                                daoEntity.setCode("50011");
                                daoEntity.setError("穿山甲进行广告下载完成但是bot已经切换 不进行展示");
                                AdDataBaseAction.getInstance().update(daoEntity);
                                cacheTTNativeExpressAd.destroy();
                                cacheTTNativeExpressAd = null;
                                return;
                            }

                            cacheTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                @Override
                                public void onAdDismiss() {
                                    // Dismiss empties the container, restores wrap-content height,
                                    // destroys the ad and then sends Close.
                                    if (chatAdContainer == null) {
                                        return;
                                    }
                                    if (chatAdContainer.getChildCount() > 0) {
                                        chatAdContainer.removeAllViews();
                                    }
                                    ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    chatAdContainer.setLayoutParams(lp);
                                    cacheTTNativeExpressAd.destroy();
                                    cacheTTNativeExpressAd = null;
                                    listener.Close();
                                }

                                @Override
                                public void onAdClicked(View view, int type) {
                                    daoEntity.setIsClick(1);
                                    AdDataBaseAction.getInstance().update(daoEntity);
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    daoEntity.setIsExposure(1);
                                    AdDataBaseAction.getInstance().update(daoEntity);
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    LogUtils.d("渲染失败  " + msg);
                                    daoEntity.setIsRender(0);
                                    AdDataBaseAction.getInstance().update(daoEntity);

                                }

                                @Override
                                public void onRenderSuccess(final View view, final float width, final float height) {
                                    // Checks again for a work switch, because rendering completes
                                    // after the load callback returns.
                                    if (!workUuid.equals(workUUID)) {
                                        daoEntity.setCode("50011");
                                        daoEntity.setError("穿山甲进行广告渲染完成但是bot已经切换 不进行展示");
                                        AdDataBaseAction.getInstance().update(daoEntity);
                                        cacheTTNativeExpressAd.destroy();
                                        cacheTTNativeExpressAd = null;
                                        return;
                                    }
                                    daoEntity.setIsRender(1);
                                    AdDataBaseAction.getInstance().update(daoEntity);
                                    LogUtils.d("渲染成功");
                                    //返回view的宽高 单位 dp
                                    if (chatAdContainer == null) {
                                        return;
                                    }
                                    if (chatAdContainer.getChildCount() > 0) {
                                        chatAdContainer.removeAllViews();
                                    }
                                    // Keeps the ad's aspect ratio at the container's width.
                                    // Example: an ad reported as 360x180 in a container 1080 wide
                                    // gives ratio 2 and a height of 540. The container height is
                                    // changed only when it differs from that value.
                                    float realH = width / height;
                                    float screenW = chatAdContainer.getWidth();
                                    float realWidth = screenW;
                                    float realHeight = realWidth / realH;
                                    if (realHeight != chatAdContainer.getHeight()) {
                                        ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                                        lp.height = (int) realHeight;
                                        chatAdContainer.setLayoutParams(lp);
                                        LogUtils.d("预测广告高度 " + realHeight + "   " + chatAdContainer.getHeight());
                                    }
                                    chatAdContainer.addView(view);

                                    // Posted so the view has been laid out before its height is
                                    // compared with the cap. The fit shrinks the container to
                                    // maxHeight, then scales and offsets the view as in the
                                    // unionChatAd exposure path, using the height passed to
                                    // onRenderSuccess for the ratio.
                                    chatAdContainer.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (workUuid.equals(workUUID)) {
                                                float maxHeight = chatBoxContainer.getHeight() * (screenLimits * 0.01f);
                                                if (view.getHeight() > maxHeight) {
                                                    float currentHeight = maxHeight;
                                                    ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                                                    lp.height = (int) currentHeight;
                                                    chatAdContainer.setLayoutParams(lp);
                                                    LogUtils.d("高度超出最高限制 进行缩放适配");
                                                    float ratio = height / currentHeight;
                                                    LogUtils.d("高比  " + ratio + "  需要的高度" + currentHeight);
                                                    float scale = (width / ratio / chatAdContainer.getWidth());
                                                    float h = view.getHeight();
                                                    LogUtils.d("获取原有高度 " + h + "当前高度 " + currentHeight);
                                                    LogUtils.d("缩放 " + scale);
                                                    view.setScaleX(scale);
                                                    view.setScaleY(scale);

                                                    // Half the overflow, as a negative margin on both
                                                    // top and bottom, trims the view's layout box to the
                                                    // capped container height.
                                                    int top = Math.round((currentHeight - h) / 2);

                                                    LogUtils.d("需要向上偏移 " + top);


                                                    // 获取当前的RelativeLayout.LayoutParams
                                                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view.getLayoutParams();

                                                    // 设置新的边距
                                                    param.setMargins(0, top, 0, top);

                                                    // 应用新的布局参数
                                                    view.setLayoutParams(param);
                                                }
                                                LogUtils.d("穿山甲 广告当前高度 " + chatAdContainer.getHeight() + "   父容器高度" + chatAdContainer.getHeight() + "  最大高度是" + maxHeight);

                                            }
                                        }
                                    });


                                }
                            });
                            // customStyle false selects the SDK's default dislike popup; the
                            // binding is made before render is requested.
                            bindDislike(context, chatAdContainer, cacheTTNativeExpressAd, false);
                            cacheTTNativeExpressAd.render();
                            // Succeed is sent right after render is requested, before any render
                            // callback has run.
                            listener.Succeed(adInfo);

                        } else {
                            daoEntity.setCode("50004");
                            daoEntity.setError("穿山甲进行广告加载回调 onADLoaded 没有加载广告信息");
                            AdDataBaseAction.getInstance().update(daoEntity);
                            bubblingInfoStreamAd(context, adInfo, chatAdContainer, chatBoxContainer, config.getAdId(), listener);
                        }

                    }
                }
        );
    }

    /**
     * Wires the dislike choice to emptying the container and restoring wrap-content height. The
     * custom branch returns early, attaching nothing, when the ad has no filter words. The default
     * branch casts context to Activity, so callers must pass an Activity.
     */
    private void bindDislike(Context context, final ViewGroup chatAdContainer, TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            // The custom dialog is built from the ad's own dislike info, and the dialog's item
            // click does the container cleanup.
            final DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (chatAdContainer.getChildCount() > 0) {
                        chatAdContainer.removeAllViews();
                        ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        chatAdContainer.setLayoutParams(lp);
                    }
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Cleanup runs only when the container has children; the ad is not destroyed and
                // the listener is not called.
                if (chatAdContainer.getChildCount() > 0) {
                    chatAdContainer.removeAllViews();
                    ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    chatAdContainer.setLayoutParams(lp);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Rendered QiWu view, kept so the posted fit runnable can measure it; onDestroy only drops the
     * reference.
     */
    View cacheQiWuExpress;

    /**
     * QiWu feed path. The ad object is configured from the tracking row's platform, app id and ad
     * id rather than from config. onADLoaded records metadata, stores the jump URL on adInfo and
     * adds the view. onRenderSuccess posts the height fit and then sends Succeed. Failures here
     * fail or close the listener without bubbling.
     */
    public void QiWuChatAd(final Context context,
                           final String workUUID,
                           final ChatAdDaoEntity daoEntity,
                           final ViewGroup chatAdContainer,
                           final ViewGroup chatBoxContainer,
                           final WorkAdConfig.InfoStream.InfoStreamConfig config,
                           final ChatAdInfo adInfo,
                           final ActionListener listener) {

        LogUtils.d("加载齐悟广告 " + daoEntity.getThirdAdID());


        QiWuNativeExpressAD qiwuAdNative = new QiWuNativeExpressAD();
        qiwuAdNative.setAdPlatfromId(daoEntity.getAdPlatform());
        qiwuAdNative.setAppId(daoEntity.getAdAPPId());
        qiwuAdNative.setAppAdId(daoEntity.getThirdAdID());

        qiwuAdNative.loadAd(context, new QiWuNativeExpressAD.QiWuADListener() {
            @Override
            public void onADLoaded(QiWuNativeExpressAD ad) {
                // A work switch detected at load time records 50011 and returns before the view is
                // added to the container.
                if (!workUuid.equals(workUUID)) {
                    daoEntity.setCode("50011");
                    daoEntity.setError("齐悟进行广告下载完成但是bot已经切换 不进行展示");
                    AdDataBaseAction.getInstance().update(daoEntity);
                    return;
                }
                daoEntity.setIsLoad(1);
                daoEntity.setEcpm(String.valueOf(ad.getConfig().getEcpm()));
                daoEntity.setAd_title(ad.getConfig().getTitle());
                daoEntity.setAd_desc(ad.getConfig().getDescription());
                // Media type "img" is recorded as Image and anything else as Video.
                if (ad.getConfig().getMediaType().equals("img")) {
                    daoEntity.setAd_content_type("Image");
                } else {
                    daoEntity.setAd_content_type("Video");
                }
                AdDataBaseAction.getInstance().update(daoEntity);
                // The jump URL rides on the ChatAdInfo passed to Succeed, so whoever receives it
                // can open the link.
                adInfo.setUseH5Url(ad.getConfig().getJumpUrl());
                if (chatAdContainer.getChildCount() > 0) {
                    chatAdContainer.removeAllViews();
                }
                ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                chatAdContainer.setLayoutParams(lp);
                chatAdContainer.addView(ad.getQiWuExpress());

            }

            @Override
            public void onRenderSuccess(final View qiWuExpress, int screenWidth, int chatAdViewWidth) {
                LogUtils.d("获取宽高 " + screenWidth + "   " + chatAdViewWidth);
                if (!workUuid.equals(workUUID)) {
                    daoEntity.setCode("50011");
                    daoEntity.setError("齐悟进行广告下载完成但是bot已经切换 不进行展示");
                    AdDataBaseAction.getInstance().update(daoEntity);
                    return;
                }
                // Marks the row rendered only after the work check passes.
                daoEntity.setIsRender(1);

                AdDataBaseAction.getInstance().update(daoEntity);
                if (!workUuid.equals(workUUID)) {
                    daoEntity.setCode("50011");
                    daoEntity.setError("齐悟进行广告渲染完成但是bot已经切换 不进行展示");
                    AdDataBaseAction.getInstance().update(daoEntity);
                    return;
                }
                cacheQiWuExpress = qiWuExpress;
                // Same fit as the other feed paths. Example: a 1080x600 view, a 1000 px box and
                // screenLimits 30 give a 300 px container, ratio 2, scale 0.5 and margins of -150.
                cacheQiWuExpress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (workUuid.equals(workUUID)) {
                            float maxHeight = chatBoxContainer.getHeight() * (screenLimits * 0.01f);
                            if (cacheQiWuExpress.getHeight() > maxHeight) {
                                float currentHeight = maxHeight;
                                ViewGroup.LayoutParams lp = chatAdContainer.getLayoutParams();
                                lp.height = (int) currentHeight;
                                chatAdContainer.setLayoutParams(lp);
                                LogUtils.d("高度超出最高限制 进行缩放适配");
                                float ratio = cacheQiWuExpress.getHeight() / currentHeight;
                                LogUtils.d("高比  " + ratio + "  需要的高度" + currentHeight);
                                float scale = (cacheQiWuExpress.getWidth() / ratio / chatAdContainer.getWidth());
                                float h = cacheQiWuExpress.getHeight();
                                LogUtils.d("获取原有高度 " + h + "当前高度 " + currentHeight);
                                LogUtils.d("缩放 " + scale);
                                cacheQiWuExpress.setScaleX(scale);
                                cacheQiWuExpress.setScaleY(scale);

                                int top = Math.round((currentHeight - h) / 2);

                                LogUtils.d("需要向上偏移 " + top);


                                // 获取当前的RelativeLayout.LayoutParams
                                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cacheQiWuExpress.getLayoutParams();

                                // 设置新的边距
                                param.setMargins(0, top, 0, top);

                                // 应用新的布局参数
                                cacheQiWuExpress.setLayoutParams(param);
                            }
                            // Succeed is reached only inside the work check, so a stale work never
                            // receives it.
                            listener.Succeed(adInfo);
                            LogUtils.d("齐悟 广告当前高度 " + cacheQiWuExpress.getHeight() + "   父容器高度" + chatAdContainer.getHeight() + "  最大高度是" + maxHeight);

                        }
                    }
                });

            }

            @Override
            public void onRenderFail() {
                // Render failure fails the listener with a null error and tries no other config.
                daoEntity.setIsRender(0);
                AdDataBaseAction.getInstance().update(daoEntity);
                listener.Failed(adInfo, null);
            }

            @Override
            public void onADExposure() {
                daoEntity.setIsExposure(1);
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onADClicked() {
                daoEntity.setIsClick(1);
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onADClosed() {
                // Close only; the container and cached view are left as they are.
                listener.Close();
            }
        });

    }

    /**
     * -----------------底部广告位------------------
     */

    /**
     * smaato 广告
     */
    public void smaato(Context context, ActionListener actionListener) {

    }

    public void smaatoAd(Context context) {

    }

    //------------弹窗广告位
    UnifiedInterstitialAD iad;

    /**
     * Full-screen video through TTAdSdk. The load callback caches the ad, and the cached callback
     * wires interaction tracking and shows it immediately with the GAME_GIFT_BONUS scene. Load
     * errors and null ads move to the next interstitial config. A null ad does so only while the
     * activity is alive, otherwise it is recorded as closed.
     */
    private void bytedanceChatTableScreenAd(final Activity activity,
                                            final ChatAdDaoEntity daoEntity,
                                            final WorkAdConfig.Interstitial.InterstitialConfig config,
                                            final ActionListener listener) {
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId(config.getAdId())
                        //---以下为功能性属性---↓↓↓
                        .setSupportDeepLink(true)//设置是否支持DeepLink
                        .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为实时加载
                        //---↑↑↑
                        .build()
                //全屏视频信息
                , new TTAdNative.FullScreenVideoAdListener() {


                    @Override
                    public void onError(int code, String message) {
                        daoEntity.setCode(String.valueOf(code));
                        daoEntity.setError("SDK接口报错 错误码：" + code + " 错误信息：" + message);
                        AdDataBaseAction.getInstance().update(daoEntity);

                        // Falls back to the next interstitial config; that retry still goes
                        // through the probability gate in updateInterstitialAd.
                        bubblingInterstitialAd(activity, config.getAdId(), listener);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {

                        daoEntity.setIsLoad(1);
                        if (fullScreenVideoAd != null) {
                            cacheTTFullScreenVideoAd = fullScreenVideoAd;
                        } else {
                            daoEntity.setCode("50004");
                            daoEntity.setError(daoEntity.getAdType() + " 穿山甲 SDK没有获取到广告信息");

                            // When the activity is already finishing, no fallback is tried and
                            // only a message is written to the row.
                            if (activity == null || activity.isFinishing()) {
                                daoEntity.setMessage("界面已经关闭了");
                            } else {

                                bubblingInterstitialAd(activity, config.getAdId(), listener);
                            }
                            AdDataBaseAction.getInstance().update(daoEntity);
                        }

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        //在缓存回调后执行广告展示
                        cacheTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                daoEntity.setIsRender(1);
                                daoEntity.setIsExposure(1);
                                AdDataBaseAction.getInstance().update(daoEntity);

                            }

                            @Override
                            public void onAdVideoBarClick() {
                                daoEntity.setIsClick(1);
                                AdDataBaseAction.getInstance().update(daoEntity);
                            }

                            @Override
                            public void onAdClose() {
                                // Clears the cache and sends Close when the video is dismissed.
                                cacheTTFullScreenVideoAd = null;
                                listener.Close();

                            }

                            @Override
                            public void onVideoComplete() {
                                daoEntity.setMessage("视屏播放完成 onVideoComplete");
                                AdDataBaseAction.getInstance().update(daoEntity);
                            }

                            @Override
                            public void onSkippedVideo() {
                                daoEntity.setMessage("视频跳过播放 onSkippedVideo");
                                AdDataBaseAction.getInstance().update(daoEntity);
                            }
                        });
                        // Shows with the field wired in the line above; the field is cleared right
                        // after, so the next load starts empty.
                        cacheTTFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        cacheTTFullScreenVideoAd = null;
                    }


                    @Override
                    public void onFullScreenVideoCached() {
                    }
                });
    }

    /**
     * Feed configs sorted by descending priority. They are created by init and cleared by
     * onDestroy, and every feed lookup, draw and fallback reads them.
     */
    List<WorkAdConfig.InfoStream.InfoStreamConfig> infoStreamConfigs;
    /**
     * Interstitial configs, sorted and cleared the same way as the feed list.
     */
    List<WorkAdConfig.Interstitial.InterstitialConfig> interstitialConfigs;
    /**
     * Filled by init from the bot trigger section; onDestroy does not clear it.
     */
    List<WorkAdConfig.BotTrigger.BotTriggerConfig> botTriggerConfigs;
    /**
     * One-shot flag set by bubblingInterstitialAd, so the next updateInterstitialAd keeps the
     * fallback config instead of redrawing among its priority group.
     */
    boolean skipInterstitialRedraw;

    /**
     * Interstitial fallback with the same scan as bubblingInfoStreamAd: it skips entries that
     * repeat the failed id and takes the next different one. When nothing follows, the listener
     * fails with 50005. The retry re-enters updateInterstitialAd, so it faces the probability gate
     * again and may end in Close.
     */
    void bubblingInterstitialAd(Activity activity, String adId, ActionListener listener) {
        //首先查询当前 配置 在 优先级第几位
        int selectIndex = 0;
        WorkAdConfig.Interstitial.InterstitialConfig select = null;
        //选取广告ID 大于 选取 小于当前 并且优先级没有相同的广告位 为下次广告的选择广告位
        for (int i = 0; i < interstitialConfigs.size(); i++) {
            if (adId.equals(interstitialConfigs.get(i).getAdId())) {
                //如果要找的是最后一位
                if (i + 1 < interstitialConfigs.size()) {
                    //如果下一个优先级的广告id 和 当前相同 继续下一位
                    if (interstitialConfigs.get(i + 1).getAdId().equals(interstitialConfigs.get(i).getAdId())) {
                        continue;
                    } else {
                        //修改开始查找的点位 和 选取的下一个广告位
                        selectIndex = i;
                        select = interstitialConfigs.get(i + 1);
                        LogUtils.d("当前下标是 " + selectIndex + "选取广告id： " + adId + "  候选id为： " + interstitialConfigs.get(i + 1).getAdId());
                        //跳出查找循环
                        break;
                    }
                } else {
                    LogUtils.d("选取广告id： " + adId + " 当前优先级已经是最后一个");
                    break;
                }
            } else {
                continue;
            }
        }
        if (select != null) {
            // Set just before the call so only this retry skips the weighted draw.
            skipInterstitialRedraw = true;
            updateInterstitialAd(activity, select, listener);
        } else {
            listener.Failed(null, new Error("优先级筛选完成", "50005", "已经选到最低优先级", ""));
        }


    }

    /**
     * 按展示概率和权重选取插屏广告配置并加载
     *
     * @param config   广告配置信息
     */
    @Override
    public void updateInterstitialAd(Activity activity, WorkAdConfig.Interstitial.InterstitialConfig config, ActionListener listener) {
        // The flag is read and reset on entry, so a call that fails or is gated early never
        // carries it into the next one.
        boolean redraw = !skipInterstitialRedraw;
        skipInterstitialRedraw = false;
        if (isOpenInterstitial) {
            // Covers lists left empty by onDestroy, which clears them without resetting them to
            // null.
            if (interstitialConfigs == null || interstitialConfigs.size() == 0) {
                listener.Failed(null, new Error("没有获取到广告信息", "50001", "", ""));
                return;
            }

            if (config == null) {
                // With no config given, the highest-priority config drives the gate and the draw.
                config = interstitialConfigs.get(0);
            }


            //通过随机数判断
            int chat_probability = 0;
            // Gate draw in [1, 101); the ad proceeds only when the draw is at most
            // chat_probability. Example: a probability of 30 passes for draws in [1,30], about 29%
            // of the time. A probability of 100 closes only for draws above 100.
            double randomNum = (double) (Math.random() * 100) + 1;

            if (!TextUtils.isEmpty(config.getProbability())) {
                try {
                    chat_probability = Integer.parseInt(config.getProbability());
                } catch (NumberFormatException e) {
                    LogUtils.d("转换出错" + config.getProbability());
                    // An unparsable probability counts as 100, so the ad nearly always passes the
                    // gate.
                    chat_probability = 100;
                }

            } else {
                // With no probability set, "open-work-before" closes at once and "open-work-after"
                // uses 50. Any other situation keeps 0, and since the draw is at least 1, the gate
                // always closes.
                if (config.getSuitation().equals("open-work-before")) {
                    listener.Close();
                    return;
                } else if (config.getSuitation().equals("open-work-after")) {
                    chat_probability = 50;
                }
            }
            // A failed gate calls Close, not Failed, so callers see it like a user dismissal.
            if (randomNum > chat_probability) {
                LogUtils.d("随机数 " + randomNum + "   随机几率" + chat_probability);
                listener.Close();
                return;
            }

            // The weighted draw runs only after the gate passes, only for a config that is not a
            // fallback, and only among configs that share the chosen priority.
            if (redraw) {
                config = queryRandomInterstitialAd(config);
            }


            // New tracking row per interstitial attempt, inserted before loading as in the feed
            // path.
            ChatAdDaoEntity addEntity = new ChatAdDaoEntity();
            addEntity.setUuid(UUID.randomUUID().toString());
            addEntity.setAdType("Interstitial");
            addEntity.setCreateTime(System.currentTimeMillis());
            addEntity.setAdPlatform(config.getAdPlatformId());
            addEntity.setAdAPPId(config.getAdAppId());
            addEntity.setThirdAdID(config.getAdId());
            addEntity.setIsContains(1);
            AdDataBaseAction.getInstance().addOne(addEntity);
            loadInterstitialAd(activity, addEntity, config, listener);
        } else {
            listener.Failed(null, new Error("没有获取到广告信息", "50001", "", ""));
        }

    }


    /**
     * Same weighted draw as queryRandomInfoStreamAd, over interstitial configs of origin's
     * priority. Example with weights 50 and 50: a draw in (0,50] picks the first config and one in
     * (50,100] the second; a draw above the total returns origin.
     */
    public WorkAdConfig.Interstitial.InterstitialConfig queryRandomInterstitialAd(WorkAdConfig.Interstitial.InterstitialConfig origin) {
        int totalWeight = 0;
        List<WorkAdConfig.Interstitial.InterstitialConfig> childConfig = getInterstitialChosePriority(origin.getPriority());
        //计算总权重
        for (WorkAdConfig.Interstitial.InterstitialConfig it : childConfig) {
            LogUtils.d("广告id  " + it.getAdId() + "     " + it.getSelectProbability());
            totalWeight += it.getSelectProbability();
        }

        double randomNum = (double) (Math.random() * totalWeight) + 1;
        LogUtils.d("总和为 " + totalWeight);
        int current = 0, last = 0;
        Map<WorkAdConfig.Interstitial.InterstitialConfig, Integer> weights = new LinkedHashMap<>();
        for (WorkAdConfig.Interstitial.InterstitialConfig it :
                childConfig) {
            weights.put(it, it.getSelectProbability());
        }
        for (Map.Entry<WorkAdConfig.Interstitial.InterstitialConfig, Integer> it : weights.entrySet()) {
            current = last + it.getValue();
            LogUtils.d("随机数为 " + randomNum + "应大于 " + last + "  小于等于" + current);
            if (last < randomNum && randomNum <= current) {
                origin = it.getKey();
                LogUtils.d("选择的广告位是 " + it.getKey().getAdId());
                break;
            }
            last = last + it.getValue();
        }
        return origin;
    }


    /**
     * Interstitial dispatch by platform id, with the same local app-id check as the feed. Only two
     * platforms load here. Every failure path shares one tail: the listener fails with the row's
     * error text and code, the end time is set and the row is saved.
     */
    void loadInterstitialAd(Activity activity,
                            ChatAdDaoEntity daoEntity,
                            WorkAdConfig.Interstitial.InterstitialConfig config,
                            ActionListener listener) {
        if (config.getAdPlatformId().equals("qqadnet")) {
            daoEntity.setLocalAdAppId(AdInfoManager.getInstance().getQqAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getQqAppId())) {
                LogUtils.d("加载优量汇广告");
                // The popup mode (false) is tried first; a 5010 error later switches to
                // full-screen once.
                unionChatTableScreenAd(activity, daoEntity, false, config, listener);
                return;
            } else {
                daoEntity.setCode("50003");
                daoEntity.setError(daoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 " + " 本地:" + AdInfoManager.getInstance().getQqAppId());
            }
        } else if (config.getAdPlatformId().equals("csjplatform")) {
            daoEntity.setLocalAdAppId(AdInfoManager.getInstance().getTtAppId());
            if (config.getAdAppId().equals(AdInfoManager.getInstance().getTtAppId())) {
                LogUtils.d("加载穿山甲广告");
                bytedanceChatTableScreenAd(activity, daoEntity, config, listener);
                return;
            } else {
                daoEntity.setCode("50003");
                daoEntity.setError(daoEntity.getAdType() + "  错误码：50003 错误信息： 广告设置APPID不匹配 " + " 本地:" + AdInfoManager.getInstance().getQqAppId());
            }
        } else {
            daoEntity.setCode("50002");
            daoEntity.setError(daoEntity.getAdType() + "  错误码：50002 错误信息： 没有找到广告位平台");
        }
        // The Error is built from the code and text just written to the row, so listener and row
        // report the same failure.
        listener.Failed(null, new Error(daoEntity.getError(), daoEntity.getCode(), "", ""));
        daoEntity.setEndTime(System.currentTimeMillis());
        AdDataBaseAction.getInstance().update(daoEntity);
    }

    /**
     * Loads an interstitial in popup or full-screen mode. Any previous interstitial is closed and
     * destroyed first, since the iad field holds just one. IsFullScreen chooses both the load call
     * at the end and the show call in onRenderSuccess, so the two always match.
     */
    public void unionChatTableScreenAd(final Activity activity, final ChatAdDaoEntity daoEntity, final boolean IsFullScreen, final WorkAdConfig.Interstitial.InterstitialConfig config, final ActionListener listener) {
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        LogUtils.d("加载广告 " + config.getAdId());
        iad = new UnifiedInterstitialAD(activity, config.getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                daoEntity.setIsLoad(1);
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {

                daoEntity.setCode(String.valueOf(error.getErrorCode()));
                daoEntity.setError("SDK接口报错 错误码" + error.getErrorCode() + " 错误信息：" + error.getErrorMsg());
                // A finishing activity stops all retries; only a message is written to the row.
                if (activity.isFinishing()) {
                    daoEntity.setMessage("界面已经关闭了");
                } else {
                    // Error 5010 gets one retry in the other mode before falling back. Example:
                    // the popup load fails with 5010, so FullStatus becomes 1 and full-screen is
                    // loaded with the same row. If that also returns 5010, FullStatus goes back to
                    // 0 and the next config is tried.
                    if (error.getErrorCode() == 5010) {
                        if (FullStatus != 0) {
                            FullStatus = 0;
                            bubblingInterstitialAd(activity, config.getAdId(), listener);
                            return;
                        } else {
                            FullStatus++;
                            LogUtils.d("切换状态加载");
                            // The recursive call replaces iad, destroying this ad object first.
                            // The row is then saved below while the new load is in flight.
                            unionChatTableScreenAd(activity, daoEntity, !IsFullScreen, config, listener);
                        }

                    } else {
                        bubblingInterstitialAd(activity, config.getAdId(), listener);
                        return;
                    }

                }
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                daoEntity.setIsExposure(1);
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onADClicked() {

                daoEntity.setIsClick(1);
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

                listener.Close();
            }

            @Override
            public void onRenderSuccess() {

                daoEntity.setIsRender(1);
                // Records eCPM, content type and video duration from the rendered ad, and stores
                // the APK info URL in the description field.
                daoEntity.setEcpm(String.valueOf(iad.getECPM()));
                if (iad.getAdPatternType() == 2) {
                    daoEntity.setAd_content_type("Video");
                } else {
                    daoEntity.setAd_content_type("Image");
                }
                daoEntity.setAd_video_duration(String.valueOf(iad.getVideoDuration()));
                daoEntity.setAd_desc(iad.getApkInfoUrl());
                // Reset here so the next interstitial starts with a fresh mode-switch allowance.
                FullStatus = 0;
                // Example: an eCPM of 500 against a floor of 800 sends a loss notification and
                // fails the listener with 50010. Unlike the feed paths, this does not fall back to
                // another config.
                if (iad.getECPM() != -1 && iad.getECPM() < config.getEcpm()) {
                    HashMap winMap = new HashMap();
                    winMap.put("winPrice", config.getEcpm());
                    winMap.put("lossReason", 1); // 我方没有出价或者出价低，则上报lossReason为1
                    winMap.put("adnId", 3);
                    iad.sendLossNotification(winMap);


                    daoEntity.setMessage("ECPM 竞价失败 广告ecpm：" + iad.getECPM() + "  配置ecpm：" + config.getEcpm());
                    listener.Failed(null, new Error("ECPM 竞价失败 广告ecpm：" + iad.getECPM() + "  配置ecpm：" + config.getEcpm(), "50010", "", ""));
                } else {
                    HashMap winMap = new HashMap();
                    winMap.put("expectCostPrice", iad.getECPM());
                    winMap.put("highestLossPrice", config.getEcpm());
                    iad.sendWinNotification(winMap);
                    // The ad is shown only while the activity is alive; otherwise the row records
                    // that the screen was already closed.
                    if (activity.isFinishing()) {
                        daoEntity.setMessage("广告展示的时候 界面已经被关闭");
                    } else {
                        if (IsFullScreen) {
                            //全屏广告展示
                            iad.showFullScreenAD(activity);
                        } else {
                            //弹窗广告展示
                            iad.showAsPopupWindow(activity);
                        }
                    }

                }

                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onRenderFail() {
                daoEntity.setIsRender(0);
                daoEntity.setMessage("sdk广告渲染失败 onRenderFail");
                AdDataBaseAction.getInstance().update(daoEntity);
                listener.Failed(null, new Error("SDK广告渲染失败", "50006", "", ""));
            }

        });
        // Among the media callbacks, only video errors are recorded: the code goes into the row's
        // error field and the SDK message into its message.
        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long duration) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError(AdError error) {

                daoEntity.setError(String.valueOf(error.getErrorCode()));
                daoEntity.setMessage(error.getErrorMsg());
                AdDataBaseAction.getInstance().update(daoEntity);
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        });

// 调用下面方法设置视频广告的参数
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false) // 播放时是否自动静音
                .setAutoPlayPolicy(1) // 自动播放策略
                .setDetailPageMuted(false) // 视频详情页播放时是否静音
                .build();
        iad.setVideoOption(videoOption);
        iad.setMinVideoDuration(5); //设置允许的最短视频时长，单位秒
        iad.setMaxVideoDuration(60); //设置允许的最长视频时长，单位秒
        // Uses the same IsFullScreen flag that onRenderSuccess reads for showing.
        if (IsFullScreen) {
            iad.loadFullScreenAD();  //全屏广告加载
        } else {
            iad.loadAD();   //弹窗广告加载
        }

    }

    /**
     * Blanks workUuid, so callbacks still in flight that compare it record 50011 and skip showing,
     * unless their request also carried an empty id. It clears both config lists, so update calls
     * fail until init runs again. The feed SDK views and the interstitial are destroyed; the
     * full-screen video and QiWu view references are only dropped.
     */
    @Override
    public void onDestroy() {
        isOpenStream = false;
        isOpenInterstitial = false;
        workUuid = "";
        this.interstitialConfigs.clear();
        this.infoStreamConfigs.clear();

        if (cacheQiWuExpress != null) {
            cacheQiWuExpress = null;
        }

        if (cacheNativeExpressADAd != null) {
            cacheNativeExpressADAd.destroy();
            cacheNativeExpressADAd = null;
        }
        if (cacheTTNativeExpressAd != null) {
            cacheTTNativeExpressAd.destroy();
            cacheTTNativeExpressAd = null;
        }
        if (cacheTTFullScreenVideoAd != null) {
            cacheTTFullScreenVideoAd = null;
        }

        if (iad != null) {
            iad.destroy();
            iad = null;
        }

    }

    /**
     * Set when a full-screen video loads and read in its cached callback to wire tracking and show
     * it.
     */
    TTFullScreenVideoAd cacheTTFullScreenVideoAd;

    /**
     * Exposes this object through its ChatAdAction type.
     */
    public ChatAdAction getAction() {
        return this;
    }
}
