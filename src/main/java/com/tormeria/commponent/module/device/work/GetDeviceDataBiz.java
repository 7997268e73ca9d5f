/*
 * Pushes the phone's stored settings, user profile and sync requests to a connected watch as BLE
 * orders. Each public method reads a DeviceSettingModel, the current UserModel or cached
 * preferences, builds orders through BleOrderManager's watch service, and hands them to the device
 * service, mostly through the private sendData helper. connectSend and deviceInfoBiz return early
 * while an OTA install runs. Otherwise deviceInfoBiz and deviceExpandSynchronize fan out to the
 * per-setting senders and choose which ones run by DeviceDao.isSupport feature numbers. Orders are
 * sent in the order the calls appear, and the class keeps no state besides its log tag.
 */
package com.tormeria.commponent.module.device.work;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.AppMessageModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.storage.model.MessageAppEntity;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.HexUtils;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.device.DeviceOtaService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All members are static, so callers never create an instance.
 */
public class GetDeviceDataBiz {

    private static final String TAG = "GetDeviceDataBiz";

    public static void connectSend(final DeviceInfoModel model) {
        // Nothing is synced while an OTA is in progress; this method returns before any order is
        // sent.
        if (isOtaInstalling()) {
            LogUtils.d(TAG, " 正在OTA 不进行设备同步设置");
            return;
        }
        // These first two orders go straight to the device service; the rest use the sendData
        // helper, which forwards to the same call.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAudioBleMac());
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getScreen());
        sendData(BleOrderManager.getWatchService().setTimeSync());
        sendData(BleOrderManager.getWatchService().setTimeZoneSync());
        // Course data and the course version are requested through the course service between the
        // watch orders, not built here as BLE orders.
        ServiceManager.getCourseService().getCourseDeviceData();
        sendData(BleOrderManager.getWatchService().getDeviceSN());
        ServiceManager.getCourseService().requestCourseDeviceVersion();
        sendData(BleOrderManager.getWatchService().getMtu(0));
        sendData(BleOrderManager.getWatchService().getNetworkShareState(0));
    }

    /**
     * Like connectSend, this returns before sending anything while an OTA install runs.
     */
    public static void deviceInfoBiz(final DeviceInfoModel model) {
        if (isOtaInstalling()) {
            LogUtils.d(TAG, " 正在OTA 不进行设备同步设置");
            return;
        }
        // The settings record is loaded once by MAC and shared by every per-setting sender below,
        // so all of them push the same snapshot.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(model.getMac());
        wholePointMeasurement(deviceSettingModel);
        messagePush(deviceSettingModel);
        if (DeviceDao.isSupport(152)) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().checkDeviceNaviStatus());
        }
        if (DeviceDao.isSupport(165)) {
            sendData(BleOrderManager.getWatchService().syncMetGoal(CacheManager.INSTANCE.getInt("met_data_goal", 600)));
        }

        if (DeviceDao.isSupport(191)) {
            sendData(BleOrderManager.getWatchService().getDeviceThumbInfo());
        }

        // Feature 117 picks the path. Without it, reminders, time format, language, alarms and the
        // user profile are pushed here one by one. With it, only the short-video count and the
        // user profile with its CRC sync request go out.
        if (!DeviceDao.isSupport(117)) {
            setRemind(deviceSettingModel);
            isTwelveTimeSystem(deviceSettingModel);
            getMarketInstall();
            shortVideoLikesNumSet();
            raiseWristBrightenScreen(deviceSettingModel);
            setLanguage(model.getMac());
            // The stored clock JSON is parsed into ClockModel objects, and setClock pads them to
            // eight slots.
            setClock(new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {}.getType()));
            // Sends the profile and temperature unit but, unlike synchronizeUserInfo, no CRC sync
            // request.
            syncUserInfo();
        } else {
            if (DeviceDao.getCurrentDevice() != null && DeviceDao.isSupport(124)) {
                // Same lookup as shortVideoLikesNumSet: the stored count, or 1 when none is saved.
                int shortVideoLikesNum = SPUtils.getInstance().getInt("short_video_num_like_key", 1);
                sendData(BleOrderManager.getWatchService().getShortVideoLikeNumOrder(shortVideoLikesNum));
            }
            synchronizeUserInfo();
        }
    }

    /**
     * Sends only the 12/24-hour format, the app notification switches, on-the-hour measurement and
     * the market install order, with no OTA check in front of them.
     */
    public static void unnecessaryCRCVerify(DeviceSettingModel model) {
        isTwelveTimeSystem(model);
        messagePush(model);
        wholePointMeasurement(model);
        getMarketInstall();
    }

    /**
     * 设备扩展同步
     */
    public static void deviceExpandSynchronize(DeviceSettingModel model) {
        // Feature 123 gates the whole expanded sync; without it nothing below is sent.
        if (!DeviceDao.isSupport(123)) {
            return;
        }
        setRemind(model);
        raiseWristBrightenScreen(model);
        synchronizedMesNotification(model);
        heartWarning(model);
        doNotDisturbMode(model);
        sleepSettings(model);
        physicalTraining(model);
        // setLanguage also saves the computed language code back into the stored settings for this
        // MAC.
        setLanguage(model.getMac());
        setClock(new Gson().fromJson(model.getClockJson(),
                new TypeToken<ArrayList<ClockModel>>() {
                }.getType()));
        frequentContacts(model);
        exerciseDuration();
        numberOfActivities();
        shortVideoLikesNumSet();
    }

    /**
     * Reads the phone's current locale, not a stored value, so the watch follows the system
     * language at the time of the call.
     */
    public static void setLanguage(String mac) {
        Locale locale = SystemUtils.getLanguage();
        String lang = locale.getLanguage();
        // Traditional Chinese locales are matched on the full toString form, including script
        // variants such as zh_HK_#Hant, and folded into zh_TW. Any other Chinese locale keeps the
        // plain language zh.
        if ("zh_TW".equals(locale.toString())
                || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString())
                || "zh_CN_#Hant".equals(locale.toString())
                || "zh_HK_#Hant".equals(locale.toString())
                || "zh_TW_#Hant".equals(locale.toString())
                || "zh_MO_#Hant".equals(locale.toString())) {

            lang = "zh_TW";

        }
        int languageCodeByName = 0;
        // Maps the language to the watch's code. For example, a zh_HK locale becomes zh_TW and
        // code 7, zh_CN stays zh and gets code 0, and an unlisted language such as el falls to
        // 255. The cases are compared with Locale.getLanguage output, so each key must be in the
        // form that method returns.
        switch (lang) {
            case "cs":
                languageCodeByName = 20;
                break;
            case "en":
                languageCodeByName = 1;
                break;
            case "it":
                languageCodeByName = 2;
                break;
            case "es":
                languageCodeByName = 3;
                break;
            case "pt":
                languageCodeByName = 4;
                break;
            case "ru":
                languageCodeByName = 5;
                break;
            case "ja":
                languageCodeByName = 6;
                break;
            case "zh_TW":
                languageCodeByName = 7;
                break;
            case "de":
                languageCodeByName = 8;
                break;
            case "ko":
                languageCodeByName = 9;
                break;
            case "th":
                languageCodeByName = 10;
                break;
            case "ar":
                languageCodeByName = 11;
                break;
            case "tr":
                languageCodeByName = 12;
                break;
            case "fr":
                languageCodeByName = 13;
                break;
            case "pl":
                languageCodeByName = 14;
                break;
            case "in":
                languageCodeByName = 15;
                break;
            case "ms":
                languageCodeByName = 16;
                break;
            case "fa":
                languageCodeByName = 17;
                break;
            case "iw":
                languageCodeByName = 19;
                break;
            case "la":
                languageCodeByName = 21;
                break;
            case "ro":
                languageCodeByName = 22;
                break;
            case "nl":
                languageCodeByName = 23;
                break;
            case "vi":
                languageCodeByName = 24;
                break;
            case "da":
                languageCodeByName = 25;
                break;
            case "sv":
                languageCodeByName = 26;
                break;
            case "nb":
                languageCodeByName = 27;
                break;
            case "fi":
                languageCodeByName = 28;
                break;
            case "uk":
                languageCodeByName = 29;
                break;
            case "zh":
                languageCodeByName = 0;
                break;
            default:
                languageCodeByName = 255;
                break;
        }

        // The code is stored as a decimal string, so 7 becomes "7", before the same number is sent
        // to the watch.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setLanguage(languageCodeByName + "");
        DeviceSettingDao.save(deviceSettingModel);
        sendData(BleOrderManager.getWatchService().setBandLanguage(languageCodeByName));
    }

    public static void setRemind(DeviceSettingModel deviceSettingModel) {
        // A null settings record sends nothing.
        if (deviceSettingModel == null) return;
        // Any exception inside, such as a failed time parse, is logged and ends the block. Orders
        // sent before the failure stay sent; the ones after it are skipped.
        try {
            sendData(BleOrderManager.getWatchService().setSedentaryWarn(
                    DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    deviceSettingModel.getSedentarinessWarnControl(),
                    deviceSettingModel.getSedentarinessWarnStartHour(),
                    deviceSettingModel.getSedentarinessWarnStartMinute(),
                    deviceSettingModel.getSedentarinessWarnEndHour(),
                    deviceSettingModel.getSedentarinessWarnEndMinute(),
                    deviceSettingModel.getSedentarinessWarnInterval()));

            sendData(BleOrderManager.getWatchService().setDrinkWater(
                    DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    deviceSettingModel.getDrinkWaterControl(),
                    deviceSettingModel.getDrinkWaterStartHour(),
                    deviceSettingModel.getDrinkWaterStartMinute(),
                    deviceSettingModel.getDrinkWaterEndHour(),
                    deviceSettingModel.getDrinkWaterEndMinute(),
                    deviceSettingModel.getDrinkWaterInterval()));

            // The same heartReminder order is sent twice: type 1 carries the heart-rate warning
            // value and type 2 the look interval.
            sendData(BleOrderManager.getWatchService().heartReminder(
                    DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    1,
                    deviceSettingModel.getHrWarn()));

            sendData(BleOrderManager.getWatchService().heartReminder(
                    DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    2,
                    deviceSettingModel.getLookInterval()));
            // Each reminder time is stored as a timestamp, formatted to HH:mm and split back into
            // integers. A timestamp that formats as 07:30 yields hour 7 and minute 30.
            String sportWarnTime = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
            String[] sportWarnDataArray = sportWarnTime.split(":");
            int warnHour = Integer.parseInt(sportWarnDataArray[0]);
            int warnMinute = Integer.parseInt(sportWarnDataArray[1]);

            // The third argument selects the reminder: 0 for sport, 1 for eat, 2 for book and 3
            // for walk. Each repeat bit string is packed into a byte by BleUtil.bit2Byte.
            sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    0,
                    0,
                    deviceSettingModel.getSportWarnControl(),
                    warnHour,
                    warnMinute,
                    BleUtil.bit2Byte(deviceSettingModel.getSportRepeat())));

            String eatWarnTime = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
            String[] eatWarnTimeDataArray = eatWarnTime.split(":");
            int eatWarnHour = Integer.parseInt(eatWarnTimeDataArray[0]);
            int eatWarnMinute = Integer.parseInt(eatWarnTimeDataArray[1]);

            sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    1,
                    0,
                    deviceSettingModel.getEatWarnControl(),
                    eatWarnHour,
                    eatWarnMinute,
                    BleUtil.bit2Byte(deviceSettingModel.getEatRepeat())));

            String bookWarnTime = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
            String[] BookWarnTimeDataArray = bookWarnTime.split(":");
            int bookWarnHour = Integer.parseInt(BookWarnTimeDataArray[0]);
            int bookWarnMinute = Integer.parseInt(BookWarnTimeDataArray[1]);

            sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    2,
                    0,
                    deviceSettingModel.getBookWarnControl(),
                    bookWarnHour,
                    bookWarnMinute,
                    BleUtil.bit2Byte(deviceSettingModel.getBookRepeat())));


            String walkWarnTime = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
            String[] WalkWarnTimeDataArray = walkWarnTime.split(":");
            int walkWarnHour = Integer.parseInt(WalkWarnTimeDataArray[0]);
            int walkWarnMinute = Integer.parseInt(WalkWarnTimeDataArray[1]);

            sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                    DeviceSettingDao.getControlStr(deviceSettingModel),
                    3,
                    0,
                    deviceSettingModel.getWalkWarnControl(),
                    walkWarnHour,
                    walkWarnMinute,
                    BleUtil.bit2Byte(deviceSettingModel.getWalkRepeat())));


        } catch (Exception e) {
            LogUtils.e(TAG, "设置提醒错误：" + e.getMessage());
        }

    }

    public static void setClock(List<ClockModel> clockModelList) {
        LogUtils.i(TAG, "setClock: " + GsonUtils.toJson(clockModelList));
        // A new list is filled so the padding never changes the caller's list. A list that already
        // holds eight or more alarms gets no padding, and every entry is still sent.
        List<ClockModel> localModelList = new ArrayList<>();
        localModelList.addAll(clockModelList);
        // pad with empty alarms up to 8 slots
        for (int i = localModelList.size(); i < 8; i++) {
            localModelList.add(new ClockModel(false, 0, 0, "", "10000000", 0, true));
        }
        // The list position is the slot index on the watch. With three stored alarms, five
        // placeholders are appended and orders go out for slots 0 through 7.
        for (int i = 0; i < localModelList.size(); i++) {
            // An invalid alarm is sent with state 2 instead of its open flag. A remindFlags value
            // of 1 sends 1; any other value sends 0.
            if (localModelList.get(i).isInvalidAlarm()) {
                sendData(BleOrderManager.getWatchService().setAlertClock(i, 2, localModelList.get(i).getHour(), localModelList.get(i).getMin(),
                        BleUtil.bit2Byte(localModelList.get(i).getRepeat()),
                        localModelList.get(i).getRemindFlags() == 1 ? 1 : 0));
            } else {
                sendData(BleOrderManager.getWatchService().setAlertClock(i, localModelList.get(i).isOpen() ? 1 : 0, localModelList.get(i).getHour(), localModelList.get(i).getMin(),
                        BleUtil.bit2Byte(localModelList.get(i).getRepeat()),
                        localModelList.get(i).getRemindFlags() == 1 ? 1 : 0));//是否为重要提醒
            }

        }
    }

    public static void isTwelveTimeSystem(DeviceSettingModel deviceSettingModel) {
        // The stored is12H value is passed through unchanged.
        int code = deviceSettingModel.getIs12H();
        sendData(BleOrderManager.getWatchService().set12HourSystem(code));
    }

    public static void weatherOrder(DeviceInfoModel deviceInfoModel) {
        // A null model or a watch whose feature list lacks weather only logs a warning, and no
        // weather is sent.
        if (deviceInfoModel == null || !DeviceDao.isSupport(DeviceFeatures.WEATHER)) {
            LogUtils.w(TAG, "device no support weather");
            return;
        }
        ServiceManager.getDeviceService().sendWeather(true);
    }

    public static void messagePush(DeviceSettingModel deviceSettingModel) {

        // Each stored app entry sends its own on/off order, keyed by its message id, with open
        // mapped to 1 and closed to 0.
        List<AppMessageModel> appMessageModelList = new Gson().fromJson(deviceSettingModel.getNoticeJson(),
                new TypeToken<ArrayList<AppMessageModel>>() {
                }.getType());

        for (AppMessageModel appMessageModel : appMessageModelList) {
            sendData(BleOrderManager.getWatchService().smartWarnNoContent(appMessageModel.getMessageId(), appMessageModel.isOpen() ? 1 : 0));
        }

        // Notification display settings go out only when features 123 and 83 are both supported;
        // synchronizedMesNotification sends the same order without that check.
        if (DeviceDao.isSupport(123) && (DeviceDao.isSupport(83))) {
            sendData(BleOrderManager.getWatchService().mesNotifyPush(
                    deviceSettingModel.getRedPointShowControl(),
                    deviceSettingModel.getNotificationRemindControl(),
                    deviceSettingModel.getHideNotificationContentControl()));
        }
    }

    public static void wholePointMeasurement(DeviceSettingModel deviceSettingModel) {
        // A true control flag maps to 1 and false to 0.
        sendData(BleOrderManager.getWatchService()
                .setOnTimeMeasure(deviceSettingModel.isHourMeasuringControl() ? 1 : 0));
    }

    public static void raiseWristBrightenScreen(DeviceSettingModel deviceSettingModel) {
        // The two checks are independent, so a watch with both features receives both orders.
        if (DeviceDao.isSupport(19)) {
            sendData(BleOrderManager.getWatchService().setUpHandLightScreen(deviceSettingModel.getLightScreenControl()));
        }
        if (DeviceDao.isSupport(123)) {
            sendData(BleOrderManager.getWatchService().setWakeUpScreenSettings(
                    deviceSettingModel.getKnobTwiddleUp(),
                    deviceSettingModel.getBackToHome()
            ));
        }
    }

    public static void frequentContacts(DeviceSettingModel deviceSettingModel) {
        // The parsed contacts are handed to the SetContactUtil singleton instead of being sent as
        // orders here.
        List<ContactModel> contactModelList = new Gson().fromJson(deviceSettingModel.getContactJson(),
                new TypeToken<ArrayList<ContactModel>>() {
                }.getType());
        SetContactUtil.getInstance().start(contactModelList);
    }


    /**
     * 用于手机连接手表成功后与手表端数据同步
     */
    public static void synchronizeUserInfo() {
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            // The birthday is multiplied by 1000L so the product is a long. A value like 946684800
            // times 1000 would exceed the int range. The energy unit defaults to 1 when none is
            // saved.
            sendData(BleOrderManager.getWatchService().sendUserInfo(
                    userModel.getUnit(),
                    userModel.getTemperatureUnit(),
                    userModel.getBirthday() * 1000L,
                    userModel.getHeight(),
                    userModel.getWeight(),
                    userModel.getGoalNum(),
                    userModel.getGender(),
                    SPUtils.getInstance().getInt("select_energy_unit", 1)
            ));
            sendTemperatureUnit();
            // The CRC covers only the fields that getUserCrc concatenates.
            int userInfoCrcWord = getUserCrc(userModel);
            boolean rttUserCrcCheck = CacheManager.INSTANCE.getBoolean("RttUserCrcCheck");
            LogUtils.i(TAG, "RttUserCrcCheck is" + rttUserCrcCheck);
            // RttUserCrcCheck acts once. When it is set, it is cleared and the request goes out
            // with 0 as its second argument; later calls use 2 until the flag is set again.
            if (rttUserCrcCheck) {
                CacheManager.INSTANCE.saveBoolean("RttUserCrcCheck", false);
                sendData(BleOrderManager.getWatchService().synchronousRequest(0, 0, userInfoCrcWord));
            } else {
                sendData(BleOrderManager.getWatchService().synchronousRequest(0, 2, userInfoCrcWord));
            }
        }
    }

    /**
     * 下发消息通知设置
     */
    public static void synchronizedMesNotification(DeviceSettingModel deviceSettingModel) {
        sendData(BleOrderManager.getWatchService().mesNotifyPush(
                deviceSettingModel.getRedPointShowControl(),
                deviceSettingModel.getNotificationRemindControl(),
                deviceSettingModel.getHideNotificationContentControl()));
    }

    public static void heartWarning(DeviceSettingModel deviceSettingModel) {
        // Aerobic fitness, resting and sleep heart-rate notifications each contribute a control
        // flag and their thresholds to one combined order.
        sendData(BleOrderManager.getWatchService().setHrEarlyWarning(
                deviceSettingModel.getAerobicFitnessNotificationControl(),
                deviceSettingModel.getAerobicFitnessNotificationVal(),
                deviceSettingModel.getRestingHrNotificationControl(),
                deviceSettingModel.getRestingHrNotificationMinVal(),
                deviceSettingModel.getRestingHrNotificationMaxVal(),
                deviceSettingModel.getSleepHrNotificationControl(),
                deviceSettingModel.getSleepHrNotificationMinVal(),
                deviceSettingModel.getSleepHrNotificationMaxVal()
        ));
    }

    public static void doNotDisturbMode(DeviceSettingModel deviceSettingModel) {
        // Two orders are sent: the general and sport do-not-disturb switches first, then the
        // scheduled window with its start and end times.
        sendData(BleOrderManager.getWatchService().notDisturbMode(
                deviceSettingModel.getDisturbanceModelOpen(),
                deviceSettingModel.getSportNotDisturbControl()));

        sendData(BleOrderManager.getWatchService().setDisturbanceModel(
                deviceSettingModel.getDisturbanceModelControl(),
                deviceSettingModel.getDisturbanceModelStartHour(),
                deviceSettingModel.getDisturbanceModelStartMinute(),
                deviceSettingModel.getDisturbanceModelEndHour(),
                deviceSettingModel.getDisturbanceModelEndMinute()));
    }

    public static void sleepSettings(DeviceSettingModel deviceSettingModel) {
        sendData(BleOrderManager.getWatchService().setSleepMode(
                deviceSettingModel.getAutoOpenSleepMode(),
                deviceSettingModel.getSleepModeShowTime(),
                deviceSettingModel.getSleepTracking(),
                deviceSettingModel.getChargeRemind()));
    }

    public static void physicalTraining(DeviceSettingModel deviceSettingModel) {
        sendData(BleOrderManager.getWatchService().setPhysicalTraining(
                deviceSettingModel.getAutoPauseResume(),
                deviceSettingModel.getStartPrompt(),
                deviceSettingModel.getStopPrompt(),
                deviceSettingModel.getKeyPauseResume()));
    }

    public static void exerciseDuration() {
        // Nothing is sent when no user is stored.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            sendData(BleOrderManager.getWatchService().exerciseDuration(userModel.getGoalExerciseTime()));
        }
    }

    public static void numberOfActivities() {
        // Nothing is sent when no user is stored.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            sendData(BleOrderManager.getWatchService().numberOfActivities(userModel.getGoalExerciseCount()));
        }
    }

    public static void shortVideoLikesNumSet() {
        // Needs a current device and feature 124. The like count defaults to 1 when none is saved.
        if (DeviceDao.getCurrentDevice() != null) {
            if (DeviceDao.isSupport(124)) {
                int shortVideoLikesNum = SPUtils.getInstance().getInt("short_video_num_like_key", 1);
                sendData(BleOrderManager.getWatchService().getShortVideoLikeNumOrder(shortVideoLikesNum));
            }
        }
    }


    public static int getUserCrc(UserModel userModel) {
        // Nickname, birthday, gender, weight, height and goal are appended with no separators.
        // Units are left out, so changing only a unit leaves the CRC unchanged.
        StringBuilder userStr = new StringBuilder();
        userStr.append(userModel.getNickname())
                .append(userModel.getBirthday())
                .append(userModel.getGender())
                .append(userModel.getWeight())
                .append(userModel.getHeight())
                .append(userModel.getGoalNum());
        // The text is converted with HexUtils.toByteArray and hashed by BleUtil.crcTable. Changing
        // the field order or the set of fields changes the word sent in the sync request.
        byte[] crcData = HexUtils.toByteArray(userStr.toString());
        return BleUtil.crcTable(crcData);
    }

    public static void getMarketInstall() {
        // Sent with fixed arguments that do not depend on any stored setting.
        sendData(BleOrderManager.getWatchService().marketInstall(3, 0, 0));
    }

    /**
     * True while the OTA service installs an update on the watch; with no OTA service, false.
     */
    private static boolean isOtaInstalling() {
        DeviceOtaService otaService = ServiceManager.getOtaService();
        return otaService != null && otaService.isInstalling();
    }

    private static void sendData(BleOrderModel... bleOrderModels) {
        // Every helper order goes through here, and several orders passed together are forwarded
        // in one call.
        ServiceManager.getDeviceService().sendData(bleOrderModels);
    }

    private static void syncUserInfo() {
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            sendData(BleOrderManager.getWatchService().sendUserInfo(
                    userModel.getUnit(),
                    userModel.getTemperatureUnit(),
                    userModel.getBirthday() * 1000L,
                    userModel.getHeight(),
                    userModel.getWeight(),
                    userModel.getGoalNum(),
                    userModel.getGender(),
                    SPUtils.getInstance().getInt("select_energy_unit", 1)));
            sendTemperatureUnit();
        }
    }

    public static void sendTemperatureUnit() {
        // Feature 155 gates the unit order, which both profile senders call.
        if (!DeviceDao.isSupport(155)) {
            return;
        }
        // The unit is cached per device MAC and defaults to 1 when nothing is saved for that
        // device.
        String key = "temperature_unit_key_" + DeviceDao.getCurrentDeviceMac();
        int tempUnit = CacheManager.INSTANCE.getInt(key, 1);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendTemperatureUnit(tempUnit));
    }

    /**
     * 默认全部开关设置为开
     */
    public static void openAllMessage(DeviceModel deviceModel) {
        LogUtils.i(TAG, "openAllMessage");
        List<MessageAppEntity> messageAppList = deviceModel.getMessageAppList();
        // A null or empty list logs a warning and sends nothing.
        if (CollectionUtils.isEmpty(messageAppList)) {
            LogUtils.w(TAG, "openAllMessage list is empty");
            return;
        }
        for (MessageAppEntity messageAppInfo : messageAppList) {
            // Each stored id is converted before it is sent with switch value 1.
            int messageId = idConvert(messageAppInfo.getMessageId());
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().smartWarnNoContent(messageId, 1));
        }
    }

    /**
     * 业务层ID目前和蓝牙排序不匹配 需要转换
     */
    private static int idConvert(int messageId) {
        // 25 becomes 26, 29 and 30 swap places, and every other id is returned unchanged. For
        // example, 29 returns 30 and 31 returns 31.
        int finalId = messageId;
        if (messageId == 25) {
            finalId = 26;
        }
        if (messageId == 29) {
            finalId = 30;
        } else if (messageId == 30) {
            finalId = 29;
        }
        return finalId;
    }

}
