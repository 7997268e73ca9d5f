/*
 * Stores and queries DeviceSleepModel rows in the ObjectBox store, using dataType plus timestamp
 * to spot an existing entry. saveCommonData finds that entry through getDeviceSleep and leaves it
 * alone when its duration matches. Otherwise it deletes the entry by id and saves the incoming
 * model with TAG set to Constants.getDataBaseKey(). Queries select by time windows built from
 * millisecond offsets and sort by timestamp with a comparator. Several start at the given day's
 * midnight minus 15 hours, which is 9:00 the day before. The OSS-upload queries also require TAG
 * to equal the current database key.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import leo.work.support.support.common.DateSupport;

public class DeviceSleepDao {
    // ------------------------------插入新数据集操作----------------------------------------
    public static void edit(DeviceSleepModel deviceSleepModel){
        // Writes the model as is, without the lookup or TAG stamp that saveCommonData applies.
        SQLiteUtil.edit(deviceSleepModel);
    }
    /**
     * 保存一条数据
     */
    public static void saveCommonData(DeviceSleepModel deviceSleepModel) {
        DeviceSleepModel deviceSleep = getDeviceSleep(deviceSleepModel.getDataType(), deviceSleepModel.getTimestamp());
        if (deviceSleep != null) {
            // The same dataType, timestamp and duration count as unchanged, so nothing is written.
            // A different duration replaces the stored row.
            if (deviceSleep.getDuration() == deviceSleepModel.getDuration()) {
                return;
            } else {
                // Removal by id deletes only the row found by getDeviceSleep, even if others share
                // its dataType and timestamp.
                SQLiteUtil.remove(DeviceSleepModel.class, deviceSleep.getId());
            }
        }
        // TAG is set on the incoming model so the OSS queries, which filter on the current key,
        // can find it.
        deviceSleepModel.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(deviceSleepModel);
    }

    public static DeviceSleepModel getDeviceSleep(int dataType, long timestamp) {

        // No sort is applied, so with several matches the returned row is whichever the query
        // lists first.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .equal(DeviceSleepModel_.dataType, dataType)
                .equal(DeviceSleepModel_.timestamp, timestamp).build().find();
        if (deviceSleepModels == null) {
            deviceSleepModels = new ArrayList<>();
        }

        if (deviceSleepModels.isEmpty()) {
            return null;
        }
        return deviceSleepModels.get(0);
    }

    /**
     * 获取一天内的数据 用于睡眠界面显示(晚上9点到次日早上9点)
     */
    public static List<DeviceSleepModel> getDateListByOneDay(long date) {
        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // The window runs from date plus 21 hours to date plus 33 hours, both inclusive. With date
        // at midnight, that is 21:00 that day to 9:00 the next. Rows are newest first, with no mac
        // or dataType filter.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator)
                .between(DeviceSleepModel_.timestamp, date + 60 * 60 * 21 * 1000L, date + 60 * 60 * 33 * 1000L).build().find();
        if (deviceSleepModels == null) {
            deviceSleepModels = new ArrayList<>();
        }
        return deviceSleepModels;
    }

    /**
     * 获取指定设备的数据
     */
    public static List<DeviceSleepModel> getNotUpToServerData(String mac, long date) {
        // Formatting date to yyyy-MM-dd and parsing it back gives that day's 00:00. Subtracting
        // 54,000,000 ms (15 hours) gives 09:00 of the previous day. For example, a date at 14:30
        // yields 09:00 the day before.
        long result = DateSupport.String2Data(DateSupport.toString(date, "yyyy-MM-dd"), "yyyy-MM-dd").getTime() - (60 * 60 * 15 * 1000L);
        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Both time bounds are strict, so rows exactly at result or at the current time are
        // excluded. Only mac is matched besides time.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator).equal(DeviceSleepModel_.mac, mac)
                .greater(DeviceSleepModel_.timestamp, result)
                .less(DeviceSleepModel_.timestamp, System.currentTimeMillis())
                .build().find();
        if (deviceSleepModels == null) {
            deviceSleepModels = new ArrayList<>();
        }

        return deviceSleepModels;
    }

    public static List<DeviceSleepModel> getNotUpToServerData(long date) {
        // Same start bound as the mac overload: the day's midnight minus 15 hours.
        long result = DateSupport.String2Data(DateSupport.toString(date, "yyyy-MM-dd"), "yyyy-MM-dd").getTime() - (60 * 60 * 15 * 1000L);

        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Covers all devices, keeping rows whose isUpToService flag is false between that start
        // and now, oldest first.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator)
                .greater(DeviceSleepModel_.timestamp, result)
                .equal(DeviceSleepModel_.isUpToService, false)
                .less(DeviceSleepModel_.timestamp, System.currentTimeMillis())

                .build()
                .find();
        if (deviceSleepModels == null) {
            deviceSleepModels = new ArrayList<>();
        }

        return deviceSleepModels;
    }

    public static List<DeviceSleepModel> getSleepList(long start, long end) {
        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Both bounds are inclusive. Every device and dataType is included, oldest first.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator)
                .between(DeviceSleepModel_.timestamp, start, end)
                .build().find();
        if (deviceSleepModels == null) {
            deviceSleepModels = new ArrayList<>();
        }

        return deviceSleepModels;
    }

    /**
     * 获取最后一个数据
     */
    public static DeviceSleepModel getLastOneData() {
        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // All sleep rows are loaded and sorted newest first to take index 0. There is no upper
        // time bound, so a future-stamped row would be picked.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator).build().find();
        if (deviceSleepModels == null || deviceSleepModels.isEmpty()) return null;
        return deviceSleepModels.get(0);
    }

    /**
     * 获取所有未上传oss数据
     */
    public static List<DeviceSleepModel> getNotUpToOssData(long date) {
        // Same 15-hour-early start as getNotUpToServerData.
        long result = DateSupport.String2Data(DateSupport.toString(date, "yyyy-MM-dd"), "yyyy-MM-dd").getTime() - (60 * 60 * 15 * 1000L);

        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Requires the current database key in TAG and isUpToServiceFile false, with strict time
        // bounds from result to now.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator)
                .equal(DeviceSleepModel_.TAG, Constants.getDataBaseKey())
                .equal(DeviceSleepModel_.isUpToServiceFile, false)
                .greater(DeviceSleepModel_.timestamp, result)
                .less(DeviceSleepModel_.timestamp, System.currentTimeMillis())

                .build()
                .find();
        if (deviceSleepModels == null) deviceSleepModels = new ArrayList<>();
        return deviceSleepModels;
    }

    /**
     * 获取所有未上传oss数据
     */
    public static List<DeviceSleepModel> getNotUpToOssData() {

        Comparator<DeviceSleepModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Same TAG and isUpToServiceFile filters with no time window, so every pending row under
        // the current key is returned, oldest first.
        List<DeviceSleepModel> deviceSleepModels = MyApp.getBoxStore().boxFor(DeviceSleepModel.class).query().sort(comparator)
                .equal(DeviceSleepModel_.TAG, Constants.getDataBaseKey())
                .equal(DeviceSleepModel_.isUpToServiceFile, false)
                .build().find();
        if (deviceSleepModels == null) deviceSleepModels = new ArrayList<>();
        return deviceSleepModels;
    }

    /***
     * 清空数据集
     */
    public static void removeAll(){
        // Deletes every DeviceSleepModel row regardless of device, time or TAG.
        MyApp.getBoxStore().boxFor(DeviceSleepModel.class).removeAll();
    }
}
