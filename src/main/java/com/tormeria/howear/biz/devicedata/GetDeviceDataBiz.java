/*
 * Turns stored watch settings into BLE commands, builds the home card list, and computes the chart
 * arrays shown in the data center. When a watch reports its info, deviceInfoBiz saves it and
 * contactDevice sends language, user profile, time, notification switches, reminders, alarms and
 * hourly measurement through BleOrderBiz in a fixed sequence. getDeviceFeaturesList picks a stored
 * or default card list and attaches each card's data. The remaining methods read hourly records
 * from DeviceOtherDataDao and DeviceStepDao into day arrays, roll day arrays into week and month
 * arrays and month arrays into year arrays, and store each result in preferences when its period
 * ends before the last refresh day.
 */
package com.tormeria.howear.biz.devicedata;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.howear.dao.DeviceFeaturesDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.howear.model.entity.health.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.howear.model.event.WeatherEvent;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.adapter.BloodOxygenHolder;
import com.tormeria.howear.view.adapter.BloodPressureHolder;
import com.tormeria.howear.view.adapter.BreatheHolder;
import com.tormeria.howear.view.adapter.FatigueHolder;
import com.tormeria.howear.view.adapter.HrHolder;
import com.tormeria.howear.view.adapter.ImmunityHolder;
import com.tormeria.howear.view.adapter.SleepHolder;
import com.tormeria.howear.view.adapter.TemperatureHolder;
import com.tormeria.howear.view.adapter.ValidActivityHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * All members are static and there are no fields, so nothing is shared in memory between calls;
 * every result is rebuilt from the DAOs, preferences and the arguments.
 */
public class GetDeviceDataBiz {

    /**
     * Builds the eight-character switch string that accompanies every reminder command in
     * setRemind, one character per reminder kind, in the fixed order walk, book, eat, sport, look,
     * hr, drink water, sedentariness.
     */
    public static String getControlStr(DeviceSettingModel model) {
        // A missing model yields eight zeros, the same length as a full string, so callers always
        // get a well-formed value.
        if (model == null) {
            return "00000000";
        }
        // A character is '1' only when its control field equals exactly 1; any other value, such
        // as 0 or 2, gives '0'. Example: walk = 1 and drink water = 1 with the rest 0 gives
        // "10000010".
        return (model.getWalkWarnControl() == 1 ? "1" : "0") + (model.getBookWarnControl() == 1 ? "1" : "0")
                + (model.getEatWarnControl() == 1 ? "1" : "0") + (model.getSportWarnControl() == 1 ? "1" : "0")
                + (model.getLookWarnControl() == 1 ? "1" : "0") + (model.getHrWarnControl() == 1 ? "1" : "0")
                + (model.getDrinkWaterControl() == 1 ? "1" : "0") + (model.getSedentarinessWarnControl() == 1 ? "1" : "0");
    }

