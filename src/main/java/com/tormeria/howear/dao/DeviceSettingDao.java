/*
 * Keeps a device settings record per mac address and creates one with default values on first use.
 * getDeviceSettingModel looks the record up and falls back to init. init checks again, returns an
 * existing record if found, and otherwise builds, saves and returns a default model. save writes
 * changes back through SQLiteUtil.edit, and removeAllDevice deletes every record for a mac.
 */
package com.tormeria.howear.dao;

import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.entity.sql.Device.DeviceSettingModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

public class DeviceSettingDao {
    //添加初始数据
    public static DeviceSettingModel init(String mac) {
        // If several records share the mac, the first one returned is used and no default is
        // built.
        List<DeviceSettingModel> deviceSettingModels = SQLiteUtil.checkEqual(DeviceSettingModel.class, mac, DeviceSettingModel_.mac);
        if (!deviceSettingModels.isEmpty()) {
            return deviceSettingModels.get(0);
        }
        DeviceSettingModel deviceSettingModel = new DeviceSettingModel();
        // TAG is stamped with the current database key only here, at creation. save does not
        // change it.
        deviceSettingModel.setTAG(Constants.getDataBaseKey());
        deviceSettingModel.setMac(mac);

        // Sedentariness reminder defaults: control 1, window 9:00 to 22:00, interval 45.
        deviceSettingModel.setSedentarinessWarnControl(1);
        deviceSettingModel.setSedentarinessWarnStartHour(9);
        deviceSettingModel.setSedentarinessWarnStartMinute(0);
        deviceSettingModel.setSedentarinessWarnEndHour(22);
        deviceSettingModel.setSedentarinessWarnEndMinute(0);
        deviceSettingModel.setSedentarinessWarnInterval(45);

        deviceSettingModel.setLightScreenControl(1);

        // The JSON fields start as empty arrays rather than null.
        deviceSettingModel.setClockJson("[]");

        deviceSettingModel.setWeatherControl(true);
        deviceSettingModel.setHourMeasuringControl(false);
        deviceSettingModel.setContactJson("[]");
        deviceSettingModel.setNoticeControl(false);
        deviceSettingModel.setNoticeJson("[]");

        deviceSettingModel.setIs12H(0);

        // The drink-water reminder starts enabled over the whole day, 0:00 to 23:59, with an
        // interval of 45.
        deviceSettingModel.setDrinkWaterControl(1);
        deviceSettingModel.setDrinkWaterStartHour(0);
        deviceSettingModel.setDrinkWaterStartMinute(0);
        deviceSettingModel.setDrinkWaterEndHour(23);
        deviceSettingModel.setDrinkWaterEndMinute(59);
        deviceSettingModel.setDrinkWaterInterval(45);


        // The look, heart-rate, sport, eat, book and walk reminders start with control 0. The
        // timed ones also start with timestamp 0 and a repeat string of eight zeros.
        deviceSettingModel.setLookWarnControl(0);
        deviceSettingModel.setLookInterval(45);

        deviceSettingModel.setHrWarnControl(0);
        deviceSettingModel.setHrWarn(100);

        deviceSettingModel.setSportWarnControl(0);
        deviceSettingModel.setSportWarnTimestamp(0L);
        deviceSettingModel.setSportRepeat("00000000");

        deviceSettingModel.setEatWarnControl(0);
        deviceSettingModel.setEatWarnTimestamp(0L);
        deviceSettingModel.setEatRepeat("00000000");

        deviceSettingModel.setBookWarnControl(0);
        deviceSettingModel.setBookWarnTimestamp(0L);
        deviceSettingModel.setBookRepeat("00000000");

        deviceSettingModel.setWalkWarnControl(0);
        deviceSettingModel.setWalkWarnTimestamp(0L);
        deviceSettingModel.setWalkRepeat("00000000");


        // Saved before returning, so the next lookup for this mac finds the record instead of
        // building another default.
        SQLiteUtil.save(deviceSettingModel);

        return deviceSettingModel;
    }

    /**
     * 保存
     */
    public static void save(DeviceSettingModel deviceSettingModel) {
        SQLiteUtil.edit(deviceSettingModel);
    }

    /**
     * 删除特定设备所有数据
     */
    public static void removeAllDevice(String mac) {
        SQLiteUtil.remove(DeviceSettingModel.class, DeviceSettingModel_.mac, mac);
    }

    /**
     * 获取固件设置模型
     */
    public static DeviceSettingModel getDeviceSettingModel(String mac) {
        List<DeviceSettingModel> deviceSettingModels = SQLiteUtil.checkEqual(DeviceSettingModel.class, mac, DeviceSettingModel_.mac);

        // An empty lookup always leads to init, which builds and saves the default record.
        return deviceSettingModels.isEmpty() ? init(mac) : deviceSettingModels.get(0);
    }


}
