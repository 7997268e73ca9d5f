/*
 * Keeps per-device settings as a Gson JSON list in the shared cache, with one entry per MAC.
 * getDeviceSettingModel returns the stored entry, or builds a default one with init when none
 * exists. init also saves that default, so a read can write to the cache. save upserts by MAC with
 * the same load, modify and saveList sequence. getControlStr and getOtherStr turn a settings
 * object into eight-character strings of '0' and '1'.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.model.DeviceSettingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>描述：Dao操作</p>
 * <p>    1.设备设置
 * </p>
 *
 */
public class DeviceSettingDao {

    final static private String CACHE_DEVICE_SETTING_LIST = "CACHE_DEVICE_SETTING_LIST";

    private final static Gson GSON = new Gson();

    /**
     * Builds the defaults for a MAC. Many switches start at 0, and reminder windows run from 9:00
     * to 22:00 with an interval of 45. JSON list fields are set to "[]", and repeat strings to
     * eight zeros.
     */
    private static DeviceSettingModel init(String mac) {

        DeviceSettingModel deviceSettingModel = new DeviceSettingModel();

        deviceSettingModel.setMac(mac);

        deviceSettingModel.setSedentarinessWarnControl(0);
        deviceSettingModel.setSedentarinessWarnStartHour(9);
        deviceSettingModel.setSedentarinessWarnStartMinute(0);
        deviceSettingModel.setSedentarinessWarnEndHour(22);
        deviceSettingModel.setSedentarinessWarnEndMinute(0);
        deviceSettingModel.setSedentarinessWarnInterval(45);

        deviceSettingModel.setLightScreenControl(1);

        deviceSettingModel.setClockJson("[]");

        deviceSettingModel.setWeatherControl(true);
        deviceSettingModel.setHourMeasuringControl(true);

        deviceSettingModel.setContactJson("[]");

        deviceSettingModel.setNoticeControl(true);
        deviceSettingModel.setNoticeJson("[]");

        deviceSettingModel.setIs12H(0);

        deviceSettingModel.setDrinkWaterControl(0);
        deviceSettingModel.setDrinkWaterStartHour(9);
        deviceSettingModel.setDrinkWaterStartMinute(0);
        deviceSettingModel.setDrinkWaterEndHour(22);
        deviceSettingModel.setDrinkWaterEndMinute(0);
        deviceSettingModel.setDrinkWaterInterval(45);

        deviceSettingModel.setLookWarnControl(0);
        deviceSettingModel.setLookInterval(45);

        deviceSettingModel.setHrWarnControl(0);
        deviceSettingModel.setHrWarn(100);

        deviceSettingModel.setSportWarnControl(0);
        deviceSettingModel.setSportWarnTimestamp(0);
        deviceSettingModel.setSportRepeat("00000000");

        deviceSettingModel.setEatWarnControl(0);
        deviceSettingModel.setEatWarnTimestamp(0);
        deviceSettingModel.setEatRepeat("00000000");

        deviceSettingModel.setBookWarnControl(0);
        deviceSettingModel.setBookWarnTimestamp(0);
        deviceSettingModel.setBookRepeat("00000000");

        deviceSettingModel.setWalkWarnControl(0);
        deviceSettingModel.setWalkWarnTimestamp(0);
        deviceSettingModel.setWalkRepeat("00000000");

        deviceSettingModel.setRedPointShowControl(0);
        deviceSettingModel.setNotificationRemindControl(0);
        deviceSettingModel.setHideNotificationContentControl(0);

        deviceSettingModel.setAerobicFitnessNotificationControl(0);
        deviceSettingModel.setAerobicFitnessNotificationVal(150);

        deviceSettingModel.setRestingHrNotificationControl(0);
        deviceSettingModel.setRestingHrNotificationMinVal(40);
        deviceSettingModel.setRestingHrNotificationMaxVal(150);

        deviceSettingModel.setSleepHrNotificationControl(0);
        deviceSettingModel.setSleepHrNotificationMinVal(40);
        deviceSettingModel.setSleepHrNotificationMaxVal(150);

        deviceSettingModel.setDisturbanceModelControl(0);
        deviceSettingModel.setDisturbanceModelStartHour(8);
        deviceSettingModel.setDisturbanceModelStartMinute(0);
        deviceSettingModel.setDisturbanceModelEndHour(22);
        deviceSettingModel.setDisturbanceModelEndMinute(0);

        deviceSettingModel.setAutoOpenSleepMode(-1);
        deviceSettingModel.setSleepModeShowTime(0);

        deviceSettingModel.setSleepTracking(0);
        deviceSettingModel.setChargeRemind(0);
        
        deviceSettingModel.setSleepModelStartHour(22);
        deviceSettingModel.setSleepModelStartMinute(0);
        deviceSettingModel.setSleepModelEndHour(8);
        deviceSettingModel.setSleepModelEndMinute(0);

        deviceSettingModel.setAutoPauseResume(1);
        deviceSettingModel.setStartPrompt(0);
        deviceSettingModel.setStopPrompt(0);
        deviceSettingModel.setKeyPauseResume(0);
        
        deviceSettingModel.setKnobTwiddleUp(1);
        deviceSettingModel.setBackToHome(0);
        deviceSettingModel.setDailyReminder(0);
        
        // Saved immediately, so the next getDeviceSettingModel call finds this entry instead of
        // building another default.
        save(deviceSettingModel);

        return deviceSettingModel;
    }

