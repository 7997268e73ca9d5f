/*
 * Downloads per-day health data files for the current user and imports them into the local step,
 * sleep and other-data DAOs. Each type-and-day pair that is imported, or that the server answers
 * with a 404, is recorded in SyncDao, and recorded pairs are not requested again. sync8 builds one
 * task for each unrecorded pair over the last eight days and posts START_DOWNLOAD, which runs the
 * tasks one after another through a FileDownloadQueueSet. Once every task has completed or failed,
 * the downloaded files are parsed one at a time, each round posting ANALYZE back to the handler,
 * and a RefreshHomeEvent is posted when none are left. sync fetches a single pair and reports the
 * end through OnSyncBizCallBack via SINGLE_ANALYZE. The task lists, the counter and the callback
 * are instance fields, so every run on one instance shares them.
 */
package com.tormeria.howear.biz.async;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.tormeria.howear.biz.SingleThreadBiz;
import com.tormeria.howear.biz.healthdata.UpBiz;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.common.utils.AppPath;
import com.tormeria.howear.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * An instance holds one batch at a time: downloadTaskList, completedDownloadTaskList and
 * downloadProgress describe the current sync8 batch, and callBack belongs to the latest sync
 * caller.
 */
public class HealthDataDownloadBiz {
    private String TAG = HealthDataDownloadBiz.class.getSimpleName();
    /**
     * Every task built by the latest sync8 run. Its size is the count that downloadProgress must
     * reach before analysis starts. It is filled on sync8's worker thread and read only after
     * START_DOWNLOAD has been posted.
     */
    private List<BaseDownloadTask> downloadTaskList;
    /**
     * Number of tasks in the current batch that have ended, counting both completed and errored
     * ones. It is reset to zero when START_DOWNLOAD is handled.
     */
    private int downloadProgress;
    /**
     * Tasks whose files finished downloading, in completion order. startAnalyze consumes it from
     * the head, so it also serves as the analysis queue.
     */
    private List<BaseDownloadTask> completedDownloadTaskList;
    /**
     * Message codes for handler: START_DOWNLOAD begins a sync8 batch, ANALYZE moves to the next
     * file of that batch, and SINGLE_ANALYZE ends a sync call.
     */
    private final int START_DOWNLOAD = 1;
    private final int ANALYZE = 2;
    private final int SINGLE_ANALYZE = 3;
    /**
     * Set by each sync call, replacing any earlier one. It is invoked only by the SINGLE_ANALYZE
     * case and by sync's own early returns.
     */
    private OnSyncBizCallBack callBack;
    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * this object, and every case below runs on that thread. Android's Handler throws at
     * construction if that thread has no Looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // Dispatches the three message codes. Returning false lets the Handler's own handleMessage
        // run as well, which does nothing unless it is overridden.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case START_DOWNLOAD:
                    // Resetting here, just before download() enqueues the batch, keeps the new
                    // batch's callbacks from seeing the previous batch's count or files.
                    downloadProgress = 0;
                    completedDownloadTaskList = new ArrayList<>();
                    download();
                    break;

                // Posted by analyze after each batch file, so startAnalyze takes the next one and
                // files are imported strictly one after another.
                case ANALYZE:
                    startAnalyze();
                    break;

