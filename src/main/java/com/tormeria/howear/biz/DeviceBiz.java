/*
 * Links a watch's records on the phone with the commands sent to it, and turns stored health
 * readings into int arrays with fixed layouts for charts. When the watch reports its info,
 * deviceInfoBiz saves it through contactDevice. contactDevice pushes language, user profile, time,
 * notices, screen and clock settings and reminders through BleOrderBiz, and deviceInfoBiz then
 * posts EventBus events. getDeviceFeaturesList builds the home cards and attaches cached data to
 * each. The day, week, month and year methods for blood pressure, blood oxygen, heart rate,
 * fatigue and steps share one scheme: return a flagged array from preferences if there is one,
 * otherwise build it (longer periods by calling shorter ones) and store it only when the last band
 * refresh lies well past the period's end.
 */
package com.tormeria.howear.Biz;

import android.content.Context;

import com.clj.fastble.data.BleDevice;
import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.howear.dao.DeviceFeaturesDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.howear.model.event.WeatherEvent;
import com.tormeria.howear.model.HomeFeatures.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.MovementModel;
import com.tormeria.howear.model.WeightModel;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.sql.DeviceFeaturesModel;
import com.tormeria.howear.model.sql.UserModel;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.adapter.BloodOxygenHolder;
import com.tormeria.howear.view.adapter.BloodPressureHolder;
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
 * 设备相关操作
 */
public class DeviceBiz {

    /**
     * 蓝牙连接统计
     *
     * @param status 1=开始连接，2=连接失败，3=连接成功但打开通知失败，4=连接成功但0x92接收失败，5=连接成功
     */
    public static void bleConnectStatistics(BleDevice BleDevice, int status) {
        // The whole body sits in one try so that a failed lookup, a failed log append or a failed
        // analytics call is only logged. No exception reaches the connection code that reports
        // these statuses.
        try {
            // Without a device there is nothing to label the event with, so only a log line is
            // written and no analytics event is sent.
            if (BleDevice == null) {
                LogUtil.e("dev1012", "蓝牙连接统计：无信息");
                AutoConnectLogBiz.getInstance().append("蓝牙连接统计：无信息");
                return;
            }

            Map<String, String> map = new HashMap<>();
            String deviceName = BleDevice.getName();
            // The scanned name can be empty. In that case the Bluetooth name stored for the same
            // MAC by DeviceDao is used. If that is also missing or empty, the scanned value is
            // kept as it is.
            if (Is.isEmpty(deviceName)) {
                DeviceModel deviceModel = DeviceDao.getDevice(BleDevice.getMac());
                if (deviceModel != null && !Is.isEmpty(deviceModel.getBluetoothName())) {
                    deviceName = deviceModel.getBluetoothName();
                }
            }

          // Both codes stay at zero when DeviceInfoDao has no record for this MAC. Java prints the
          // float zero as "0.0", so a device never reported before is labelled "<name>_0_0.0".
          int bandVersionCode = 0;
          float otaVersionCode = 0;
          DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(BleDevice.getMac());
          if (deviceInfoModel != null) {
            bandVersionCode = deviceInfoModel.getBandVersionCode();
            otaVersionCode = deviceInfoModel.getOtaVersionCode();
          }

          // The label folds band and OTA firmware codes into the name, so one analytics key
          // separates the same model on different firmware. For example, band code 0 and OTA code
          // 0 give "<name>_0_0.0".
          deviceName = deviceName + "_" + bandVersionCode +"_" + otaVersionCode;


            // Statuses outside 1 to 5 skip every case and keep their digits, so status 7 is
            // reported as "7" rather than dropped.
            String connectStatus = String.valueOf(status);
            switch (status) {
                case 1:
                    connectStatus = "开始连接";
                    break;
                case 2:
                    connectStatus = "连接失败";
                    break;
                case 3:
                    connectStatus = "连接成功,但打开通知失败";
                    break;
                case 4:
                    connectStatus = "连接成功,但0x92接收失败";
                    break;
                case 5:
                    connectStatus = "连接成功";
                    break;
            }
            // The map carries three entries: the composed name, the status text, and a third whose
            // key is the composed name itself and whose value is the status. The third entry lets
            // one event hold a per-device value.
            map.put("BleDeviceName", deviceName);
            map.put("ConnectStatus", connectStatus);
            map.put(deviceName, connectStatus);
            // The same map is also written to the auto-connect log before the analytics call, so
            // the local log holds the record even when the analytics call throws.
            AutoConnectLogBiz.getInstance().append(map);

          // The event id starts with the app's version code, so an app whose version code is 35
          // sends events named "35_BleConnectStatistics". Each app build therefore reports under a
          // separate event id.
          MobclickAgent.onEventObject(MyApp.getContext(), Get.getAppVersionCode() + "_" + "BleConnectStatistics", map);
        } catch (Exception e) {
            // Only the message of the exception is kept. The status being reported is not part of
            // this log line.
            String msg = "蓝牙连接统计异常2：" + e.getMessage();
            LogUtil.e("dev1012", msg);
            AutoConnectLogBiz.getInstance().append(msg);
        }
    }

    /**
     * 获取设置控制字符串
     */
    public static String getControlStr(DeviceSettingModel model) {
        // A missing settings record yields eight zeros, the same string as a record in which every
        // switch is off.
        if (model == null) {
            return "00000000";
        }

        // Eight characters in a fixed order: walk, book, eat, sport, look, heart rate, drink
        // water, sedentary. A switch counts as on only when its value is exactly 1. For example,
        // with walk=1 and drink=1 the result is "10000010"; a value of 2 gives "0".
        StringBuilder sb = new StringBuilder();
        sb.append(model.getWalkWarnControl() == 1 ? "1" : "0");
        sb.append(model.getBookWarnControl() == 1 ? "1" : "0");
        sb.append(model.getEatWarnControl() == 1 ? "1" : "0");
        sb.append(model.getSportWarnControl() == 1 ? "1" : "0");
        sb.append(model.getLookWarnControl() == 1 ? "1" : "0");
        sb.append(model.getHrWarnControl() == 1 ? "1" : "0");
        sb.append(model.getDrinkWaterControl() == 1 ? "1" : "0");
        sb.append(model.getSedentarinessWarnControl() == 1 ? "1" : "0");
        return sb.toString();
    }

