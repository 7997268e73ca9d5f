/*
 * Holds one device's settings as plain fields with getters and setters, and implements
 * Serializable so the whole record, JSON strings included, goes through Java serialization as one
 * object. Most accessors pass values straight through with no range checks. hrWarn, lookInterval
 * and the four repeat patterns are the exceptions: their getters replace an unset value with a
 * default and write it back, so reading changes the object. Notification choices sit as JSON text
 * in noticeJson, which getNoticeList parses on demand and isSupportNot checks together with the
 * noticeControl switch.
 */
package com.tormeria.common.storage.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Is;

/**
 * Per-device settings record, saved through DeviceSettingModelCursor. Its put reads every value
 * through the getters below, so the getters that fill in defaults also decide what gets stored.
 */
public class DeviceSettingModel implements Serializable {
    /**
     * Storage key. It is 0 until the first put, then holds the id the store returned.
     */
    private long id;
    /**
     * Nothing in this class reads TAG apart from its own getter, so it is carried as plain stored
     * text.
     */
    private String TAG;
    /**
     * Kept exactly as set, with no format check or normalisation, so any lookup by mac must use
     * the same text that was stored.
     */
    private String mac;
    //LightScreenControl     int   //常亮屏幕 0 关 1 开
    private int lightScreenControl;

    //久坐提醒

    //SedentarinessWarnControl     int    //久坐提醒总开关 0 关 1开
    private int sedentarinessWarnControl;

    //SedentarinessWarnStartHour    int   //开始小时
    private int sedentarinessWarnStartHour;

    //SedentarinessWarnStartMinute  int   //开始分钟
    private int sedentarinessWarnStartMinute;

    //SedentarinessWarnEndHour       int   //结束小时
    private int sedentarinessWarnEndHour;

    //SedentarinessWarnEndMinute    int //结束分钟
    private int sedentarinessWarnEndMinute;

    //SedentarinessWarnInterval     int //间隔时间（分钟）
    private int sedentarinessWarnInterval;


    //                闹钟 json
    private String clockJson;

    //                常规设置
    //                天气  0关 1开
    private boolean weatherControl;

    //                整点测量 0关 1开
    private boolean hourMeasuringControl;

    //                紧急联系人list
    private String contactJson;

    //                信息通知
    private boolean noticeControl;
    //                信息通知内容
    private String noticeJson;
    //                时制
    //                类型  0(24）/ 1（12）
    private int is12H;

    //                喝水提醒
    //                操作 0(关)/ 1(开)/ 2(获取)
    private int drinkWaterControl;
    //                开始时间
    private int drinkWaterStartHour;
    /**
     * Hours and minutes are separate ints that the setters accept unchecked, so a value such as 75
     * minutes is stored as given.
     */
    private int drinkWaterStartMinute;
    //                结束时间
    private int drinkWaterEndHour;
    /**
     * The end time is not compared with the start time here, so an end earlier than the start is
     * kept as set.
     */
    private int drinkWaterEndMinute;
    //                间隔(按小时)
    private int drinkWaterInterval;

    //                心率预警
    //                操作 0(关)/ 1(开)/ 2(获取)
    private int hrWarnControl;
    //                预警值
    private int hrWarn;

    //                达标提醒
    //                目标设定见 个人信息/目标设置

    //                	SportControl    int    //运动
    private int sportWarnControl;
    //                	SportTimestamp int64  //服务器时间戳
    private long sportWarnTimestamp;
    //                	SportRepeat	string  //0000 0000 左到右 一到日 依次
    private String sportRepeat;
    //                	EatControl int //吃饭
    private int eatWarnControl;
    //                	EatTimestamp   int64  //服务器时间戳
    private long eatWarnTimestamp;
    //                	EatRepeat string
    private String eatRepeat;
    //                	BookControl int //读书
    private int bookWarnControl;
    //                	BookTimestamp   int64 //服务器时间戳
    private long bookWarnTimestamp;
    //                	BookRepeat	 string
    private String bookRepeat;
    //                	WalkControl int    //走路
    private int walkWarnControl;
    //                	WalkTimestamp  int64  //服务器时间戳
    private long walkWarnTimestamp;
    //                	WalkRepeat	string
    private String walkRepeat;

