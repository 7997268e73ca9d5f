/*
 * Turns settings packets from a BLE watch into stored device settings, the user profile and one
 * preference value. analyzeOrder picks a handler from the head byte at index 0 (234 or 171) and
 * the command byte at index 4. For head 234 a handler runs only when the control byte at index 5
 * is 1; head 171 handlers run whatever that byte holds. Most handlers load the DeviceSettingModel
 * for the MAC, copy fixed byte offsets into its setters and save it. The CRC and user-info cases
 * instead answer the device or push data from a worker thread, and every packet that gets past the
 * OTA check ends with a TYPE_SICHE_SETTING_CHANGE event.
 */
package com.tormeria.module.device.work.analyzer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.common.utils.HexUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz;
import com.tormeria.module.device.features.HsUserInfoHandler;
import com.tormeria.module.device.work.transfer.siche.SicheUserInfoHandler;
import com.tormeria.module.device.work.DeviceEventMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state apart from the log tag, so one instance can decode packets for any MAC.
 */
public class SicheSettingAnalyzer implements BleOrderAnalyzer {
    private final static String TAG = "RttSettingAnalyzer";

    /**
     * Each packet byte arrives as an int in bytes, and the comparisons with 234, 171 and 255
     * expect values from 0 to 255; the raw data array is not read here.
     */
    @Override
    public void analyzeOrder(String mac, byte[] data, List<Integer> bytes) {
        //设备正在OTA时不处理设置同步
        if (DeviceDao.isSupport(123)) {
            // The OTA gate applies only when DeviceDao.isSupport(123) holds and this MAC has a
            // device-info record; when it returns, nothing is saved and no change event is sent.
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel != null && ServiceManager.getOtaService() != null && ServiceManager.getOtaService().isInstalling()) {
                LogUtils.d(TAG, " 正在OTA 不进行设备同步设置");
                return;
            }
        }
        // The two head checks below are independent ifs, but one head value can match at most one
        // of them.
        int head = bytes.get(0);


        if (head == 234) {
            // Loaded once for every head-234 case and handed to the handlers, which change it in
            // place and save it; the CRC and user-info cases ignore it.
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
            // Every head-234 case needs control 1; any other value stores nothing, but the change
            // event at the end still fires.
            int control = bytes.get(5);

            switch (bytes.get(4)) {
                case 1:
                    if (control == 1) {
                        getPhysicalTraining(bytes, deviceSettingModel);
                    }
                    break;
                case 116:
                    if (control == 1) {
                        sendUserInfo(bytes, mac);
                    }
                    break;
                case 127:
                    if (control == 1) {
                        getSleepMode(bytes, deviceSettingModel);
                    }
                    break;
                case 118:
                    if (control == 1) {
                        getNotDisturbMode(bytes, deviceSettingModel);
                    }
                    break;
                case 119:
                    if (control == 1) {
                        getWakeScreen(bytes, deviceSettingModel);
                    }
                    break;
                case 114:
                    if (control == 1) {
                        getPushSettings(bytes, deviceSettingModel);
                    }
                    break;
                case 160:
                    if (control == 1) {
                        getHeartWarningNotification(bytes, deviceSettingModel);
                    }
                    break;
                case 2:
                    if (control == 1) {
                        getUserAndDevCrcCheck(bytes);
                    }
                    break;
            }

        }

        // These cases do not check index 5 here; getContact reads that byte itself to detect a
        // delete.
        if (head == 171) {

            switch (bytes.get(4)) {
                case 118:
                    getNotDisturbModeTime(bytes, mac);
                    break;
                case 119:
                    getRaiseHandScreen(bytes, mac);
                    break;
                case 127:
                    getSleepRangeSettings(bytes, mac);
                    break;
                case 163:
                    getContact(bytes, mac);
                    break;
                case 116:
                    getUserInfo(bytes);
                    break;
                case 115:
                    getAlarmClock(bytes, mac);
                    break;
            }

        }

