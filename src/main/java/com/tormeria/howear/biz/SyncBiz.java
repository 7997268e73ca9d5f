/*
 * Fetches per-day health records as JSON files from remote storage, keyed by type, user uid and a
 * day-start timestamp in seconds. It parses them into the local DAOs and records each finished
 * type and day in SyncDao so they are not fetched again. sync8 builds the missing tasks for the
 * last eight days on a worker thread, then the handler starts one sequential download queue; once
 * every task has reported, the downloaded files are parsed one at a time, with each parse thread
 * posting ANALYZE so the handler takes the next, until RefreshHomeEvent is posted. sync does the
 * same for a single type and day and ends with the caller's callback. The handler binds to the
 * Looper of the thread that constructs the instance, and the batch fields are shared, so one batch
 * should run at a time.
 */
package com.tormeria.howear.biz;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.AppPath;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.howear.model.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.howear.model.sql.UserModel;
import com.tormeria.howear.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class SyncBiz {
    private String TAG = "SyncBiz";
    /**
     * Filled by sync8; its size is the total that downloadCompleted waits for, so it must not
     * change while a batch is running.
     */
    private List<BaseDownloadTask> downloadTaskList;        // 下载任务队列
    /**
     * Counts tasks that have finished by either completion or error, not bytes; it is reset to
     * zero on START_DOWNLOAD.
     */
    private int downloadProgress;                           // 下载进度
    /**
     * Holds only successfully downloaded tasks, in the order they completed; startAnalyze removes
     * them from the head, so it works as a FIFO queue of files still to parse.
     */
    private List<BaseDownloadTask> completedDownloadTaskList;       // 完成下载的任务
    /**
     * Message codes for the handler: start a batch, parse the next batch file, or finish a single
     * sync by calling the callback.
     */
    private final int START_DOWNLOAD = 1;                   // 开始下载
    private final int ANALYZE = 2;                          // 解析
    private final int SINGLE_ANALYZE = 3;                   // 直接解析
    /**
     * Set by each sync call and replaced by the next one; the batch path never sets it.
     */
    private OnSyncBizCallBack callBack;

    /**
     * Called once when a single-type sync ends, whether data was saved, was already synced, was
     * missing, or failed.
     */
    public interface OnSyncBizCallBack {
        void onSuccess();
    }

    /* ************************************************************************************************
     ****************************************内部功能函数********************************************
     **************************************************************************************************/
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Every message is handled on the handler's Looper thread, so batch state changes and
            // callbacks happen there rather than on the worker threads that post them.
            switch (message.what) {
                case START_DOWNLOAD:
                    // Clears the counters left by any earlier batch before download() begins;
                    // otherwise downloadCompleted would compare against stale counts.
                    downloadProgress = 0;
                    completedDownloadTaskList = new ArrayList<>();
                    download();
                    break;
                case ANALYZE:
                    // Arrives after analyze finishes one batch file and moves on to the next file
                    // in the queue.
                    startAnalyze();
                    break;
                case SINGLE_ANALYZE:
                    // The guard skips the call when no callback has been stored.
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /* ************************************************************************************************
     *****************************************同步最近8天********************************************
     **************************************************************************************************/
    public void sync8() {
        // DAO reads run on a separate thread, and only the START_DOWNLOAD message returns to the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "开始同步8天数据");
                UserModel userModel = UserDao.getUser();
                if (userModel == null) {
                    LogUtil.e(TAG, "没用户");
                    return;
                }
                // 时间戳数组
                long[] timestampArray = new long[8];
                for (int i = 0; i < timestampArray.length; i++) {
                    timestampArray[i] = 0L;
                }
                // Sets the last slot to the start of the current day: the current time is
                // formatted as yyyy-MM-dd and parsed back, which drops the time of day, then
                // divided by 1000 to get seconds.
                timestampArray[timestampArray.length - 1] = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime() / 1000;
                // Fills earlier slots backwards in steps of 86400 seconds: with today's start T,
                // slot 6 is T-86400 and slot 0 is T-604800, so the array runs from oldest to
                // newest across eight days including today.
                for (int i = 1; i < timestampArray.length; i++) {
                    timestampArray[(timestampArray.length - 1) - i] = timestampArray[timestampArray.length - i] - 24 * 60 * 60;
                }
                downloadTaskList = new ArrayList<>();
                for (long timestamp : timestampArray) {
                    // 检查出所有需要下载的 type
                    boolean isHeartRate = false;
                    boolean isSleep = false;
                    boolean isFatigue = false;
                    boolean isStep = false;
                    boolean isBloodPressure = false;
                    boolean isBloodOxygen = false;
                    boolean isImmunity = false;
                    boolean isTemperature = false;
                    // Returns the records already stored for that day; each type found sets its
                    // flag, and unknown type strings are ignored.
                    List<SyncModel> syncModelList = SyncDao.getSyncModel(timestamp);
                    for (SyncModel model : syncModelList) {
                        switch (model.getType()) {
                            case "heart_rate":
                                isHeartRate = true;
                                break;
                            case "sleep":
                                isSleep = true;
                                break;
                            case "fatigue":
                                isFatigue = true;
                                break;
                            case "step":
                                isStep = true;
                                break;
                            case "blood_pressure":
                                isBloodPressure = true;
                                break;
                            case "blood_oxygen":
                                isBloodOxygen = true;
                                break;
                            case "immunity":
                                isImmunity = true;
                                break;
                            case "temperature":
                                isTemperature = true;
                                break;
                        }
                    }
                    // A task is created only for each type not yet recorded, which gives at most 8
                    // types × 8 days = 64 tasks. Tag 1 holds the type and tag 2 holds the boxed
                    // Long timestamp; error and startAnalyze read them back with those casts.
                    if ( !isHeartRate) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "heart_rate", userModel.getUid(), timestamp)).setTag(1, "heart_rate").setTag(2, timestamp));
                    }
                    if ( !isSleep) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "sleep", userModel.getUid(), timestamp)).setTag(1, "sleep").setTag(2, timestamp));
                    }
                    if ( !isFatigue) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "fatigue", userModel.getUid(), timestamp)).setTag(1, "fatigue").setTag(2, timestamp));
                    }
                    if ( !isStep) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "step", userModel.getUid(), timestamp)).setTag(1, "step").setTag(2, timestamp));
                    }
                    if ( !isBloodPressure) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "blood_pressure", userModel.getUid(), timestamp)).setTag(1, "blood_pressure").setTag(2, timestamp));
                    }
                    if ( !isBloodOxygen) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "blood_oxygen", userModel.getUid(), timestamp)).setTag(1, "blood_oxygen").setTag(2, timestamp));
                    }
                    if ( !isImmunity) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "immunity", userModel.getUid(), timestamp)).setTag(1, "immunity").setTag(2, timestamp));
                    }
                    if ( !isTemperature) {
                        downloadTaskList.add(FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", "temperature", userModel.getUid(), timestamp)).setTag(1, "temperature").setTag(2, timestamp));
                    }
                }
                // When every type for every day is already recorded, nothing is downloaded and no
                // RefreshHomeEvent is posted.
                if (downloadTaskList != null && !downloadTaskList.isEmpty()) {
                    handler.sendEmptyMessage(START_DOWNLOAD);
                } else {
                    LogUtil.e(TAG, "同步完成");
                }
            }
        }).start();
    }

    /* ************************************************************************************************
     *****************************************同步单个类型单天数据********************************************
     **************************************************************************************************/
    public void sync(final String type, final long timestamp, OnSyncBizCallBack callBack) {
        // Runs on the caller's thread; the callback fires exactly once along each path below,
        // either directly or through SINGLE_ANALYZE.
        this.callBack = callBack;
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            LogUtil.e(TAG, "没用户");
            this.callBack.onSuccess();
            return;
        }
        // A stored SyncModel for this type and day means it was already parsed, or already known
        // to be missing on the server.
        SyncModel syncModel = SyncDao.getSyncModel(type, timestamp);
        if (syncModel != null) {
            LogUtil.e(TAG, "同步过了    type = " + type + "    timestamp = " + DateSupport.toString(timestamp, "yyyy-MM-dd HH:mm:ss"));
            this.callBack.onSuccess();
        } else {
            LogUtil.e(TAG, "开始同步    type = " + type + "    timestamp = " + DateSupport.toString(timestamp, "yyyy-MM-dd HH:mm:ss"));
            // Downloads to the app cache under a name that begins with step_ whatever the type;
            // the millisecond suffix gives each fetch of the same day its own file. Progress
            // callbacks are turned off.
            FileDownloader.getImpl().create(String.format("https://storage.example/%s/%s-%s.json", type, userModel.getUid(), timestamp)).setPath(AppPath.getAppCache() + "step_" + timestamp + "_" + System.currentTimeMillis() + ".json").setCallbackProgressIgnored().setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    LogUtil.e(TAG, "等待，已经进入下载队列    url = " + task.getUrl());
                }

                @Override
                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    LogUtil.e(TAG, "已经连接上    url = " + task.getUrl() + "    " + task.getTargetFilePath());
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    LogUtil.e(TAG, "下载进度回调    url = " + task.getUrl());
                }

                @Override
                protected void blockComplete(BaseDownloadTask task) {
                    LogUtil.e(TAG, "在完成前同步调用该方法，此时已经下载完成    url = " + task.getUrl());
                }

                @Override
                protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    LogUtil.e(TAG, "重试之前把将要重试是第几次回调回来    url = " + task.getUrl());
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    LogUtil.e(TAG, "完成整个下载过程    url = " + task.getUrl());
                    // SINGLE_ANALYZE makes analyze end by posting the message that calls the
                    // callback, not by continuing a batch queue.
                    analyze(type, timestamp, task.getTargetFilePath(), SINGLE_ANALYZE);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    LogUtil.e(TAG, "暂停下载    url = " + task.getUrl());
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    LogUtil.e(TAG, "下载出现错误    url = " + task.getUrl() + "    " + e.getMessage());
                    // A 404 means the server has no file for this type and day, so it is recorded
                    // as synced and not requested again; other errors leave it unrecorded, so a
                    // later sync retries it.
                    if (e.getMessage().contains("404")) {
                        SyncDao.save(new SyncModel(type, timestamp));
                    }
                    // The callback still fires after an error, so the caller is not left waiting.
                    handler.sendEmptyMessage(SINGLE_ANALYZE);
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    LogUtil.e(TAG, "警告    url = " + task.getUrl());
                }
            }).start();
        }
    }

    /* ************************************************************************************************
     ****************************************开始下载**************************************************
     **************************************************************************************************/
    private void download() {
        LogUtil.e(TAG, "开始下载");
        // One listener serves every task in the queue; each task is identified only by its tags.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.e(TAG, "等待    url = " + task.getUrl() + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.e(TAG, "进度    url = " + task.getUrl() + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtil.e(TAG, "完成    url = " + task.getUrl() + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2) + "    " + task.getTargetFilePath());
                // Counts the task toward the batch total and queues its file for parsing.
                downloadProgress++;
                completedDownloadTaskList.add(task);
                downloadCompleted();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.e(TAG, "暂停    url = " + task.getUrl() + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtil.e(TAG, "错误    url = " + task.getUrl() + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2) + "    " + e.getMessage());
                String type = (String) task.getTag(1);
                long timestamp = (Long) task.getTag(2);
                // Same rule as the single sync: only a 404 marks the type and day as done.
                if (e.getMessage().contains("404")) {
                    SyncDao.save(new SyncModel(type, timestamp));
                }
                // Failed tasks still count toward the total so the batch can finish, but they are
                // not queued for parsing.
                downloadProgress++;
                downloadCompleted();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtil.e(TAG, "警告    url = " + task.getUrl() + "    类型：" + task.getTag(1) + "    日期：" + task.getTag(2));
            }
        });
        // Turns off per-task progress callbacks for the queue.
        queueSet.disableCallbackProgressTimes();
        // Tasks download one after another in list order, oldest day first and in the fixed type
        // order within each day.
        queueSet.downloadSequentially(downloadTaskList);
        queueSet.start();
    }

    private void downloadCompleted() {
        // Waits until every task has reported: for example, with 64 tasks, 60 completions and 4
        // errors make 64 and parsing starts. Parsing starts only once because the counter reaches
        // the size on the last report.
        if (downloadProgress < downloadTaskList.size()) {
            return;
        }
        LogUtil.e(TAG, "下载完成");
        startAnalyze();
    }

    /* ************************************************************************************************
     ****************************************开始解析**************************************************
     **************************************************************************************************/
    private void startAnalyze() {
        // An empty queue ends the batch. This also happens at once when every download failed, and
        // the home refresh is posted either way.
        if (completedDownloadTaskList.isEmpty()) {
            // 解析完成
            LogUtil.e(TAG, "释放完成");
            EventBus.getDefault().post(new RefreshHomeEvent());
            return;
        }
        // Reads the tags and path before removing the head. The ANALYZE code makes the handler
        // call startAnalyze again after this file, so files are parsed one at a time in order.
        BaseDownloadTask task = completedDownloadTaskList.get(0);
        String type = (String) task.getTag(1);
        long timestamp = (Long) task.getTag(2);
        String path = task.getTargetFilePath();
        completedDownloadTaskList.remove(0);
        analyze(type, timestamp, path, ANALYZE);
    }

    /**
     * Runs file reading, JSON parsing and DAO writes on a new thread, then always reports back
     * through the handler with the given message code, so both the batch chain and the single-sync
     * callback go on even when parsing fails.
     */
    private void analyze(final String type, final long timestamp, final String path, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "释放    type = " + type + "    path = " + path);
                String data = CommonUtil.readFile(path);
                // An empty or unreadable file is not recorded as synced, so the type and day are
                // fetched again on the next sync; the message is still sent so the chain
                // continues.
                if (Is.isEmpty(data)) {
                    LogUtil.e(TAG, "释放    失败    没内容");
                    handler.sendEmptyMessage(what);
                    return;
                }
                // Each case parses a JSON array into the matching UpBiz record class, converts
                // each record into a local model with both upload flags set to true, and saves it.
                // It records the type and day only after the whole list is saved. A caught
                // exception skips that record step, so the day is fetched again later, but rows
                // saved before the failure remain.
                switch (type) {
                    case "heart_rate":
                        try {
                            List<UpBiz.Heart> heartList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.Heart>>() {
                            }.getType());
                            for (UpBiz.Heart heart : heartList) {
                                // Heart rate, fatigue, blood oxygen, immunity and temperature all
                                // go into DeviceOtherDataModel, told apart only by the label given
                                // as the first argument.
                                DeviceOtherDataModel model = new DeviceOtherDataModel("心率", heart.getHeart(), heart.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(model);
                            }
                            LogUtil.e(TAG, "心率释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "sleep":
                        try {
                            List<UpBiz.Sleep> sleepList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.Sleep>>() {
                            }.getType());
                            for (UpBiz.Sleep sleep : sleepList) {
                                // Sleep rows keep the device mac, data type and duration from the
                                // file and are saved through their own DAO.
                                DeviceSleepModel model = new DeviceSleepModel(sleep.getMac(), sleep.getTimestamp(), sleep.getDataType(), sleep.getDuration());
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceSleepDao.saveCommonData(model);
                            }
                            LogUtil.e(TAG, "睡眠释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "fatigue":
                        try {
                            List<UpBiz.Fatigue> fatigueList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.Fatigue>>() {
                            }.getType());
                            for (UpBiz.Fatigue fatigue : fatigueList) {
                                DeviceOtherDataModel model = new DeviceOtherDataModel("疲劳度", fatigue.getFatigue(), fatigue.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(model);
                            }
                            LogUtil.e(TAG, "疲劳释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "step":
                        try {
                            List<UpBiz.Step> stepList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.Step>>() {
                            }.getType());
                            for (UpBiz.Step step : stepList) {
                                // Step rows carry the total steps, the step value and kcal from
                                // each record.
                                DeviceStepModel model = new DeviceStepModel(step.getStepAll(), step.getStep(), step.getKacl(), step.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceStepDao.saveCommonData(model);
                            }
                            LogUtil.e(TAG, "步数释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "blood_pressure":
                        try {
                            List<UpBiz.BloodPressure> bloodPressureList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.BloodPressure>>() {
                            }.getType());
                            for (UpBiz.BloodPressure bloodPressure : bloodPressureList) {
                                // Blood pressure uses the constructor that takes two values,
                                // systolic and then diastolic.
                                DeviceOtherDataModel model = new DeviceOtherDataModel("血压", bloodPressure.getSystolicPressure(), bloodPressure.getDiastolicPressure(), bloodPressure.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(model);
                            }
                            LogUtil.e(TAG, "血压释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "blood_oxygen":
                        try {
                            List<UpBiz.BloodOxygen> bloodOxygenList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.BloodOxygen>>() {
                            }.getType());
                            for (UpBiz.BloodOxygen bloodOxygen : bloodOxygenList) {
                                DeviceOtherDataModel model = new DeviceOtherDataModel("血氧", bloodOxygen.getBloodOxygen(), bloodOxygen.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(model);
                            }
                            LogUtil.e(TAG, "血氧释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "immunity":
                        try {
                            List<UpBiz.Immunity> immunityList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.Immunity>>() {
                            }.getType());
                            for (UpBiz.Immunity immunity : immunityList) {
                                DeviceOtherDataModel model = new DeviceOtherDataModel("免疫力", immunity.getImmunity(), immunity.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(model);
                            }
                            LogUtil.e(TAG, "免疫力释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    case "temperature":
                        try {
                            List<UpBiz.Temperature> temperatureList = new Gson().fromJson(data, new TypeToken<ArrayList<UpBiz.Temperature>>() {
                            }.getType());
                            for (UpBiz.Temperature temperature : temperatureList) {
                                DeviceOtherDataModel model = new DeviceOtherDataModel("体温", temperature.getTemperature(), temperature.getTimestamp(), "历史运动数据");
                                model.setUpToService(true);
                                model.setUpToServiceFile(true);
                                DeviceOtherDataDao.save(model);
                            }
                            LogUtil.e(TAG, "体温释放    成功");
                            SyncDao.save(new SyncModel(type, timestamp));
                        } catch (Exception e) {
                        }
                        break;
                    // An unknown type saves nothing and is not recorded, but the message below is
                    // still sent.
                    default:
                        break;
                }
                // Sent after every case, including caught exceptions and the default, so a batch
                // never stalls on a bad file.
                handler.sendEmptyMessage(what);
            }
        }).start();
    }
}
