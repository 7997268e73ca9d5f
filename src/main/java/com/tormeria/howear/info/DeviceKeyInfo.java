/*
 * Builds the string keys that other code uses to store and look up values, using only static
 * constants and static methods with no state. Most per-device keys are the device mac followed by
 * a fixed suffix. Each health chart (blood pressure, blood oxygen, heart, sleep, fatigue, step)
 * has a pair of keys for day, week, month and year. One is a presence key made of the mac, the
 * chart word and the caller's key. The other is a data key made of that presence key plus a
 * suffix, so the two must be changed together.
 */
package com.tormeria.howear.info;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每个手环设备的key值
 */
public class DeviceKeyInfo {
    /**
     * Four fixed key strings. batteryKey and lastRefreshBandTimeKey are also used as suffixes by
     * the per-mac builders below, so changing either changes every device's key.
     */
    public static final String OTA_MAC = "ota_mac";//绑定设备后升级的mac
    public static final String LAST_CONNECTION_DEVICE_MAC = "last_connection_device_mac";//上次连接的sp蓝牙mac
    public static final String batteryKey = "battery";//设置电量
    public static final String lastRefreshBandTimeKey = "lastRefreshBandTimeKey";//最后刷新手环手表时间

    /**
     * These keys carry no mac, so each one names a single entry whatever device is in use.
     */
    public static final String BLOOD_SUGAR_HIGHEST = "blood_sugar_highest";//血糖最高值
    public static final String HOME_WEIGHT_JSON_STRING = "home_weight_json_string";//首页体重列表
    public static final String HOME_BLOOD_SUGAR_JSON_STRING = "home_blood_sugar_json_string";//首页血糖列表
    public static final String HOME_MOTION_RECORD_JSON_STRING = "home_motion_record_json_string";//首页运动记录列表


    /**
     * 日期作为key的健值
     * 上传数据用
     */
    public static String getUpDataKey() {
        // Formats the current time in the default time zone as year-month-day and appends
        // "UpDataCount". The key therefore changes at local midnight, so each calendar day gets
        // its own entry, and two calls on either side of midnight return different keys.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())) + "UpDataCount";
    }

    /**
     * 蓝牙mac地址匹配
     */
    @Deprecated
    public static String getBleDeviceClassicMacKey(String mac) {
        // The only key here that puts the mac after a fixed prefix rather than at the start.
        return "bleDeviceMac:" + mac;
    }

    /**
     * 绑定的设备是否为 3.0 设备
     */
    public static String is3_0_Device(String mac) {
        // Returns a key, not a boolean: the mac followed by "is3_0_Device". By Java string
        // concatenation, a null mac gives a key starting with "null", the same for every null
        // caller.
        return mac + "is3_0_Device";
    }

    /**
     * 获取电量
     */
    public static String getBatteryKey(String mac) {
        // Joins the mac with the batteryKey constant, so mac "X" gives "Xbattery".
        return mac + batteryKey;
    }

    /**
     * 最后刷新时间
     */
    public static String getLastRefreshBandTimestampKey(String mac) {
        // Same pattern with lastRefreshBandTimeKey, so mac "X" gives "XlastRefreshBandTimeKey".
        return mac + lastRefreshBandTimeKey;
    }

    /**
     * 是否存在血压天图表
     */
    public static String getHasBloodPressureDayCachKey(String bleMac, String key) {
        // Mac, chart word and caller key are joined with no separator, so mac "X" and key "7" give
        // "XBloodPressureDay7".
        return bleMac + "BloodPressureDay" + key;
    }

    /**
     * Day data keys take the suffix "Hour", while week, month and year keys take an "Avg..."
     * suffix. This one builds on the presence key, so "X" and "7" give "XBloodPressureDay7Hour".
     */
    public static String getBloodPressureDayCachKey(String bleMac, String key) {
        return getHasBloodPressureDayCachKey(bleMac, key) + "Hour";
    }

    /**
     * 是否存在血压周图表
     */
    public static String getHasBloodPressureWeekCachKey(String bleMac, String key) {
        return bleMac + "BloodPressureWeek" + key;
    }