    /**
     * Entry point for a freshly reported device info: the full sync to the watch runs first, then
     * listeners are notified, then feature-dependent follow-ups are triggered.
     */
    public static void deviceInfoBiz(DeviceInfoModel deviceInfoModel) {
        LogUtil.e("FastBle", "手环版本信息:" + deviceInfoModel.toString());
        // contactDevice saves the info through DeviceInfoDao before the event below is posted, so
        // subscribers that read the stored info already see the new record.
        contactDevice(deviceInfoModel);
        // The model itself is the event object, so subscribers must listen for DeviceInfoModel.
        EventBus.getDefault().post(deviceInfoModel);
        // The weather and home refresh events are posted only when the watch's feature list has
        // weather.
        if (DeviceDao.isSupport(DeviceFeatures.WEATHER)) {
            EventBus.getDefault().post(new WeatherEvent());
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        // The classic MAC request runs only for a watch stored as dual-connection, after a 2000 ms delay.
        if (DeviceLocalSupports.isSupportDouble(deviceInfoModel.getMac())) {
            new ThreadSupport().handel(new Runnable() {
                @Override
                public void run() {
                    BleOrderBiz.getClassicMac();
                }
            }, 2000L);
        }
    }

    /**
     * Pushes the stored configuration for the reported MAC to the watch. The settings model is
     * dereferenced without a null check, so a settings row for that MAC is expected to exist
     * before this runs; the command order is language, user profile, time, notifications,
     * lift-to-light, clock format, reminders, alarms, hourly measurement, MTU.
     */
    public static void contactDevice(DeviceInfoModel deviceInfoModel) {
        //保存设备版本信息
        DeviceInfoDao.save(deviceInfoModel);
        //保存设备信息
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceInfoModel.getMac());

        // The language code alone cannot tell traditional from simplified Chinese, so the full
        // locale string is also kept for the check below.
        Locale systemlocal = Get.getLanguage();
        String language = systemlocal.getLanguage();
        // Any of these region or script variants is folded into "zh_TW" so it reaches case 7.
        // Example: a locale printing as zh_HK_#Hant becomes "zh_TW" and lan 7, while zh_CN keeps
        // "zh" and lan 0.
        if ("zh_TW".equals(systemlocal.toString()) || "zh_HK".equals(systemlocal.toString())
                || "zh_MO".equals(systemlocal.toString()) || "zh_CN_#Hant".equals(systemlocal.toString())
                || "zh_HK_#Hant".equals(systemlocal.toString()) || "zh_TW_#Hant".equals(systemlocal.toString())
                || "zh_MO_#Hant".equals(systemlocal.toString())) {
            language = "zh_TW";
        }
        // The initial value is always overwritten by the switch, including the default branch.
        int lan = 0;
        // The case strings must match exactly what Locale.getLanguage returns, plus the synthetic
        // "zh_TW" value set above. Example: fr_CA gives "fr" and lan 13.
        switch (language) {
            case "zh":
                lan = 0;
                break; // 中文
            case "it":
                lan = 2;
                break; // 意大利
            case "es":
                lan = 3;
                break; // 西班牙
            case "pt":
                lan = 4;
                break; // 葡萄牙
            case "ru":
                lan = 5;
                break; // 俄罗斯语
            case "ja":
                lan = 6;
                break; // 日本语
            case "zh_TW":
                lan = 7;
                break; // 繁体中文
            case "de":
                lan = 8;
                break; // 德语
            case "ko":
                lan = 9;
                break; // 韩语
            case "th":
                lan = 10;
                break; // 泰语
            case "en":
                lan = 1;
                break; // 英语
            case "ar":
                lan = 11;
                break;
            case "tr":
                lan = 12;
                break;
            case "fa":
                lan = 17;
                break; // 波斯语
            case "fr":
                lan = 13;
                break; // 法语
            case "pl":
                lan = 14;
                break; // 波兰语
            case "in":
                lan = 15;
                break; // 印度尼西亚语
            case "ms":
                lan = 16;
                break; // 马来语
            case "iw":
                lan = 19;
                break; // 希伯来语
            // Any language without a case, for example "nl", is sent as 255.
            default:
                lan = 255;
                break;
        }
        // The language is sent before the user profile and the time sync.
        BleOrderBiz.setBandLanguage(lan);

        UserModel userModel = UserDao.getUser();
        // With no stored user the profile command is skipped, and the sequence continues with the
        // time sync.
        if (userModel != null) {
            // getBirthday() * 1000L widens to long before multiplying, so the product cannot
            // overflow int.
            BleOrderBiz.sendUserInfo(userModel.getUnit(), userModel.getTemperatureUnit(), userModel.getBirthday() * 1000L,
                    userModel.getHeight(), userModel.getWeight(), userModel.getGoalNum(), userModel.getGender());
        }
        //同步当前时间
        BleOrderBiz.setTimeSync();
        // The TypeToken anonymous subclass lets Gson know the element type, so the list holds
        // AppMessageModel objects rather than generic maps.
        List<AppMessageModel> appMessageModelList = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
        }.getType());
        // One command is sent per stored app entry, with its message id and 1 for open or 0 for
        // closed.
        for (AppMessageModel appMessageModel : appMessageModelList) {
            BleOrderBiz.smartWarnNoContent(appMessageModel.getMessageId(), appMessageModel.isOpen() ? 1 : 0);
        }
        // Lift-to-light and the 12-hour flag are passed through as stored, with no conversion.
        BleOrderBiz.setUpHandLightScreen(deviceSettingModel.getLightScreenControl());
        BleOrderBiz.set12HourSystem(deviceSettingModel.getIs12H());
        // setRemind catches its own exceptions, so a bad reminder time is logged there and the
        // alarm and measurement commands below are still sent.
        setRemind(deviceSettingModel);
        // The stored alarm JSON is parsed the same way as the notice list and then padded to eight
        // slots inside setClock.
        setClock(new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType()));
        // The boolean hourly-measure setting is sent as 1 or 0.
        BleOrderBiz.setOnTimeMeasure(deviceSettingModel.isHourMeasuringControl() ? 1 : 0);
        // The MTU request is the last command of the sync sequence.
        BleOrderBiz.getMtu(0);
    }

    /**
     * Sends all reminder commands from one settings model; each command carries the full control
     * string from getControlStr plus that reminder's own switch and timing fields.
     */
    public static void setRemind(DeviceSettingModel deviceSettingModel) {
        // A null model sends nothing, unlike getControlStr which returns zeros for null.
        if (deviceSettingModel == null) {
            return;
        }
        // One try block covers all six commands, so an exception in one stops the ones after it;
        // the earlier commands are already sent.
        try {
            //设置设置久坐
            BleOrderBiz.setSedentarinessWarn(getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(),
                    deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(),
                    deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval());
            //设置饮水提醒
            BleOrderBiz.setDrinkWater(getControlStr(deviceSettingModel), deviceSettingModel.getDrinkWaterControl(),
                    deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(),
                    deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
            //心率偏高提醒
            BleOrderBiz.heartReminder(getControlStr(deviceSettingModel), 1, deviceSettingModel.getHrWarn());
            //久不运动提醒
            BleOrderBiz.heartReminder(getControlStr(deviceSettingModel), 2, deviceSettingModel.getLookInterval());
            //运动提醒
            String[] sportTimeArr = DateSupport.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm").split(":");
            // The timestamp is formatted as "HH:mm" and split on the colon. Example: "07:05" gives
            // hour 7 and minute 5, since Integer.valueOf drops the leading zero.
            int sportHour = Integer.valueOf(sportTimeArr[0]);
            int sportMin = Integer.valueOf(sportTimeArr[1]);
            // The second argument selects the reminder slot (0 here, then 1, 2 and 3 below) and
            // the third is always 0; the repeat pattern goes through CommonUtil.bit2Byte before
            // sending.
            BleOrderBiz.setRemind(getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), sportHour, sportMin,
                    CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat()));
            //进食提醒
            String[] eatTimeArr = DateSupport.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm").split(":");
            // Same split as the sport reminder, applied to the eat timestamp for slot 1.
            int eatHour = Integer.valueOf(eatTimeArr[0]);
            int eatMin = Integer.valueOf(eatTimeArr[1]);
            BleOrderBiz.setRemind(getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), eatHour, eatMin,
                    CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat()));
            //起睡提醒
            String[] bookTimeArr = DateSupport.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm").split(":");
            // Same split for the book timestamp, sent as slot 2.
            int bookHour = Integer.valueOf(bookTimeArr[0]);
            int bookMin = Integer.valueOf(bookTimeArr[1]);
            BleOrderBiz.setRemind(getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), bookHour, bookMin,
                    CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat()));
            //起床提醒
            String[] walkTimeArr = DateSupport.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm").split(":");
            // Same split for the walk timestamp, sent as slot 3.
            int walkHour = Integer.valueOf(walkTimeArr[0]);
            int walkMin = Integer.valueOf(walkTimeArr[1]);
            BleOrderBiz.setRemind(getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), walkHour, walkMin,
                    CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat()));
        } catch (Exception e) {
            // Only the message is logged; no retry is made and the caller is not told that the
            // commands stopped.
            LogUtil.e("dev0325", "设置提醒错误：" + e.getMessage());
        }
    }

    /**
     * Sends alarm slots starting at index 0, padding the list to eight entries so every slot up to
     * eight is overwritten. The list argument must not be null, since addAll is called on it
     * directly.
     */
    public static void setClock(List<ClockModel> clockList) {
        // Works on a copy so that the padding never changes the caller's list.
        List<ClockModel> clocks = new ArrayList<>();
        clocks.addAll(clockList);
        // Pads up to eight entries. Example: 3 stored alarms get 5 placeholders for slots 3 to 7;
        // with 8 or more nothing is added.
        for (int i = clocks.size(); i < 8; i++) {
            // Placeholders are closed alarms at 0:00 with repeat pattern "10000000", so padded
            // slots are switched off on the watch.
            clocks.add(new ClockModel(false, 0, 0, "", "10000000", 0, false));
        }
        // Loops over the full list size, so more than eight stored alarms are all sent with
        // indexes beyond 7.
        for (int i = 0; i < clocks.size(); i++) {
            // The list position is the slot index, and open is sent as 1 or 0.
            BleOrderBiz.setAlertClock(i, clocks.get(i).isOpen() ? 1 : 0, clocks.get(i).getHour(), clocks.get(i).getMin(),
                    CommonUtil.bit2Byte(clocks.get(i).getRepeat()));
        }
    }

    //region 设备首页展示
    private static List<DeviceFeaturesModel> createInitDeviceFeatures(long uid, List<FriendHomeBean.FriendLocationBean> friendLocationBeans) {
        // Default card list used when no device is bound: twelve fixed entries whose type values
        // match the cases in getDeviceFeaturesList, with the second argument running from 1 to 12.
        List<DeviceFeaturesModel> featuresModels = new ArrayList<>();
        // Entries are added in display order; the boolean is true for every default entry.
        featuresModels.add(new DeviceFeaturesModel(5, 1, true));
        featuresModels.add(new DeviceFeaturesModel(7, 2, true));
        featuresModels.add(new DeviceFeaturesModel(3, 3, true));
        featuresModels.add(new DeviceFeaturesModel(4, 4, true));
        featuresModels.add(new DeviceFeaturesModel(46, 5, true));
        featuresModels.add(new DeviceFeaturesModel(47, 6, true));
        featuresModels.add(new DeviceFeaturesModel(48, 7, true));
        featuresModels.add(new DeviceFeaturesModel(49, 8, true));
        featuresModels.add(new DeviceFeaturesModel(30, 9, true));
        featuresModels.add(new DeviceFeaturesModel(31, 10, true));
        featuresModels.add(new DeviceFeaturesModel(64, 11, true));
        featuresModels.add(new DeviceFeaturesModel(66, 12, true));

        // Friend entries are appended after the twelve defaults with type 67 and second argument
        // 13 + i, continuing the numbering; a null friend list leaves only the defaults.
        if (friendLocationBeans != null) {
            for (int i = 0; i < friendLocationBeans.size(); i++) {
                FriendHomeBean.FriendLocationBean locationBean = friendLocationBeans.get(i);
                // Each friend entry carries the current uid plus the friend's id, avatar, name,
                // location data, location bitmap string and location time; the first argument is
                // an empty string.
                featuresModels.add(new DeviceFeaturesModel("", uid, locationBean.getUserId(), locationBean.getUserAvatar(), locationBean.getUserName()
                        , locationBean.getLocationData(), locationBean.getLocationBitmapString(), locationBean.getLocationTimestamp(), 67, 13 + i, true));
            }
        }
        // The list is built fresh on each call, so callers may modify it freely.
        return featuresModels;
    }

    /**
     * Returns the home cards for the current device, or defaults when no device is bound, and
     * attaches each card's display data through the matching holder or a preferences JSON lookup.
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList(List<FriendHomeBean.FriendLocationBean> friendLocationBeans) {
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        // userId stays 0 when no user is stored; that 0 is then used both for the default friend
        // entries and for the per-user DAO query.
        long userId = 0;
        if (UserDao.getUser() != null) userId = UserDao.getUser().getUid();

        LogUtils.d("userId = " + userId);

        List<DeviceFeaturesModel> featuresModelList = null;

        // Without a current device the friend list is only used here; the stored-list branch
        // ignores it.
        if (deviceModel == null) {//无设备状态
            featuresModelList = createInitDeviceFeatures(userId, friendLocationBeans);
        } else {
            // The per-user list for the device MAC is tried first; the result must not be null,
            // since isEmpty is called on it.
            featuresModelList = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), userId, true);
            if (featuresModelList.isEmpty()) {
                // Falls back to the MAC-only list when the user has no saved list of their own for
                // this device.
                featuresModelList = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), true);
            }

        }

        // Fills each model's object by its type; types without a case, such as the friend entries
        // of type 67, are returned unchanged.
        for (DeviceFeaturesModel m : featuresModelList) {
            switch (m.getFeaturesType()) {//根据不同的选中类型显示不同的view
                case 7:
                    SleepHolder.setSleep(m);
                    break;
                case 4:
                    BloodOxygenHolder.setBloodOxygen(m);
                    break;
                case 3:
                    BloodPressureHolder.setBloodPressure(m);
                    break;
                case 5:
                    HrHolder.setHr(m);
                    break;
                case 46:
                    try {
                        // An empty or missing preference leaves no weight object, and a parse
                        // error is caught and gives the same null result.
                        String weightJson = PreferencesUtils.getString("home_weight_json_string");
                        if (weightJson == null || weightJson.isEmpty()) {
                            m.setObject(null);
                        } else {
                            WeightModel weightModel = new Gson().fromJson(weightJson, WeightModel.class);
                            m.setObject(weightModel);
                        }
                    } catch (Exception ex) {
                        m.setObject(null);
                    }
                    break;
                case 47:
                    try {
                        // Same handling as the weight card, using the motion-record preference and
                        // MovementModel.
                        String movementJson = PreferencesUtils.getString("home_motion_record_json_string");
                        if (movementJson == null || movementJson.isEmpty()) {
                            m.setObject(null);
                        } else {
                            MovementModel movementModel = new Gson().fromJson(movementJson, MovementModel.class);
                            m.setObject(movementModel);
                        }
                    } catch (Exception ex) {
                        m.setObject(null);
                    }
                    break;
                case 48:
                    FatigueHolder.setFatigue(m);
                    break;
                case 49:
                    ValidActivityHolder.setValidActivityHolder(m);
                    break;
                case 30:
                    TemperatureHolder.setTemperature(m);
                    break;
                case 66:
                    BreatheHolder.setBreathe(m);
                    break;
                case 64:
                    //获取血糖
                    m.setObject(getBloodGlucoseCase());
                    break;
                case 31:
                    ImmunityHolder.setImmunity(m);
                    break;
            }
        }
        return featuresModelList;
    }

    /**
     * Reads the last glucose summary from preferences and always returns a non-null bean.
     */
    public static BloodGlucoseDataInfoBean getBloodGlucoseCase() {
        BloodGlucoseDataInfoBean bloodGlucoseDataInfoBean = new BloodGlucoseDataInfoBean();
        String json = PreferencesUtils.getString("home_blood_glucose_json_string");
        // Empty or missing JSON skips parsing and keeps the empty bean created above.
        if (!Is.isEmpty(json)) {
            try {
                // On a parse exception the catch block leaves the variable holding the empty bean.
                bloodGlucoseDataInfoBean = new Gson().fromJson(json, BloodGlucoseDataInfoBean.class);
            } catch (Exception e) {
            }
        }
        // Gson can return null, for example for the JSON text "null", so null is replaced with a
        // new empty bean.
        if (bloodGlucoseDataInfoBean == null) {
            bloodGlucoseDataInfoBean = new BloodGlucoseDataInfoBean();
        }
        return bloodGlucoseDataInfoBean;
    }

    //endregion

    //region 数据中心血压数据归集使用方法

    /**
     * 血压日移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param selectTime     选中日期 yyyy-MM-dd
     * @return 共52个数据（24小时高压/低压交替 + 2个补零 + 平均高压 + 平均低压）
     */
    public static int[] getBloodPressureDayCash(Context context, String dataCenterADId, long selectTime) {
        // The last refresh time (or now minus 7 days when none is stored) is formatted as
        // yyyy-MM-dd and parsed back, which drops the time of day. The day is cached only when
        // that midnight is strictly after selectTime + 1 day. Example: refresh on day D and
        // selectTime at midnight of D-1 gives equal values, so nothing is cached; D-2 is cached.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(selectTime, 1));
        //共52个数据（24小时高压/低压交替 + 2个补零 + 平均高压 + 平均低压）
        int bloodPressureDayActualCount = 52;
        // Layout: indexes 0 to 47 hold high then low for hours 0 to 23, 48 and 49 are zero
        // padding, 50 is the average high and 51 the average low.
        int[] bloodPressureDayActual = new int[bloodPressureDayActualCount];
        int bloodPressureDayActualIndex = 0;
        // The date string is part of both preference keys, so each calendar day has its own flag
        // and stored array.
        String selectDate = DateSupport.toString(selectTime, "yyyy-MM-dd");
        // The flag is read first; the stored array is used only when the flag is true.
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureDayCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                // The stored string is the Gson JSON of an earlier result, a plain array of ints.
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureDayCachKey(dataCenterADId, selectDate)));
                // A shorter stored array leaves the remaining slots at 0; a longer one overruns
                // the buffer, throws, and falls into the zero fill below.
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodPressureDayActual[bloodPressureDayActualIndex] = jsonArray.getInt(i);
                    bloodPressureDayActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                bloodPressureDayActualIndex = 0;
                // Any read or parse failure resets every slot to 0, so a broken entry gives an
                // empty day rather than an exception.
                while (bloodPressureDayActualIndex < bloodPressureDayActualCount) {
                    bloodPressureDayActual[bloodPressureDayActualIndex] = 0;
                    bloodPressureDayActualIndex++;
                }
            }
            // A stored result is returned as is; the database is not read again for that day.
            return bloodPressureDayActual;
        }
        // All blood pressure records of the selected day come from DeviceOtherDataDao, keyed by
        // the literal type string.
        List<DeviceOtherDataModel> bloodPressureOtherDataModels = DeviceOtherDataDao.getDateList("血压", selectTime);
        // Maps "yyyy-MM-dd HH:00" to a record, so each hour keeps at most one record.
        Map<String, DeviceOtherDataModel> bloodPressureOtherDataModelMap = new HashMap<>();
        int bloodPressureDayCount = 0;
        int bloodPressureDayValueUp = 0,bloodPressureDayValueDowm = 0;

        if (bloodPressureOtherDataModels != null && bloodPressureOtherDataModels.size() > 0) {
            for (DeviceOtherDataModel deviceOtherDataModel : bloodPressureOtherDataModels) {
                // Only records with this data type feed the hourly slots; when two fall in the
                // same hour the later one in the list replaces the earlier.
                if (deviceOtherDataModel.getDataType().equals("历史运动数据")) {
                    bloodPressureOtherDataModelMap.put(DateSupport.toString(deviceOtherDataModel.getTimestamp(), "yyyy-MM-dd HH:00"), deviceOtherDataModel);
                }
                // hasHeartCash is false here because the stored branch has already returned, so
                // every record is checked for the averages.
                if (!hasHeartCash) {

                    // A record counts toward the averages only when both values are nonzero,
                    // whatever its data type, so the averages can include records absent from the
                    // hourly slots.
                    if (deviceOtherDataModel.getValue1()!=0 && deviceOtherDataModel.getValue2() !=0) {
                        bloodPressureDayCount++;

                        bloodPressureDayValueUp += deviceOtherDataModel.getValue1();
                        bloodPressureDayValueDowm += deviceOtherDataModel.getValue2();

                    }
                }

            }
        }
        // Runs 25 times; passes 0 to 23 fill the hour pairs and pass 24 writes the padding and
        // leaves the loop.
        for (int i = 0; i < (24 + 1); i++) {
            if (i == 24) {
                // After 24 pairs the index is already 48; setting it explicitly keeps the padding
                // at 48 and 49 and the averages at 50 and 51.
                bloodPressureDayActualIndex = 48;
                //补零
                bloodPressureDayActual[bloodPressureDayActualIndex] = 0;
                bloodPressureDayActualIndex++;
                //补零
                bloodPressureDayActual[bloodPressureDayActualIndex] = 0;
                bloodPressureDayActualIndex++;
                //结束
                break;
            }
            //初始化对应时间的值
            String dateTime = String.format("%s %02d:00", selectDate, i);//yyyy-MM-dd HH:00
            // The key is built in the same "yyyy-MM-dd HH:00" form used when filling the map; a
            // missing hour gives 0 for both values.
            DeviceOtherDataModel historyModel = bloodPressureOtherDataModelMap.get(dateTime);
            //高压

            bloodPressureDayActual[bloodPressureDayActualIndex] = historyModel == null ? 0 : (int) historyModel.getValue1();
            // Values are cast to int, so any fractional part is dropped.
            bloodPressureDayActualIndex++;
            //低压
            bloodPressureDayActual[bloodPressureDayActualIndex] = historyModel == null ? 0 : (int) historyModel.getValue2();
            bloodPressureDayActualIndex++;
        }
        //平均高压
        bloodPressureDayActual[bloodPressureDayActualIndex] = bloodPressureDayCount == 0 ? 0 : bloodPressureDayValueUp / bloodPressureDayCount;
        // Example: readings 120/80 and 131/85 give count 2, so index 50 holds 251 / 2 = 125 and
        // index 51 holds 165 / 2 = 82 after integer division; with no counted readings both stay
        // 0.
        bloodPressureDayActualIndex++;
        //平均低压
        bloodPressureDayActual[bloodPressureDayActualIndex] = bloodPressureDayCount == 0 ? 0 : bloodPressureDayValueDowm / bloodPressureDayCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // The flag and the JSON are written together; Gson serialises the int array as a plain
            // JSON array, which the JSONArray reader above expects.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureDayCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureDayCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodPressureDayActual));
        }
        // The same array is returned whether or not it was stored.
        return bloodPressureDayActual;
    }

    /**
     * 血压周移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      周开始时间 yyyy-MM-dd
     * @param endTime        周结束时间 yyyy-MM-dd
     * @return 共16数据据（7天的高压、7天的低压、平均高压 + 平均低压）*
     */
    public static int[] getBloodPressureWeekCash(Context context, String dataCenterADId, long startTime, long endTime) {
        // The week counts as finished, and is stored, only when the refresh day's midnight is
        // strictly after endTime + 1 day; endTime also forms part of the key.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(endTime, 1));
        //共16数据据（7天的高压、7天的低压、平均高压 + 平均低压）
        int bloodPressureWeekActualCount = 16;
        // Layout: indexes 0 to 13 hold each day's average high and low, 14 the week average high
        // and 15 the week average low.
        int[] bloodPressureWeekActual = new int[bloodPressureWeekActualCount];
        int bloodPressureWeekActualIndex = 0;
        // The key joins start and end dates with "-", so the same start with a different end is a
        // separate entry.
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd") + "-" + DateSupport.toString(endTime, "yyyy-MM-dd");
        boolean hasBloodPressureCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureWeekCachKey(dataCenterADId, selectDate));
        // Stored weeks are read the same way as stored days, with zero fill on any failure.
        if (hasBloodPressureCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureWeekCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodPressureWeekActual[bloodPressureWeekActualIndex] = jsonArray.getInt(i);
                    bloodPressureWeekActualIndex++;
                }
            } catch (Exception e) {
                // Resetting the index before the fill makes every slot 0 even when the copy
                // stopped part way.
                bloodPressureWeekActualIndex = 0;
                while (bloodPressureWeekActualIndex < bloodPressureWeekActualCount) {
                    bloodPressureWeekActual[bloodPressureWeekActualIndex] = 0;
                    bloodPressureWeekActualIndex++;
                }
            }
            return bloodPressureWeekActual;
        }
        int bloodPressureWeekCount = 0;
        int bloodPressureWeekValueUp = 0,bloodPressureWeekValueDowm = 0;
        // Always covers seven days counted from startTime; endTime does not change the range.
        for (int i = 0; i < 7; i++) {
            long time = DateSupport.addDay(startTime, i);
            // Each day call may store its own day array, so computing a week can also fill day
            // entries.
            int[] bloodPressure = GetDeviceDataBiz.getBloodPressureDayCash(context, dataCenterADId, time);
            // Takes the day array's average high (50) and average low (51).
            bloodPressureWeekActual[bloodPressureWeekActualIndex] = bloodPressure[50];
            bloodPressureWeekActualIndex++;
            bloodPressureWeekActual[bloodPressureWeekActualIndex] = bloodPressure[51];
            bloodPressureWeekActualIndex++;
            // A day counts only when both its averages are nonzero, so the week values are
            // averages of daily averages. Example: days averaging 120/80 and 130/84 give 125/82.
            if (bloodPressure[50] != 0 && bloodPressure[51] != 0) {
                bloodPressureWeekCount++;
                bloodPressureWeekValueUp += bloodPressure[50];
                bloodPressureWeekValueDowm +=bloodPressure[51];
            }
        }
        //平均高压
        bloodPressureWeekActual[bloodPressureWeekActualIndex] = bloodPressureWeekCount == 0 ? 0 : bloodPressureWeekValueUp / bloodPressureWeekCount;
        // With no counted day both week averages stay 0.
        bloodPressureWeekActualIndex++;
        //平均低压
        bloodPressureWeekActual[bloodPressureWeekActualIndex] = bloodPressureWeekCount == 0 ? 0 : bloodPressureWeekValueDowm / bloodPressureWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // Stored under week keys, separate from the day keys written by the day calls.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureWeekCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureWeekCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodPressureWeekActual));
        }
        return bloodPressureWeekActual;
    }

    /**
     * 血压月移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      月开始时间 yyyy-MM-dd
     * @return 当前月天数的数据*2 + 平均高压 + 平均低压
     */
    public static int[] getBloodPressureMonthCash(Context context, String dataCenterADId, long startTime) {
        // The month is stored only when the refresh day's midnight is strictly after startTime
        // plus one month.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 1));
        //当前月天数的数据*2 + 平均高压 + 平均低压
        int dayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTime, "yyyy")), Integer.valueOf(DateSupport.toString(startTime, "MM")));
        // Two slots per calendar day plus the two averages. Example: a 30-day month gives 62
        // slots, days in 0 to 59 and averages at 60 and 61.
        int bloodPressureMonthActualCount = (dayCount * 2) + 2;
        int[] bloodPressureMonthActual = new int[bloodPressureMonthActualCount];
        int bloodPressureMonthActualIndex = 0;
        // The key uses startTime's own date, so callers need to pass the same start for each month
        // to reuse its stored entry.
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        // The stored flag is checked before any day is recomputed.
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureMonthCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureMonthCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodPressureMonthActual[bloodPressureMonthActualIndex] = jsonArray.getInt(i);
                    bloodPressureMonthActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                bloodPressureMonthActualIndex = 0;
                while (bloodPressureMonthActualIndex < bloodPressureMonthActualCount) {
                    bloodPressureMonthActual[bloodPressureMonthActualIndex] = 0;
                    bloodPressureMonthActualIndex++;
                }
            }
            // A stored month is returned without reading any day entries.
            return bloodPressureMonthActual;
        }
        int bloodPressureMonthCount = 0;
        int bloodPressureMonthValueUp = 0,bloodPressureMonthValueDowm = 0;
        // Walks dayCount consecutive days from startTime, so startTime should be the month's first
        // day for the range to match the month.
        for (int i = 0; i < dayCount; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] bloodPressure = GetDeviceDataBiz.getBloodPressureDayCash(context, dataCenterADId, time);
            // Day averages at 50 and 51 are copied in day order.
            bloodPressureMonthActual[bloodPressureMonthActualIndex] = bloodPressure[50];
            bloodPressureMonthActualIndex++;
            bloodPressureMonthActual[bloodPressureMonthActualIndex] = bloodPressure[51];
            bloodPressureMonthActualIndex++;
            // Days with any zero average are shown as zeros but left out of the month averages.
            if (bloodPressure[50] != 0 && bloodPressure[51] != 0) {
                bloodPressureMonthCount++;
                bloodPressureMonthValueUp += bloodPressure[50];
                bloodPressureMonthValueDowm +=bloodPressure[51];

            }

        }
        //平均高压
        bloodPressureMonthActual[bloodPressureMonthActualIndex] = bloodPressureMonthCount == 0 ? 0 : bloodPressureMonthValueUp / bloodPressureMonthCount;
        // Index now points at the month low average slot, the last one.
        bloodPressureMonthActualIndex++;
        //平均低压
        bloodPressureMonthActual[bloodPressureMonthActualIndex] = bloodPressureMonthCount == 0 ? 0 : bloodPressureMonthValueDowm / bloodPressureMonthCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // The month entry is independent of the day entries its computation may also have
            // written.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureMonthCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureMonthCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodPressureMonthActual));
        }
        return bloodPressureMonthActual;
    }

    /**
     * 血压年移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      年开始时间 yyyy-MM-dd
     * @return 26 集合：（12月 高压、12月 低压、平均高压 + 平均低压）
     */
    public static int[] getBloodPressureYearCash(Context context, String dataCenterADId, long startTime) {
        // The year is stored only when the refresh day's midnight is strictly after startTime plus
        // twelve months.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 12));
        //12个月的高压、低压 + 平均高压 + 平均低压
        int bloodPressureYearActualCount = (12 * 2) + 2;
        // Layout: indexes 0 to 23 hold each month's average high and low, 24 the year average high
        // and 25 the year average low.
        int[] bloodPressureYearActual = new int[bloodPressureYearActualCount];
        int bloodPressureYearActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureYearCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureYearCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodPressureYearActual[bloodPressureYearActualIndex] = jsonArray.getInt(i);
                    bloodPressureYearActualIndex++;
                }
            } catch (Exception e) {
                bloodPressureYearActualIndex = 0;
                while (bloodPressureYearActualIndex < bloodPressureYearActualCount) {
                    bloodPressureYearActual[bloodPressureYearActualIndex] = 0;
                    bloodPressureYearActualIndex++;
                }
            }
            return bloodPressureYearActual;
        }
        int bloodPressureYearCount = 0;
        int bloodPressureYearValueUp = 0,bloodPressureYearValueDowm = 0;
        for (int i = 0; i < 12; i++) {
            // Month i is startTime advanced by i months, so startTime should be the first day of
            // the year's first month.
            long time = DateSupport.addMonth(startTime, i);
            // Month arrays differ in length with the day count, so their averages are read from
            // the end rather than at fixed indexes.
            int[] bloodPressure = GetDeviceDataBiz.getBloodPressureMonthCash(context, dataCenterADId, time);
            // length - 2 is the month average high and length - 1 the month average low.
            bloodPressureYearActual[bloodPressureYearActualIndex] = bloodPressure[bloodPressure.length - 2];
            bloodPressureYearActualIndex++;
            bloodPressureYearActual[bloodPressureYearActualIndex] = bloodPressure[bloodPressure.length - 1];
            bloodPressureYearActualIndex++;
            // A month counts only when both averages are nonzero; the year values are averages of
            // monthly averages.
            if (bloodPressure[bloodPressure.length - 2] != 0 && bloodPressure[bloodPressure.length - 1] != 0) {
                bloodPressureYearCount++;
                bloodPressureYearValueUp += bloodPressure[bloodPressure.length - 2];
                bloodPressureYearValueDowm += bloodPressure[bloodPressure.length - 1];
            }
        }
        //平均高压
        bloodPressureYearActual[bloodPressureYearActualIndex] = bloodPressureYearCount == 0 ? 0 : bloodPressureYearValueUp / bloodPressureYearCount;
        // With no counted month both year averages stay 0.
        bloodPressureYearActualIndex++;
        //平均低压
        bloodPressureYearActual[bloodPressureYearActualIndex] = bloodPressureYearCount == 0 ? 0 : bloodPressureYearValueDowm / bloodPressureYearCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // Stored under year keys built from startTime's date.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureYearCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureYearCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodPressureYearActual));
        }
        return bloodPressureYearActual;
    }

    //endregion


    //region 数据中心血氧数据归集使用方法

    /**
     * 血氧日移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param selectTime     选中日期 yyyy-MM-dd
     * @return 共28个数据（24小时时段 + 补零 + 最大 + 最小 + 平均）
     */
    public static int[] getBloodOxygenDayCash(Context context, String dataCenterADId, long selectTime) {
        // Same refresh-day rule as the blood pressure day: stored only when that midnight is
        // strictly after selectTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(selectTime, 1));
        //共28个数据（24小时时段 + 补零 + 最大 + 最小 + 平均）
        int bloodOxygenDayActualCount = 28;
        // Layout: indexes 0 to 23 hold one value per hour, 24 is zero padding, 25 the day maximum,
        // 26 the minimum and 27 the average.
        int[] bloodOxygenDayActual = new int[bloodOxygenDayActualCount];
        int bloodOxygenDayActualIndex = 0;
        String selectDate = DateSupport.toString(selectTime, "yyyy-MM-dd");
        boolean hasBloodOxygenCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenDayCachKey(dataCenterADId, selectDate));
        if (hasBloodOxygenCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenDayCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodOxygenDayActual[bloodOxygenDayActualIndex] = jsonArray.getInt(i);
                    bloodOxygenDayActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                bloodOxygenDayActualIndex = 0;
                while (bloodOxygenDayActualIndex < bloodOxygenDayActualCount) {
                    bloodOxygenDayActual[bloodOxygenDayActualIndex] = 0;
                    bloodOxygenDayActualIndex++;
                }
            }
            return bloodOxygenDayActual;
        }
        // Blood oxygen records for the selected day, fetched by the literal type string.
        List<DeviceOtherDataModel> bloodOxygenOtherDataModels = DeviceOtherDataDao.getDateList("血氧", selectTime);
        Map<String, DeviceOtherDataModel> bloodOxygenOtherDataModelMap = new HashMap<>();
        // -1 marks max and min as unset, so the first positive reading sets both.
        int max = -1;
        int min = -1;
        int bloodOxygenDayValue = 0;
        int bloodOxygenDayCount = 0;
        if (bloodOxygenOtherDataModels != null && bloodOxygenOtherDataModels.size() > 0) {
            for (DeviceOtherDataModel deviceOtherDataModel : bloodOxygenOtherDataModels) {
                if (deviceOtherDataModel.getDataType().equals("历史运动数据")) {
                    // Only this data type fills the hourly map; a later record in the same hour
                    // replaces an earlier one.
                    bloodOxygenOtherDataModelMap.put(DateSupport.toString(deviceOtherDataModel.getTimestamp(), "yyyy-MM-dd HH:00"), deviceOtherDataModel);
                }
                // The statistics use every record with a positive first value, regardless of data
                // type.
                if (deviceOtherDataModel.getValue1() > 0) {
                    if (max == -1 || deviceOtherDataModel.getValue1() > max) {
                        max = (int) deviceOtherDataModel.getValue1();
                    }
                    if (min == -1 || deviceOtherDataModel.getValue1() < min) {
                        min = (int) deviceOtherDataModel.getValue1();
                    }
                    bloodOxygenDayCount++;
                    // Example: readings 95, 98 and 97 give max 98, min 95 and average 290 / 3 = 96
                    // after integer division.
                    bloodOxygenDayValue += deviceOtherDataModel.getValue1();
                }
            }
        }
        // Pass 24 only writes the padding slot and ends the loop; max, min and average are written
        // at fixed indexes afterwards.
        for (int i = 0; i < (24 + 1); i++) {
            if (i == 24) {
                //补零
                bloodOxygenDayActual[24] = 0;
                //结束
                break;
            }
            //初始化对应时间的值
            String dateTime = String.format("%s %02d:00", selectDate, i);//yyyy-MM-dd HH:00
            DeviceOtherDataModel historyModel = bloodOxygenOtherDataModelMap.get(dateTime);
            // An hour without a matching record shows 0, and values are cast to int.
            bloodOxygenDayActual[bloodOxygenDayActualIndex] = historyModel == null ? 0 : (int) historyModel.getValue1();
            bloodOxygenDayActualIndex++;
        }
        //初始化血氧最大
        bloodOxygenDayActual[25] = max < 0 ? 0 : max;
        //初始化血氧最小
        bloodOxygenDayActual[26] = min < 0 ? 0 : min;
        //初始化平均值
        bloodOxygenDayActual[27] = bloodOxygenDayCount == 0 ? 0 : bloodOxygenDayValue / bloodOxygenDayCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // The stored array includes the max, min and average, so later week and month reads
            // need no recomputation.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenDayCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenDayCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodOxygenDayActual));
        }
        return bloodOxygenDayActual;
    }

    /**
     * 血氧周移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      周开始时间 yyyy-MM-dd
     * @param endTime        周结束时间 yyyy-MM-dd
     * @return 共17数据据（7天的最大、7天的最小、最大 + 最小 + 平均）*
     */
    public static int[] getBloodOxygenWeekCash(Context context, String dataCenterADId, long startTime, long endTime) {
        // Same week rule as blood pressure: stored only when the refresh day's midnight is
        // strictly after endTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(endTime, 1));
        //共17数据据（7天的最大、7天的最小、最大 + 最小 + 平均）
        int bloodOxygenWeekActualCount = 17;
        // Layout: indexes 0 to 13 hold each day's max and min, 14 the week max, 15 the week min
        // and 16 the week average.
        int[] bloodOxygenWeekActual = new int[bloodOxygenWeekActualCount];
        int bloodOxygenWeekActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd") + "-" + DateSupport.toString(endTime, "yyyy-MM-dd");
        boolean hasBloodOxygenCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenWeekCachKey(dataCenterADId, selectDate));
        if (hasBloodOxygenCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenWeekCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = jsonArray.getInt(i);
                    bloodOxygenWeekActualIndex++;
                }
            } catch (Exception e) {
                bloodOxygenWeekActualIndex = 0;
                while (bloodOxygenWeekActualIndex < bloodOxygenWeekActualCount) {
                    bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = 0;
                    bloodOxygenWeekActualIndex++;
                }
            }
            return bloodOxygenWeekActual;
        }
        // The sentinels work as in the day method; a week with no data ends with 0 in all three
        // summary slots.
        int max = -1;
        int min = -1;
        int bloodOxygenWeekValue = 0;
        int bloodOxygenWeekCount = 0;
        for (int i = 0; i < 7; i++) {
            long time = DateSupport.addDay(startTime, i);
            // Seven day arrays from startTime, each possibly read from or written to its own
            // stored entry.
            int[] bloodOxygen = GetDeviceDataBiz.getBloodOxygenDayCash(context, dataCenterADId, time);
            // Copies the day max (25) and day min (26).
            bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = bloodOxygen[25];
            bloodOxygenWeekActualIndex++;
            bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = bloodOxygen[26];
            bloodOxygenWeekActualIndex++;
            // A day is included only when its average is nonzero, so a day with no readings does
            // not pull the week minimum down to 0.
            if (bloodOxygen[27] != 0) {
                if (max == -1 || bloodOxygen[25] > max) {
                    max = bloodOxygen[25];
                }
                if (min == -1 || bloodOxygen[26] < min) {
                    min = bloodOxygen[26];
                }
                bloodOxygenWeekCount++;
                // The unary plus has no effect; the sum adds daily averages. Example: days
                // averaging 96 and 98 with the rest empty give a week average of 97.
                bloodOxygenWeekValue += +bloodOxygen[27];
            }
        }
        //周内最大范围
        bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = max < 0 ? 0 : max;
        // Index 15 is next, for the week minimum.
        bloodOxygenWeekActualIndex++;
        //周内最小范围
        bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = min < 0 ? 0 : min;
        bloodOxygenWeekActualIndex++;
        //周内平均值
        bloodOxygenWeekActual[bloodOxygenWeekActualIndex] = bloodOxygenWeekCount == 0 ? 0 : bloodOxygenWeekValue / bloodOxygenWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // Stored under week keys built from both start and end dates.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenWeekCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenWeekCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodOxygenWeekActual));
        }
        return bloodOxygenWeekActual;
    }


    /**
     * 血氧月移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      月开始时间 yyyy-MM-dd
     * @return 当前月天数的数据*2 + 最大 + 最小 + 平均
     */
    public static int[] getBloodOxygenMonthCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus one month.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 1));
        //当前月天数的数据*2 + 最大 + 最小 + 平均
        int dayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTime, "yyyy")), Integer.valueOf(DateSupport.toString(startTime, "MM")));
        // Two slots per day plus max, min and average. Example: 30 days give 63 slots, with 60
        // max, 61 min and 62 average.
        int bloodOxygenMonthActualCount = (dayCount * 2) + 3;
        int[] bloodOxygenMonthActual = new int[bloodOxygenMonthActualCount];
        int bloodOxygenMonthActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        // The stored flag is checked before any day is recomputed.
        boolean hasBloodOxygenCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenMonthCachKey(dataCenterADId, selectDate));
        if (hasBloodOxygenCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenMonthCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = jsonArray.getInt(i);
                    bloodOxygenMonthActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                bloodOxygenMonthActualIndex = 0;
                while (bloodOxygenMonthActualIndex < bloodOxygenMonthActualCount) {
                    bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = 0;
                    bloodOxygenMonthActualIndex++;
                }
            }
            return bloodOxygenMonthActual;
        }
        int max = -1;
        int min = -1;
        int bloodOxygenMonthValue = 0;
        int bloodOxygenMonthCount = 0;
        for (int i = 0; i < dayCount; i++) {
            long time = DateSupport.addDay(startTime, i);
            // Days are walked from startTime for dayCount days, calling the day method for each.
            int[] bloodOxygen = GetDeviceDataBiz.getBloodOxygenDayCash(context, dataCenterADId, time);
            bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = bloodOxygen[25];
            bloodOxygenMonthActualIndex++;
            bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = bloodOxygen[26];
            bloodOxygenMonthActualIndex++;
            // Only days with a nonzero average affect the month max, min and average; the per-day
            // pairs are copied either way.
            if (bloodOxygen[27] != 0) {
                if (max == -1 || bloodOxygen[25] > max) {
                    max = bloodOxygen[25];
                }
                if (min == -1 || bloodOxygen[26] < min) {
                    min = bloodOxygen[26];
                }
                bloodOxygenMonthCount++;
                bloodOxygenMonthValue += +bloodOxygen[27];
            }

        }
        //月内最大范围
        bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = max < 0 ? 0 : max;
        // Index now points at the month minimum slot.
        bloodOxygenMonthActualIndex++;
        //月内最小范围
        bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = min < 0 ? 0 : min;
        bloodOxygenMonthActualIndex++;
        //月内平均值
        bloodOxygenMonthActual[bloodOxygenMonthActualIndex] = bloodOxygenMonthCount == 0 ? 0 : bloodOxygenMonthValue / bloodOxygenMonthCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // The month entry is stored separately from any day entries written during its
            // computation.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenMonthCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenMonthCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodOxygenMonthActual));
        }
        return bloodOxygenMonthActual;
    }

    /**
     * 血氧年移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      年开始时间 yyyy-MM-dd
     * @return 27 集合：（12月 最大、12月 最小、年最大 + 年最小 + 年平均）
     */
    public static int[] getBloodOxygenYearCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus twelve
        // months.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 12));
        //12个月的最大、最小 + 年最大 + 年最小 + 年平均
        int bloodOxygenYearActualCount = 27;
        // Layout: 24 slots for each month's max and min, then year max at 24, year min at 25 and
        // year average at 26.
        int[] bloodOxygenYearActual = new int[bloodOxygenYearActualCount];
        int bloodOxygenYearActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasBloodOxygenCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenYearCachKey(dataCenterADId, selectDate));
        if (hasBloodOxygenCash) {

            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenYearCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    bloodOxygenYearActual[bloodOxygenYearActualIndex] = jsonArray.getInt(i);
                    bloodOxygenYearActualIndex++;
                }
            } catch (Exception e) {
                bloodOxygenYearActualIndex = 0;
                while (bloodOxygenYearActualIndex < bloodOxygenYearActualCount) {
                    bloodOxygenYearActual[bloodOxygenYearActualIndex] = 0;
                    bloodOxygenYearActualIndex++;
                }
            }
            return bloodOxygenYearActual;
        }
        int max = -1;
        int min = -1;
        int bloodOxygenWeekValue = 0;
        int bloodOxygenWeekCount = 0;
        for (int i = 0; i < 12; i++) {
            long time = DateSupport.addMonth(startTime, i);
            // Each month array has length dayCount * 2 + 3, so its summary slots are read from the
            // end.
            int[] bloodOxygen = GetDeviceDataBiz.getBloodOxygenMonthCash(context, dataCenterADId, time);
            // length - 3 is the month max and length - 2 the month min.
            bloodOxygenYearActual[bloodOxygenYearActualIndex] = bloodOxygen[bloodOxygen.length - 3];
            bloodOxygenYearActualIndex++;
            bloodOxygenYearActual[bloodOxygenYearActualIndex] = bloodOxygen[bloodOxygen.length - 2];
            bloodOxygenYearActualIndex++;
            // A month counts only when its average, length - 1, is nonzero.
            if (bloodOxygen[bloodOxygen.length - 1] != 0) {
                if (max == -1 || bloodOxygen[bloodOxygen.length - 3] > max) {
                    max = bloodOxygen[bloodOxygen.length - 3];
                }
                if (min == -1 || bloodOxygen[bloodOxygen.length - 2] < min) {
                    min = bloodOxygen[bloodOxygen.length - 2];
                }
                bloodOxygenWeekCount++;
                // The year average is the mean of monthly averages, not of individual readings.
                // Example: months averaging 96 and 98 give 97.
                bloodOxygenWeekValue += +bloodOxygen[bloodOxygen.length - 1];
            }

        }
        //年内最大范围
        bloodOxygenYearActual[bloodOxygenYearActualIndex] = max < 0 ? 0 : max;
        bloodOxygenYearActualIndex++;
        //年内最小范围
        bloodOxygenYearActual[bloodOxygenYearActualIndex] = min < 0 ? 0 : min;
        bloodOxygenYearActualIndex++;
        //年内平均值
        bloodOxygenYearActual[bloodOxygenYearActualIndex] = bloodOxygenWeekCount == 0 ? 0 : bloodOxygenWeekValue / bloodOxygenWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // Stored under year keys, independent of the month entries.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenYearCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenYearCachKey(dataCenterADId, selectDate), new Gson().toJson(bloodOxygenYearActual));
        }
        return bloodOxygenYearActual;
    }


    //endregion


    //region 数据中心心率数据归集使用方法

    /**
     * 心率日移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param selectTime     选中日期 yyyy-MM-dd
     * @return 共28个数据（24小时时段 + 补零 + 最大 + 最小 + 平均）
     */
    public static int[] getHeartDayCash(Context context, String dataCenterADId, long selectTime) {
        // Same refresh-day rule: the day is stored only when that midnight is strictly after
        // selectTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(selectTime, 1));
        //共28个数据（24小时时段 + 补零 + 最大 + 最小 + 平均）
        int heartDayActualCount = 28;
        // Layout as for blood oxygen: 24 hourly values, zero padding at 24, max at 25, min at 26,
        // average at 27.
        int[] heartDayActual = new int[heartDayActualCount];
        int heartDayActualIndex = 0;
        String selectDate = DateSupport.toString(selectTime, "yyyy-MM-dd");
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartDayCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartDayCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    heartDayActual[heartDayActualIndex] = jsonArray.getInt(i);
                    heartDayActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                heartDayActualIndex = 0;
                while (heartDayActualIndex < heartDayActualCount) {
                    heartDayActual[heartDayActualIndex] = 0;
                    heartDayActualIndex++;
                }
            }
            return heartDayActual;
        }
        // Heart rate records for the day, selected by the literal type string.
        List<DeviceOtherDataModel> heartOtherDataModels = DeviceOtherDataDao.getDateList("心率", selectTime);
        Map<String, DeviceOtherDataModel> heartOtherDataModelMap = new HashMap<>();
        // -1 means unset; the first positive reading replaces both sentinels.
        int max = -1;
        int min = -1;
        int heartDayValue = 0;
        int heartDayCount = 0;
        if (heartOtherDataModels != null && heartOtherDataModels.size() > 0) {
            for (DeviceOtherDataModel deviceOtherDataModel : heartOtherDataModels) {
                // Only this data type fills the hourly slots.
                if (deviceOtherDataModel.getDataType().equals("历史运动数据")) {
                    heartOtherDataModelMap.put(DateSupport.toString(deviceOtherDataModel.getTimestamp(), "yyyy-MM-dd HH:00"), deviceOtherDataModel);
                }
                // Readings of 0 or below are left out of max, min and average. Example: 60, 0 and
                // 80 give max 80, min 60 and average 70.
                if (deviceOtherDataModel.getValue1() > 0) {
                    if (max == -1 || deviceOtherDataModel.getValue1() > max) {
                        max = (int) deviceOtherDataModel.getValue1();
                    }
                    if (min == -1 || deviceOtherDataModel.getValue1() < min) {
                        min = (int) deviceOtherDataModel.getValue1();
                    }
                    heartDayCount++;
                    heartDayValue += deviceOtherDataModel.getValue1();
                }
            }
        }
        // Hours 0 to 23 are filled, then slot 24 is zeroed and the loop ends.
        for (int i = 0; i < (24 + 1); i++) {
            if (i == 24) {
                //补零
                heartDayActual[24] = 0;
                //结束
                break;
            }
            //初始化对应时间的值
            String dateTime = String.format("%s %02d:00", selectDate, i);//yyyy-MM-dd HH:00
            DeviceOtherDataModel historyModel = heartOtherDataModelMap.get(dateTime);
            // An hour without a matching record shows 0.
            heartDayActual[heartDayActualIndex] = historyModel == null ? 0 : (int) historyModel.getValue1();
            heartDayActualIndex++;
        }
        //初始化心率最大
        heartDayActual[25] = max < 0 ? 0 : max;
        //初始化心率最小
        heartDayActual[26] = min < 0 ? 0 : min;
        //初始化平均值
        heartDayActual[27] = heartDayCount == 0 ? 0 : heartDayValue / heartDayCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            // Stored only for days that passed the refresh-day check.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartDayCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getHeartDayCachKey(dataCenterADId, selectDate), new Gson().toJson(heartDayActual));
        }
        return heartDayActual;
    }

    /**
     * 心率周移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      周开始时间 yyyy-MM-dd
     * @param endTime        周结束时间 yyyy-MM-dd
     * @return 共17数据据（7天的最大、7天的最小、最大 + 最小 + 平均）*
     */
    public static int[] getHeartWeekCash(Context context, String dataCenterADId, long startTime, long endTime) {
        // Stored only when the refresh day's midnight is strictly after endTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(endTime, 1));
        //共17数据据（7天的最大、7天的最小、最大 + 最小 + 平均）
        int heartWeekActualCount = 17;
        // Layout: day max and min pairs in 0 to 13, then week max at 14, min at 15 and average at
        // 16.
        int[] heartWeekActual = new int[heartWeekActualCount];
        int heartWeekActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd") + "-" + DateSupport.toString(endTime, "yyyy-MM-dd");
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartWeekCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartWeekCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    heartWeekActual[heartWeekActualIndex] = jsonArray.getInt(i);
                    heartWeekActualIndex++;
                }
            } catch (Exception e) {
                heartWeekActualIndex = 0;
                while (heartWeekActualIndex < heartWeekActualCount) {
                    heartWeekActual[heartWeekActualIndex] = 0;
                    heartWeekActualIndex++;
                }
            }
            return heartWeekActual;
        }
        int max = -1;
        int min = -1;
        int heartWeekValue = 0;
        int heartWeekCount = 0;
        // Always seven days from startTime, whatever endTime is.
        for (int i = 0; i < 7; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] heart = GetDeviceDataBiz.getHeartDayCash(context, dataCenterADId, time);
            heartWeekActual[heartWeekActualIndex] = heart[25];
            heartWeekActualIndex++;
            heartWeekActual[heartWeekActualIndex] = heart[26];
            heartWeekActualIndex++;
            // Days with a zero average are copied into the pairs but skipped for the week summary.
            if (heart[27] != 0) {
                if (max == -1 || heart[25] > max) {
                    max = heart[25];
                }
                if (min == -1 || heart[26] < min) {
                    min = heart[26];
                }
                heartWeekCount++;
                // The week average is the mean of the counted daily averages.
                heartWeekValue += +heart[27];
            }
        }
        //周内最大范围
        heartWeekActual[heartWeekActualIndex] = max < 0 ? 0 : max;
        heartWeekActualIndex++;
        //周内最小范围
        heartWeekActual[heartWeekActualIndex] = min < 0 ? 0 : min;
        heartWeekActualIndex++;
        //周内平均值
        heartWeekActual[heartWeekActualIndex] = heartWeekCount == 0 ? 0 : heartWeekValue / heartWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartWeekCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getHeartWeekCachKey(dataCenterADId, selectDate), new Gson().toJson(heartWeekActual));
        }
        return heartWeekActual;
    }


    /**
     * 心率月移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      月开始时间 yyyy-MM-dd
     * @return 当前月天数的数据*2 + 最大 + 最小 + 平均
     */
    public static int[] getHeartMonthCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus one month.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 1));
        //当前月天数的数据*2 + 最大 + 最小 + 平均
        int dayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTime, "yyyy")), Integer.valueOf(DateSupport.toString(startTime, "MM")));
        // Two slots per day plus three summaries. Example: a 31-day month gives 65 slots, with
        // summaries at 62, 63 and 64.
        int heartMonthActualCount = (dayCount * 2) + 3;
        int[] heartMonthActual = new int[heartMonthActualCount];
        int heartMonthActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartMonthCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartMonthCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    heartMonthActual[heartMonthActualIndex] = jsonArray.getInt(i);
                    heartMonthActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                heartMonthActualIndex = 0;
                while (heartMonthActualIndex < heartMonthActualCount) {
                    heartMonthActual[heartMonthActualIndex] = 0;
                    heartMonthActualIndex++;
                }
            }
            return heartMonthActual;
        }
        int max = -1;
        int min = -1;
        int heartMonthValue = 0;
        int heartMonthCount = 0;
        // dayCount consecutive days from startTime.
        for (int i = 0; i < dayCount; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] heart = GetDeviceDataBiz.getHeartDayCash(context, dataCenterADId, time);
            heartMonthActual[heartMonthActualIndex] = heart[25];
            heartMonthActualIndex++;
            heartMonthActual[heartMonthActualIndex] = heart[26];
            heartMonthActualIndex++;
            // The month max and min take only days with a nonzero average.
            if (heart[27] != 0) {
                if (max == -1 || heart[25] > max) {
                    max = heart[25];
                }
                if (min == -1 || heart[26] < min) {
                    min = heart[26];
                }
                heartMonthCount++;
                heartMonthValue += +heart[27];
            }

        }
        //月内最大范围
        heartMonthActual[heartMonthActualIndex] = max < 0 ? 0 : max;
        heartMonthActualIndex++;
        //月内最小范围
        heartMonthActual[heartMonthActualIndex] = min < 0 ? 0 : min;
        heartMonthActualIndex++;
        //月内平均值
        heartMonthActual[heartMonthActualIndex] = heartMonthCount == 0 ? 0 : heartMonthValue / heartMonthCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartMonthCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getHeartMonthCachKey(dataCenterADId, selectDate), new Gson().toJson(heartMonthActual));
        }
        return heartMonthActual;
    }

    /**
     * 心率年移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      年开始时间 yyyy-MM-dd
     * @return 27 集合：（12月 最大、12月 最小、年最大 + 年最小 + 年平均）
     */
    public static int[] getHeartYearCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus twelve
        // months.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 12));
        //12个月的最大、最小 + 年最大 + 年最小 + 年平均
        int heartYearActualCount = 27;
        // Layout: monthly max and min pairs in 0 to 23, then year max, min and average at 24, 25
        // and 26.
        int[] heartYearActual = new int[heartYearActualCount];
        int heartYearActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasHeartCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartYearCachKey(dataCenterADId, selectDate));
        if (hasHeartCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartYearCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    heartYearActual[heartYearActualIndex] = jsonArray.getInt(i);
                    heartYearActualIndex++;
                }
            } catch (Exception e) {
                heartYearActualIndex = 0;
                while (heartYearActualIndex < heartYearActualCount) {
                    heartYearActual[heartYearActualIndex] = 0;
                    heartYearActualIndex++;
                }
            }
            return heartYearActual;
        }
        int max = -1;
        int min = -1;
        int heartWeekValue = 0;
        int heartWeekCount = 0;
        for (int i = 0; i < 12; i++) {
            long time = DateSupport.addMonth(startTime, i);
            // Month arrays vary with the day count, hence the reads from the end.
            int[] heart = GetDeviceDataBiz.getHeartMonthCash(context, dataCenterADId, time);
            // length - 3 is the month max, length - 2 the month min and length - 1 the month
            // average.
            heartYearActual[heartYearActualIndex] = heart[heart.length - 3];
            heartYearActualIndex++;
            heartYearActual[heartYearActualIndex] = heart[heart.length - 2];
            heartYearActualIndex++;
            // Months with a zero average are copied into the pairs but excluded from the year
            // summary.
            if (heart[heart.length - 1] != 0) {
                if (max == -1 || heart[heart.length - 3] > max) {
                    max = heart[heart.length - 3];
                }
                if (min == -1 || heart[heart.length - 2] < min) {
                    min = heart[heart.length - 2];
                }
                heartWeekCount++;
                heartWeekValue += +heart[heart.length - 1];
            }

        }
        //年内最大范围
        heartYearActual[heartYearActualIndex] = max < 0 ? 0 : max;
        heartYearActualIndex++;
        //年内最小范围
        heartYearActual[heartYearActualIndex] = min < 0 ? 0 : min;
        heartYearActualIndex++;
        //年内平均值
        heartYearActual[heartYearActualIndex] = heartWeekCount == 0 ? 0 : heartWeekValue / heartWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartYearCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getHeartYearCachKey(dataCenterADId, selectDate), new Gson().toJson(heartYearActual));
        }
        return heartYearActual;
    }

    //endregion

    //region 数据中心压力数据归集使用方法

    /**
     * 压力日移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param selectTime     选中日期 yyyy-MM-dd
     * @return 共28个数据（24小时时段 + 补零 + 最大 + 最小 + 平均）
     */
    public static int[] getFatigueDayCash(Context context, String dataCenterADId, long selectTime) {
        // Same refresh-day rule as the other day methods.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(selectTime, 1));
        //共28个数据（24小时时段 + 补零 + 最大 + 最小 + 平均）
        int fatigueDayActualCount = 28;
        // Layout: 24 hourly values, zero padding at 24, max at 25, min at 26, average at 27.
        int[] fatigueDayActual = new int[fatigueDayActualCount];
        int fatigueDayActualIndex = 0;
        String selectDate = DateSupport.toString(selectTime, "yyyy-MM-dd");
        boolean hasFatigueCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueDayCachKey(dataCenterADId, selectDate));
        if (hasFatigueCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueDayCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    fatigueDayActual[fatigueDayActualIndex] = jsonArray.getInt(i);
                    fatigueDayActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                fatigueDayActualIndex = 0;
                while (fatigueDayActualIndex < fatigueDayActualCount) {
                    fatigueDayActual[fatigueDayActualIndex] = 0;
                    fatigueDayActualIndex++;
                }
            }
            return fatigueDayActual;
        }
        // Records for this metric are fetched by the literal type string, with the same hourly
        // mapping as the other day methods.
        List<DeviceOtherDataModel> fatigueOtherDataModels = DeviceOtherDataDao.getDateList("压力", selectTime);
        Map<String, DeviceOtherDataModel> fatigueOtherDataModelMap = new HashMap<>();
        int max = -1;
        int min = -1;
        int fatigueDayValue = 0;
        int fatigueDayCount = 0;
        if (fatigueOtherDataModels != null && fatigueOtherDataModels.size() > 0) {
            for (DeviceOtherDataModel deviceOtherDataModel : fatigueOtherDataModels) {
                if (deviceOtherDataModel.getDataType().equals("历史运动数据")) {
                    fatigueOtherDataModelMap.put(DateSupport.toString(deviceOtherDataModel.getTimestamp(), "yyyy-MM-dd HH:00"), deviceOtherDataModel);
                }
                // Only positive readings count. Example: 30, 50 and 40 give max 50, min 30 and
                // average 40.
                if (deviceOtherDataModel.getValue1() > 0) {
                    if (max == -1 || deviceOtherDataModel.getValue1() > max) {
                        max = (int) deviceOtherDataModel.getValue1();
                    }
                    if (min == -1 || deviceOtherDataModel.getValue1() < min) {
                        min = (int) deviceOtherDataModel.getValue1();
                    }
                    fatigueDayCount++;
                    fatigueDayValue += deviceOtherDataModel.getValue1();
                }
            }
        }
        // Hours 0 to 23 come from the hourly map; slot 24 is zeroed before the loop ends.
        for (int i = 0; i < (24 + 1); i++) {
            if (i == 24) {
                //补零
                fatigueDayActual[24] = 0;
                //结束
                break;
            }
            //初始化对应时间的值
            String dateTime = String.format("%s %02d:00", selectDate, i);//yyyy-MM-dd HH:00
            DeviceOtherDataModel historyModel = fatigueOtherDataModelMap.get(dateTime);
            // A missing hour shows 0.
            fatigueDayActual[fatigueDayActualIndex] = historyModel == null ? 0 : (int) historyModel.getValue1();
            fatigueDayActualIndex++;
        }
        //初始化疲劳最大
        fatigueDayActual[25] = max < 0 ? 0 : max;
        //初始化疲劳最小
        fatigueDayActual[26] = min < 0 ? 0 : min;
        //初始化平均值
        fatigueDayActual[27] = fatigueDayCount == 0 ? 0 : fatigueDayValue / fatigueDayCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueDayCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueDayCachKey(dataCenterADId, selectDate), new Gson().toJson(fatigueDayActual));
        }
        return fatigueDayActual;
    }

    /**
     * 压力周移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      周开始时间 yyyy-MM-dd
     * @param endTime        周结束时间 yyyy-MM-dd
     * @return 共17数据据（7天的最大、7天的最小、最大 + 最小 + 平均）*
     */
    public static int[] getFatigueWeekCash(Context context, String dataCenterADId, long startTime, long endTime) {
        // Stored only when the refresh day's midnight is strictly after endTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(endTime, 1));
        //共17数据据（7天的最大、7天的最小、最大 + 最小 + 平均）
        int fatigueWeekActualCount = 17;
        // Layout: seven day max and min pairs, then week max, min and average at 14, 15 and 16.
        int[] fatigueWeekActual = new int[fatigueWeekActualCount];
        int fatigueWeekActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd") + "-" + DateSupport.toString(endTime, "yyyy-MM-dd");
        boolean hasFatigueCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueWeekCachKey(dataCenterADId, selectDate));
        if (hasFatigueCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueWeekCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    fatigueWeekActual[fatigueWeekActualIndex] = jsonArray.getInt(i);
                    fatigueWeekActualIndex++;
                }
            } catch (Exception e) {
                fatigueWeekActualIndex = 0;
                while (fatigueWeekActualIndex < fatigueWeekActualCount) {
                    fatigueWeekActual[fatigueWeekActualIndex] = 0;
                    fatigueWeekActualIndex++;
                }
            }
            return fatigueWeekActual;
        }
        int max = -1;
        int min = -1;
        int fatigueWeekValue = 0;
        int fatigueWeekCount = 0;
        // Seven day arrays starting at startTime.
        for (int i = 0; i < 7; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] fatigue = GetDeviceDataBiz.getFatigueDayCash(context, dataCenterADId, time);
            fatigueWeekActual[fatigueWeekActualIndex] = fatigue[25];
            fatigueWeekActualIndex++;
            fatigueWeekActual[fatigueWeekActualIndex] = fatigue[26];
            fatigueWeekActualIndex++;
            // Days with a zero average are left out of the week max, min and average.
            if (fatigue[27] != 0) {
                if (max == -1 || fatigue[25] > max) {
                    max = fatigue[25];
                }
                if (min == -1 || fatigue[26] < min) {
                    min = fatigue[26];
                }
                fatigueWeekCount++;
                fatigueWeekValue += +fatigue[27];
            }
        }
        //周内最大范围
        fatigueWeekActual[fatigueWeekActualIndex] = max < 0 ? 0 : max;
        fatigueWeekActualIndex++;
        //周内最小范围
        fatigueWeekActual[fatigueWeekActualIndex] = min < 0 ? 0 : min;
        fatigueWeekActualIndex++;
        //周内平均值
        fatigueWeekActual[fatigueWeekActualIndex] = fatigueWeekCount == 0 ? 0 : fatigueWeekValue / fatigueWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueWeekCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueWeekCachKey(dataCenterADId, selectDate), new Gson().toJson(fatigueWeekActual));
        }
        return fatigueWeekActual;
    }


    /**
     * 压力月移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      月开始时间 yyyy-MM-dd
     * @return 当前月天数的数据*2 + 最大 + 最小 + 平均
     */
    public static int[] getFatigueMonthCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus one month.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 1));
        //当前月天数的数据*2 + 最大 + 最小 + 平均
        int dayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTime, "yyyy")), Integer.valueOf(DateSupport.toString(startTime, "MM")));
        // dayCount * 2 + 3 slots; a 28-day month gives 59.
        int fatigueMonthActualCount = (dayCount * 2) + 3;
        int[] fatigueMonthActual = new int[fatigueMonthActualCount];
        int fatigueMonthActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasFatigueCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueMonthCachKey(dataCenterADId, selectDate));
        if (hasFatigueCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueMonthCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    fatigueMonthActual[fatigueMonthActualIndex] = jsonArray.getInt(i);
                    fatigueMonthActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                fatigueMonthActualIndex = 0;
                while (fatigueMonthActualIndex < fatigueMonthActualCount) {
                    fatigueMonthActual[fatigueMonthActualIndex] = 0;
                    fatigueMonthActualIndex++;
                }
            }
            return fatigueMonthActual;
        }
        int max = -1;
        int min = -1;
        int fatigueMonthValue = 0;
        int fatigueMonthCount = 0;
        // Walks dayCount days from startTime through the day method.
        for (int i = 0; i < dayCount; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] fatigue = GetDeviceDataBiz.getFatigueDayCash(context, dataCenterADId, time);
            fatigueMonthActual[fatigueMonthActualIndex] = fatigue[25];
            fatigueMonthActualIndex++;
            fatigueMonthActual[fatigueMonthActualIndex] = fatigue[26];
            fatigueMonthActualIndex++;
            // Only days with a nonzero average feed the month summary.
            if (fatigue[27] != 0) {
                if (max == -1 || fatigue[25] > max) {
                    max = fatigue[25];
                }
                if (min == -1 || fatigue[26] < min) {
                    min = fatigue[26];
                }
                fatigueMonthCount++;
                fatigueMonthValue += +fatigue[27];
            }

        }
        //月内最大范围
        fatigueMonthActual[fatigueMonthActualIndex] = max < 0 ? 0 : max;
        fatigueMonthActualIndex++;
        //月内最小范围
        fatigueMonthActual[fatigueMonthActualIndex] = min < 0 ? 0 : min;
        fatigueMonthActualIndex++;
        //月内平均值
        fatigueMonthActual[fatigueMonthActualIndex] = fatigueMonthCount == 0 ? 0 : fatigueMonthValue / fatigueMonthCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueMonthCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueMonthCachKey(dataCenterADId, selectDate), new Gson().toJson(fatigueMonthActual));
        }
        return fatigueMonthActual;
    }

    /**
     * 压力年移动平均值计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      年开始时间 yyyy-MM-dd
     * @return 27 集合：（12月 最大、12月 最小、年最大 + 年最小 + 年平均）
     */
    public static int[] getFatigueYearCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus twelve
        // months.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 12));
        //12个月的最大、最小 + 年最大 + 年最小 + 年平均
        int fatigueYearActualCount = 27;
        // 27 slots: twelve monthly max and min pairs, then year max, min and average.
        int[] fatigueYearActual = new int[fatigueYearActualCount];
        int fatigueYearActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasFatigueCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueYearCachKey(dataCenterADId, selectDate));
        if (hasFatigueCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueYearCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    fatigueYearActual[fatigueYearActualIndex] = jsonArray.getInt(i);
                    fatigueYearActualIndex++;
                }
            } catch (Exception e) {
                fatigueYearActualIndex = 0;
                while (fatigueYearActualIndex < fatigueYearActualCount) {
                    fatigueYearActual[fatigueYearActualIndex] = 0;
                    fatigueYearActualIndex++;
                }
            }
            return fatigueYearActual;
        }
        int max = -1;
        int min = -1;
        int fatigueWeekValue = 0;
        int fatigueWeekCount = 0;
        for (int i = 0; i < 12; i++) {
            long time = DateSupport.addMonth(startTime, i);
            // Each month array's summaries are read from its last three slots.
            int[] fatigue = GetDeviceDataBiz.getFatigueMonthCash(context, dataCenterADId, time);
            fatigueYearActual[fatigueYearActualIndex] = fatigue[fatigue.length - 3];
            fatigueYearActualIndex++;
            fatigueYearActual[fatigueYearActualIndex] = fatigue[fatigue.length - 2];
            fatigueYearActualIndex++;
            // Months with a zero average are excluded from the year summary.
            if (fatigue[fatigue.length - 1] != 0) {
                if (max == -1 || fatigue[fatigue.length - 3] > max) {
                    max = fatigue[fatigue.length - 3];
                }
                if (min == -1 || fatigue[fatigue.length - 2] < min) {
                    min = fatigue[fatigue.length - 2];
                }
                fatigueWeekCount++;
                fatigueWeekValue += +fatigue[fatigue.length - 1];
            }

        }
        //年内最大范围
        fatigueYearActual[fatigueYearActualIndex] = max < 0 ? 0 : max;
        fatigueYearActualIndex++;
        //年内最小范围
        fatigueYearActual[fatigueYearActualIndex] = min < 0 ? 0 : min;
        fatigueYearActualIndex++;
        //年内平均值
        fatigueYearActual[fatigueYearActualIndex] = fatigueWeekCount == 0 ? 0 : fatigueWeekValue / fatigueWeekCount;
        //将计算结果缓存起来
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueYearCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueYearCachKey(dataCenterADId, selectDate), new Gson().toJson(fatigueYearActual));
        }
        return fatigueYearActual;
    }

    //endregion

    //region 数据中心步数数据归集使用方法

    /**
     * 步数日数据计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param selectTime     选中日期 yyyy-MM-dd
     * @return 共26个数据（24小时时段 + 补零 + 当日总计）
     */
    public static int[] getStepDayCash(Context context, String dataCenterADId, long selectTime) {
        // Same refresh-day rule: the day is stored only when that midnight is strictly after
        // selectTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(selectTime, 1));
        //共26个数据（24小时时段 + 补零 + 当日总计）
        int stepDayActualCount = 26;
        // Layout: 24 hourly step counts, zero at 24, the day total at 25.
        int[] stepDayActual = new int[stepDayActualCount];
        int stepDayActualIndex = 0;
        String selectDate = DateSupport.toString(selectTime, "yyyy-MM-dd");
        boolean hasStepCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepDayCachKey(dataCenterADId, selectDate));
        if (hasStepCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepDayCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    stepDayActual[stepDayActualIndex] = jsonArray.getInt(i);
                    stepDayActualIndex++;
                }
            } catch (Exception e) {
                //初始化
                stepDayActualIndex = 0;
                while (stepDayActualIndex < stepDayActualCount) {
                    stepDayActual[stepDayActualIndex] = 0;
                    stepDayActualIndex++;
                }
            }
            return stepDayActual;
        }
        // The step records list is iterated without a null check, so the DAO must return a list,
        // possibly empty.
        List<DeviceStepModel> stepOtherDataModels = DeviceStepDao.getDateListByOneDay(selectTime);
        Map<String, DeviceStepModel> stepOtherDataModelMap = new HashMap<>();
        int stepDayCount = 0;
        for (DeviceStepModel deviceStepModel : stepOtherDataModels) {
            // Only this data type fills the hourly slots; a later record in the same hour replaces
            // an earlier one.
            if (deviceStepModel.getDataType().equals("历史运动数据")) {
                stepOtherDataModelMap.put(DateSupport.toString(deviceStepModel.getTimestamp(), "yyyy-MM-dd HH:00"), deviceStepModel);
            }
            // The day total adds every record's steps, of any data type, so it can exceed the sum
            // of the hourly slots.
            stepDayCount += deviceStepModel.getStep();

        }
        for (int i = 0; i < (24 + 1); i++) {
            if (i == 24) {
                //结束
                stepDayActual[24] = 0;
                // Slot 24 stays 0; the total is written at 25 below, and a negative total, as
                // after int overflow, is stored as 0.
                break;
            }
            //初始化对应时间的值
            String dateTime = String.format("%s %02d:00", selectDate, i);//yyyy-MM-dd HH:00
            DeviceStepModel historyModel = stepOtherDataModelMap.get(dateTime);
            // Step counts are ints already, so no cast is needed.
            stepDayActual[stepDayActualIndex] = historyModel == null ? 0 : historyModel.getStep();
            stepDayActualIndex++;
        }
        //当日总计
        stepDayActual[25] = stepDayCount >= 0 ? stepDayCount : 0;
        //将计算结果缓存起来
        if (isNeedCash) {
            // Stored only when the day passed the refresh-day check.
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepDayCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getStepDayCachKey(dataCenterADId, selectDate), new Gson().toJson(stepDayActual));
        }
        return stepDayActual;
    }

    /**
     * 步数周数据计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      周开始时间 yyyy-MM-dd
     * @param endTime        周结束时间 yyyy-MM-dd
     * @return 集合：（7天步数、总步数、平均步数）
     */
    public static int[] getStepWeekCash(Context context, String dataCenterADId, long startTime, long endTime) {
        // Stored only when the refresh day's midnight is strictly after endTime + 1 day.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addDay(endTime, 1));
        //共9（七天数据、总步数、平均步数）
        int stepWeekActualCount = 9;
        // Layout: indexes 0 to 6 hold the daily totals, 7 the week total and 8 the daily average.
        int[] stepWeekActual = new int[stepWeekActualCount];
        int stepWeekActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd") + "-" + DateSupport.toString(endTime, "yyyy-MM-dd");
        boolean hasStepCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepWeekCachKey(dataCenterADId, selectDate));
        if (hasStepCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepWeekCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    stepWeekActual[stepWeekActualIndex] = jsonArray.getInt(i);
                    stepWeekActualIndex++;
                }
            } catch (Exception e) {
                stepWeekActualIndex = 0;
                while (stepWeekActualIndex < stepWeekActualCount) {
                    stepWeekActual[stepWeekActualIndex] = 0;
                    stepWeekActualIndex++;
                }
            }
            return stepWeekActual;
        }
        int stepWeekValue = 0;
        int stepWeekCount = 0;
        // Seven days from startTime; endTime only affects the key and the storing check.
        for (int i = 0; i < 7; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] step = GetDeviceDataBiz.getStepDayCash(context, dataCenterADId, time);
            // The last slot of a day array is its total (index 25).
            stepWeekActual[stepWeekActualIndex] = step[step.length - 1];
            stepWeekActualIndex++;
            // Only days with steps count toward the average. Example: 6000, 8000 and 10000 with
            // four empty days give a total of 24000 and an average of 8000.
            if (step[step.length - 1] != 0) {
                stepWeekCount++;
                stepWeekValue += step[step.length - 1];
            }

        }
        //周内总步数
        stepWeekActual[stepWeekActualIndex] = stepWeekValue >= 0 ? stepWeekValue : 0;
        // A negative sum is stored as 0; index 8 is next.
        stepWeekActualIndex++;
        //日均步数
        stepWeekActual[stepWeekActualIndex] = stepWeekCount == 0 ? 0 : stepWeekValue / stepWeekCount;
        // Stored under week keys from both dates.
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepWeekCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getStepWeekCachKey(dataCenterADId, selectDate), new Gson().toJson(stepWeekActual));
        }
        return stepWeekActual;
    }

    /**
     * 步数月数据计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      月开始时间 yyyy-MM-dd
     * @return 集合：（当月天数 步数、总步数、平均步数）
     */

    public static int[] getStepMonthCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus one month.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 1));
        //当月天数天数据 + 总步数和日均步数
        int dayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTime, "yyyy")), Integer.valueOf(DateSupport.toString(startTime, "MM")));
        // One slot per day plus total and average. Example: 30 days give 32 slots, with total at
        // 30 and average at 31.
        int stepMonthActualCount = dayCount + 2;
        int[] stepMonthActual = new int[stepMonthActualCount];
        int stepMonthActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasStepCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepMonthCachKey(dataCenterADId, selectDate));
        if (hasStepCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepMonthCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    stepMonthActual[stepMonthActualIndex] = jsonArray.getInt(i);
                    stepMonthActualIndex++;
                }
            } catch (Exception e) {
                stepMonthActualIndex = 0;
                while (stepMonthActualIndex < stepMonthActualCount) {
                    stepMonthActual[stepMonthActualIndex] = 0;
                    stepMonthActualIndex++;
                }
            }
            return stepMonthActual;
        }
        int stepMonthValue = 0;
        int stepMonthCount = 0;
        // dayCount days from startTime, each from the day method.
        for (int i = 0; i < dayCount; i++) {
            long time = DateSupport.addDay(startTime, i);
            int[] step = GetDeviceDataBiz.getStepDayCash(context, dataCenterADId, time);
            // Copies each day total, including zeros.
            stepMonthActual[stepMonthActualIndex] = step[step.length - 1];
            stepMonthActualIndex++;
            if (step[step.length - 1] != 0) {
                stepMonthCount++;
                stepMonthValue += step[step.length - 1];
            }

        }
        //月内总步数
        stepMonthActual[stepMonthActualIndex] = stepMonthValue >= 0 ? stepMonthValue : 0;
        stepMonthActualIndex++;
        //日均步数
        stepMonthActual[stepMonthActualIndex] = stepMonthCount == 0 ? 0 : stepMonthValue / stepMonthCount;
        // Stored under month keys from startTime's date.
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepMonthCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getStepMonthCachKey(dataCenterADId, selectDate), new Gson().toJson(stepMonthActual));
        }
        return stepMonthActual;
    }


    /**
     * 步数年数据计算并缓存
     *
     * @param context        应用上下文
     * @param dataCenterADId 视图CellId
     * @param startTime      年开始时间 yyyy-MM-dd
     * @return 集合：（12月总步数、总步数、总平均）
     */

    public static int[] getStepYearCash(Context context, String dataCenterADId, long startTime) {
        // Stored only when the refresh day's midnight is strictly after startTime plus twelve
        // months.
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString(PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(dataCenterADId),
                DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        //判断所选择的日期跟刷新时间的关系，是否需要缓存
        boolean isNeedCash = (lastRefreshBandTimestamp > DateSupport.addMonth(startTime, 12));
        //12个月步数 + 总步数 + 月均步数
        int stepYearActualCount = 14;
        // Layout: twelve monthly totals at 0 to 11, year total at 12, monthly average at 13.
        int[] stepYearActual = new int[stepYearActualCount];
        int stepYearActualIndex = 0;
        String selectDate = DateSupport.toString(startTime, "yyyy-MM-dd");
        boolean hasStepCash = PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepYearCachKey(dataCenterADId, selectDate));
        if (hasStepCash) {
            try {
                JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepYearCachKey(dataCenterADId, selectDate)));
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    stepYearActual[stepYearActualIndex] = jsonArray.getInt(i);
                    stepYearActualIndex++;
                }
            } catch (Exception e) {
                stepYearActualIndex = 0;
                while (stepYearActualIndex < stepYearActualCount) {
                    stepYearActual[stepYearActualIndex] = 0;
                    stepYearActualIndex++;
                }
            }
            return stepYearActual;
        }
        int stepYearValue = 0;
        int stepYearCount = 0;
        for (int i = 0; i < 12; i++) {
            long time = DateSupport.addMonth(startTime, i);
            // Month arrays vary in length, so the total is read from the end.
            int[] step = GetDeviceDataBiz.getStepMonthCash(context, dataCenterADId, time);
            // length - 2 is the month total; length - 1 would be its daily average.
            stepYearActual[stepYearActualIndex] = step[step.length - 2];
            stepYearActualIndex++;
            // Only months with steps count toward the average. Example: 150000 and 210000 in two
            // months give a total of 360000 and an average of 180000.
            if (step[step.length - 2] != 0) {
                stepYearCount++;
                stepYearValue += step[step.length - 2];
            }
        }
        //年内总步数
        stepYearActual[stepYearActualIndex] = stepYearValue >= 0 ? stepYearValue : 0;
        // A negative sum is stored as 0; index 13 is next, for the average.
        stepYearActualIndex++;
        //月均步数
        stepYearActual[stepYearActualIndex] = stepYearCount == 0 ? 0 : stepYearValue / stepYearCount;
        // Stored under year keys from startTime's date.
        if (isNeedCash) {
            PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepYearCachKey(dataCenterADId, selectDate), true);
            PreferencesUtils.putString(context, DeviceKeyInfo.getStepYearCachKey(dataCenterADId, selectDate), new Gson().toJson(stepYearActual));
        }
        return stepYearActual;
    }
    //endregion


}