        // Sent for every packet that got past the OTA gate, even when no head or command matched.
        DeviceEventMgr.send(EventType.TYPE_SICHE_SETTING_CHANGE);
    }

    /**
     * 勿扰模式
     */
    private void getNotDisturbMode(List<Integer> bytes, DeviceSettingModel deviceSettingModel) {
        // Byte 6 becomes the open flag and byte 7 the sport flag, both stored as received; the
        // model comes from the caller and is saved back here.
        deviceSettingModel.setDisturbanceModelOpen(bytes.get(6));
        deviceSettingModel.setSportNotDisturbControl(bytes.get(7));
        DeviceSettingDao.save(deviceSettingModel);

    }

    /**
     * 验证crc同步
     */
    private void getUserAndDevCrcCheck(List<Integer> bytes) {
        //发过来的用户CRC校验码
        int userCrc = bytes.get(6) * 0x100 + bytes.get(7);
        //转换后的用户CRC校验码
        int userCrcData = 0;
        //转换后的用户ID的校验码
        int userIdCrcData = 0;
        // The device CRC is big-endian: bytes 6 = 0x12 and 7 = 0x34 give 0x1234 = 4660. With no
        // stored user both local CRCs stay 0, so only a device value of 0 counts as a match.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            userCrcData = GetDeviceDataBiz.getUserCrc(userModel);
            // The uid goes through string, Unicode text, hex bytes and then crcTable, and the
            // device's user-ID CRC is compared against that result.
            userIdCrcData = BleUtil.crcTable(BleUtil.hexTobytes(BleUtil.toUnicode(String.valueOf(userModel.getUid()))));
        }
        //检验用户crc校验码是否一致
        if (userCrc == userCrcData) {
            // On a match it confirms with synchronousRequest(0, 1, crc); on a mismatch it starts a
            // full user-info sync and sends no request for slot 0.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().synchronousRequest(0, 1, userCrcData));
        } else {
            //若不同,执行同步用户信息
            GetDeviceDataBiz.synchronizeUserInfo();
        }
        //发过来的用户ID的校验码
        int devUserCrc = bytes.get(8) * 0x100 + bytes.get(9);
        // The model is looked up by the currently connecting MAC, because this method is not given
        // the packet's MAC.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getConnectingMac());
        // This runs whatever the two CRC comparisons give.
        GetDeviceDataBiz.unnecessaryCRCVerify(deviceSettingModel);
        //检验用户ID的crc校验码是否一致
        if (devUserCrc == userIdCrcData) {
            // A matching user-ID CRC is confirmed with first argument 1 and second argument 1.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().synchronousRequest(1, 1, userIdCrcData));
        } else {
            //扩展信息的同步
            GetDeviceDataBiz.deviceExpandSynchronize(deviceSettingModel);
            // On a mismatch the extended settings are synced first, then the device gets slot 1
            // with flag 0.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().synchronousRequest(1, 0, userIdCrcData));
        }

    }

    /**
     * 心率提醒
     */
    private void getHeartWarningNotification(List<Integer> bytes, DeviceSettingModel deviceSettingModel) {
        // Bytes 6 to 13 hold aerobic control and value, resting control, min and max, then sleep
        // control, min and max. A list shorter than 14 throws before save, so nothing is
        // persisted.
        deviceSettingModel.setAerobicFitnessNotificationControl(bytes.get(6));
        deviceSettingModel.setAerobicFitnessNotificationVal(bytes.get(7));
        deviceSettingModel.setRestingHrNotificationControl(bytes.get(8));
        deviceSettingModel.setRestingHrNotificationMinVal(bytes.get(9));
        deviceSettingModel.setRestingHrNotificationMaxVal(bytes.get(10));
        deviceSettingModel.setSleepHrNotificationControl(bytes.get(11));
        deviceSettingModel.setSleepHrNotificationMinVal(bytes.get(12));
        deviceSettingModel.setSleepHrNotificationMaxVal(bytes.get(13));
        DeviceSettingDao.save(deviceSettingModel);

    }

    /**
     * 休眠模式
     */
    private void getSleepMode(List<Integer> bytes, DeviceSettingModel deviceSettingModel) {
        // Bytes 6 to 9 map one to one onto the four sleep-mode fields.
        deviceSettingModel.setAutoOpenSleepMode(bytes.get(6));
        deviceSettingModel.setSleepModeShowTime(bytes.get(7));
        deviceSettingModel.setSleepTracking(bytes.get(8));
        deviceSettingModel.setChargeRemind(bytes.get(9));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 运动设置
     */
    private void getPhysicalTraining(List<Integer> bytes, DeviceSettingModel deviceSettingModel) {
        // Bytes 6 to 9 map one to one onto the four workout prompt and pause fields.
        deviceSettingModel.setAutoPauseResume(bytes.get(6));
        deviceSettingModel.setStartPrompt(bytes.get(7));
        deviceSettingModel.setStopPrompt(bytes.get(8));
        deviceSettingModel.setKeyPauseResume(bytes.get(9));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 推送设置
     */
    private void getPushSettings(List<Integer> bytes, DeviceSettingModel deviceSettingModel) {
        // Bytes 6 to 8 hold the red-dot, notification-remind and hide-content flags.
        deviceSettingModel.setRedPointShowControl(bytes.get(6));
        deviceSettingModel.setNotificationRemindControl(bytes.get(7));
        deviceSettingModel.setHideNotificationContentControl(bytes.get(8));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 唤醒屏幕方式
     */
    private void getWakeScreen(List<Integer> bytes, DeviceSettingModel deviceSettingModel) {
        // Bytes 6 and 7 hold the knob-twist and back-to-home wake options.
        deviceSettingModel.setKnobTwiddleUp(bytes.get(6));
        deviceSettingModel.setBackToHome(bytes.get(7));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 勿扰模式生效时间范围
     */
    private void getNotDisturbModeTime(List<Integer> bytes, String mac) {
        // Head-171 handlers load their own model by MAC. Hours and minutes are stored raw with no
        // range check: bytes 7 to 10 = 22, 0, 7, 30 store a 22:00 start and a 07:30 end.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setDisturbanceModelControl(bytes.get(6));
        deviceSettingModel.setDisturbanceModelStartHour(bytes.get(7));
        deviceSettingModel.setDisturbanceModelStartMinute(bytes.get(8));
        deviceSettingModel.setDisturbanceModelEndHour(bytes.get(9));
        deviceSettingModel.setDisturbanceModelEndMinute(bytes.get(10));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 休眠模式生效时间范围
     */
    private void getSleepRangeSettings(List<Integer> bytes, String mac) {
        // Same layout as the do-not-disturb window: byte 6 is the switch and bytes 7 to 10 are
        // start hour, start minute, end hour and end minute.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setSleepRangeSwitchControl(bytes.get(6));
        deviceSettingModel.setSleepModelStartHour(bytes.get(7));
        deviceSettingModel.setSleepModelStartMinute(bytes.get(8));
        deviceSettingModel.setSleepModelEndHour(bytes.get(9));
        deviceSettingModel.setSleepModelEndMinute(bytes.get(10));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 抬手亮屏设置
     */
    private void getRaiseHandScreen(List<Integer> bytes, String mac) {
        // Needs index 6 to exist; a shorter packet returns without saving, though the caller still
        // sends the change event.
        if (bytes.size() < 7) return;
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setLightScreenControl(bytes.get(6));
        DeviceSettingDao.save(deviceSettingModel);
    }

    /**
     * 查找联系人设置
     */
    private void getContact(List<Integer> bytes, String mac) {
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // Contacts live as a JSON array on the settings model. Only a delete, with byte 5 = 255,
        // changes anything; other values of byte 5 decode the list and drop it.
        List<ContactModel> contactModels = new Gson().fromJson(deviceSettingModel.getContactJson(), new TypeToken<ArrayList<ContactModel>>() {
        }.getType());
        if (bytes.get(5) == 255) {   //删除
            // Byte 6 is the digit count of the number, and the packed digits start at byte 7.
            String delPhone = getParseString(bytes, Integer.parseInt(bytes.get(6).toString()));
            LogUtils.d(TAG, "del contactPhoneNum is :  " + delPhone);
            for (int i = 0; i < contactModels.size(); i++) {
                // The stored phone is trimmed and its inner spaces removed before comparing, so
                // "138 0000" matches a decoded "1380000".
                if (contactModels.get(i).getPhone().trim().replace(" ", "").equals(delPhone)) {
                    contactModels.remove(contactModels.get(i));
                }
            }
            // The list is written back and saved even when no entry matched.
            deviceSettingModel.setContactJson(new Gson().toJson(contactModels));
            DeviceSettingDao.save(deviceSettingModel);
        }
    }

    /**
     * 解析从第7字节开始、每字节低位在前两个半字节编码的号码
     */
    private String getParseString(List<Integer> bytes, int number) {
        int ff = 0;
        int i = 0;
        // An odd digit count needs one extra byte: number 5 reads 5/2 + 1 = 3 bytes, at indexes 7
        // to 9.
        if (number % 2 == 0) {
            ff = 0;
        } else {
            ff = 1;
        }
        StringBuffer sb = new StringBuffer();
        for (i = 0; i < number / 2 + ff; i++) {
            int b1 = 0;
            int b2 = 0;

            // The low nibble is emitted first: byte 0x31 yields '1' then '3'.
            b1 = bytes.get(i + 7) & 0x0F;
            b2 = (bytes.get(i + 7) >> 4) & 0x0F;

            for (int k = 0; k < 2; k++) {
                int c = 0;
                if (k == 0) {
                    c = b1;
                } else {
                    c = b2;
                }
                // Stops once number characters are built, so for an odd count the high nibble of
                // the last byte is skipped.
                if (sb.length() >= number) {
                    break;
                }
                // Nibbles 0 to 9 become '0' to '9' by adding 48, and 0x0A to 0x0C become '+', '*'
                // and '#'. Values 0x0D to 0x0F append nothing, so the result can be shorter than
                // number.
                if (c >= 0 && c <= 9) {
                    sb.append((char) (c + 48));
                } else if (c == 0x0A) {
                    sb.append('+');
                } else if (c == 0x0B) {
                    sb.append('*');
                } else if (c == 0x0C) {
                    sb.append('#');
                }
            }
        }
        return sb.toString();
    }

    /**
     * 闹钟设置
     */
    private void getAlarmClock(List<Integer> bytes, String mac) {
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        List<ClockModel> clockModelList = new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType());
        // The updated clock list is written into this second copy of the model, which is then
        // saved.
        DeviceSettingModel deviceSettingModell = DeviceSettingDao.getDeviceSettingModel(mac);
        boolean open;
        // Byte 7 is a state: 2 means delete, 1 means on, and any other value means off.
        boolean del = Integer.parseInt(bytes.get(7).toString()) == 2 ? true : false;
        if (Integer.parseInt(bytes.get(7).toString()) == 1) {
            open = true;
        } else {
            open = false;
        }
        int hour = Integer.parseInt(bytes.get(8).toString());
        int min = Integer.parseInt(bytes.get(9).toString());
        // byteValue turns values above 127 negative, but the eight bits passed to byteToBit stay
        // the same.
        String repeat = HexUtils.byteToBit(bytes.get(10).byteValue());

        int remindFlags = Integer.parseInt(bytes.get(11).toString());
        // Byte 6 is the clock slot index in the stored list.
        int num = Integer.parseInt(bytes.get(6).toString());
        if (!del) {  //非删除
            // An index past the end appends instead: num 5 on a three-entry list adds the clock at
            // position 3, with an empty label and a false last flag.
            if (num > clockModelList.size() - 1) {
                clockModelList.add(new ClockModel(open, hour, min, "", repeat, remindFlags, false));
            } else {
                ClockModel clockModel = clockModelList.get(num);
                clockModel.setOpen(open);
                clockModel.setHour(hour);
                clockModel.setMin(min);
                clockModel.setRepeat(repeat);
                clockModel.setRemindFlags(remindFlags);
            }
        } else {//删除
            // A delete for an index outside the list changes nothing, though the list is still
            // saved.
            if (num < clockModelList.size()) {
                clockModelList.remove(num);
            }
        }
        deviceSettingModell.setClockJson(new Gson().toJson(clockModelList));
        DeviceSettingDao.save(deviceSettingModell);
    }

    /**
     * 用户信息设置
     */
    private void getUserInfo(List<Integer> bytes) {
        // Bytes 6 and 7 are not read. Byte 10 = 0 maps to unit 2 and any other value to unit 1,
        // and byte 11 counts thousands of steps, so 8 gives a goal of 8000.
        int height = bytes.get(8);
        int weight = bytes.get(9);
        int unit = bytes.get(10) == 0 ? 2 : 1;
        int sportGoal = bytes.get(11) * 1000;
        int temperatureUnit = bytes.get(12);
        int walkingEnergyUnit = bytes.get(13);
        // The energy unit goes to SharedPreferences even when no user is stored; the other values
        // are only kept when a user exists.
        SPUtils.getInstance().put("select_energy_unit", walkingEnergyUnit);
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            userModel.setHeight(height);
            userModel.setWeight(weight);
            userModel.setGoalNum(sportGoal);
            userModel.setUnit(unit);
            userModel.setTemperatureUnit(temperatureUnit);
            UserDao.editUser(userModel);
        }
    }

    /**
     * 下发用户信息
     */
    private void sendUserInfo(List<Integer> bytes, String macArray) {
        // The user is read on the calling thread and pushed on the CPU pool. The bytes list is
        // captured and read later on that thread, and with no stored user nothing is sent.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            ThreadUtils.getCpuPool().execute(() -> {
                // The handler is chosen per MAC by DeviceDao.isSupportHs.
                if (DeviceDao.isSupportHs(macArray)) {
                    LogUtils.i(TAG, "isSupportHs true");
                    HsUserInfoHandler.getInstance().pushClient(userModel, bytes);
                } else {
                    SicheUserInfoHandler.getInstance().pushClient(userModel, bytes);
                }
            });

        }
    }
}