    /**
     * Appends "AvgPressure" to the week presence key, giving "XBloodPressureWeek7AvgPressure" for
     * mac "X" and key "7".
     */
    public static String getBloodPressureWeekCachKey(String bleMac, String key) {
        return getHasBloodPressureWeekCachKey(bleMac, key) + "AvgPressure";
    }

    /**
     * 是否存在血压月图表
     */
    public static String getHasBloodPressureMonthCachKey(String bleMac, String key) {
        return bleMac + "BloodPressureMonth" + key;
    }

    public static String getBloodPressureMonthCachKey(String bleMac, String key) {
        return getHasBloodPressureMonthCachKey(bleMac, key) + "AvgPressure";
    }

    /**
     * 是否存在血压年图表
     */
    public static String getHasBloodPressureYearCachKey(String bleMac, String key) {
        return bleMac + "BloodPressureYear" + key;
    }

    public static String getBloodPressureYearCachKey(String bleMac, String key) {
        return getHasBloodPressureYearCachKey(bleMac, key) + "AvgPressure";
    }


    /**
     * 是否存在血氧天图表
     */
    public static String getHasBloodOxygenDayCachKey(String bleMac, String key) {
        // Blood-oxygen pairs follow the blood-pressure layout, with "BloodOxygen" as the chart
        // word and "AvgOxygen" as the period suffix.
        return bleMac + "BloodOxygenDay" + key;
    }

    public static String getBloodOxygenDayCachKey(String bleMac, String key) {
        return getHasBloodOxygenDayCachKey(bleMac, key) + "Hour";
    }

    /**
     * 是否存在血氧周图表
     */
    public static String getHasBloodOxygenWeekCachKey(String bleMac, String key) {
        return bleMac + "BloodOxygenWeek" + key;
    }

    public static String getBloodOxygenWeekCachKey(String bleMac, String key) {
        return getHasBloodOxygenWeekCachKey(bleMac, key) + "AvgOxygen";
    }

    /**
     * 是否存在血氧月图表
     */
    public static String getHasBloodOxygenMonthCachKey(String bleMac, String key) {
        return bleMac + "BloodOxygenMonth" + key;
    }

    public static String getBloodOxygenMonthCachKey(String bleMac, String key) {
        return getHasBloodOxygenMonthCachKey(bleMac, key) + "AvgOxygen";
    }

    /**
     * 是否存在血氧年图表
     */
    public static String getHasBloodOxygenYearCachKey(String bleMac, String key) {
        return bleMac + "BloodOxygenYear" + key;
    }

    public static String getBloodOxygenYearCachKey(String bleMac, String key) {
        return getHasBloodOxygenYearCachKey(bleMac, key) + "AvgOxygen";
    }


    /**
     * 是否存在心率天图表
     */
    public static String getHasHeartDayCachKey(String bleMac, String key) {
        // Heart keys use "Heart" plus the period word, e.g. "XHeartDay7", and the matching data
        // key is "XHeartDay7Hour".
        return bleMac + "HeartDay" + key;
    }

    public static String getHeartDayCachKey(String bleMac, String key) {
        return getHasHeartDayCachKey(bleMac, key) + "Hour";
    }

    /**
     * 是否存在心率周图表
     */
    public static String getHasHeartWeekCachKey(String bleMac, String key) {
        return bleMac + "HeartWeek" + key;
    }

    public static String getHeartWeekCachKey(String bleMac, String key) {
        // For mac "X" and key "7" this gives "XHeartWeek7AvgHeart".
        return getHasHeartWeekCachKey(bleMac, key) + "AvgHeart";
    }

    /**
     * 是否存在心率月图表
     */
    public static String getHasHeartMonthCachKey(String bleMac, String key) {
        return bleMac + "HeartMonth" + key;
    }

    public static String getHeartMonthCachKey(String bleMac, String key) {
        return getHasHeartMonthCachKey(bleMac, key) + "AvgHeart";
    }

    /**
     * 是否存在心率年图表
     */
    public static String getHasHeartYearCachKey(String bleMac, String key) {
        return bleMac + "HeartYear" + key;
    }

    public static String getHeartYearCachKey(String bleMac, String key) {
        return getHasHeartYearCachKey(bleMac, key) + "AvgHeart";
    }

    /**
     * 是否存在睡眠天图表
     */
    public static String getHasSleepDayCachKey(String bleMac, String key) {
        return bleMac + "SleepDay" + key;
    }