    //    LookWarnType     int     //近视预警 0（关）/1(开)
    private int lookWarnControl;
    //                    LookWarnValue     int32
    private int lookInterval;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getLightScreenControl() {
        return lightScreenControl;
    }

    public void setLightScreenControl(int lightScreenControl) {
        this.lightScreenControl = lightScreenControl;
    }

    public int getSedentarinessWarnControl() {
        return sedentarinessWarnControl;
    }

    public void setSedentarinessWarnControl(int sedentarinessWarnControl) {
        this.sedentarinessWarnControl = sedentarinessWarnControl;
    }

    public int getSedentarinessWarnStartHour() {
        return sedentarinessWarnStartHour;
    }

    public void setSedentarinessWarnStartHour(int sedentarinessWarnStartHour) {
        this.sedentarinessWarnStartHour = sedentarinessWarnStartHour;
    }

    public int getSedentarinessWarnStartMinute() {
        return sedentarinessWarnStartMinute;
    }

    public void setSedentarinessWarnStartMinute(int sedentarinessWarnStartMinute) {
        this.sedentarinessWarnStartMinute = sedentarinessWarnStartMinute;
    }

    public int getSedentarinessWarnEndHour() {
        return sedentarinessWarnEndHour;
    }

    public void setSedentarinessWarnEndHour(int sedentarinessWarnEndHour) {
        this.sedentarinessWarnEndHour = sedentarinessWarnEndHour;
    }

    public int getSedentarinessWarnEndMinute() {
        return sedentarinessWarnEndMinute;
    }

    public void setSedentarinessWarnEndMinute(int sedentarinessWarnEndMinute) {
        this.sedentarinessWarnEndMinute = sedentarinessWarnEndMinute;
    }

    public int getSedentarinessWarnInterval() {
        return sedentarinessWarnInterval;
    }

    public void setSedentarinessWarnInterval(int sedentarinessWarnInterval) {
        this.sedentarinessWarnInterval = sedentarinessWarnInterval;
    }

    /**
     * The alarm data stays as raw JSON text; unlike noticeJson, no helper in this class parses it.
     */
    public String getClockJson() {
        return clockJson;
    }

    public void setClockJson(String clockJson) {
        this.clockJson = clockJson;
    }

    /**
     * Weather, hour measuring and notice use booleans while the other switches are ints, so these
     * three can only hold on or off, never a third state.
     */
    public boolean isWeatherControl() {
        return weatherControl;
    }

    public void setWeatherControl(boolean weatherControl) {
        this.weatherControl = weatherControl;
    }

    public boolean isHourMeasuringControl() {
        return hourMeasuringControl;
    }

    public void setHourMeasuringControl(boolean hourMeasuringControl) {
        this.hourMeasuringControl = hourMeasuringControl;
    }

    /**
     * Contacts are kept as unparsed JSON text; nothing here checks that it is valid.
     */
    public String getContactJson() {
        return contactJson;
    }

    public void setContactJson(String contactJson) {
        this.contactJson = contactJson;
    }

    /**
     * isSupportNot tests this master switch first, so turning it off hides every per-app entry
     * without changing noticeJson.
     */
    public boolean isNoticeControl() {
        return noticeControl;
    }

    public void setNoticeControl(boolean noticeControl) {
        this.noticeControl = noticeControl;
    }

    /**
     * Returns the raw text with no default, so this can be null while getNoticeList gives an empty
     * list for the same state.
     */
    public String getNoticeJson() {
        return noticeJson;
    }