    /**
     * Upserts by case-sensitive MAC: replaces the matching entry in place, or puts a new one at
     * index 0.
     */
    public static void save(DeviceSettingModel deviceSettingModel) {
        List<DeviceSettingModel> deviceSettingModelList = getList();
        Iterator<DeviceSettingModel> iterator = deviceSettingModelList.iterator();
        boolean isExistMac = false;
        while (iterator.hasNext()) {
            DeviceSettingModel item = iterator.next();
            if (item.getMac().equals(deviceSettingModel.getMac())) {
                isExistMac = true;
                //缓存的MAC 相等的话，更新
                deviceSettingModelList.set(deviceSettingModelList.indexOf(item), deviceSettingModel);
                break;
            }
        }
        if (!isExistMac) {
            //不存在的话把当前deviceSettingModel添加
            deviceSettingModelList.add(0, deviceSettingModel);
        }

        //添加到列表
        saveList(deviceSettingModelList);
    }

    public static DeviceSettingModel getDeviceSettingModel(String mac) {

        // A null MAC becomes the empty string, so defaults created for it are stored, and found
        // again, under that key.
        if (mac == null) {
            mac = "";
        }

        List<DeviceSettingModel> deviceSettingModelList = getList();
        for (DeviceSettingModel deviceSettingModel : deviceSettingModelList) {
            if (deviceSettingModel.getMac().equals(mac)) {
                return deviceSettingModel;
            }
        }

        //本地获取不到则创建并保存默认设置
        return init(mac);
    }

    private static List<DeviceSettingModel> getList() {
        String settingListStr = CacheManager.INSTANCE.getString(CACHE_DEVICE_SETTING_LIST);
        // An absent or empty entry gives a new empty list; otherwise the Gson result is returned
        // exactly as decoded.
        if (TextUtils.isEmpty(settingListStr)) {
            return new ArrayList<>();
        } else {
            List<DeviceSettingModel> settingModelList = GSON.fromJson(settingListStr, new TypeToken<List<DeviceSettingModel>>() {
            }.getType());
            return settingModelList;
        }
    }


    private static void saveList(List<DeviceSettingModel> list) {
        String listStr = GSON.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_SETTING_LIST, listStr);
    }

    /**
     * 获取提醒服务控制字符串
     * @param settingModel 设备设置信息
     * @return 字符串
     */
    public static String getControlStr(DeviceSettingModel settingModel){
        // Null yields all zeros. Otherwise each character is '1' only when its control equals 1,
        // and any other value gives '0'. The fixed order is walk, book, eat, sport, look, hr,
        // drink water, sedentariness. For example, drink water and sedentariness at 1 with the
        // rest at 0 gives "00000011".
        if(settingModel==null) return "00000000";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(settingModel.getWalkWarnControl()==1?"1":"0");
        stringBuilder.append(settingModel.getBookWarnControl()==1?"1":"0");
        stringBuilder.append(settingModel.getEatWarnControl()==1?"1":"0");
        stringBuilder.append(settingModel.getSportWarnControl()==1?"1":"0");
        stringBuilder.append(settingModel.getLookWarnControl()==1?"1":"0");
        stringBuilder.append(settingModel.getHrWarnControl()==1?"1":"0");
        stringBuilder.append(settingModel.getDrinkWaterControl()==1?"1":"0");
        stringBuilder.append(settingModel.getSedentarinessWarnControl()==1?"1":"0");
        return stringBuilder.toString();
    }

    /**
     * 获取新增服务控制字符串
     * @param settingModel 设备设置信息
     * @return 字符串
     */
    public static String getOtherStr(DeviceSettingModel settingModel){
        // Null yields all zeros. Otherwise the fourth and eighth characters carry the motion
        // recognition and daily reminder switches, with '0' padding elsewhere. For example, motion
        // recognition 1 and daily reminder 0 give "00010000".
        if(settingModel==null) return "00000000";
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("000");
        stringBuilder.append(settingModel.getMotionRecognitionSwitch()==1?"1":"0");
        stringBuilder.append("000");
        stringBuilder.append(settingModel.getDailyReminder()==1?"1":"0");

        return stringBuilder.toString();
    }


}
