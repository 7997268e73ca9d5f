/*
 * Uploads device health records that the local database reports as not yet sent, grouped by
 * calendar day and by kind. start() checks storage permissions, a shared running flag and a stored
 * run counter, then fills one map per kind whose keys are the local midnights of days that have
 * pending rows. The upload methods then run as one asynchronous chain: each takes one day out of
 * its map, writes that day's rows as a JSON array to a cache file, hands the file to HealthNet,
 * and calls itself again from either callback until its map is empty, then starts the next kind.
 * Kinds run as step, sleep, heart rate, blood pressure, blood oxygen, immunity, temperature and
 * fatigue; the last one bumps the counter and clears the flag, and the inner classes give the JSON
 * shape of each row.
 */
package com.tormeria.howear.biz.healthdata;

import android.Manifest;
import android.os.Build;

import com.google.gson.Gson;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.utils.AppPath;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.file.FileSupport;
import leo.work.support.support.permissions.PermissionsSupport;

/**
 * Holds the per-kind day maps as instance state shared by the builders and the upload chain, while
 * the running flag is static and shared by all instances.
 */
public class UpBiz {

    private String TAG = "UpBiz";

    /**
     * Static, so it blocks a second start() from any UpBiz instance; it is set just before the
     * maps are built and cleared only when the fatigue map runs empty at the end of the chain.
     */
    public static boolean isStart = false;
    ////////////////////////////////////////健康数据上传//////////////////////////////////
    // key 为当天零点时间戳，value 为次日零点时间戳
    private Map<Long, Long> stepMap, sleepMap, heartMap, bloodPressureMap, bloodOxygenMap, immunityMap, temperatureMap, fatigueMap;


    /**
     * Returns with only a log line when storage permission is missing, a chain is already running,
     * or the counter under the current upload key is already 1 or more; otherwise it builds all
     * maps and starts the chain, returning before any upload finishes because each next step runs
     * from a network callback.
     */
    public void start() {
        List<String> listPermission = new ArrayList<>();
        listPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Write permission is checked only below Android 10 (API 29); from that level on, read
        // access alone is required.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The list is turned into an array through CommonUtil for the check; a missing permission
        // stops the run before the flag is set, so nothing needs resetting.
        if (!PermissionsSupport.hasPermissions(MyApp.getContext(), CommonUtil.list2Strings(listPermission))) {
            LogUtil.e(TAG, "没有权限");
            return;
        }
        // The flag stays true for the whole chain, so calls made while uploads are in flight stop
        // here.
        if (isStart) {
            LogUtil.e(TAG, "正在上传中...");
            return;
        }
        // The counter is raised only at the end of a complete chain, so a run that never reaches
        // the fatigue step leaves the stored value unchanged.
        String upDataKey = DeviceKeyInfo.getUpDataKey();
        // With the default of 0 for an unset key, a new key lets a run start.
        int upNum = PreferencesUtils.getInt(MyApp.getContext(), upDataKey, 0);
        if (upNum >= 1) {
            LogUtil.e(TAG, "今天已经上传过了");
            return;
        }
        // Set before the maps are rebuilt, since a second start() would otherwise replace the maps
        // the running chain is draining.
        isStart = true;
        // All three builders must finish before upStep(), because every upload method reads and
        // removes from these maps and the later kinds are reached only through the chain.
        initStep();
        initSleep();
        initOther();
        upStep();
    }

    /**
     * Reduces every pending step row to the local midnight of its day, so the map holds one entry
     * per day no matter how many rows fall on it.
     */
    private void initStep() {
        List<DeviceStepModel> list = DeviceStepDao.getNotUpToOssData();
        stepMap = new HashMap<>();
        for (DeviceStepModel deviceStepModel : list) {
            // Formatting to a date-only string and parsing it back drops the time of day: a row
            // stamped at 15:30 becomes the millisecond value of 00:00 on that same local day.
            String yyymmd = DateSupport.toString(deviceStepModel.getTimestamp(), "yyyy-MM-dd");
            Long yyymmdThisDay = DateSupport.String2Data(yyymmd, "yyyy-MM-dd").getTime();
            // Further rows for a day already present are skipped; they would produce the same
            // entry anyway.
            if (stepMap.containsKey(yyymmdThisDay)) {
                continue;
            }
            // The value is the key plus 86,400,000 ms (24 × 60 × 60 × 1000), the next midnight,
            // used later as the end of the day's query range.
            stepMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
        }
        LogUtil.e(TAG, "步数准备完毕");
    }