    /**
     * Builds a new list from noticeJson on every call, so edits to the returned list never reach
     * noticeJson. Changes must be written back with setNoticeJson.
     */
    public List<AppMessageModel> getNoticeList() {
        // Starting from null matters: if fromJson throws, nothing is assigned, and the null check
        // below still yields a list.
        List<AppMessageModel> appMessageModelList = null;
        // Gson returns null for a null or empty string, and the catch swallows malformed JSON.
        // Both cases end up as the empty list below.
        try {
            // The anonymous TypeToken subclass carries the full generic type
            // ArrayList<AppMessageModel>, so Gson builds AppMessageModel objects rather than
            // untyped maps.
            appMessageModelList = new Gson().fromJson(getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
        } catch (Exception e) {
            // unparsable JSON is treated as an empty list
        }
        // Callers always get a non-null list, even when noticeJson is null, empty or unparsable.
        if (appMessageModelList == null) {
            appMessageModelList = new ArrayList<>();
        }
        // A stored "[]" parses to an empty list and reaches callers the same way as the fallback,
        // so callers cannot tell an empty setting from a missing or broken one.
        return appMessageModelList;
    }

    /**
     * True only when the notice switch is on and the first entry with this package name has isOpen
     * set. An unknown package, or a switch that is off, gives false.
     */
    public boolean isSupportNot(String packageName) {
        // With the switch off, the method returns before noticeJson is parsed at all.
        if (isNoticeControl()) {
            // noticeJson is parsed again on every call. If one package has several entries, the
            // earliest in the JSON wins.
            for (AppMessageModel value : getNoticeList()) {
                // The package name must match exactly under equals; no trimming or other
                // normalisation is done.
                if (value.getPackageName().equals(packageName)) {
                    return value.isOpen();
                }
            }
            // A package that has no entry in the list counts as not allowed, even while the master
            // switch is on.
            return false;
        } else {
            return false;
        }
    }

    /**
     * Replaces the whole list at once; the usual path is getNoticeList, edit the copy, serialise
     * it back, then call this setter.
     */
    public void setNoticeJson(String noticeJson) {
        this.noticeJson = noticeJson;
    }

    /**
     * Held as an int, not a boolean, so any value the caller sets is stored and returned
     * unchanged.
     */
    public int getIs12H() {
        return is12H;
    }

    public void setIs12H(int is12H) {
        this.is12H = is12H;
    }

    /**
     * Stored as an int rather than a boolean, so more than two states fit in it; the getter and
     * setter do no mapping.
     */
    public int getDrinkWaterControl() {
        return drinkWaterControl;
    }

    public void setDrinkWaterControl(int drinkWaterControl) {
        this.drinkWaterControl = drinkWaterControl;
    }

    public int getDrinkWaterStartHour() {
        return drinkWaterStartHour;
    }

    public void setDrinkWaterStartHour(int drinkWaterStartHour) {
        this.drinkWaterStartHour = drinkWaterStartHour;
    }

    public int getDrinkWaterStartMinute() {
        return drinkWaterStartMinute;
    }

    public void setDrinkWaterStartMinute(int drinkWaterStartMinute) {
        this.drinkWaterStartMinute = drinkWaterStartMinute;
    }

    public int getDrinkWaterEndHour() {
        return drinkWaterEndHour;
    }

    public void setDrinkWaterEndHour(int drinkWaterEndHour) {
        this.drinkWaterEndHour = drinkWaterEndHour;
    }

    public int getDrinkWaterEndMinute() {
        return drinkWaterEndMinute;
    }

    public void setDrinkWaterEndMinute(int drinkWaterEndMinute) {
        this.drinkWaterEndMinute = drinkWaterEndMinute;
    }

    public int getDrinkWaterInterval() {
        return drinkWaterInterval;
    }

    public void setDrinkWaterInterval(int drinkWaterInterval) {
        this.drinkWaterInterval = drinkWaterInterval;
    }

    /**
     * The switch is independent of the limit: turning it off leaves hrWarn as it is.
     */
    public int getHrWarnControl() {
        return hrWarnControl;
    }

    public void setHrWarnControl(int hrWarnControl) {
        this.hrWarnControl = hrWarnControl;
    }


    /**
     * A stored 0 counts as unset and is replaced with 100. The replacement is kept in the field,
     * so the next put stores 100 and a limit of 0 can never be saved.
     */
    public int getHrWarn() {
        // Example: after setHrWarn(0), getHrWarn() returns 100 and the field itself now holds 100,
        // so a following getter-based save writes 100.
        if (hrWarn==0){
            hrWarn=100;
        }
        return hrWarn;
    }

    /**
     * Any int is accepted, including 0, which the next getHrWarn turns into 100.
     */
    public void setHrWarn(int hrWarn) {
        this.hrWarn = hrWarn;
    }

    public int getSportWarnControl() {
        return sportWarnControl;
    }

    public void setSportWarnControl(int sportWarnControl) {
        this.sportWarnControl = sportWarnControl;
    }

    /**
     * The timestamp is a long stored as given; no unit conversion or time-zone handling happens
     * here.
     */
    public long getSportWarnTimestamp() {
        return sportWarnTimestamp;
    }

    public void setSportWarnTimestamp(long sportWarnTimestamp) {
        this.sportWarnTimestamp = sportWarnTimestamp;
    }

    /**
     * When Is.isEmpty reports the pattern empty, it becomes eight zeros and is kept in the field,
     * so the next put stores it. eatRepeat, bookRepeat and walkRepeat follow the same rule.
     */
    public String getSportRepeat() {
        // Only emptiness is tested, so a non-empty pattern of any length or content is returned
        // unchanged.
        if (Is.isEmpty(sportRepeat)) {
            sportRepeat = "00000000";
        }
        return sportRepeat;
    }

    /**
     * Passing null or an empty string is accepted here; the next getSportRepeat call restores the
     * eight-zero default.
     */
    public void setSportRepeat(String sportRepeat) {
        this.sportRepeat = sportRepeat;
    }

    public int getEatWarnControl() {
        return eatWarnControl;
    }

    public void setEatWarnControl(int eatWarnControl) {
        this.eatWarnControl = eatWarnControl;
    }


    public long getEatWarnTimestamp() {
        return eatWarnTimestamp;
    }

    public void setEatWarnTimestamp(long eatWarnTimestamp) {
        this.eatWarnTimestamp = eatWarnTimestamp;
    }

    /**
     * Each repeat field is defaulted on its own read, so fetching this one leaves sportRepeat,
     * bookRepeat and walkRepeat untouched.
     */
    public String getEatRepeat() {
        if (Is.isEmpty(eatRepeat)) {
            eatRepeat = "00000000";
        }
        return eatRepeat;
    }

    public void setEatRepeat(String eatRepeat) {
        this.eatRepeat = eatRepeat;
    }

    public int getBookWarnControl() {
        return bookWarnControl;
    }

    public void setBookWarnControl(int bookWarnControl) {
        this.bookWarnControl = bookWarnControl;
    }

    public long getBookWarnTimestamp() {
        return bookWarnTimestamp;
    }

    public void setBookWarnTimestamp(long bookWarnTimestamp) {
        this.bookWarnTimestamp = bookWarnTimestamp;
    }

    /**
     * Until getBookRepeat runs, the field can still be null, for example straight after
     * setBookRepeat(null).
     */
    public String getBookRepeat() {
        if (Is.isEmpty(bookRepeat)) {
            bookRepeat = "00000000";
        }
        return bookRepeat;
    }

    public void setBookRepeat(String bookRepeat) {
        this.bookRepeat = bookRepeat;
    }

    public int getWalkWarnControl() {
        return walkWarnControl;
    }

    public void setWalkWarnControl(int walkWarnControl) {
        this.walkWarnControl = walkWarnControl;
    }

    public long getWalkWarnTimestamp() {
        return walkWarnTimestamp;
    }

    public void setWalkWarnTimestamp(long walkWarnTimestamp) {
        this.walkWarnTimestamp = walkWarnTimestamp;
    }

    /**
     * Like the other repeat getters, this write happens on read, so a record that was only
     * displayed has already changed.
     */
    public String getWalkRepeat() {
        if (Is.isEmpty(walkRepeat)) {
            walkRepeat = "00000000";
        }
        return walkRepeat;
    }

    public void setWalkRepeat(String walkRepeat) {
        this.walkRepeat = walkRepeat;
    }

    public int getLookWarnControl() {
        return lookWarnControl;
    }

    public void setLookWarnControl(int lookWarnControl) {
        this.lookWarnControl = lookWarnControl;
    }

    /**
     * Same rule as getHrWarn: 0 counts as unset and becomes 120, which is kept in the field and
     * stored on the next put.
     */
    public int getLookInterval() {
        // Example: a fresh object has lookInterval 0; the first getLookInterval() sets it to 120
        // and returns 120, and later calls return 120 too.
        if (lookInterval==0){
            lookInterval=120;
        }
        return lookInterval;
    }

    /**
     * A value of 0 stored here cannot be read back; it turns into 120 on the next get.
     */
    public void setLookInterval(int lookInterval) {
        this.lookInterval = lookInterval;
    }

    // Settings of newer watches (0 off, 1 on; hours, minutes and heart-rate bounds as numbers).
    private int redPointShowControl;
    /**
     * None of the getters for these newer settings fills in a default, so on a fresh object each
     * reads 0 until a setter runs.
     */
    private int notificationRemindControl;
    private int hideNotificationContentControl;
    private int aerobicFitnessNotificationControl;
    private int aerobicFitnessNotificationVal;
    private int restingHrNotificationControl;
    /**
     * The minimum and maximum are set separately and nothing here keeps min below max.
     */
    private int restingHrNotificationMinVal;
    private int restingHrNotificationMaxVal;
    private int sleepHrNotificationControl;
    /**
     * Same as the resting bounds: two independent ints with no ordering or range check.
     */
    private int sleepHrNotificationMinVal;
    private int sleepHrNotificationMaxVal;
    private int disturbanceModelControl;
    /**
     * The window is four plain ints; a span that crosses midnight, such as 22:00 to 07:00, is
     * stored as given and left to whoever reads these values.
     */
    private int disturbanceModelStartHour;
    private int disturbanceModelStartMinute;
    private int disturbanceModelEndHour;
    private int disturbanceModelEndMinute;
    /**
     * Each of these sleep flags is a separate int, and setting one never changes another.
     */
    private int autoOpenSleepMode;
    private int sleepModeShowTime;
    private int sleepTracking;
    private int chargeRemind;
    private int sleepRangeSwitchControl;
    /**
     * The sleep window follows the same four-int layout as the do-not-disturb window, again
     * without validation.
     */
    private int sleepModelStartHour;
    private int sleepModelStartMinute;
    private int sleepModelEndHour;
    private int sleepModelEndMinute;
    /**
     * These workout and button options are plain ints passed straight through their accessors.
     */
    private int autoPauseResume;
    private int startPrompt;
    private int stopPrompt;
    private int keyPauseResume;
    private int knobTwiddleUp;
    private int backToHome;
    private int dailyReminder;
    private int motionRecognitionSwitch;

    public int getRedPointShowControl() {
        return redPointShowControl;
    }

    public void setRedPointShowControl(int redPointShowControl) {
        this.redPointShowControl = redPointShowControl;
    }

    public int getNotificationRemindControl() {
        return notificationRemindControl;
    }

    public void setNotificationRemindControl(int notificationRemindControl) {
        this.notificationRemindControl = notificationRemindControl;
    }

    public int getHideNotificationContentControl() {
        return hideNotificationContentControl;
    }

    public void setHideNotificationContentControl(int hideNotificationContentControl) {
        this.hideNotificationContentControl = hideNotificationContentControl;
    }

    public int getAerobicFitnessNotificationControl() {
        return aerobicFitnessNotificationControl;
    }

    public void setAerobicFitnessNotificationControl(int aerobicFitnessNotificationControl) {
        this.aerobicFitnessNotificationControl = aerobicFitnessNotificationControl;
    }

    public int getAerobicFitnessNotificationVal() {
        return aerobicFitnessNotificationVal;
    }

    public void setAerobicFitnessNotificationVal(int aerobicFitnessNotificationVal) {
        this.aerobicFitnessNotificationVal = aerobicFitnessNotificationVal;
    }

    public int getRestingHrNotificationControl() {
        return restingHrNotificationControl;
    }

    public void setRestingHrNotificationControl(int restingHrNotificationControl) {
        this.restingHrNotificationControl = restingHrNotificationControl;
    }

    public int getRestingHrNotificationMinVal() {
        return restingHrNotificationMinVal;
    }

    public void setRestingHrNotificationMinVal(int restingHrNotificationMinVal) {
        this.restingHrNotificationMinVal = restingHrNotificationMinVal;
    }

    public int getRestingHrNotificationMaxVal() {
        return restingHrNotificationMaxVal;
    }

    public void setRestingHrNotificationMaxVal(int restingHrNotificationMaxVal) {
        this.restingHrNotificationMaxVal = restingHrNotificationMaxVal;
    }

    public int getSleepHrNotificationControl() {
        return sleepHrNotificationControl;
    }

    public void setSleepHrNotificationControl(int sleepHrNotificationControl) {
        this.sleepHrNotificationControl = sleepHrNotificationControl;
    }

    public int getSleepHrNotificationMinVal() {
        return sleepHrNotificationMinVal;
    }

    public void setSleepHrNotificationMinVal(int sleepHrNotificationMinVal) {
        this.sleepHrNotificationMinVal = sleepHrNotificationMinVal;
    }

    public int getSleepHrNotificationMaxVal() {
        return sleepHrNotificationMaxVal;
    }

    public void setSleepHrNotificationMaxVal(int sleepHrNotificationMaxVal) {
        this.sleepHrNotificationMaxVal = sleepHrNotificationMaxVal;
    }

    /**
     * The do-not-disturb switch and its time fields are independent; turning the switch off leaves
     * the times as set.
     */
    public int getDisturbanceModelControl() {
        return disturbanceModelControl;
    }

    public void setDisturbanceModelControl(int disturbanceModelControl) {
        this.disturbanceModelControl = disturbanceModelControl;
    }

    public int getDisturbanceModelStartHour() {
        return disturbanceModelStartHour;
    }

    public void setDisturbanceModelStartHour(int disturbanceModelStartHour) {
        this.disturbanceModelStartHour = disturbanceModelStartHour;
    }

    public int getDisturbanceModelStartMinute() {
        return disturbanceModelStartMinute;
    }

    public void setDisturbanceModelStartMinute(int disturbanceModelStartMinute) {
        this.disturbanceModelStartMinute = disturbanceModelStartMinute;
    }

    public int getDisturbanceModelEndHour() {
        return disturbanceModelEndHour;
    }

    public void setDisturbanceModelEndHour(int disturbanceModelEndHour) {
        this.disturbanceModelEndHour = disturbanceModelEndHour;
    }

    public int getDisturbanceModelEndMinute() {
        return disturbanceModelEndMinute;
    }

    public void setDisturbanceModelEndMinute(int disturbanceModelEndMinute) {
        this.disturbanceModelEndMinute = disturbanceModelEndMinute;
    }

    public int getAutoOpenSleepMode() {
        return autoOpenSleepMode;
    }

    public void setAutoOpenSleepMode(int autoOpenSleepMode) {
        this.autoOpenSleepMode = autoOpenSleepMode;
    }

    public int getSleepModeShowTime() {
        return sleepModeShowTime;
    }

    public void setSleepModeShowTime(int sleepModeShowTime) {
        this.sleepModeShowTime = sleepModeShowTime;
    }

    public int getSleepTracking() {
        return sleepTracking;
    }

    public void setSleepTracking(int sleepTracking) {
        this.sleepTracking = sleepTracking;
    }

    public int getChargeRemind() {
        return chargeRemind;
    }

    public void setChargeRemind(int chargeRemind) {
        this.chargeRemind = chargeRemind;
    }

    /**
     * The getters and setters for the sleep window are not grouped together, with the range switch
     * accessors placed between them, but each one still touches only its own field.
     */
    public int getSleepModelStartHour() {
        return sleepModelStartHour;
    }

    public void setSleepModelStartHour(int sleepModelStartHour) {
        this.sleepModelStartHour = sleepModelStartHour;
    }

    public int getSleepModelStartMinute() {
        return sleepModelStartMinute;
    }

    public void setSleepModelStartMinute(int sleepModelStartMinute) {
        this.sleepModelStartMinute = sleepModelStartMinute;
    }

    public int getSleepModelEndHour() {
        return sleepModelEndHour;
    }

    public void setSleepModelEndHour(int sleepModelEndHour) {
        this.sleepModelEndHour = sleepModelEndHour;
    }

    /**
     * Only this flag is read or written; the four sleep window time fields stay as they were.
     */
    public int getSleepRangeSwitchControl() {
        return sleepRangeSwitchControl;
    }

    public void setSleepRangeSwitchControl(int sleepRangeSwitchControl) {
        this.sleepRangeSwitchControl = sleepRangeSwitchControl;
    }

    public int getSleepModelEndMinute() {
        return sleepModelEndMinute;
    }

    public void setSleepModelEndMinute(int sleepModelEndMinute) {
        this.sleepModelEndMinute = sleepModelEndMinute;
    }

    public int getAutoPauseResume() {
        return autoPauseResume;
    }

    public void setAutoPauseResume(int autoPauseResume) {
        this.autoPauseResume = autoPauseResume;
    }

    public int getStartPrompt() {
        return startPrompt;
    }

    public void setStartPrompt(int startPrompt) {
        this.startPrompt = startPrompt;
    }

    public int getStopPrompt() {
        return stopPrompt;
    }

    public void setStopPrompt(int stopPrompt) {
        this.stopPrompt = stopPrompt;
    }

    public int getKeyPauseResume() {
        return keyPauseResume;
    }

    public void setKeyPauseResume(int keyPauseResume) {
        this.keyPauseResume = keyPauseResume;
    }

    public int getKnobTwiddleUp() {
        return knobTwiddleUp;
    }

    public void setKnobTwiddleUp(int knobTwiddleUp) {
        this.knobTwiddleUp = knobTwiddleUp;
    }

    public int getBackToHome() {
        return backToHome;
    }

    public void setBackToHome(int backToHome) {
        this.backToHome = backToHome;
    }

    public int getDailyReminder() {
        return dailyReminder;
    }

    public void setDailyReminder(int dailyReminder) {
        this.dailyReminder = dailyReminder;
    }

    public int getMotionRecognitionSwitch() {
        return motionRecognitionSwitch;
    }

    public void setMotionRecognitionSwitch(int motionRecognitionSwitch) {
        this.motionRecognitionSwitch = motionRecognitionSwitch;
    }

    /** The watch's language code (as text), and whether do-not-disturb and sport do-not-disturb are on (0 off, 1 on). */
    private String language;
    /**
     * Stored apart from disturbanceModelControl; setting either one leaves the other as it is.
     */
    private int disturbanceModelOpen;
    /**
     * Sport do-not-disturb has its own int, not linked to either do-not-disturb field above.
     */
    private int sportNotDisturbControl;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The language code as the watch reported it (the same text as getLanguage). */
    public String getLanguageRaw() {
        return language;
    }

    /** The watch's language as a code ("zh", "en", "zh_tw", ...). */
    private String languageAbbreviation;

    /**
     * Nothing here derives this from language or convertLanguage; the caller must set all three to
     * keep them consistent.
     */
    public String getLanguageAbbreviation() {
        return languageAbbreviation;
    }

    public void setLanguageAbbreviation(String languageAbbreviation) {
        this.languageAbbreviation = languageAbbreviation;
    }

    /** The watch's language as the speech services name it ("zh_cn", "en_us", ...). */
    private String convertLanguage;

    /**
     * Like the abbreviation, this is stored only as set and is never computed from the other
     * language fields.
     */
    public String getConvertLanguage() {
        return convertLanguage;
    }

    public void setConvertLanguage(String convertLanguage) {
        this.convertLanguage = convertLanguage;
    }

    /**
     * Plain pass-through with no default: a fresh object reports 0.
     */
    public int getDisturbanceModelOpen() {
        return disturbanceModelOpen;
    }

    public void setDisturbanceModelOpen(int disturbanceModelOpen) {
        this.disturbanceModelOpen = disturbanceModelOpen;
    }

    public int getSportNotDisturbControl() {
        return sportNotDisturbControl;
    }

    public void setSportNotDisturbControl(int sportNotDisturbControl) {
        this.sportNotDisturbControl = sportNotDisturbControl;
    }
}