                // Ends a single sync whether the file was imported, was empty, failed to parse or
                // failed to download.
                case SINGLE_ANALYZE:
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Runs on a new thread, so the caller returns at once. It returns without posting anything
     * when there is no user or when every pair is already recorded.
     */
    public void sync8() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "开始同步8天数据");
                UserModel user = UserDao.getUser();
                if (user == null) {
                    LogUtil.e(TAG, "没用户");
                    return;
                }
                // Start-of-day timestamps (seconds) for today and the 7 days before it, oldest first
                long[] time = new long[8];
                time[0] = 0;
                time[1] = 0;
                time[2] = 0;
                time[3] = 0;
                time[4] = 0;
                time[5] = 0;
                time[6] = 0;
                // Formatting the current time as yyyy-MM-dd and parsing it back drops the time of
                // day. This gives local midnight in milliseconds, which is then reduced to
                // seconds; for example, at 15:30 today it yields today's 00:00.
                time[7] = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime() / 1000;
                // Steps back one day (86400 s) at a time from today, which overwrites the zeros
                // above. So time[6] = time[7] - 86400 and time[0] = time[7] - 604800.
                for (int i = 1; i < 8; i++) {
                    long t = 60 * 60 * 24;
                    time[7 - i] = time[8 - i] - t;
                }
                // A new list replaces any earlier batch's list.
                downloadTaskList = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    // Types already synced for this day are skipped
                    boolean heartResult = false;
                    boolean sleepResult = false;
                    boolean fatigueResult = false;
                    boolean stepResult = false;
                    boolean bloodPressureResult = false;
                    boolean bloodOxygenResult = false;
                    boolean immunityResult = false;
                    boolean temperatureResult = false;
                    boolean bloodSugarResult = false;
                    // Every SyncModel stored for this start-of-day timestamp. Each one's type
                    // marks that type as already imported, or as missing on the server, for this
                    // day.
                    List<SyncModel> syncModelList = SyncDao.getSyncModel(time[i]);
                    for (SyncModel m:syncModelList) {
                        // Type strings outside these nine cases are ignored, so they never
                        // suppress a download.
                        switch (m.getType()) {
                            case "step" :
                                stepResult = true;
                                break;

                            case "fatigue":
                                fatigueResult = true;
                                break;

                            case "sleep":
                                sleepResult = true;
                                break;

                            case "heart_rate":
                                heartResult = true;
                                break;

                            case "blood_pressure":
                                bloodPressureResult = true;
                                break;

                            case "blood_oxygen":
                                bloodOxygenResult = true;
                                break;

                            case "immunity":
                                immunityResult = true;
                                break;

                            case "temperature":
                                temperatureResult = true;
                                break;

                            case "blood_sugar":
                                bloodSugarResult = true;
                                break;
                        }
                    }
                    // Each unrecorded type gets one task whose URL is type/uid-seconds.json. Tag 1
                    // holds the type string and tag 2 holds the day as a boxed Long, which
                    // download() and startAnalyze read back with matching casts. With nothing
                    // recorded, one day yields nine tasks and the whole run yields 72.
                    if (!heartResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "heart_rate", user.getUid(), time[i]))
                                .setTag(1, "heart_rate")
                                .setTag(2, time[i]));
                    }
                    if (!sleepResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "sleep", user.getUid(), time[i]))
                                .setTag(1, "sleep")
                                .setTag(2, time[i]));
                    }
                    if (!fatigueResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "fatigue", user.getUid(), time[i]))
                                .setTag(1, "fatigue")
                                .setTag(2, time[i]));
                    }
                    if (!stepResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "step", user.getUid(), time[i]))
                                .setTag(1, "step")
                                .setTag(2, time[i]));
                    }
                    if (!bloodPressureResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "blood_pressure", user.getUid(), time[i]))
                                .setTag(1, "blood_pressure")
                                .setTag(2, time[i]));
                    }
                    if (!bloodOxygenResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "blood_oxygen", user.getUid(), time[i]))
                                .setTag(1, "blood_oxygen")
                                .setTag(2, time[i]));
                    }
                    if (!immunityResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "immunity", user.getUid(), time[i]))
                                .setTag(1, "immunity")
                                .setTag(2, time[i]));
                    }
                    if (!temperatureResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "temperature", user.getUid(), time[i]))
                                .setTag(1, "temperature")
                                .setTag(2, time[i]));
                    }
                    if (!bloodSugarResult) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", "blood_sugar", user.getUid(), time[i]))
                                .setTag(1, "blood_sugar")
                                .setTag(2, time[i]));
                    }
                }
                // An empty list means every type of every day is already recorded. No
                // START_DOWNLOAD is sent, so no RefreshHomeEvent is posted either.
                if (downloadTaskList == null || downloadTaskList.isEmpty()) {
                    LogUtil.e(TAG, "同步完成");
                    return;
                }
                // This message is what starts download(), on the handler's thread.
                handler.sendEmptyMessage(START_DOWNLOAD);
            }
        }).start();
    }

    /**
     * Fetches and imports one type for one day, then calls onSuccess whatever the outcome. The
     * call comes at once when there is no user or the pair is already recorded, and otherwise
     * after the download fails or its file has been analyzed. type must be one of analyze's nine
     * case strings for anything to be saved.
     */
    public void sync(String type, long timestamp, OnSyncBizCallBack onSyncBizCallBack) {
        // Kept in the shared field because the result arrives later through the handler's
        // SINGLE_ANALYZE case. A second sync before the first ends replaces it, and both endings
        // then call the newer callback.
        callBack = onSyncBizCallBack;
        UserModel user = UserDao.getUser();
        if (user == null) {
            LogUtil.e(TAG, "没用户");
            // These early returns call back on the caller's thread, while the download outcomes
            // below call back from the handler.
            callBack.onSuccess();
            return;
        }
        // A record for this exact type and timestamp means the pair was imported earlier, or a 404
        // was recorded for it.
        if (SyncDao.getSyncModel(type, timestamp) != null) {
            LogUtil.e(TAG, "同步过了" + "    type = " + type + "    timestamp = " + DateSupport.toString(timestamp*1000, "yyyy-MM-dd HH:mm:ss"));
            callBack.onSuccess();
            return;
        }
        LogUtil.e(TAG, "开始同步" + "    type = " + type + "    timestamp = " + DateSupport.toString(timestamp, "yyyy-MM-dd HH:mm:ss"));
        // Unlike sync8's tasks, this one gets an explicit target path in the app cache. Its own
        // listener drives the outcome instead of a queue set.
        FileDownloader.getImpl().create(String.format("https://health-data.example/%s/%s-%s.json", type, user.getUid(), timestamp))
                .setPath(AppPath.getAppCache() + "step_" + UserDao.getUser() + "-" + timestamp + ".json")
                .setCallbackProgressIgnored()
                .setListener(new FileDownloadListener() {
                    // Only completed and error move the flow forward; the other callbacks here
                    // just log.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "等待，已经进入下载队列" + "    url = " + (task.getUrl()));
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "已经连接上" + "    url = " + (task.getUrl()) + "    " + task.getTargetFilePath());
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "下载进度回调" + "    url = " + (task.getUrl()));
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        LogUtil.e(TAG, "在完成前同步调用该方法，此时已经下载完成" + "    url = " + (task.getUrl()));
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LogUtil.e(TAG, "重试之前把将要重试是第几次回调回来" + "    url = " + (task.getUrl()));
                    }

                    // The file is imported with SINGLE_ANALYZE as the follow-up message, so the
                    // callback fires only after the import has run.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtil.e(TAG, "完成整个下载过程" + "    url = " + (task.getUrl()));
                        analyze(type, timestamp, task.getTargetFilePath(), SINGLE_ANALYZE);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "暂停下载" + "    url = " + (task.getUrl()));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtil.e(TAG, "下载出现错误" + "    url = " + (task.getUrl()) + "    " + e.getMessage());
                        // A 404 records the pair so it is never requested again. Any other error
                        // records nothing, which leaves the pair to be fetched by a later sync.
                        if (e.getMessage().contains("404")) {
                            SyncDao.save(new SyncModel(type, timestamp));
                        }
                        // Sent for every error so the caller still gets onSuccess and is not left
                        // waiting.
                        handler.sendEmptyMessage(SINGLE_ANALYZE);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtil.e(TAG, "警告" + "    url = " + (task.getUrl()));
                    }
                }).start();
    }

    /**
     * Runs the whole batch through one FileDownloadQueueSet with a shared listener. Both completed
     * and error call downloadCompleted, so the batch ends once every task has done one or the
     * other.
     */
    private void download() {
        LogUtil.e(TAG, "开始下载");
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.e(TAG, "等待" + "    url = " + (task.getUrl()) + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.e(TAG, "进度" + "    url = " + (task.getUrl()) + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }

            // Only successful downloads are kept for analysis. Their SyncDao record is written
            // later by analyze, after parsing succeeds.
            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtil.e(TAG, "完成" + "    url = " + (task.getUrl()) + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2) + "    " + task.getTargetFilePath());
                downloadProgress++;
                completedDownloadTaskList.add(task);
                downloadCompleted();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.e(TAG, "暂停" + "    url = " + (task.getUrl()) + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtil.e(TAG, "错误" + "    url = " + (task.getUrl()) + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2) + "    " + e.getMessage());
                // The tags set in sync8 give back the type and the day. The (Long) cast matches
                // the boxed long stored as tag 2.
                String type = (String) task.getTag(1);
                long time = (Long) task.getTag(2);
                // A 404 records the pair so later sync8 runs skip it, while other failures are
                // downloaded again on the next run. The task still counts toward downloadProgress
                // so the batch can finish.
                if (e.getMessage().contains("404")) {
                    SyncDao.save(new SyncModel(type, time));
                }
                downloadProgress++;
                downloadCompleted();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtil.e(TAG, "警告" + "    url = " + (task.getUrl()) + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }
        });
        // Turns off per-progress callbacks for every task in the set.
        queueSet.disableCallbackProgressTimes();
        // Each task starts after the previous one ends, in the order sync8 built them: oldest day
        // first, then by type in the order heart_rate, sleep, fatigue, step, blood_pressure,
        // blood_oxygen, immunity, temperature, blood_sugar.
        queueSet.downloadSequentially(downloadTaskList);
        queueSet.start();
    }

    /**
     * Called once for each finished task, and analysis starts only when downloadProgress reaches
     * the batch size. For example, with 72 tasks, 68 completions and 4 errors reach 72 on the last
     * callback, and startAnalyze then works through the 68 files.
     */
    private void downloadCompleted() {
        if (downloadProgress < downloadTaskList.size()) {
            return;
        }
        LogUtil.e(TAG, "下载完成");
        startAnalyze();
    }

    /**
     * Hands the head of completedDownloadTaskList to analyze with ANALYZE. analyze posts ANALYZE
     * when done, which calls this method again, so the list drains one file per round and
     * RefreshHomeEvent is posted once it is empty.
     */
    private void startAnalyze() {
        // Also reached straight away when every download in the batch failed, so the home refresh
        // is still posted.
        if (completedDownloadTaskList.isEmpty()) {
            LogUtil.e(TAG, "释放完成");
            EventBus.getDefault().post(new RefreshHomeEvent());
            return;
        }
        BaseDownloadTask task = completedDownloadTaskList.get(0);
        String tag = (String) task.getTag(1);
        long time = (Long) task.getTag(2);
        String filePath = task.getTargetFilePath();
        // Removed before analyze so the next ANALYZE round sees the following file and no file is
        // imported twice.
        completedDownloadTaskList.remove(0);
        analyze(tag, time, filePath, ANALYZE);
    }

    /**
     * Reads the file at path and parses it as a JSON array of the UpBiz type matching type. It
     * saves each entry through its DAO and, only if all of that succeeds, records the pair in
     * SyncDao. It runs on SingleThreadBiz's executor and ends by posting what to the handler, so
     * the caller's chain continues whether or not the import worked.
     */
    private void analyze(final String type, final long timestamp, final String path, final int what) {
        SingleThreadBiz.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "释放" + "    type = " + type + "    path = " + path);
                String healthDataJson = CommonUtil.readFile(path);
                // An empty result is not recorded, so the pair is fetched again on a later sync.
                // what is still posted so the batch or the callback is not left waiting.
                if (Is.isEmpty(healthDataJson)) {
                    LogUtil.e(TAG, "释放" + "    失败" + "    没内容");
                    handler.sendEmptyMessage(what);
                    return;
                }
                // A type outside these nine cases saves and records nothing and goes straight to
                // the final message.
                switch (type) {
                    case "step": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.Step> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.Step>>() {}.getType());
                            for (UpBiz.Step step : list) {
                                DeviceStepModel deviceStepModel = new DeviceStepModel(step.getStepAll(), step.getStep(), step.getKacl(), step.getTimestamp(), "历史运动数据");
                                // In every case below, each imported row is saved with
                                // setUpToService and setUpToServiceFile both true.
                                deviceStepModel.setUpToService(true);
                                deviceStepModel.setUpToServiceFile(true);
                                DeviceStepDao.saveCommonData(deviceStepModel);
                            }
                            LogUtil.e(TAG, "步数释放" + "    成功");
                            // Written only after every entry is saved. If parsing or any save
                            // throws, the catch skips this line, so rows saved before the failure
                            // stay and the pair is fetched and imported again later.
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "sleep": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.Sleep> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.Sleep>>() {}.getType());
                            for (UpBiz.Sleep sleep : list) {
                                // Sleep rows keep each entry's MAC, data type and duration and go
                                // to DeviceSleepDao rather than DeviceOtherDataDao.
                                DeviceSleepModel data =  new DeviceSleepModel(sleep.getMac(), sleep.getTimestamp(), sleep.getDataType(), sleep.getDuration());
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceSleepDao.saveCommonData(data);
                            }
                            LogUtil.e(TAG, "睡眠释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "fatigue": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.Fatigue> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.Fatigue>>() {}.getType());
                            for (UpBiz.Fatigue fatigue : list) {
                                // Fatigue and the five single-value types below each become a
                                // DeviceOtherDataModel under their own label string, all with the
                                // same source label used for steps.
                                DeviceOtherDataModel data = new DeviceOtherDataModel("压力", fatigue.getFatigue(), fatigue.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "疲劳释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "blood_sugar": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.BloodGlucose> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.BloodGlucose>>() {}.getType());
                            for (UpBiz.BloodGlucose bloodGlucose : list) {
                                DeviceOtherDataModel data = new DeviceOtherDataModel("血糖", bloodGlucose.getBloodSugar(), bloodGlucose.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "血糖释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "temperature": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.Temperature> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.Temperature>>() {}.getType());
                            for (UpBiz.Temperature temperature : list) {
                                DeviceOtherDataModel data = new DeviceOtherDataModel("体温", temperature.getTemperature(), temperature.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "体温释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "immunity": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.Immunity> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.Immunity>>() {}.getType());
                            for (UpBiz.Immunity immunity : list) {
                                DeviceOtherDataModel data = new DeviceOtherDataModel("免疫力", immunity.getImmunity(), immunity.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "免疫力释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "blood_oxygen": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.BloodOxygen> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.BloodOxygen>>() {}.getType());
                            for (UpBiz.BloodOxygen bloodOxygen : list) {
                                DeviceOtherDataModel data = new DeviceOtherDataModel("血氧", bloodOxygen.getBloodOxygen(), bloodOxygen.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "血氧释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "blood_pressure": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.BloodPressure> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.BloodPressure>>() {}.getType());
                            for (UpBiz.BloodPressure bloodPressure : list) {
                                // The only case using the two-value constructor, which stores the
                                // systolic and diastolic readings together in one row.
                                DeviceOtherDataModel data = new DeviceOtherDataModel("血压", bloodPressure.getSystolicPressure(), bloodPressure.getDiastolicPressure(), bloodPressure.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "血压释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }

                    case "heart_rate": {
                        try {
                            Gson gson = new Gson();
                            ArrayList<UpBiz.Heart> list = gson.fromJson(healthDataJson, new TypeToken<ArrayList<UpBiz.Heart>>() {}.getType());
                            for (UpBiz.Heart heart : list) {
                                DeviceOtherDataModel data = new DeviceOtherDataModel("心率", heart.getHeart(), heart.getTimestamp(), "历史运动数据");
                                data.setUpToService(true);
                                data.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(data);
                            }
                            LogUtil.e(TAG, "心率释放" + "    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                            // a malformed file is skipped
                        }
                        break;
                    }
                }
                // Posted after the switch whichever case ran or failed. ANALYZE moves a sync8
                // batch to its next file, and SINGLE_ANALYZE ends a sync call.
                handler.sendEmptyMessage(what);
            }
        });
    }

    /**
     * onSuccess marks the end of a sync attempt rather than success. It is called for no user,
     * already recorded, download errors, and empty or unparseable files.
     */
    public interface OnSyncBizCallBack {
        void onSuccess();
    }
}