    /**
     * Same day grouping as initStep(), over the pending sleep rows.
     */
    private void initSleep() {
        List<DeviceSleepModel> list = DeviceSleepDao.getNotUpToOssData();
        sleepMap = new HashMap<>();
        for (DeviceSleepModel deviceSleepModel : list) {
            String yyymmd = DateSupport.toString(deviceSleepModel.getTimestamp(), "yyyy-MM-dd");
            Long yyymmdThisDay = DateSupport.String2Data(yyymmd, "yyyy-MM-dd").getTime();
            if (sleepMap.containsKey(yyymmdThisDay)) {
                continue;
            }
            sleepMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
        }
        LogUtil.e(TAG, "睡眠准备完毕");
    }

    /**
     * One query returns pending rows of all six other kinds; each row's category string routes its
     * day into the matching map.
     */
    private void initOther() {
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getNotUpToOssData();
        heartMap = new HashMap<>();
        bloodPressureMap = new HashMap<>();
        bloodOxygenMap = new HashMap<>();
        immunityMap = new HashMap<>();
        temperatureMap = new HashMap<>();
        fatigueMap = new HashMap<>();
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            String yyymmd = DateSupport.toString(deviceOtherDataModel.getTimestamp(), "yyyy-MM-dd");
            Long yyymmdThisDay = DateSupport.String2Data(yyymmd, "yyyy-MM-dd").getTime();
            String typeCategory = deviceOtherDataModel.getTypeCategory();
            // Switching on a String throws NullPointerException when the category is null;
            // categories matching none of the six cases are ignored.
            switch (typeCategory) {
                case "心率":
                    // Inside a switch, continue skips to the next row of the for loop, the same
                    // outcome as the break below.
                    if (heartMap.containsKey(yyymmdThisDay)) {
                        continue;
                    }
                    heartMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
                    break;
                case "血压":
                    if (bloodPressureMap.containsKey(yyymmdThisDay)) {
                        continue;
                    }
                    bloodPressureMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
                    break;
                case "血氧":
                    if (bloodOxygenMap.containsKey(yyymmdThisDay)) {
                        continue;
                    }
                    bloodOxygenMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
                    break;
                case "免疫力":
                    if (immunityMap.containsKey(yyymmdThisDay)) {
                        continue;
                    }
                    immunityMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
                    break;
                case "体温":
                    if (temperatureMap.containsKey(yyymmdThisDay)) {
                        continue;
                    }
                    temperatureMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
                    break;
                case "压力":
                    if (fatigueMap.containsKey(yyymmdThisDay)) {
                        continue;
                    }
                    fatigueMap.put(yyymmdThisDay, yyymmdThisDay + 86400000L);
                    break;
            }
        }
        LogUtil.e(TAG, "心率、血压、血氧、免疫力、体温、压力准备完毕");
    }


    //步数
    private void upStep() {
        // HashMap key order is not chronological, so days are sent in whatever order the iterator
        // yields; only the first key is taken per call.
        Set<Long> set = stepMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = stepMap.get(startTimeSTemp);
        }

        // An empty map means every step day has been taken, so control passes to the sleep kind;
        // this branch is the only way out of the step loop.
        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "步数上传完成");
            upSleep();
            return;
        }

        // The day is removed before the request, so each call shrinks the map and the loop ends
        // once every day has been taken; a failed day is not put back and is not tried again in
        // this run.
        stepMap.remove(startTimeSTemp);

        List<Step> listPost = new ArrayList<>();
        // Fetches the step rows for this day, from the midnight key up to the next midnight stored
        // as its value.
        List<DeviceStepModel> list = DeviceStepDao.getStepList(startTimeSTemp, endTimeSTemp);
        for (DeviceStepModel deviceStepModel : list) {
            listPost.add(new Step(deviceStepModel));
        }

        // The file name joins the kind, the day's midnight and the current time in ms, so two runs
        // for the same day write separate files in the app cache.
        String path = AppPath.getAppCache() + "step_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "步数    path = " + path);
        // Gson writes the fields of each Step, not its getters, so the JSON keys are step,
        // stepAll, kacl and timestamp; a list with no rows is written as [].
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        // The kind name and day start travel with the file; both callbacks call upStep() again, so
        // the next day is sent only after the server answers the current one.
        new HealthNet().realtimeResults("step", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "步数上传    onFail   code = " + code + "    msg = " + msg);
                // A failure is only logged; the loop goes on to the next day.
                upStep();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "步数上传    onSuccess");
                upStep();
            }
        });
    }

    //睡眠
    private void upSleep() {
        // Same per-day loop as upStep(), over sleep days; when empty it hands over to heart rate.
        Set<Long> set = sleepMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = sleepMap.get(startTimeSTemp);
        }

        // The builders store a non-null end for every key, so in practice only an empty map takes
        // this branch.
        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "睡眠上传完成");
            upHeart();
            return;
        }

        sleepMap.remove(startTimeSTemp);

        List<Sleep> listPost = new ArrayList<>();
        // Rows are read through the sleep DAO with the same midnight-to-next-midnight range.
        List<DeviceSleepModel> list = DeviceSleepDao.getSleepList(startTimeSTemp, endTimeSTemp);
        for (DeviceSleepModel deviceSleepModel : list) {
            listPost.add(new Sleep(deviceSleepModel));
        }

        String path = AppPath.getAppCache() + "sleep_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "睡眠    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        // Sends under the kind name "sleep"; each answer, success or failure, advances to the next
        // sleep day.
        new HealthNet().realtimeResults("sleep", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "睡眠上传    onFail   code = " + code + "    msg = " + msg);
                upSleep();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "睡眠上传    onSuccess");
                upSleep();
            }
        });
    }

    //心率
    private void upHeart() {
        // Heart-rate days follow the same pattern; when drained the chain moves to blood pressure.
        Set<Long> set = heartMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = heartMap.get(startTimeSTemp);
        }

        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "心率上传完成");
            upBloodPressure();
            return;
        }

        heartMap.remove(startTimeSTemp);

        List<Heart> listPost = new ArrayList<>();
        // The category string passed here must equal the one used for heart rate in initOther(),
        // or the map and the query would refer to different rows.
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("心率", startTimeSTemp, endTimeSTemp);
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            listPost.add(new Heart(deviceOtherDataModel));
        }

        // The file prefix and the kind name sent below both read heart_rate.
        String path = AppPath.getAppCache() + "heart_rate_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "心率    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        new HealthNet().realtimeResults("heart_rate", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "心率上传    onFail   code = " + code + "    msg = " + msg);
                upHeart();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "心率上传    onSuccess");
                upHeart();
            }
        });
    }

    //血压
    private void upBloodPressure() {
        // Blood pressure days, then blood oxygen.
        Set<Long> set = bloodPressureMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = bloodPressureMap.get(startTimeSTemp);
        }

        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "血压上传完成");
            upBloodOxygen();
            return;
        }

        bloodPressureMap.remove(startTimeSTemp);

        List<BloodPressure> listPost = new ArrayList<>();
        // Each row becomes a BloodPressure carrying both readings of the record.
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("血压", startTimeSTemp, endTimeSTemp);
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            listPost.add(new BloodPressure(deviceOtherDataModel));
        }

        String path = AppPath.getAppCache() + "blood_pressure_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "血压    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        new HealthNet().realtimeResults("blood_pressure", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "血压上传    onFail   code = " + code + "    msg = " + msg);
                upBloodPressure();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "血压上传    onSuccess");
                upBloodPressure();
            }
        });
    }

    //血氧
    private void upBloodOxygen() {
        // Blood oxygen days, then immunity.
        Set<Long> set = bloodOxygenMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = bloodOxygenMap.get(startTimeSTemp);
        }

        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "血氧上传完成");
            upImmunity();
            return;
        }

        bloodOxygenMap.remove(startTimeSTemp);

        List<BloodOxygen> listPost = new ArrayList<>();
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("血氧", startTimeSTemp, endTimeSTemp);
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            listPost.add(new BloodOxygen(deviceOtherDataModel));
        }

        String path = AppPath.getAppCache() + "blood_oxygen_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "血氧    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        new HealthNet().realtimeResults("blood_oxygen", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "血氧上传    onFail   code = " + code + "    msg = " + msg);
                upBloodOxygen();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "血氧上传    onSuccess");
                upBloodOxygen();
            }
        });
    }

    //免疫力
    private void upImmunity() {
        // Immunity days, then temperature.
        Set<Long> set = immunityMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = immunityMap.get(startTimeSTemp);
        }

        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "免疫力上传完成");
            upTemperature();
            return;
        }

        immunityMap.remove(startTimeSTemp);

        List<Immunity> listPost = new ArrayList<>();
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("免疫力", startTimeSTemp, endTimeSTemp);
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            listPost.add(new Immunity(deviceOtherDataModel));
        }

        String path = AppPath.getAppCache() + "immunity_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "免疫力    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        new HealthNet().realtimeResults("immunity", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "免疫力上传    onFail   code = " + code + "    msg = " + msg);
                upImmunity();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "免疫力上传    onSuccess");
                upImmunity();
            }
        });
    }

    //体温
    private void upTemperature() {
        // Temperature days, then fatigue.
        Set<Long> set = temperatureMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = temperatureMap.get(startTimeSTemp);
        }

        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "体温上传完成");
            upFatigue();
            return;
        }

        temperatureMap.remove(startTimeSTemp);

        List<Temperature> listPost = new ArrayList<>();
        // Temperature rows keep their value without an int cast, unlike the other kinds from this
        // table.
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("体温", startTimeSTemp, endTimeSTemp);
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            listPost.add(new Temperature(deviceOtherDataModel));
        }

        String path = AppPath.getAppCache() + "temperature_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "体温    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        new HealthNet().realtimeResults("temperature", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "体温上传    onFail   code = " + code + "    msg = " + msg);
                upTemperature();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "体温上传    onSuccess");
                upTemperature();
            }
        });
    }

    //压力
    private void upFatigue() {
        // Last kind in the chain; its empty branch closes the whole run.
        Set<Long> set = fatigueMap.keySet();
        Iterator<Long> iterator = set.iterator();
        Long startTimeSTemp = null;
        Long endTimeSTemp = null;
        if (iterator.hasNext()) {
            startTimeSTemp = iterator.next();
            endTimeSTemp = fatigueMap.get(startTimeSTemp);
        }

        // Reached only after all eight maps have been drained in order, so this is where the run
        // is counted and the flag released.
        if (startTimeSTemp == null || endTimeSTemp == null) {
            LogUtil.e(TAG, "压力上传完成");
            String upDataKey = DeviceKeyInfo.getUpDataKey();
            int upNum = PreferencesUtils.getInt(MyApp.getContext(), upDataKey, 0);
            // Reads the counter again and stores it plus one; starting from 0 it becomes 1, and
            // start() then refuses further runs while the same key is in use.
            PreferencesUtils.putInt(MyApp.getContext(), upDataKey, upNum + 1);
            // Cleared after the counter write, so a later start() sees the raised counter and
            // stops there rather than at the flag check.
            isStart = false;
            LogUtil.e(TAG, "全部上传完成");
            return;
        }

        fatigueMap.remove(startTimeSTemp);

        List<Fatigue> listPost = new ArrayList<>();
        // The rows come from the category that initOther() places in fatigueMap, and are sent
        // under the name "fatigue".
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("压力", startTimeSTemp, endTimeSTemp);
        for (DeviceOtherDataModel deviceOtherDataModel : list) {
            listPost.add(new Fatigue(deviceOtherDataModel));
        }

        String path = AppPath.getAppCache() + "fatigue_" + startTimeSTemp + "_" + System.currentTimeMillis() + ".json";
        LogUtil.e(TAG, "压力    path = " + path);
        FileSupport.saveFile(new Gson().toJson(listPost), path);

        new HealthNet().realtimeResults("fatigue", startTimeSTemp, new File(path), new HealthNet.OnRealtimeResultsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "压力上传    onFail   code = " + code + "    msg = " + msg);
                upFatigue();
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "压力上传    onSuccess");
                upFatigue();
            }
        });
    }


    /**
     * JSON row for one step record; Gson uses the field names, so renaming a field changes the
     * uploaded key.
     */
    public class Step {
        int step;//步数
        int stepAll;//总步数
        int kacl;//卡路里
        private long timestamp;

        /**
         * Copies the four values straight from the database model with no conversion.
         */
        public Step(DeviceStepModel deviceStepModel) {
            step = deviceStepModel.getStep();
            stepAll = deviceStepModel.getStepAll();
            kacl = deviceStepModel.getKacl();
            timestamp = deviceStepModel.getTimestamp();
        }


        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getStepAll() {
            return stepAll;
        }

        public void setStepAll(int stepAll) {
            this.stepAll = stepAll;
        }

        public int getKacl() {
            return kacl;
        }

        public void setKacl(int kacl) {
            this.kacl = kacl;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * JSON row for one sleep record, with its four values copied unchanged from the model, the MAC
     * address included.
     */
    public class Sleep {

        private long timestamp;
        private int dataType;
        private int duration;
        private String mac;// mac地址

        public Sleep(DeviceSleepModel deviceSleepModel) {
            timestamp = deviceSleepModel.getTimestamp();
            dataType = deviceSleepModel.getDataType();
            duration = deviceSleepModel.getDuration();
            mac = deviceSleepModel.getMac();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

    }

    /**
     * JSON row for one heart-rate reading, keyed heart and timestamp.
     */
    public class Heart {
        private int heart;
        private long timestamp;

        public Heart(DeviceOtherDataModel deviceOtherDataModel) {
            // If the stored value is fractional, this cast truncates toward zero: 72.9 becomes 72.
            heart = (int) deviceOtherDataModel.getValue1();
            timestamp = deviceOtherDataModel.getTimestamp();
        }

        public int getHeart() {
            return heart;
        }

        public void setHeart(int heart) {
            this.heart = heart;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Same shape as Heart, with the value under the key bloodOxygen.
     */
    public class BloodOxygen {
        private int bloodOxygen;
        private long timestamp;

        public BloodOxygen(DeviceOtherDataModel deviceOtherDataModel) {
            bloodOxygen = (int) deviceOtherDataModel.getValue1();
            timestamp = deviceOtherDataModel.getTimestamp();
        }

        public int getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(int bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public class BloodPressure {
        int systolicPressure;//收缩压
        int diastolicPressure;//舒张压
        private long timestamp;

        public BloodPressure(DeviceOtherDataModel deviceOtherDataModel) {
            // Value1 holds the systolic reading and value2 the diastolic one; each loses any
            // fractional part in its int cast, so 118.6 becomes 118.
            systolicPressure = (int) deviceOtherDataModel.getValue1();
            diastolicPressure = (int) deviceOtherDataModel.getValue2();
            timestamp = deviceOtherDataModel.getTimestamp();
        }

        public int getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(int systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public int getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(int diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public class BloodGlucose {
        private float bloodSugar;
        private long timestamp;
        int type;

        public float getBloodSugar() {
            return bloodSugar;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getType() {
            return type;
        }


        public void setBloodSugar(float bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Single integer immunity value per reading, built like Heart.
     */
    public class Immunity {
        private int immunity;
        private long timestamp;

        public Immunity(DeviceOtherDataModel deviceOtherDataModel) {
            immunity = (int) deviceOtherDataModel.getValue1();
            timestamp = deviceOtherDataModel.getTimestamp();
        }

        public int getImmunity() {
            return immunity;
        }

        public void setImmunity(int immunity) {
            this.immunity = immunity;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public class Temperature {
        private float temperature;
        private long timestamp;

        public Temperature(DeviceOtherDataModel deviceOtherDataModel) {
            // No cast here, so a value such as 36.6 is uploaded as 36.6.
            temperature = deviceOtherDataModel.getValue1();
            timestamp = deviceOtherDataModel.getTimestamp();
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Holds readings from the category that initOther() places in fatigueMap; the value is sent
     * under the key fatigue.
     */
    public class Fatigue {
        private int fatigue;
        private long timestamp;

        public Fatigue(DeviceOtherDataModel deviceOtherDataModel) {
            fatigue = (int) deviceOtherDataModel.getValue1();
            timestamp = deviceOtherDataModel.getTimestamp();
        }

        public int getFatigue() {
            return fatigue;
        }

        public void setFatigue(int fatigue) {
            this.fatigue = fatigue;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }


}