    public static String getSleepDayCachKey(String bleMac, String key) {
        return getHasSleepDayCachKey(bleMac, key) + "Hour";
    }

    /**
     * 是否存在睡眠周图表
     */
    public static String getHasSleepWeekCachKey(String bleMac, String key) {
        return bleMac + "SleepWeek" + key;
    }

    public static String getSleepWeekCachKey(String bleMac, String key) {
        return getHasSleepWeekCachKey(bleMac, key) + "AvgSleep";
    }

    /**
     * 是否存在睡眠月图表
     */
    public static String getHasSleepMonthCachKey(String bleMac, String key) {
        return bleMac + "SleepMonth" + key;
    }

    public static String getSleepMonthCachKey(String bleMac, String key) {
        return getHasSleepMonthCachKey(bleMac, key) + "AvgSleep";
    }

    /**
     * 是否存在睡眠年图表
     */
    public static String getHasSleepYearCachKey(String bleMac, String key) {
        // The month and year variants differ from the week one only in the period word, so the
        // year data key for "X" and "7" is "XSleepYear7AvgSleep".
        return bleMac + "SleepYear" + key;
    }

    public static String getSleepYearCachKey(String bleMac, String key) {
        return getHasSleepYearCachKey(bleMac, key) + "AvgSleep";
    }

    /**
     * 是否存在疲劳天图表
     */
    public static String getHasFatigueDayCachKey(String bleMac, String key) {
        // Fatigue keys repeat the same layout with "Fatigue" and the "AvgFatigue" suffix.
        return bleMac + "FatigueDay" + key;
    }

    public static String getFatigueDayCachKey(String bleMac, String key) {
        return getHasFatigueDayCachKey(bleMac, key) + "Hour";
    }

    /**
     * 是否存在疲劳周图表
     */
    public static String getHasFatigueWeekCachKey(String bleMac, String key) {
        return bleMac + "FatigueWeek" + key;
    }

    public static String getFatigueWeekCachKey(String bleMac, String key) {
        return getHasFatigueWeekCachKey(bleMac, key) + "AvgFatigue";
    }

    /**
     * 是否存在疲劳月图表
     */
    public static String getHasFatigueMonthCachKey(String bleMac, String key) {
        return bleMac + "FatigueMonth" + key;
    }

    public static String getFatigueMonthCachKey(String bleMac, String key) {
        return getHasFatigueMonthCachKey(bleMac, key) + "AvgFatigue";
    }

    /**
     * 是否存在疲劳年图表
     */
    public static String getHasFatigueYearCachKey(String bleMac, String key) {
        return bleMac + "FatigueYear" + key;
    }

    public static String getFatigueYearCachKey(String bleMac, String key) {
        return getHasFatigueYearCachKey(bleMac, key) + "AvgFatigue";
    }

    /**
     * 是否存在运动天图表
     */
    public static String getHasStepDayCachKey(String bleMac, String key) {
        // Step charts are keyed with "Step", e.g. "XStepDay7". Renaming any chart word means
        // lookups no longer match entries written under the old text.
        return bleMac + "StepDay" + key;
    }

    public static String getStepDayCachKey(String bleMac, String key) {
        return getHasStepDayCachKey(bleMac, key) + "Hour";
    }

    /**
     * 是否存在运动周图表
     */
    public static String getHasStepWeekCachKey(String bleMac, String key) {
        return bleMac + "StepWeek" + key;
    }

    public static String getStepWeekCachKey(String bleMac, String key) {
        return getHasStepWeekCachKey(bleMac, key) + "AvgStep";
    }

    /**
     * 是否存在运动月图表
     */
    public static String getHasStepMonthCachKey(String bleMac, String key) {
        return bleMac + "StepMonth" + key;
    }

    public static String getStepMonthCachKey(String bleMac, String key) {
        return getHasStepMonthCachKey(bleMac, key) + "AvgStep";
    }

    /**
     * 是否存在运动年图表
     */
    public static String getHasStepYearCachKey(String bleMac, String key) {
        return bleMac + "StepYear" + key;
    }

    public static String getStepYearCachKey(String bleMac, String key) {
        return getHasStepYearCachKey(bleMac, key) + "AvgStep";
    }

}
