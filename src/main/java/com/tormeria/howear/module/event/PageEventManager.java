/*
 * Records page visits and named events as rows in a local event store, then uploads them in
 * batches as a JSON array to a remote endpoint. Each recorded event bumps a counter, and when that
 * counter hits a multiple of the batch size, an upload is started. Uploads run one batch at a time
 * on a single background thread; a batch is deleted from the store only after the server answers
 * with code 200, and only then is the next batch started. Failed batches stay stored, so a later
 * call to readEventCache can send them again.
 */
package com.tormeria.howear.module.event;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evnovio.kutil.TextUtils;
import com.tormeria.howear.dao.EventModelDao;
import com.tormeria.howear.model.entity.sql.EventModel;
import com.tormeria.common.network.BaseResult;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.commponent.module.bi.PageEventEnum;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.NetUtil;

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
    private static final String TAG = "PageEventManager";

    /**
     * Lazily created single shared instance, returned by get().
     */
    private static PageEventManager mInstance;
    /**
     * Maps a page name to the time in whole seconds when onPageStart was last called for it; a
     * repeated start overwrites the earlier time.
     */
    private final Map<String, Long> pageMap = new HashMap<>();

    /**
     * Running count of stored, not-yet-uploaded events. postMessage raises it, a successful batch
     * lowers it by that batch's limit, and readEventCache() resets it to the store's size.
     */
    private int eventCount;

    // 创建一个单线程的线程池
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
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


    /**
     * 单独的统计页面
     */
    public void onPageStart(String pageName) {
        pageMap.put(pageName, System.currentTimeMillis() / 1000);
    }

    /**
     * Names without a matching onPageStart are ignored. Example: a start at 1000 s and an end at
     * 1045 s posts a PAGE event with a residence time of 45 seconds, then clears the entry so a
     * second end posts nothing.
     */
    public void onPageEnd(String pageName) {
        if (pageMap.containsKey(pageName)) {
            Long startTime = pageMap.get(pageName);
            if (startTime == null) {
                return;
            }
            postMessage(PageEventEnum.PAGE, pageName,  System.currentTimeMillis() / 1000 - startTime,  "");
            pageMap.remove(pageName);
        }
    }

    /**
     * Posts a PAGE event with zero residence time, for pages that are not timed.
     */
    public void onPage(String pageName) {
        postMessage(PageEventEnum.PAGE, pageName, 0, "");
    }

    public void onEventMessage(String key) {
        postMessage(PageEventEnum.EVENT, key, 0, "");
    }

    public void onEventMessage(String key, String otherValue) {
        postMessage(PageEventEnum.EVENT, key, 0, otherValue);
    }

    /**
     * Batch size, read from preferences each time it is called; a stored 0 or a missing key gives
     * 10.
     */
    public int getTrackingNumber() {
        SPUtils spUtils = SPUtils.getInstance();
        int trackingNumber = spUtils.getInt("android_tracking_number", 0);
        return trackingNumber == 0 ? 10 : trackingNumber;
    }

    /**
     * Sends everything already stored, for example at startup. With a batch size of 10 and 23
     * stored rows, the batches are 10, 10 and then 3.
     */
    public void readEventCache() {
        List<EventModel> eventModelList = EventModelDao.getEventModelList();
        LogUtils.i(TAG + ": eventDaoList = " + eventModelList.size());
        eventCount = eventModelList.size();
        if (eventModelList.size() > 0) {
            readEventCache(0, eventModelList.size());
        }
    }

    /**
     * Does nothing without a network connection, so rows stay stored until a later trigger. Each
     * call uploads one batch and schedules the next call only from the success callback, so
     * batches never overlap.
     */
    private void readEventCache(int index, int count) {
        if (NetUtil.isNetworkConnected(MyApp.getContext())) {
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Example: count 23, index 20, batch size 10 gives min(3, 10) = 3.
                    int limit = Math.min(count - index, getTrackingNumber());
                    LogUtils.i(TAG + ": limit = " + limit + " ; index = " + index + " ; count = " + count);
                    // The DAO is asked only for a number of rows, not for an offset, because each
                    // sent batch is deleted before the next one is read.
                    List<EventModel> eventModelList = EventModelDao.getEventModelListLimit(limit);
                    if (eventModelList.size() > 0) {
                        post(eventModelList, new OnPostEventCallback() {
                            @Override
                            public void onPostEventSuccess() {
                                EventModelDao.deleteEventModel(eventModelList);
                                // The success callback runs on the main thread, because post
                                // observes on AndroidSchedulers.mainThread(), so the next batch is
                                // submitted to the executor again from there.
                                eventCount -= limit;
                                // 成功上报后
                                if (limit + index < count) {
                                    readEventCache(limit + index, count);
                                }
                            }

                            @Override
                            public void onPostEventFail() {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Synchronized so that the counter update and the multiple-of-batch-size check happen together
     * when called from several threads. With the default size of 10, uploads start at the 10th,
     * 20th and later events, each sending up to one batch.
     */
    private synchronized void postMessage( PageEventEnum eventEnum, String key, long residenceTime, String otherValue ) {
        EventModel eventModel = new EventModel(eventEnum,key, residenceTime, otherValue );
        EventModelDao.saveEventModel(eventModel);
        eventCount ++;
        LogUtils.i(TAG + ": eventCount = " + eventCount + " ; eventModel = "+eventModel);
        if (eventCount % getTrackingNumber() == 0) {
            readEventCache(0, getTrackingNumber());
        }
    }

    /**
     * Builds one JSON object per event in list order. A field that throws is logged, and the
     * partly filled object is still added to the array.
     */
    private void post(List<EventModel> list, OnPostEventCallback callback) {
        JSONArray array = new JSONArray();
        for (EventModel eventModel: list) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("optKey", eventModel.getOptKey());
                jsonObject.put("optType", eventModel.getOptType());
                jsonObject.put("otherValue", eventModel.getOtherValue());
                jsonObject.put("userId", eventModel.getUserId());
                jsonObject.put("userName", eventModel.getUserName());
                jsonObject.put("otherValue", eventModel.getOtherValue());
                jsonObject.put("remainIntegral", eventModel.getRemainIntegral());
                jsonObject.put("residenceTime", eventModel.getResidenceTime());
                jsonObject.put("appVersion", eventModel.getApp_version());
                jsonObject.put("osType", eventModel.getOs_type());
                // The stored timestamp is divided by 1000, so createTime is sent in whole seconds.
                jsonObject.put("createTime", eventModel.getTimeStamp() / 1000);
                jsonObject.put("areaType", eventModel.getAreaType());
                jsonObject.put("deviceNumber", eventModel.getDeviceNumber());
                // Empty location names are replaced by a fixed placeholder string rather than sent
                // empty; the matching codes are sent as stored.
                if (TextUtils.Companion.isEmpty(eventModel.getCountryName())) {
                    jsonObject.put("countryName", "无");
                } else {
                    jsonObject.put("countryName", eventModel.getCountryName());
                }
                if (TextUtils.Companion.isEmpty(eventModel.getProvinceName())) {
                    jsonObject.put("provinceName", "无");
                } else {
                    jsonObject.put("provinceName", eventModel.getProvinceName());
                }
                if (TextUtils.Companion.isEmpty(eventModel.getCityName())) {
                    jsonObject.put("cityName", "无");
                } else {
                    jsonObject.put("cityName", eventModel.getCityName());
                }

                jsonObject.put("countryCode", eventModel.getCountryCode());
                jsonObject.put("provinceCode", eventModel.getProvinceCode());
                jsonObject.put("cityCode", eventModel.getCityCode());

                jsonObject.put("appName", 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(jsonObject);
        }

        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody  body = RequestBody.create(MEDIA_TYPE_MARKDOWN, array.toString());
        // The request runs on the IO scheduler, and its result is delivered on the main thread.
        RetrofitManager.getInstance().getApiWakeEvent().uploadEvent(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        // Only a result code of 200 counts as success; any other code, like a
                        // transport error in onError, reports failure.
                        if (result.code() == 200) {
                            if (callback != null) {
                                callback.onPostEventSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onPostEventFail();
                            }
                        }
                        LogUtils.i(TAG, "onNext = " + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onPostEventFail();
                        }
                        LogUtils.e(TAG, TAG + ": error = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Lets post report the outcome of a batch without knowing what the caller does with the sent
     * rows.
     */
    private interface OnPostEventCallback {

        void onPostEventSuccess();

        void onPostEventFail();
    }
}