    /**
     * 手环设备信息 处理
     */
    public static void deviceInfoBiz(DeviceInfoModel deviceInfoModel) {

        // deviceInfoModel must not be null. Calling toString here would throw NullPointerException
        // before anything is saved or sent.
        LogUtil.e("FastBle", "手环版本信息:" + deviceInfoModel.toString());

        //将设备信息保存到本地数据库并同步设置
        DeviceBiz.contactDevice(deviceInfoModel);

        // 将设备信息回传给订阅者
        EventBus.getDefault().post(deviceInfoModel);

        // The weather and home-refresh events are posted only when the watch's feature list has
        // weather. Saving and settings sync have already run by this point.
        if (DeviceDao.isSupport(DeviceFeatures.WEATHER)) {
            // Both posts happen after contactDevice has returned, so subscribers that react to
            // these events read the info and settings already saved for this watch.
            EventBus.getDefault().post(new WeatherEvent());//修改天气模块
            EventBus.getDefault().post(new RefreshHomeEvent());//刷新主页
        }


        //延时获取传统蓝牙的地址
        if (DeviceLocalSupports.isSupportDouble(deviceInfoModel.getMac())) {
            // The classic Bluetooth address is requested 2000 ms later, and only for a watch stored
            // as dual-connection.
            new ThreadSupport().handel(
                new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler from ThreadSupport once the 2000 ms delay has passed. It
                    // only sends the request; this method does not wait for or read the answer.
                    BleOrderBiz.getClassicMac();
                }
              }
                ,2000L);
        }
    }

    /**
     * 手环设备信息 保存到本地数据库，并将设置同步给手环
     */
    public static void contactDevice(DeviceInfoModel deviceInfoModel) {
        // 手环版本信息回传（保存到本地数据库）
        DeviceInfoDao.save(deviceInfoModel);

        // The settings record for this MAC comes from DeviceSettingDao.init. Its notice JSON,
        // clock JSON, screen flags and reminder fields supply every setting sent to the watch
        // below.
        DeviceSettingModel model = DeviceSettingDao.init(deviceInfoModel.getMac());


        // getLanguage() returns only the language part. A locale such as zh_CN therefore yields
        // "zh", which is why traditional-Chinese regions are detected from the full locale string
        // below.
        Locale locale = Get.getLanguage();
        String language = locale.getLanguage();

        // Traditional-Chinese locales all report "zh" as their language, so they are matched by
        // the full toString form. Locales that name the Hant script print with "_#Hant". A match
        // sets the language to "zh_TW", so zh_HK and even zh_CN_#Hant end up as code 7.
        if ("zh_TW".equals(locale.toString())
                || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString())
          || "zh_CN_#Hant".equals(locale.toString())
          || "zh_HK_#Hant".equals(locale.toString())
          || "zh_TW_#Hant".equals(locale.toString())
          || "zh_MO_#Hant".equals(locale.toString())
        ) {
            // 台湾，香港，澳门使用繁体
            language = "zh_TW";
        }

        /*
        0 中文
        1 英文
        2 意大利
        3 西班牙
        4 葡萄牙
        5 俄语
        6 日语
        7 台湾
        8 德语
        9 韩语
        10 泰语
        11 阿拉伯
        12 土耳其语
        13 法语
        14 波兰语
        15 印尼语
        16 马来语
        17 波斯语（伊朗）
        255 其他
         * */

        // 将数据同步给手环
        int languageType = 255;

        // Maps the language to the watch's numeric code listed above. For example, "fr" gives 13,
        // a plain zh_CN gives 0, and a traditional-Chinese locale rewritten above gives 7. Any
        // language not listed falls through to 255.
        switch (language) {
            case "zh":
                // 中文
                languageType = 0;
                break;
            case "zh_TW":
                // 台湾
                languageType = 7;
                break;
            case "en":
                // 英语
                languageType = 1;
                break;
            case "it":
                // 意大利语
                languageType = 2;
                break;
            case "es":
                // 西班牙
                languageType = 3;
                break;
            case "pt":
                // 葡萄牙
                languageType = 4;
                break;
            case "ru":
                // 俄语
                languageType = 5;
                break;
            case "ja":
                // 日语
                languageType = 6;
                break;
            case "de":
                // 德语
                languageType = 8;
                break;
            case "ko":
                // 韩语
                languageType = 9;
                break;
            case "th":
                // 泰
                languageType = 10;
                break;
            case "ar":
                // 阿拉伯
                languageType = 11;
                break;
            case "tr":
                // 土耳其
                languageType = 12;
                break;
            case "fr":
                // 法语
                languageType = 13;
                break;

            case "pl":
                // 波兰语
                languageType = 14;
                break;
            // Java's Locale has long reported Indonesian with the older code "in", which is why
            // this case is "in" and not "id".
            case "in":
                // 印尼语
                languageType = 15;
                break;

            case "ms":
                // 马来语
                languageType = 16;
                break;

            case "fa":
                // 波斯语（伊朗）
                languageType = 17;
                break;


            // Any other language, for example "nl", is sent as 255.
            default:
                // 其他语言
                languageType = 255;
                break;
        }

        // Language goes first in the sync sequence. It is sent on every device-info report, even
        // when the watch already has this language.
        BleOrderBiz.setBandLanguage(languageType);


        // 同步用户信息
        UserModel userModel = UserDao.getUser();
        // Without a stored user the profile command is skipped. The time, notice, screen, reminder
        // and clock commands below are still sent.
        if (userModel != null) {
            int goal = userModel.getGoalNum();
            int unit = userModel.getUnit();
            int temperatureUnit = userModel.getTemperatureUnit();
            int height = userModel.getHeight();
            int weight = userModel.getWeight();
            // The 1000L literal makes the product a long, so a value such as 946684800 becomes
            // 946684800000 without int overflow even if the getter returns an int.
            long birthday = userModel.getBirthday() * 1000L;
            BleOrderBiz.sendUserInfo(unit, temperatureUnit, birthday, height, weight, goal);
        }


        // 同步日期+时间
        BleOrderBiz.setTimeSync();


        // 系统提醒
        Gson gson = new Gson();
        // The notice list is stored as JSON in the settings record, and Gson rebuilds it as
        // AppMessageModel objects. Each entry becomes one command that carries its message id and
        // 1 or 0 for its open flag.
        List<AppMessageModel> messageModelList = gson.fromJson(model.getNoticeJson()
                , new TypeToken<ArrayList<AppMessageModel>>() {
                }.getType());
        // One command is sent per stored entry, in the stored order. Notice types that are missing
        // from the JSON are not sent at all.
        for (AppMessageModel appMessageModel : messageModelList) {
            BleOrderBiz.smartWarnNoContent(appMessageModel.getMessageId(), appMessageModel.isOpen() ? 1 : 0);
        }


        // 抬手亮屏控制
        BleOrderBiz.setUpHandLightScreen(model.getLightScreenControl());
        //时间制式
        BleOrderBiz.set12HourSystem(model.getIs12H());


        // 基础提醒
        setRemind(model);

        // 闹钟
        List<ClockModel> clockModelList = gson.fromJson(model.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType());
        // The parsed clock list goes to setClock, which pads it to eight slots. Slots the user
        // never set are therefore switched off on the watch as well.
        setClock(clockModelList);


        // 整点测量控制
        BleOrderBiz.setOnTimeMeasure(model.isHourMeasuringControl() ? 1 : 0);


    }


    /**
     * 设置闹钟
     */
    public static void setClock(List<ClockModel> clockModelList) {
      // 不足8个时补齐为关闭的闹钟
      List<ClockModel> clockModels = new ArrayList<>();
      // Builds a new list before padding, so the caller's list is never changed by the closed
      // clocks added below.
      clockModels.addAll(clockModelList);
      // Pads up to eight entries. With three stored clocks, slots 3 to 7 each get a closed clock
      // at 00:00 with the repeat string "10000000".
      for (int i = clockModels.size(); i < 8; i++) {
        clockModels.add(new ClockModel(false, 0, 0, "", "10000000"));
      }

      // The list index is the clock slot on the watch. A list that already holds more than eight
      // entries is sent in full, with slots 8 and up.
      for (int i = 0; i < clockModels.size(); i++) {
        // Each repeat string of '0'/'1' characters is turned into a byte by CommonUtil.bit2Byte
        // before it is sent. The open flag is sent as 1 or 0.
        BleOrderBiz.setAlertClock(i, clockModels.get(i).isOpen() ? 1 : 0, clockModels.get(i).getHour(), clockModels.get(i).getMin(), CommonUtil.bit2Byte(clockModels.get(i).getRepeat()));
      }
    }

    /**
     * 设置提醒
     */
    public static void setRemind(DeviceSettingModel model) {
        // A null record sends nothing. Unlike getControlStr, this method does not fall back to an
        // all-off control string.
        if (model == null) {
            return;
        }

        // All reminder commands share one try. If any step throws, for example when a time string
        // fails to parse, every command after it is skipped and only a log line remains.
        try {
            // 久坐提醒
            BleOrderBiz.setSedentarinessWarn(
                    getControlStr(model),
                    model.getSedentarinessWarnControl(),
                    model.getSedentarinessWarnStartHour(),
                    model.getSedentarinessWarnStartMinute(),
                    model.getSedentarinessWarnEndHour(),
                    model.getSedentarinessWarnEndMinute(),
                    model.getSedentarinessWarnInterval());

            // 喝水提醒
            BleOrderBiz.setDrinkWater(getControlStr(model),
                    model.getDrinkWaterControl(),
                    model.getDrinkWaterStartHour(),
                    model.getDrinkWaterStartMinute(),
                    model.getDrinkWaterEndHour(),
                    model.getDrinkWaterEndMinute(),
                    model.getDrinkWaterInterval());

            // 心率预警
            BleOrderBiz.heartReminder(getControlStr(model), 1, model.getHrWarn());

            // The same heartReminder command is sent a second time with type 2, this time carrying
            // the look interval instead of the heart-rate threshold. Each command also carries the
            // full eight-switch control string.
            BleOrderBiz.heartReminder(getControlStr(model), 2, model.getLookInterval());

            // 运动提醒
            String sportTime = DateSupport.toString(model.getSportWarnTimestamp(), "HH:mm");
            // The stored timestamp is formatted as "HH:mm" and split back into numbers. A
            // timestamp at 07:30 gives "07:30", then hour 7 and minute 30; Integer.valueOf accepts
            // the leading zero.
            String[] sportTimes = sportTime.split(":");
            int sportHour = Integer.valueOf(sportTimes[0]);
            int sportMinute = Integer.valueOf(sportTimes[1]);
            // setRemind types 0, 1, 2 and 3 are sent in turn for sport, eat, book and walk. The
            // third argument is always 0, and each repeat string is turned into a byte by
            // CommonUtil.bit2Byte.
            BleOrderBiz.setRemind(getControlStr(model), 0, 0, model.getSportWarnControl(), sportHour, sportMinute, CommonUtil.bit2Byte(model.getSportRepeat()));

            // Same hour and minute extraction as above, using the eat timestamp and the eat repeat
            // string.
            String eatTime = DateSupport.toString(model.getEatWarnTimestamp(), "HH:mm");
            String[] eatTimes = eatTime.split(":");
            int eatHour = Integer.valueOf(eatTimes[0]);
            int eatMinute = Integer.valueOf(eatTimes[1]);
            BleOrderBiz.setRemind(getControlStr(model), 1, 0, model.getEatWarnControl(), eatHour, eatMinute, CommonUtil.bit2Byte(model.getEatRepeat()));

            // Same extraction for the book reminder, sent as type 2.
            String bookTime = DateSupport.toString(model.getBookWarnTimestamp(), "HH:mm");
            String[] bookTimes = bookTime.split(":");
            int bookHour = Integer.valueOf(bookTimes[0]);
            int bookMinute = Integer.valueOf(bookTimes[1]);
            BleOrderBiz.setRemind(getControlStr(model), 2, 0, model.getBookWarnControl(), bookHour, bookMinute, CommonUtil.bit2Byte(model.getBookRepeat()));

            // 走路提醒
            String walkTime = DateSupport.toString(model.getWalkWarnTimestamp(), "HH:mm");
            // The walk reminder is sent last, so any earlier failure means this one is never sent
            // either.
            String[] walkTimes = walkTime.split(":");
            int walkHour = Integer.valueOf(walkTimes[0]);
            int walkMinute = Integer.valueOf(walkTimes[1]);
            BleOrderBiz.setRemind(getControlStr(model), 3, 0, model.getWalkWarnControl(), walkHour, walkMinute, CommonUtil.bit2Byte(model.getWalkRepeat()));

        } catch (Exception e) {
            // The exception is only logged. The reminders sent before the failure stay in effect
            // on the watch.
            LogUtil.e("dev0325", "设置提醒错误：" + e.getMessage());
        }
    }


    /**
     * 获取首页数据
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList() {

        List<DeviceFeaturesModel> list;

        // With no current device, a default list of eleven feature types is built. Otherwise the
        // list comes from DeviceFeaturesDao for the device's MAC.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel == null) {
            list = new ArrayList<>();
            // The first argument is the feature type tested in the switch below. The second runs 1
            // to 11 in list order, and every entry gets true.
            list.add(new DeviceFeaturesModel(5, 1, true));
            list.add(new DeviceFeaturesModel(7, 2, true));
            list.add(new DeviceFeaturesModel(3, 3, true));
            list.add(new DeviceFeaturesModel(4, 4, true));
            list.add(new DeviceFeaturesModel(46, 5, true));
            list.add(new DeviceFeaturesModel(47, 6, true));
            list.add(new DeviceFeaturesModel(48, 7, true));
            list.add(new DeviceFeaturesModel(49, 8, true));
            list.add(new DeviceFeaturesModel(30, 9, true));
            list.add(new DeviceFeaturesModel(31, 10, true));
            list.add(new DeviceFeaturesModel(64, 11, true));
        } else {
            // The stored list for the current device's MAC, requested with the flag true. Which
            // types it holds depends on what was saved for that device.
            list = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), true);
        }

        // Every card gets its data attached in place on the same objects that are returned. Types
        // without a case here keep whatever object they already had.
        for (DeviceFeaturesModel deviceFeaturesModel : list) {
            switch (deviceFeaturesModel.getFeaturesType()) {
                case 3: // 血压
                    BloodPressureHolder.setBloodPressure(deviceFeaturesModel);
                    break;
                case 4: // 血氧
                    BloodOxygenHolder.setBloodOxygen(deviceFeaturesModel);
                    break;
                case 5: // 心率
                    HrHolder.setHr(deviceFeaturesModel);
                    break;
                case 7: // 睡眠
                   SleepHolder.setSleep(deviceFeaturesModel);
                    break;
                case 64:// 血糖
                    // getBloodGlucoseCase never returns null, so the glucose card always gets a
                    // bean, which may be empty.
                    deviceFeaturesModel.setObject(getBloodGlucoseCase());
                    break;
                case 30:
                    // 温度
                   TemperatureHolder.setTemperature(deviceFeaturesModel);
                    break;
                case 31: // 免疫
                  ImmunityHolder.setImmunity(deviceFeaturesModel);
                  break;
                case 46: // 体重
                    try {
                        // The weight card reads JSON from preferences. Missing or empty text gives
                        // null, and a parse failure is also turned into null, so the card never
                        // keeps a stale object.
                        String weightList = PreferencesUtils.getString("home_weight_json_string");
                        if (weightList == null || weightList.isEmpty()) {
                            deviceFeaturesModel.setObject(null);
                        } else {
                            WeightModel utilModel = new Gson().fromJson(weightList, WeightModel.class);
                            deviceFeaturesModel.setObject(utilModel);
                        }
                    } catch (Exception e) {
                        deviceFeaturesModel.setObject(null);
                    }
                    break;
                case 47: // 运动记录
                    try {
                        // Same handling for the movement record: empty text or a parse failure
                        // sets null, and otherwise a MovementModel is attached.
                        String motionList = PreferencesUtils.getString("home_motion_record_json_string");
                        if (motionList == null || motionList.isEmpty()) {
                            deviceFeaturesModel.setObject(null);
                        } else {
                            MovementModel utilModel = new Gson().fromJson(motionList, MovementModel.class);
                            deviceFeaturesModel.setObject(utilModel);
                        }
                    } catch (Exception e) {
                        deviceFeaturesModel.setObject(null);
                    }
                    break;
                case 48:
                   FatigueHolder.setFatigue(deviceFeaturesModel);
                    break; // 疲劳度
                case 49:
                    // 有效活动
                    ValidActivityHolder.setValidActivityHolder(deviceFeaturesModel);
                    break;

        }
        }

        // The returned list holds the same objects that the holders and cached data were attached
        // to above.
        return list;
    }

    /**
     * 获取缓存中的血糖数据
     */
    public static BloodGlucoseDataInfoBean getBloodGlucoseCase(){

      // The default bean is what the caller gets when no text is stored or parsing fails.
      String bloodSugarJsonString = null;
      BloodGlucoseDataInfoBean bloodGlucoseDataInfoBean = new BloodGlucoseDataInfoBean();

      // Reads the JSON text saved in preferences for the home blood-sugar card.
      bloodSugarJsonString = PreferencesUtils.getString("home_blood_sugar_json_string");

      try{
        // Only non-empty text is parsed. A parse exception is swallowed, so the default bean stays
        // in place.
        if(!Is.isEmpty(bloodSugarJsonString)){
          bloodGlucoseDataInfoBean = new Gson().fromJson(bloodSugarJsonString,BloodGlucoseDataInfoBean.class);
        }
      }catch (Exception e){

      }

      // Gson can return null for some inputs, for example the text "null". This check turns that
      // into an empty bean as well, so callers never get null.
      if(bloodGlucoseDataInfoBean == null){
        bloodGlucoseDataInfoBean = new BloodGlucoseDataInfoBean();
      }
      return bloodGlucoseDataInfoBean;
    }

    /**
     * 获取血压一天的数据
     * result[0~47]：每小时的value1、value2
     * result[48]、result[49]：0
     * result[50]：value1平均值
     * result[51]：value2平均值
     */
    public static int[] getBloodPressureDayCash(Context context, String mac, long currentTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The refresh time is the stored value or, if none is stored, now minus seven days. It is
        // formatted to a date and parsed back, which yields midnight. The day is cached only if
        // that midnight is later than the viewed time plus one day. So a day is stored only when
        // the last refresh came at least two calendar days after it, and today or yesterday is
        // always rebuilt.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(currentTimeStamp, 1);

        // Layout: 0 to 47 are hourly value1/value2 pairs, 48 and 49 stay 0, 50 and 51 are the
        // day's averages of value1 and value2.
        int[] result = new int[52];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(currentTimeStamp, "yyyy-MM-dd");
        // The flag and the JSON are kept under two keys, both built by DeviceKeyInfo from the MAC
        // and the "yyyy-MM-dd" date.
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureDayCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureDayCachKey(mac, key));
                // The cache holds the JSON array that Gson wrote below. Each element is copied by
                // index, so an array longer than 52 throws and ends in the catch.
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                // Any read or parse error zeroes the whole array, so a half-filled array is never
                // returned.
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            // A cached array is returned without querying the database. Records added later for
            // that date do not show until the flag is cleared elsewhere.
            return result;
        }


        // 查询数据库
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("血压", currentTimeStamp);
        Map<String, DeviceOtherDataModel> map = new HashMap<>();
        int count = 0;

        int dayAverageValue1 = 0;
        int dayAverageValue2 = 0;

        for (DeviceOtherDataModel model : list) {
            // Only rows of the history data type go into the hourly map, keyed "yyyy-MM-dd HH:00".
            // Two such rows in one hour keep the later one in list order, because put replaces.
            if (model.getDataType().equals("历史运动数据")) {
                String time = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00");
                map.put(time, model);
            }

            // The averages use every row with both values nonzero, including rows that are not of
            // the history type. A row with only one value set is left out.
            if (!hasCash && (model.getValue1() != 0) && (model.getValue2() != 0)) {
                count++;

                dayAverageValue1 += model.getValue1();
                dayAverageValue2 += model.getValue2();
            }
        }

        // The loop runs 25 times so that the last pass sets slots 48 and 49 to zero after the 24
        // hourly pairs.
        for (int i = 0; i < 25; i++) {


            if (i == 24) {


                result[48] = 0;
                result[49] = 0;


            } else {


                // The lookup key must match the format used when filling the map. %02d pads the
                // hour, so hour 7 looks up "<date> 07:00".
                DeviceOtherDataModel model = map.get(String.format("%s %02d:00", key, i));

                // Hour i fills slots 2i and 2i+1; hour 3, for example, fills slots 6 and 7. Values
                // are cast to int, which drops any fraction, and an hour with no history row stays
                // 0.
                result[(2 * i)] = model == null ? 0 : (int) model.getValue1();
                result[(2 * i) + 1] = model == null ? 0 : (int) model.getValue2();
            }

        }


        // Integer averages that round down: readings (120,80), (131,90) and (0,85) give count 2,
        // so result[50] is 251/2 = 125 and result[51] is 170/2 = 85. With no paired readings both
        // are 0.
        result[50] = count == 0 ? 0 : dayAverageValue1 / count;
        result[51] = count == 0 ? 0 : dayAverageValue2 / count;


        // 缓存
        if (needSave) {
            // The flag is written before the JSON. Only the path above reads the JSON, and it does
            // so only when this flag is set.
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureDayCachKey(mac, key), true);

            Gson gson = new Gson();

            // Gson writes the int[] as a plain JSON array, the form that the JSONArray read path
            // above parses back.
            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureDayCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取血压一周的数据
     * result[0~13]：每天的value1、value2平均值
     * result[14]：value1平均值
     * result[15]：value2平均值
     */
    public static int[] getBloodPressureWeekCash(Context context, String mac, long startTimeStamp, long endTimeStamp) {

        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // A week is cached only when the refresh midnight is later than the end timestamp plus one
        // day. The start timestamp plays no part in this check.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(endTimeStamp, 1);

        // Layout: 0 to 13 hold the seven days' value1/value2 averages in pairs, 14 and 15 hold the
        // week's averages.
        int[] result = new int[16];

        // 缓存key = 设备mac + 开始日期 + 结束日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd") + "-" + DateSupport.toString(endTimeStamp, "yyyy-MM-dd");
        // The week key joins the start and end dates, so the same seven days requested with a
        // different end date are cached under a separate key.
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureWeekCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureWeekCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int totalCount = 0;
        int totalValue1 = 0;
        int totalValue2 = 0;
        // Always seven days counted from the start, whatever the end timestamp is. Each day call
        // may read or write its own day cache.
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getBloodPressureDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[50];
            result[(2 * i) + 1] = dayItem[51];

            // A day counts only when both of its averages are nonzero. Days without readings do
            // not pull the week's average down.
            if ((dayItem[50] != 0) && (dayItem[51] != 0)) {
                totalCount++;
                totalValue1 += dayItem[50];
                totalValue2 += dayItem[51];
            }
        }

        // The result is an average of daily averages, not of readings. Days (120,80) and (130,90)
        // plus five empty days give 250/2 = 125 and 170/2 = 85.
        result[14] = totalCount == 0 ? 0 : totalValue1 / totalCount;
        result[15] = totalCount == 0 ? 0 : totalValue2 / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureWeekCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureWeekCachKey(mac, key), json);
        }
        return result;
    }

    /**
     * 获取血压一月的数据
     * result[0~(2n-1)]：每天的value1、value2平均值
     * result[2n]：value1平均值
     * result[2n + 1]：value2平均值
     */
    public static int[] getBloodPressureMonthCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // A month is cached only when the refresh midnight is later than the start plus one month,
        // judged from the start timestamp alone.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 1);
        //本月天数
        int monthDays  = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTimeStamp, "yyyy")),Integer.valueOf(DateSupport.toString(startTimeStamp, "MM")));

        // The length follows the month named by the start date. A 31-day month gives 64 slots,
        // with the two averages in slots 62 and 63.
        int[] result = new int[monthDays * 2 + 2];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        // The month key is only the start date, so requests that start on different days of the
        // same month are cached separately.
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureMonthCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureMonthCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int totalCount = 0;
        int totalValue1 = 0;
        int totalValue2 = 0;
        // Walks monthDays days forward from the start. If the start is not the first of the month,
        // the walk runs into the next month.
        for (int i = 0; i < monthDays; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getBloodPressureDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[50];
            result[(2 * i) + 1] = dayItem[51];

            if ((dayItem[50] != 0) && (dayItem[51] != 0)) {
                totalCount++;
                totalValue1 += dayItem[50];
                totalValue2 += dayItem[51];
            }
        }

        // The month's averages are kept in the last two slots, because the position of the end of
        // the array changes with the number of days.
        result[result.length - 2] = totalCount == 0 ? 0 : totalValue1 / totalCount;
        result[result.length - 1] = totalCount == 0 ? 0 : totalValue2 / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureMonthCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureMonthCachKey(mac, key), json);
        }
        return result;
    }

    /**
     * 获取血压一年的数据
     * result[0~23]：每月的value1、value2平均值
     * result[24]：value1平均值
     * result[25]：value2平均值
     */
    public static int[] getBloodPressureYearCash(Context context, String mac, long startTimeStamp) {

        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // A year is cached only when the refresh midnight is later than the start plus twelve
        // months.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp,12);

        // Layout: 0 to 23 hold twelve monthly value1/value2 averages in pairs, 24 and 25 hold the
        // year's averages.
        int[] result = new int[26];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureYearCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureYearCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int totalCount = 0;
        int totalValue1 = 0;
        int totalValue2 = 0;
        // Twelve months are counted from the start with addMonth. Each month call may in turn run
        // up to 31 day calls when nothing is cached.
        for (int i = 0; i < 12; i++) {
            long monthTimeStamp = DateSupport.addMonth(startTimeStamp, i);
            int[] monthItem = getBloodPressureMonthCash(context, mac, monthTimeStamp);

            // The averages are read from the end of each month array, because that array is
            // between 58 and 64 long depending on the month.
            result[(2 * i)] = monthItem[monthItem.length - 2];
            result[(2 * i) + 1] = monthItem[monthItem.length - 1];

            // Months count only when both averages are nonzero, so the yearly figures average only
            // the months that had readings.
            if ((monthItem[monthItem.length - 2] != 0) && (monthItem[monthItem.length - 1] != 0)) {
                totalCount++;
                totalValue1 += monthItem[monthItem.length - 2];
                totalValue2 += monthItem[monthItem.length - 1];
            }
        }

        result[24] = totalCount == 0 ? 0 : totalValue1 / totalCount;
        result[25] = totalCount == 0 ? 0 : totalValue2 / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureYearCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureYearCachKey(mac, key), json);
        }
        return result;
    }


    /**
     * 获取血氧一天的数据
     * result[0~23]：每小时数据
     * result[24]：0
     * result[25]：最大值
     * result[26]：最小值
     * result[27]：平均值
     */
    public static int[] getBloodOxygenDayCash(Context context, String mac, long currentTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // Same rule as for blood-pressure days: the day is stored only when the last refresh came
        // at least two calendar days after it.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(currentTimeStamp, 1);


        // Layout: 0 to 23 hold one value per hour, 24 stays 0, 25 is the maximum, 26 the minimum
        // and 27 the average for the day.
        int[] result = new int[28];


        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(currentTimeStamp, "yyyy-MM-dd");
        // Oxygen days use their own pair of keys, so they never share a cache with blood pressure
        // or heart rate for the same date.
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenDayCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenDayCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }


        // 查询数据库
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("血氧", currentTimeStamp);
        Map<String, DeviceOtherDataModel> map = new HashMap<>();
        int max = -1;
        int min = -1;
        int count = 0;
        int dayAverageValue = 0;
        // -1 marks "no reading yet" for max and min. Because only values above zero are counted,
        // the first real reading always replaces the mark.
        for (DeviceOtherDataModel model : list) {
            if (model.getDataType().equals("历史运动数据")) {
                String time = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00");
                map.put(time, model);
            }

            // Only value1 above zero counts toward max, min and average, so empty zero rows do not
            // drag the minimum down to 0.
            if (model.getValue1() > 0) {
                if (max == -1 ||model.getValue1() > max) {
                    max = (int) model.getValue1();
                }
                if (min == -1 ||model.getValue1() < min) {
                    min = (int) model.getValue1();
                }
                count++;
                dayAverageValue += model.getValue1();
            }
        }

        // 24 hourly values go into slots 0 to 23, and pass 24 clears slot 24. A missing hour is 0.
        for (int i = 0; i < 25; i++) {
            if (i == 24) {
                result[24] = 0;
            } else {
                DeviceOtherDataModel model = map.get(String.format("%s %02d:00", key, i));

                result[i] = model == null ? 0 : (int) model.getValue1();
            }
        }

        // Readings 95, 97 and 98 give max 98, min 95 and average 290/3 = 96 with integer division.
        // With no readings the -1 marks become 0.
        result[25] = max < 0 ? 0 : max;
        result[26] = min < 0 ? 0 : min;
        result[27] = count == 0 ? 0 : dayAverageValue / count;


        // 缓存
        if (needSave) {
            // Written under the oxygen-day keys, and only when the refresh check at the top of the
            // method allowed it.
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenDayCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenDayCachKey(mac, key), json);
        }



        return result;
    }

    /**
     * 获取血氧一周的数据
     * result[0~13]：每天的最大值、最小值
     * result[14]：最大值
     * result[15]：最小值
     * result[16]：平均值
     */
    public static int[] getBloodOxygenWeekCash(Context context, String mac, long startTimeStamp, long endTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The week is judged closed from the end timestamp plus one day, the same way as for blood
        // pressure.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(endTimeStamp, 1);

        // Layout: 0 to 13 hold each day's max and min in pairs, 14 is the week's max, 15 its min
        // and 16 its average.
        int[] result = new int[17];

        // 缓存key = 设备mac + 开始日期 + 结束日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd") + "-" + DateSupport.toString(endTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenWeekCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenWeekCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        // Seven day arrays are built from the start date onward, each through
        // getBloodOxygenDayCash with its own cache check.
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getBloodOxygenDayCash(context, mac, dayTimeStamp);

            // The pair for a day is copied even when that day had no readings, in which case it is
            // 0 and 0.
            result[(2 * i)] = dayItem[25];
            result[(2 * i) + 1] = dayItem[26];

            // A day joins the week's max, min and average only when its average is nonzero. The
            // minimum therefore comes only from days that had readings.
            if (dayItem[27] != 0) {
                if (max == -1 || dayItem[25] > max) {
                    max = dayItem[25];
                }
                if (min == -1 || dayItem[26] < min) {
                    min = dayItem[26];
                }
                totalCount++;
                totalValue += dayItem[27];
            }
        }

        // The week's max is the largest daily max and its min the smallest daily min. The average
        // is the mean of daily averages: days averaging 96 and 98 give 97.
        result[14] = max < 0 ? 0 : max;
        result[15] = min < 0 ? 0 : min;
        result[16] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenWeekCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenWeekCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取血氧一月的数据
     * result[0~(2n-1)]：每天的最大值、最小值
     * result[2n]：最大值
     * result[2n + 1]：最小值
     * result[2n + 2]：平均值
     */
    public static int[] getBloodOxygenMonthCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The month is stored only when the refresh midnight is later than the start plus one
        // month.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 1);

        //本月天数
        int monthDays  = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTimeStamp, "yyyy")),Integer.valueOf(DateSupport.toString(startTimeStamp, "MM")));

        // Two slots per day plus three at the end. A 28-day month gives 59, with the max, min and
        // average at 56, 57 and 58.
        int[] result = new int[monthDays * 2 + 3];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenMonthCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenMonthCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        // Day arrays are taken for monthDays days from the start. Each one may be read from or
        // written to its own day cache.
        for (int i = 0; i < monthDays; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getBloodOxygenDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[25];
            result[(2 * i) + 1] = dayItem[26];

            if (dayItem[27] != 0) {
                if (max == -1 || dayItem[25] > max) {
                    max = dayItem[25];
                }
                if (min == -1 || dayItem[26] < min) {
                    min = dayItem[26];
                }
                totalCount++;
                totalValue += dayItem[27];
            }
        }

        // Max, min and average sit in the last three slots, measured from the end because the
        // length changes with the month.
        result[result.length - 3] = max < 0 ? 0 : max;
        result[result.length - 2] = min < 0 ? 0 : min;
        result[result.length - 1] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenMonthCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenMonthCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取血氧一年的数据
     * result[0~23]：每月的最大值、最小值
     * result[24]：最大值
     * result[25]：最小值
     * result[26]：平均值
     */
    public static int[] getBloodOxygenYearCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The year is cached only when the refresh midnight is later than the start plus twelve
        // months.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 12);

        // Layout: 0 to 23 hold each month's max and min in pairs, 24 to 26 hold the year's max,
        // min and average.
        int[] result = new int[27];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenYearCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenYearCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        for (int i = 0; i < 12; i++) {
            long monthTimeStamp = DateSupport.addMonth(startTimeStamp, i);
            // Each month array's last three slots are its max, min and average, whatever the
            // month's length.
            int[] monthItem = getBloodOxygenMonthCash(context, mac, monthTimeStamp);

            result[(2 * i)] = monthItem[monthItem.length - 3];
            result[(2 * i) + 1] = monthItem[monthItem.length - 2];

            // A month joins the year's figures only when its average, the last slot, is nonzero.
            if (monthItem[monthItem.length - 1] != 0) {
                if (max == -1 || monthItem[monthItem.length - 3] > max) {
                    max = monthItem[monthItem.length - 3];
                }
                if (min == -1 || monthItem[monthItem.length - 2] < min) {
                    min = monthItem[monthItem.length - 2];
                }
                totalCount++;
                totalValue += monthItem[monthItem.length - 1];
            }
        }

        result[24] = max < 0 ? 0 : max;
        result[25] = min < 0 ? 0 : min;
        // The mean of monthly averages, which are themselves means of daily averages, all rounded
        // down at each level. Every month weighs the same, whatever its number of days.
        result[26] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenYearCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenYearCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取心率一天的数据
     * result[0~23]：每小时数据
     * result[24]：0
     * result[25]：最大值
     * result[26]：最小值
     * result[27]：平均值
     */
    public static int[] getHeartDayCash(Context context, String mac, long currentTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The day is cached only when the last refresh came at least two calendar days after the
        // viewed day.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(currentTimeStamp, 1);

        // Same 28-slot layout as the oxygen day: 24 hourly values, a zero, then max, min and
        // average.
        int[] result = new int[28];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(currentTimeStamp, "yyyy-MM-dd");
        // Heart-rate days use their own flag and JSON keys, built from the MAC and the date.
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartDayCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getHeartDayCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("心率", currentTimeStamp);
        Map<String, DeviceOtherDataModel> map = new HashMap<>();
        int max = -1;
        int min = -1;
        int count = 0;
        int dayAverageValue = 0;
        for (DeviceOtherDataModel model : list) {
            if (model.getDataType().equals("历史运动数据")) {
                String time = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00");
                map.put(time, model);
            }

            // Zero readings are skipped, so a day of only zeros ends with max, min and average all
            // 0.
            if (model.getValue1() > 0) {
                if (max == -1 || model.getValue1() > max) {
                    max = (int) model.getValue1();
                }
                if (min  == -1 || model.getValue1() < min) {
                    min = (int) model.getValue1();
                }
                count++;
                dayAverageValue += model.getValue1();
            }
        }

        for (int i = 0; i < 25; i++) {
            if (i == 24) {
                result[24] = 0;
            } else {
                // Finds the history row for hour i using the padded "HH:00" key; a missing hour is
                // 0.
                DeviceOtherDataModel model = map.get(String.format("%s %02d:00", key, i));
                result[i] = model == null ? 0 : (int) model.getValue1();
            }
        }

        result[25] = max < 0 ? 0 : max;
        result[26] = min < 0 ? 0 : min;
        // Readings 60, 72 and 90 give max 90, min 60 and average 222/3 = 74.
        result[27] = count == 0 ? 0 : dayAverageValue / count;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartDayCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getHeartDayCachKey(mac, key), json);
        }

        return result;
    }

    /**
     * 获取心率一周的数据
     * result[0~13]：每天的最大值、最小值
     * result[14]：最大值
     * result[15]：最小值
     * result[16]：平均值
     */
    public static int[] getHeartWeekCash(Context context, String mac, long startTimeStamp, long endTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The week is stored only when the refresh midnight is later than the end plus one day.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(endTimeStamp, 1);

        int[] result = new int[17];

        // 缓存key = 设备mac + 开始日期 + 结束日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd") + "-" + DateSupport.toString(endTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartWeekCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getHeartWeekCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        // Seven consecutive heart-rate days from the start, each taken through the day method and
        // its cache.
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getHeartDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[25];
            result[(2 * i) + 1] = dayItem[26];

            // Only days with a nonzero average take part. An empty day's zero minimum therefore
            // never becomes the week's minimum.
            if (dayItem[27] != 0) {
                if (max == -1 ||dayItem[25] > max) {
                    max = dayItem[25];
                }
                if (min == -1 ||dayItem[26] < min) {
                    min = dayItem[26];
                }
                totalCount++;
                totalValue += dayItem[27];
            }
        }

        result[14] = max < 0 ? 0 : max;
        result[15] = min < 0 ? 0 : min;
        // The average of daily averages over the counted days. With no counted day, all three
        // summary slots are 0.
        result[16] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartWeekCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getHeartWeekCachKey(mac, key), json);
        }

        return result;
    }

    /**
     * 获取心率一月的数据
     * result[0~(2n-1)]：每天的最大值、最小值
     * result[2n]：最大值
     * result[2n + 1]：最小值
     * result[2n + 2]：平均值
     */
    public static int[] getHeartMonthCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The month is stored only when the refresh midnight is later than the start plus one
        // month.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 1);

        //本月天数
        int monthDays  = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTimeStamp, "yyyy")),Integer.valueOf(DateSupport.toString(startTimeStamp, "MM")));


        // 2 × monthDays + 3 slots; for a 30-day month that is 63.
        int[] result = new int[monthDays * 2 + 3];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartMonthCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getHeartMonthCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        // Fills a max/min pair for every day of the span, whether or not that day had readings.
        for (int i = 0; i < monthDays; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getHeartDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[25];
            result[(2 * i) + 1] = dayItem[26];

            if (dayItem[27] != 0) {
                if (max == -1 ||dayItem[25] > max) {
                    max = dayItem[25];
                }
                if (min == -1 ||dayItem[26] < min) {
                    min = dayItem[26];
                }
                totalCount++;
                totalValue += dayItem[27];
            }
        }

        // The summary slots are at fixed distances from the end, which is what the year method
        // relies on when it reads them.
        result[result.length - 3] = max < 0 ? 0 : max;
        result[result.length - 2] = min < 0 ? 0 : min;
        result[result.length - 1] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartMonthCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getHeartMonthCachKey(mac, key), json);
        }

        return result;
    }

    /**
     * 获取心率一年的数据
     * result[0~23]：每月的最大值、最小值
     * result[24]：最大值
     * result[25]：最小值
     * result[26]：平均值
     */
    public static int[] getHeartYearCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The year is cached only when the refresh midnight is later than the start plus twelve
        // months.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 12);

        int[] result = new int[27];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartYearCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getHeartYearCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        // Twelve months counted from the start, each through getHeartMonthCash, which may in turn
        // build day arrays.
        for (int i = 0; i < 12; i++) {
            long monthTimeStamp = DateSupport.addMonth(startTimeStamp, i);
            int[] monthItem = getHeartMonthCash(context, mac, monthTimeStamp);

            result[(2 * i)] = monthItem[monthItem.length - 3];
            result[(2 * i) + 1] = monthItem[monthItem.length - 2];

            // A month is counted only when its average in the last slot is nonzero.
            if (monthItem[monthItem.length - 1] != 0) {
                if (max == -1 ||monthItem[monthItem.length - 3] > max) {
                    max = monthItem[monthItem.length - 3];
                }
                if (min == -1 ||monthItem[monthItem.length - 2] < min) {
                    min = monthItem[monthItem.length - 2];
                }
                totalCount++;
                totalValue += monthItem[monthItem.length - 1];
            }
        }

        result[24] = max < 0 ? 0 : max;
        result[25] = min < 0 ? 0 : min;
        // Max of monthly maxima, min of monthly minima, and the mean of monthly averages, rounded
        // down.
        result[26] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartYearCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getHeartYearCachKey(mac, key), json);
        }

        return result;
    }

    /**
     * 获取疲劳一天的数据
     * result[0~23]：每小时数据
     * result[24]：0
     * result[25]：最大值
     * result[26]：最小值
     * result[27]：平均值
     */
    public static int[] getFatigueDayCash(Context context, String mac, long currentTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // Cached only when the last refresh came at least two calendar days after the viewed day.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(currentTimeStamp, 1);

        // Same 28-slot layout as heart rate: hourly values, a zero slot, then max, min and
        // average.
        int[] result = new int[28];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(currentTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueDayCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueDayCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("疲劳度", currentTimeStamp);
        Map<String, DeviceOtherDataModel> map = new HashMap<>();
        int max = -1;
        int min = -1;
        int count = 0;
        int dayAverageValue = 0;
        for (DeviceOtherDataModel model : list) {
            if (model.getDataType().equals("历史运动数据")) {
                String time = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00");
                map.put(time, model);
            }

            // Only values above zero update the statistics. The -1 marks are replaced by the first
            // such value.
            if (model.getValue1() > 0) {
                if (max == -1 ||model.getValue1() > max) {
                    max = (int) model.getValue1();
                }
                if (min == -1 ||model.getValue1() < min) {
                    min = (int) model.getValue1();
                }
                count++;
                dayAverageValue += model.getValue1();
            }
        }

        for (int i = 0; i < 25; i++) {
            if (i == 24) {
                result[24] = 0;
            } else {
                DeviceOtherDataModel model = map.get(String.format("%s %02d:00", key, i));
                result[i] = model == null ? 0 : (int) model.getValue1();
            }
        }

        result[25] = max < 0 ? 0 : max;
        result[26] = min < 0 ? 0 : min;
        // Fatigue readings 20, 40 and 45 give max 45, min 20 and average 105/3 = 35.
        result[27] = count == 0 ? 0 : dayAverageValue / count;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueDayCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueDayCachKey(mac, key), json);
        }

        return result;
    }

    /**
     * 获取疲劳一周的数据
     * result[0~13]：每天的最大值、最小值
     * result[14]：最大值
     * result[15]：最小值
     * result[16]：平均值
     */
    public static int[] getFatigueWeekCash(Context context, String mac, long startTimeStamp, long endTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The week is stored only when the refresh midnight is later than the end plus one day.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(endTimeStamp, 1);
        int[] result = new int[17];

        // 缓存key = 设备mac + 开始日期 + 结束日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd") + "-" + DateSupport.toString(endTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueWeekCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueWeekCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            // Each day comes from getFatigueDayCash, which may read or write that day's own cache.
            int[] dayItem = getFatigueDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[25];
            result[(2 * i) + 1] = dayItem[26];

            // Days with a zero average are left out of all three weekly figures.
            if (dayItem[27] != 0) {
                if (max == -1 ||dayItem[25] > max) {
                    max = dayItem[25];
                }
                if (min == -1 ||dayItem[26] < min) {
                    min = dayItem[26];
                }
                totalCount++;
                totalValue += dayItem[27];
            }
        }

        result[14] = max < 0 ? 0 : max;
        result[15] = min < 0 ? 0 : min;
        result[16] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueWeekCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueWeekCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取疲劳一月的数据
     * result[0~(2n-1)]：每天的最大值、最小值
     * result[2n]：最大值
     * result[2n + 1]：最小值
     * result[2n + 2]：平均值
     */
    public static int[] getFatigueMonthCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The month is stored only when the refresh midnight is later than the start plus one
        // month.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 1);

        //本月天数
        int monthDays  = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTimeStamp, "yyyy")),Integer.valueOf(DateSupport.toString(startTimeStamp, "MM")));


        // Two slots per day plus max, min and average at the end.
        int[] result = new int[monthDays * 2 + 3];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueMonthCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueMonthCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        for (int i = 0; i < monthDays; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getFatigueDayCash(context, mac, dayTimeStamp);

            result[(2 * i)] = dayItem[25];
            result[(2 * i) + 1] = dayItem[26];

            if (dayItem[27] != 0) {
                if (max == -1 ||dayItem[25] > max) {
                    max = dayItem[25];
                }
                if (min == -1 ||dayItem[26] < min) {
                    min = dayItem[26];
                }
                totalCount++;
                totalValue += dayItem[27];
            }
        }

        // Slots counted from the end hold the month's max, min and average, which the year method
        // reads back.
        result[result.length - 3] = max < 0 ? 0 : max;
        result[result.length - 2] = min < 0 ? 0 : min;
        result[result.length - 1] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueMonthCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueMonthCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取疲劳一年的数据
     * result[0~23]：每月的最大值、最小值
     * result[24]：最大值
     * result[25]：最小值
     * result[26]：平均值
     */
    public static int[] getFatigueYearCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The year is cached only when the refresh midnight is later than the start plus twelve
        // months.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 12);

        int[] result = new int[27];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueYearCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueYearCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int max = -1;
        int min = -1;
        int totalCount = 0;
        int totalValue = 0;
        for (int i = 0; i < 12; i++) {
            long monthTimeStamp = DateSupport.addMonth(startTimeStamp, i);
            // Each month array is read from its end for the max, min and average.
            int[] monthItem = getFatigueMonthCash(context, mac, monthTimeStamp);

            result[(2 * i)] = monthItem[monthItem.length - 3];
            result[(2 * i) + 1] = monthItem[monthItem.length - 2];

            if (monthItem[monthItem.length - 1] != 0) {
                if (max == -1 ||monthItem[monthItem.length - 3] > max) {
                    max = monthItem[monthItem.length - 3];
                }
                if (min == -1 ||monthItem[monthItem.length - 2] < min) {
                    min = monthItem[monthItem.length - 2];
                }
                totalCount++;
                totalValue += monthItem[monthItem.length - 1];
            }
        }

        result[24] = max < 0 ? 0 : max;
        result[25] = min < 0 ? 0 : min;
        // The mean of the monthly averages of the months that had data, rounded down; 0 when none
        // had data.
        result[26] = totalCount == 0 ? 0 : totalValue / totalCount;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueYearCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueYearCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取步数一天的数据
     * result[0~23]：每小时步数
     * result[24]：0
     * result[25]：累加值
     */
    public static int[] getStepDayCash(Context context, String mac, long currentTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // Cached only when the last refresh came at least two calendar days after the viewed day.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(currentTimeStamp, 1);

        // Layout: 0 to 23 hold steps per hour, 24 stays 0, 25 is the day's total.
        int[] result = new int[26];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(currentTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepDayCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getStepDayCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        List<DeviceStepModel> list = DeviceStepDao.getDateListByOneDay(currentTimeStamp);
        Map<String, DeviceStepModel> map = new HashMap<>();
        int total = 0;
        for (DeviceStepModel model : list) {
            // Only history rows fill the hourly slots. A second row in the same hour replaces the
            // first in the map.
            if (model.getDataType().equals("历史运动数据")) {
                String time = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00");
                map.put(time, model);
            }

            // The total adds the steps of every row, history or not. So result[25] can differ from
            // the sum of slots 0 to 23.
            total += model.getStep();
        }

        for (int i = 0; i < 25; i++) {


            if (i == 24) {


                result[24] = 0;


            } else {


                DeviceStepModel model = map.get(String.format("%s %02d:00", key, i));

                result[i] = model == null ? 0 : model.getStep();
            }

        }

        // A negative total is reported as 0. Positive totals pass through unchanged.
        result[25] = total < 0 ? 0 : total;


        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepDayCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getStepDayCachKey(mac, key), json);
        }
        return result;
    }

    /**
     * 获取步数一周的数据
     * result[0~6]：每天步数
     * result[7]：累加值
     * result[8]：平均值
     */
    public static int[] getStepWeekCash(Context context, String mac, long startTimeStamp, long endTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The week is stored only when the refresh midnight is later than the end plus one day.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addDay(endTimeStamp, 1);

        // Layout: 0 to 6 hold daily totals, 7 the week's total, 8 the average over days that had
        // steps.
        int[] result = new int[9];

        // 缓存key = 设备mac + 开始日期 + 结束日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd") + "-" + DateSupport.toString(endTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepWeekCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getStepWeekCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int total = 0;
        int count = 0;
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getStepDayCash(context, mac, dayTimeStamp);

            // Each day's total is copied, including zero for days with no steps.
            result[i] = dayItem[25];

            // Days with zero steps are left out of the count. Days with 8000, 0 and 4000 and four
            // empty days give total 12000 and average 12000/2 = 6000.
            if ((dayItem[25] != 0) ) {
                count++;
                total += dayItem[25];
            }
        }

        result[7] = total < 0 ? 0 : total;

        result[8] = count == 0 ? 0 : total / count;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepWeekCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getStepWeekCachKey(mac, key), json);
        }

        return result;
    }

    /**
     * 获取步数一月的数据
     * result[0~(n-1)]：每天步数
     * result[n]：累加值
     * result[n + 1]：平均值
     */
    public static int[] getStepMonthCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The month is stored only when the refresh midnight is later than the start plus one
        // month.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 1);
        //本月天数
        int monthDays  = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(startTimeStamp, "yyyy")),Integer.valueOf(DateSupport.toString(startTimeStamp, "MM")));
        // One slot per day plus the total and the average; 31 days gives 33 slots.
        int[] result = new int[monthDays + 2];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepMonthCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getStepMonthCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int total = 0;
        int count = 0;
        for (int i = 0; i < monthDays; i++) {
            long dayTimeStamp = DateSupport.addDay(startTimeStamp, i);
            int[] dayItem = getStepDayCash(context, mac, dayTimeStamp);

            result[i] = dayItem[25];

            if ((dayItem[25] != 0) ) {
                count++;
                total += dayItem[25];
            }
        }

        // The month's total and its average over days with steps sit in the last two slots, which
        // the year method reads.
        result[result.length - 2] = total < 0 ? 0 : total;

        result[result.length - 1] = count == 0 ? 0 : total / count;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepMonthCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getStepMonthCachKey(mac, key), json);
        }


        return result;
    }

    /**
     * 获取步数一年的数据
     * result[0~11]：每月步数
     * result[12]：累加值
     * result[13]：平均值
     */
    public static int[] getStepYearCash(Context context, String mac, long startTimeStamp) {
        // 最后一次刷新有新数据时间戳
        long lastRefreshBandTimestamp = DateSupport.String2Data(DateSupport.toString
                (com.tormeria.howear.util.PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), DateSupport.addDay(new Date().getTime(), -7)), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // The year is cached only when the refresh midnight is later than the start plus twelve
        // months.
        boolean needSave = lastRefreshBandTimestamp > DateSupport.addMonth(startTimeStamp, 12);

        // Layout: 0 to 11 hold monthly totals, 12 the year's total, 13 the average over months
        // that had steps.
        int[] result = new int[14];

        // 缓存key = 设备mac + 日期（格式：yyyy-MM-dd）
        String key = DateSupport.toString(startTimeStamp, "yyyy-MM-dd");
        boolean hasCash = com.tormeria.howear.util.PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepYearCachKey(mac, key));
        if (hasCash) {
            try {
                String json = com.tormeria.howear.util.PreferencesUtils.getString(context, DeviceKeyInfo.getStepYearCachKey(mac, key));
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    result[i] = jsonArray.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0, length = result.length; i < length; i++) {
                    result[i] = 0;
                }
            }
            return result;
        }

        // 查询数据库
        int total = 0;
        int count = 0;
        for (int i = 0; i < 12; i++) {
            long monthTimeStamp = DateSupport.addMonth(startTimeStamp, i);
            int[] monthItem = getStepMonthCash(context, mac, monthTimeStamp);

            // Each month's total is its second-to-last slot, because the month array's length
            // depends on the month.
            result[i] = monthItem[monthItem.length - 2];

            if ((monthItem[monthItem.length - 2] != 0) ) {
                count++;
                total += monthItem[monthItem.length - 2];
            }
        }

        result[12] = total < 0 ? 0 : total;
        // Only months with steps count. 30000 and 60000 in two months, with ten empty ones, give
        // total 90000 and average 45000.
        result[13] = count == 0 ? 0 : total / count;

        // 缓存
        if (needSave) {
            com.tormeria.howear.util.PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepYearCachKey(mac, key), true);

            Gson gson = new Gson();

            String json = gson.toJson(result);

            com.tormeria.howear.util.PreferencesUtils.putString(context, DeviceKeyInfo.getStepYearCachKey(mac, key), json);
        }


        return result;
    }

}
