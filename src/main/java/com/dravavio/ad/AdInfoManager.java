/*
 * Central entry point for ads: a lazily created singleton that stores per-platform app ids,
 * initializes the ad SDKs and the local ad database once, and answers ad queries. The app-id
 * setters must run before Init, which hands the ids to the SDKs and sets the init flag that every
 * query method checks first. Story-list ads come from the QiWu service, are loaded through the
 * Tencent native SDK and are handed to a ManualRenderAdHelper. Launch and chat ads are wrapped in
 * the SplashAdObject and ChatAdObject singletons. Stored tracking records are uploaded and then
 * deleted once the server acknowledges them.
 */
package com.dravavio.ad;

import android.content.Context;

import androidx.core.util.Consumer;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dravavio.ad.bytedance.TTAdManagerHolder;
import com.dravavio.ad.instance.ChatAdObject;
import com.dravavio.ad.instance.SplashAdObject;
import com.dravavio.addata.abstractClass.ChatAdAction;
import com.dravavio.addata.abstractClass.SplashAdAction;
import com.dravavio.database_dravavio.Util.AdDataBaseAction;
import com.dravavio.database_dravavio.Util.DataBeseManager;
import com.dravavio.database_dravavio.db.ChatAdDaoEntityDao;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.MainAdInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SplashAdConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.WorkAdConfig;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdInfoManager {

    /**
     * Name of the local database opened in Init; it holds the tracking records that uploadAdData
     * sends.
     */
    private static String DataBaseName = "QIWU_AD_DataBase_V1";

    private static AdInfoManager instance;

    /**
     * Created on the first call and reused afterwards, so app ids set through one reference are
     * seen by every caller.
     */
    public static AdInfoManager getInstance() {
        if (instance == null) {
            instance = new AdInfoManager();
        }
        return instance;
    }

    /**
     * Set at the end of Init; until then each query method reports no ad at once and Init may
     * still run.
     */
    boolean IsSDkInit = false;

    public boolean isSDkInit() {
        return IsSDkInit;
    }

    /**
     * Filled from QiWuService in Init, not from the channelId argument, and sent as channelId in
     * uploads.
     */
    String channel_Id = "";
    String version = "";

    /**
     * 腾讯广告 AppId
     */
    String qqAppId = "";
    /**
     * 穿山甲 AppId
     */
    String ttAppId = "";
    /**
     * 快手Id
     */
    String ksAppId = "";
    /**
     * Smaato Id
     */
    String smaatoAppId = "";
    /**
     * 奇物广告平台Id
     */
    String qwAppId = "";

    /**
     * 单线程任务执行器
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Each setter returns this so calls can be chained; qqAppId and ttAppId are read only when
     * Init runs, so setting them afterwards does not reach the SDKs.
     */
    public AdInfoManager setQWAppId(String Id) {
        this.qwAppId = Id;
        return this;
    }

    public AdInfoManager setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public AdInfoManager setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
        return this;
    }

    public AdInfoManager setSmaatoAppId(String smaaToId) {
        this.smaatoAppId = smaaToId;
        return this;
    }

    public String getKsAppId() {
        return this.ksAppId;
    }

    public AdInfoManager setKsAppId(String ksID) {
        this.ksAppId = ksID;
        return this;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getQWAppId() {
        return qwAppId;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getSmaatoAppId() {
        return smaatoAppId;
    }

    /**
     * Runs only while IsSDkInit is false, so repeated calls are ignored; the channelId argument
     * goes to the Tencent GlobalSetting, while the stored channel id comes from QiWuService.
     */
    public void Init(Context application, int channelId, String version) {
        if (!IsSDkInit) {
            this.version = version;
            this.channel_Id = QiWuService.getInstance().getChannelId();
            GDTAdSdk.init(application, qqAppId);

            GlobalSetting.setChannel(channelId);
            TTAdManagerHolder.init(application, ttAppId);

            /**
             * 数据引入
             */
            DataBeseManager.getInstance();
            // The database must be opened before uploadAdData, which queries it; an upload happens
            // here only if a user is already logged in.
            DataBeseManager.init(application, DataBaseName);
            if (QiWuService.getInstance().isLogin()) {
                uploadAdData();
            }
            // Set last, so the query methods report no ad until every step above has run.
            IsSDkInit = true;
        }
    }


    /**
     * Sends every tracking record whose IsPutDown column is 0, on a background single thread; when
     * none match, no request is made.
     */
    public void uploadAdData() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleBackgroundTask(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("开发埋点请求 " + System.currentTimeMillis());
                List<?> adList = AdDataBaseAction.getInstance()
                        .queryByQueryBuilder(
                                ChatAdDaoEntityDao.Properties.IsPutDown.eq(0));
                if (adList.size() > 0) {
                    LogUtils.d("提交数据  " + adList.size());
                    Map<String, Object> upMap = new HashMap<>();
                    upMap.put("buriedPoint", adList);
                    upMap.put("equipmentSystem", "android");
                    upMap.put("jso", version);
                    upMap.put("channelId", channel_Id);
                    upMap.put("userId", QiWuService.getInstance().getCurUserId());
                    QiWuService.getInstance().adEventTracking(JsonConverter.toJson(upMap), new APICallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> data) {
                            LogUtils.d("获取结果 " + data.size());
                            // The server returns the UUIDs it accepted and only those rows are
                            // deleted, so other records stay for the next upload.
                            for (String key : data) {
                                AdDataBaseAction.getInstance().deleteByUUID(key);
                            }
                            LogUtils.d("结束埋点请求 " + System.currentTimeMillis());
                        }

                        // Failures are ignored, leaving all records in place to be sent on a later
                        // call.
                        @Override
                        public void onError(Error error) {
                        }
                    });
                }
            }
        }));
    }

    /**
     * 获取时间戳当日零点时间戳
     *
     * @param timestamp 时间戳
     * @return 时间戳当日零点时间戳
     */
    public static long getZeroClockTimestamp(long timestamp) {
        //默认时区偏移
        long timeDifference = TimeZone.getDefault().getRawOffset();
        // Shifts into local time with the raw offset, which leaves out daylight saving, drops the
        // part past local midnight and returns that midnight. Example with a +8 h offset of
        // 28,800,000 and timestamp 100,000,000: (28,800,000 + 100,000,000) % 86,400,000 =
        // 42,400,000, so the result is 57,600,000, which is 00:00 local time.
        return (timestamp - ((timeDifference + timestamp) % 86400000));
    }

    /**
     * 查询故事列表广告
     */
    public void queryStoryAd(Context application, String labelType, ManualRenderAdHelper manualRenderAdHelper, onAdDataListener<List<StoryAdInfo>> callback) {
        // Before Init no request is made and onNoAd is the only callback.
        if (!IsSDkInit) {
            callback.onNoAd();
            return;
        }
        QiWuService.getInstance().queryMainListAdInfo(new APICallback<List<MainAdInfo>>() {
            @Override
            public void onSuccess(List<MainAdInfo> data) {
                // Groups configs by Tencent ad slot id, keeping only those whose label type equals
                // labelType; each list keeps server order, and its size is the number of ads
                // requested for that slot.
                Map<String, List<MainAdInfo>> infoMap = new HashMap<>();
                for (MainAdInfo adInfo : data) {
                    if (infoMap.containsKey(adInfo.getAdId())) {
                        if (adInfo.getLabelType().equals(labelType)) {
                            infoMap.get(adInfo.getAdId()).add(adInfo);
                        }
                    } else {
                        if (adInfo.getLabelType().equals(labelType)) {
                            List<MainAdInfo> adInfos = new ArrayList<>();
                            adInfos.add(adInfo);
                            infoMap.put(adInfo.getAdId(), adInfos);
                        }
                    }
                }
                // A one-element array acts as a counter the listeners can change; when it reaches
                // the number of slots, every slot has reported and the final callback fires.
                final int[] loadTimes = {0};
                int adInfoSize = infoMap.size();
                List<StoryAdInfo> infoList = new ArrayList<>();
                Map<String, NativeUnifiedADData> dataMap = new HashMap<>();
                // With no matching slot the loop below does nothing, so this onNoAd is the only
                // callback.
                if (infoMap.size() == 0) {
                    callback.onNoAd();
                }
                for (Map.Entry<String, List<MainAdInfo>> entry : infoMap.entrySet()) {
                    new NativeUnifiedAD(application, entry.getKey(), new NativeADUnifiedListener() {
                        @Override
                        public void onADLoaded(List<NativeUnifiedADData> list) {
                            loadTimes[0]++;
                            if (list.size() > 0) {
                                for (NativeUnifiedADData adData : list) {
                                    // Each loaded ad uses up the first remaining config of its
                                    // slot, and ads beyond the number of configs are dropped.
                                    // Example: slot A with configs at positions 3 and 7 requests 2
                                    // ads; if one arrives it becomes adId A3, and position 7 stays
                                    // empty.
                                    if (entry.getValue().size() > 0) {
                                        /**
                                         * 用加载到的广告数据填充列表广告信息，并按广告位消耗配置
                                         */
                                        StoryAdInfo storyAdInfo = new StoryAdInfo();
                                        // Slot id plus position is the key under which
                                        // ManualRenderAdHelper later finds this ad's data in bind
                                        // and bindMedia.
                                        storyAdInfo.setAdId(entry.getKey() + entry.getValue().get(0).getPosition());
                                        storyAdInfo.setPosition(entry.getValue().get(0).getPosition());
                                        storyAdInfo.setOpen(entry.getValue().get(0).getOpen());
                                        storyAdInfo.setTitle(adData.getTitle());
                                        storyAdInfo.setDes(adData.getDesc());
                                        storyAdInfo.setIconUrl(adData.getIconUrl());
                                        storyAdInfo.setAdPatternType(adData.getAdPatternType());
                                        dataMap.put(storyAdInfo.getAdId(), adData);
                                        entry.getValue().remove(0);
                                        infoList.add(storyAdInfo);
                                    }
                                }
                            }
                            if (loadTimes[0] == adInfoSize) {
                                if (infoList.size() > 0) {
                                    callback.onHasAd(infoList);
                                    // Passing the map makes the helper destroy the ad data it held
                                    // from a previous query.
                                    manualRenderAdHelper.set(dataMap);
                                } else {
                                    callback.onNoAd();
                                }
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // onError is reported for each failing slot, but the slot still counts
                            // toward the total, so a caller can get onError and then onHasAd or
                            // onNoAd for the same query.
                            callback.onError("错误码： " + adError.getErrorCode() + "  错误信息" + adError.getErrorMsg());
                            loadTimes[0]++;
                            if (loadTimes[0] == adInfoSize) {
                                if (infoList.size() > 0) {
                                    callback.onHasAd(infoList);
                                    manualRenderAdHelper.set(dataMap);
                                } else {
                                    callback.onNoAd();
                                }
                            }
                        }
                    }).loadData(entry.getValue().size());
                }
            }

            @Override
            public void onError(Error error) {
                // A failed config request ends the query with onNoAd and passes no error text.
                callback.onNoAd();
            }
        });
    }

    /**
     * 查询启动广告
     */
    public void queryLaunchAd(queryAdInfoCallBack<SplashAdAction> back) {
        // Before Init, or when no user is logged in, the caller gets onNoAd.
        if (!IsSDkInit) {
            back.onNoAd();
            return;
        }
        if (QiWuService.getInstance().isLogin()) {
            // Uses the config available synchronously; the new request started inside
            // getAndRequestNewSplashAD does not change what this call passes on.
            SplashAdConfig adConfig = getAndRequestNewSplashAD();
            LogUtils.d("广告信息 " + JsonConverter.toJson(adConfig));
            // The splash singleton is reinitialized on each query, and its action is what the
            // caller receives.
            SplashAdObject.getInstance().init(adConfig);
            back.onHasAd(SplashAdObject.getInstance().getAction());
        } else {
            back.onNoAd();
        }
    }

    /**
     * 获取当前启动广告信息，并请求新的启动广告信息
     */
    private SplashAdConfig getAndRequestNewSplashAD() {
        LogUtils.d("获取广告信息");
        // The returned config is the one read here; the request below has empty callbacks, so this
        // method never uses what it fetches.
        SplashAdConfig info = QiWuService.getInstance().getSplashAdInfo("");
        QiWuService.getInstance().querySplashAdInfo(new APICallback<SplashAdConfig>() {
            @Override
            public void onSuccess(SplashAdConfig data) {
            }

            @Override
            public void onError(Error error) {
            }
        });
        return info;
    }

    /**
     * 查询聊天广告
     */
    public void queryChatAd(Context application, String workId, queryAdInfoCallBack<ChatAdAction> callBack) {
        if (!IsSDkInit) {
            callBack.onNoAd();
            return;
        }
        LogUtils.d("查询广告信息");
        QiWuService.getInstance().queryWorkAdInfo(workId, new APICallback<WorkAdConfig>() {
            @Override
            public void onSuccess(WorkAdConfig workAdConfig) {
                LogUtils.d("获取广告数据 " + JsonConverter.toJson(workAdConfig));
                if (workAdConfig != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread; each successful query reinitializes the chat
                            // singleton with a new random UUID, replacing the state of an earlier
                            // query.
                            ChatAdObject.getInstance().init(UUID.randomUUID().toString(), workAdConfig);
                            callBack.onHasAd(ChatAdObject.getInstance().getAction());
                        }
                    });
                } else {
                    callBack.onNoAd();
                }
            }

            @Override
            public void onError(Error error) {
                callBack.onNoAd();
            }
        });
    }

    /**
     * Returns a work's config from the cache when present; otherwise it checks again inside a task
     * on the single-thread executor, then asks the service. The cache is cleared before each
     * store, so it holds one work at a time, and a failure stores null, which later lookups for
     * that work return without a new request.
     */
    private void queryWorkAdInfo(String workId, Consumer<WorkAdConfig> callback) {
        if (workAdInfoMap.containsKey(workId)) {
            LogUtils.d("已有作品信息");
            callback.accept(workAdInfoMap.get(workId));
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (workAdInfoMap.containsKey(workId)) {
                        callback.accept(workAdInfoMap.get(workId));
                    } else {
                        LogUtils.d("查询作品信息");
                        QiWuService.getInstance().queryWorkAdInfo(workId, new APICallback<WorkAdConfig>() {
                            @Override
                            public void onSuccess(WorkAdConfig workAdConfig) {
                                synchronized (workAdInfoMap) {
                                    workAdInfoMap.clear();
                                    workAdInfoMap.put(workId, workAdConfig);
                                }
                                callback.accept(workAdConfig);
                            }

                            @Override
                            public void onError(Error error) {
                                synchronized (workAdInfoMap) {
                                    workAdInfoMap.clear();
                                    workAdInfoMap.put(workId, null);
                                }
                                callback.accept(null);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 作品信息缓存
     */
    Map<String, WorkAdConfig> workAdInfoMap = new HashMap<>();

    /**
     * Wraps customValue under the custom_key developer extra of Tencent load parameters.
     */
    public static LoadAdParams getLoadAdParams(String customValue) {
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("custom_key", customValue);
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(extraMap);
        return params;
    }

    /***
     * 开屏广告回调
     */
    public interface onLaunchAdListener {
        /**
         * 广告开始回调
         */
        void onAdBegin(long millisecond);

        /**
         * 广告倒计时回调
         */
        void onAdCountDown(long millisecond);

        /**
         * 缩小处理
         */
        void onAdZoomOut();


        /***
         * 广告播放完成
         */
        void onAdEnd();
    }

    /**
     * 数据回调
     */
    public interface onAdDataListener<T> {

        /**
         * In queryStoryAd this is called once, after every slot has reported, with all filled list
         * entries.
         */
        void onHasAd(T data);

        void onNoAd();

        /**
         * Called for each failing slot with the Tencent error code and message; it does not end
         * the query.
         */
        void onError(String error);

    }

    /**
     * 广告数据加载
     */
    public interface onCacheAdDataListener<T> {

        /**
         * 获取广告
         *
         * @param t     广告修改数据
         * @param ad    穿山甲Ad
         */
        void onHasAd(T t, TTFullScreenVideoAd ad);

        /**
         * 获取广告
         *
         * @param t     广告修改数据
         * @param ad310 腾讯广告
         */
        void onHasAd(T t, UnifiedInterstitialAD ad310);

        /**
         * 当作品没有广告时  调用当前接口说可以加载正常播放
         */
        void LoadCachePlayAd();

        void onNoAd();

        void onError(String error);
    }

    /**
     * 广告信息查询接口
     */
    public interface queryAdInfoCallBack<T> {

        /**
         * Receives the action of SplashAdObject or ChatAdObject after that singleton has been
         * initialized.
         */
        void onHasAd(T data);

        void onNoAd();
    }

}
