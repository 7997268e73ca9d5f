/*
 * Records page and event analytics as local EventData rows through HiDataManager, and uploads the
 * stored rows to a server as a JSON array in batches. Every onPage and onEvent method goes through
 * postMessage. postMessage can mirror the event to BuryPointManager when an A/B flag allows it,
 * saves the row, and starts a batch upload on every getTrackingNumber()-th saved event.
 * readEventCache counts the stored rows and then uploads them in chained chunks on a single-thread
 * executor, deleting each chunk only after a 200 response. Uploads are also started by network
 * changes, by flush, and by each move to the background once initReliability has run. eventCount
 * is the in-memory counter shared by these paths.
 */
package com.tormeria.commponent.module.bi;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.ab.NorthStarABManager;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.monitor.AppEventMonitor;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseResult;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.storage.AppConfigManager;
import com.tormeria.common.utils.DeviceIdUtils;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.commponent.module.data.EventData;
import com.tormeria.commponent.module.data.HiDataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageEventManager {

    /**
     * Created lazily by get() and shared by every caller, including the network receiver.
     */
    private static PageEventManager mInstance;
    private static final String TAG = "PageEventManager";

    /**
     * Maps a page name to its start time in whole seconds, stored as a string; a repeated
     * onPageStart overwrites the earlier start.
     */
    private final Map<String, String> pageMap = new HashMap<>();
    /**
     * Runs the chunk query and upload steps one at a time, so chained chunks never overlap.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Cached privacy consent; while it is false, postMessage re-reads it from AppConfigManager.
     */
    private boolean isAgreePrivacy = false;


    /**
     * Approximate number of stored rows: set from the query size in readEventCache, incremented
     * for each saved event, and reduced for each uploaded chunk.
     */
    private int eventCount;

    /**
     * Makes initReliability register its background listener only once.
     */
    private boolean reliabilityInited = false;

    public static PageEventManager get() {
        if (mInstance == null) {
            synchronized (PageEventManager.class) {
                if (mInstance == null) {
                    mInstance = new PageEventManager();
                }
            }
        }
        return mInstance;
    }

    public void onPageStart(String pageName) {
        pageMap.put(pageName, String.valueOf(System.currentTimeMillis() / 1000L));
    }

    /**
     * Posts the time spent on the page, clamped to 0 to 30 seconds. For example, a start of 100
     * and an end of 145 gives 45, which becomes 30, and a start later than now gives 0. Without a
     * recorded start nothing is posted.
     */
    public void onPageEnd(String pageName) {
        if (pageMap.containsKey(pageName)) {
            String start = pageMap.get(pageName);
            if (start != null && !TextUtils.isEmpty(start)) {
                try {
                    long s = Long.parseLong(start);
                    long e = System.currentTimeMillis() / 1000L;
                    long result = (e - s);
                    //停留时间限制在0到30秒之间
                    if (result < 30) {
                        if (result < 0) {
                            result = 0;
                        }
                    } else {
                        result = 30;
                    }

                    postMessage(PageEventEnum.PAGE, pageName, result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The start entry is removed even when parsing failed, so a later end without a
                // new start posts nothing.
                pageMap.remove(pageName);
            }
        }
    }

    public void onPage(String pageName) {
        postMessage(PageEventEnum.PAGE, pageName, 0, "");
    }

    public void onEventMessage(String eventName) {
        postMessage(PageEventEnum.EVENT, eventName, 0, "");
    }

    public void onEventMessage(String eventName, String value) {
        postMessage(PageEventEnum.EVENT, eventName, 0, value);
    }

    /**
     * Batch size is read from SharedPreferences, with a fallback of 10 when the key is missing or
     * stored as 0.
     */
    public int getTrackingNumber() {
        int trackingNum = SPUtils.getInstance().getInt("android_tracking_number", 0);
        if (trackingNum != 0) {
            return trackingNum;
        }
        return 10;
    }

    //上传事件缓存的数据
    public void readEventCache() {

        // The size of the returned list becomes both eventCount and the total passed to the
        // chunked upload.
        HiDataManager.INSTANCE.queryEventData(0, new BaseCallback<List<EventData>>() {
            @Override
            public void callback(int type, List<EventData> data) {
                LogUtils.i(TAG,": eventDaoList = " + data.size());
                eventCount = data.size();
                // On the first run the flag reads false, so all stored rows are deleted, the flag
                // is set and nothing is uploaded; only later runs upload.
                boolean hasCleared = SPUtils.getInstance().getBoolean("PAGE_EVENT_CACHE");
                if (!hasCleared) {
                    HiDataManager.INSTANCE.deleteAllEventData();
                    SPUtils.getInstance().put("PAGE_EVENT_CACHE", true);
                    eventCount = 0;
                    return;
                }
                if (data.size() > 0) {
                    readEventCache(0, data.size());
                }
            }
        });
    }

    /**
     * Logs any throwable raised synchronously while starting the upload instead of passing it to
     * callers such as the background listener.
     */
    public void flush() {
        try {
            readEventCache();
        } catch (Throwable t) {
            LogUtils.e(TAG, "flush error: " + t.getMessage());
        }
    }

    public void initReliability() {
        if (reliabilityInited) {
            return;
        }
        reliabilityInited = true;
        flush();
        // Each move to the background starts another flush; returning to the foreground does
        // nothing.
        AppEventMonitor.getInstance().register(new AppEventMonitor.IAppEventListener() {
            @Override
            public void onAppIn() {
            }

            @Override
            public void onAppOut(long totalTimeInBack) {
                flush();
            }
        });
    }


    /**
     * index is how many rows have already been sent in this run, and count is the total. Without
     * network the method returns and nothing here retries later.
     */
    private void readEventCache(int index, int count) {
        if (!SystemUtils.hasNetwork()) {
            return;
        }

        singleThreadExecutor.execute(() -> {
            //每次最多发送getTrackingNumber()条数据
            int limit = Math.min(count - index, getTrackingNumber());
            LogUtils.i(TAG,": limit = " + limit + " ; index = " + index + " ; count = " + count);
            HiDataManager.INSTANCE.queryEventData(limit, new BaseCallback<List<EventData>>() {
                @Override
                public void callback(int type, List<EventData> dataList) {
                    if (dataList.size() > 0) {
                        post(dataList, new OnPostEventCallback() {
                            @Override
                            public void onPostEventSuccess() {
                                // Rows are deleted only after a successful upload; a failed chunk
                                // stays stored and the chain stops.
                                HiDataManager.INSTANCE.deleteEventData(dataList);
                                //更新页面事件数量
                                if (eventCount < limit) {
                                    eventCount = 0;
                                } else {
                                    eventCount = eventCount - (limit);
                                }
                                //需要重新计算偏移量
                                if ((limit + index) < count) {
                                    readEventCache((limit + index), count);
                                }
                            }

                            @Override
                            public void onPostEventFail() {

                            }
                        });
                    }
                }
            });
        });
    }

    /**
     * synchronized serializes callers on different threads around the consent flag and eventCount.
     */
    private synchronized void postMessage(PageEventEnum eventEnum, String pName, long time, String events) {
        // While consent is not cached, the current event is dropped after the re-read, even if
        // consent is now true; only later calls are recorded.
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy();
            return;
        }

        if (isBridgeToBuryPoint()) {
            String extra = "";
            // Page events with a positive time send {"residenceTime":N}. Otherwise a non-empty
            // value is escaped, so a"b becomes {"value":"a\"b"}; an empty value sends an empty
            // extra.
            if (eventEnum == PageEventEnum.PAGE && time > 0) {
                extra = "{\"residenceTime\":" + time + "}";
            } else {
                if (events != null && !events.isEmpty()) {
                    // 转义双引号和反斜杠
                    String escapedEvents = events.replace("\\", "\\\\").replace("\"", "\\\"");
                    extra = "{\"value\":\"" + escapedEvents + "\"}";
                }
            }

            BuryPointManager.INSTANCE.postEvent(
                    eventEnum == PageEventEnum.PAGE ? "page" : "event",
                    pName,
                    "",
                    "",
                    System.currentTimeMillis(),
                    extra
            );
        }


        // The stored type is 1 for page events and 2 for other events; device ID, app version and
        // location codes come from preferences.
        EventData eventData = EventData.Companion.createEventData(
                eventEnum == PageEventEnum.PAGE ? 1 : 2, pName, time, events,
                DeviceIdUtils.getUUID(BaseApplication.getContext()),
                PreferencesUtils.getString("city"),
                PreferencesUtils.getString("province"),
                AppUtils.getAppVersionName(), true,
                PreferencesUtils.getString("countryName"),
                PreferencesUtils.getString("countryCode"),
                PreferencesUtils.getString("provinceCode"),
                PreferencesUtils.getString("cityCode"));
        eventCount++;
        HiDataManager.INSTANCE.saveEventData(eventData);
        LogUtils.i(TAG,": eventCount = " + eventCount + " ; eventData = " + eventData);
        // With a batch size of 10, the 10th, 20th and later multiples upload at most one chunk of
        // 10 rows, because the total passed equals the batch size.
        if (eventCount % getTrackingNumber() == 0) {
            readEventCache(0, getTrackingNumber());
        }
    }

    /**
     * The A/B flag defaults to true, and any exception while reading it turns mirroring off.
     */
    private boolean isBridgeToBuryPoint() {
        try {
            return NorthStarABManager.getABTestBoolean(
                    "superAppMyPageConfig/enableBiBridgeToBuryPoint",
                    true
            );
        } catch (Throwable t) {
            return false;
        }
    }


    /**
     * Builds one JSON object per row, converting createTime from milliseconds to seconds and
     * replacing empty location names with "无". If a put throws, the partly filled object is still
     * added.
     */
    private void post(List<EventData> list, OnPostEventCallback callback) {
        JSONArray arr = new JSONArray();
        for (EventData data : list) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("optKey", data.getOptKey());
                obj.put("optType", data.getOptType());
                obj.put("otherValue", data.getOtherValue());
                obj.put("userId", data.getUserId());
                obj.put("userName", data.getUserName());
                obj.put("otherValue", data.getOtherValue());
                obj.put("remainIntegral", data.getRemainIntegral());
                obj.put("residenceTime", data.getResidenceTime());
                obj.put("appVersion", data.getApp_version());
                obj.put("osType", data.getOs_type());
                obj.put("createTime", data.getTimeStamp() / 1000L);
                obj.put("areaType", data.getAreaType());

                obj.put("deviceNumber", data.getDeviceNumber());
                if (TextUtils.isEmpty(data.getCountryName())) {
                    obj.put("countryName", "无");
                } else {
                    obj.put("countryName", data.getCountryName());
                }

                if (TextUtils.isEmpty(data.getProvinceName())) {
                    obj.put("provinceName", "无");
                } else {
                    obj.put("provinceName", data.getProvinceName());
                }

                if (TextUtils.isEmpty(data.getCityName())) {
                    obj.put("cityName", "无");
                } else {
                    obj.put("cityName", data.getCityName());
                }
                obj.put("countryCode", data.getCountryCode());
                obj.put("provinceCode", data.getProvinceCode());
                obj.put("cityCode", data.getCityCode());
                obj.put("appName", 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            arr.put(obj);
        }
        // The network call runs on the io scheduler and its result arrives on the main thread.
        // Success is reported only for code 200; other codes and errors report failure.
        RequestBody body = RequestBody.Companion.create(arr.toString(), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance().getApiWakeEvent().uploadEvent(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if (baseResult.code() == 200) {
                            if (callback != null) {
                                callback.onPostEventSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onPostEventFail();
                            }
                        }
                        LogUtils.i(TAG,"onNext = " + baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onPostEventFail();
                        }
                        LogUtils.e(TAG,": error = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * readEventCache ignores failure, so a failed chunk waits in storage for the next trigger.
     */
    private interface OnPostEventCallback {
        void onPostEventSuccess();

        void onPostEventFail();
    }

}
