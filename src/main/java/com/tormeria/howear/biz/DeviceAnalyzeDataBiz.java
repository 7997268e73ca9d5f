/*
 * Decodes notification frames received from a connected band, keyed by the band's mac, and routes
 * each one to the matching action. analyzeData turns the raw bytes into an int list and branches
 * on byte 0 (0xAD, 0xB0 or 0xAB). It then branches on the command in byte 4, and often on a
 * subcommand in byte 5. Short replies are handled inline by posting EventBus events, writing
 * preferences or updating DeviceSettingDao and DeviceInfoDao records. Measurement, sleep and sport
 * frames are wrapped in private Runnable classes handed to SingleThreadBiz; these decode
 * timestamps and values from fixed byte offsets and save them through the DAOs. Music commands
 * become media key presses sent through AudioManager, and the only static state changed here is
 * isEcg and DeviceService.isGetBondMsgTimeOutStatus.
 */
package com.tormeria.howear.Biz;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.dao.BandSportDao;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.model.Event.BleDeviceBatteryEvent;
import com.tormeria.howear.model.Event.ConnectClassicMacEvent;
import com.tormeria.howear.model.event.DeviceTakePictureEvent;
import com.tormeria.howear.model.Event.GetOTAMacEvent;
import com.tormeria.howear.model.event.MeasurResultEvent;
import com.tormeria.howear.model.event.MtuEvent;
import com.tormeria.howear.model.Event.RealTimeEvent;
import com.tormeria.howear.model.event.RefreshDeviceCurrentDataEvent;
import com.tormeria.howear.model.Event.SendDialDataEvent;
import com.tormeria.common.temp.event.SendImageAnswerEvent;
import com.tormeria.howear.model.Event.SetQrResultEvent;
import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.toolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so the class keeps no per-instance state; its only mutable field of its
 * own is the public isEcg flag.
 */
public class DeviceAnalyzeDataBiz {
    public final static String TAG = "FastBle";
    /**
     * Set to true only by a 0x26 frame that is exactly 20 bytes long; nothing in this class ever
     * sets it back to false.
     */
    public static boolean isEcg;

    /**
     * Handles one received frame from the device with the given mac, which is passed on to DAOs
     * and runnables so records are stored per device. The int list mirrors the bytes and is
     * indexed by position throughout. The command switch reads index 4, so any frame reaching it
     * needs at least five bytes; most branches read further offsets without checking the length.
     */
    public static void analyzeData(String mac, byte[] bytes) {
        // The comparisons with 0xAD, 0xB0 and 0xAB below can only match when the list holds each
        // byte as a 0–255 value, not as a signed Java byte.
        List<Integer> integers = CommonUtil.bytesToArrayList(bytes);
        LogUtil.e(TAG, "收到数据：" + CommonUtil.bytesToHexStr(bytes));
        // For a 0xAD frame, the next-packet index is built by writing bytes 2 and 3 as decimal
        // text one after the other and parsing the result. For example, 0 and 7 give "07" = 7, and
        // 1 and 2 give "12" = 12.
        if (integers.get(0) == 0xAD) {
            //数据长度
            int length = integers.get(1);
            //ota下一包序号
            int index = Integer.parseInt(new StringBuffer().append(integers.get(2))
                    .append(integers.get(3)).toString());
            //升级状态
            int status = integers.get(4);
            LogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);
            // Listeners get the length from byte 1, the index and the status from byte 4 as read.
            // The return keeps byte 4 from also being treated as a command in the switch below.
            EventBus.getDefault().post(new SendImageAnswerEvent(length, index, status));
            return;
        } else if (integers.get(0) == 0xB0) {
            //表盘数据：数据长度
            int length = integers.get(1);
            //下一包序号
            byte[] b = CommonUtil.subBytes(bytes, 2, 2);
            // For a 0xB0 frame the packet index is bytes 2–3 combined into a short by
            // CommonUtil.byte2Short, not joined as decimal text as in the 0xAD branch.
            LogUtil.e(TAG, "bytes = " + CommonUtil.bytesToHexStr(bytes) + "    b = " + CommonUtil.bytesToHexStr(b));
            short index = CommonUtil.byte2Short(b);
            //升级状态
            int status = integers.get(4);
            LogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);
            // This branch has no return, so after the SendDialDataEvent is posted the same frame
            // continues into the switch on byte 4 below, and a status value equal to one of its
            // cases runs that case as well.
            EventBus.getDefault().post(new SendDialDataEvent(length, index, status));
        } else if (integers.get(0) != 0xAB) {
            // Frames whose first byte is none of 0xAD, 0xB0 or 0xAB are dropped here without
            // logging beyond the raw dump above.
            return;
        }
        // Byte 4 selects the command; a value with no matching case leaves the switch and the
        // frame is ignored.
        switch (integers.get(4)) {
            // Only a frame of exactly 20 entries sets the flag; 0x26 frames of any other length do
            // nothing.
            case 0x26:
                if (integers.size() == 20) {
                    isEcg = true;
                }
                break;
            case 0x28:
                // Builds a colon-separated address from the hex text of index 9 through the last
                // byte, taken in reverse order. For a 15-byte frame the result is
                // byte14:byte13:…:byte9, six groups, uppercased at the end.
                String str = CommonUtil.bytesToHexStr(bytes);
                String strings[] = str.split(" ");
                StringBuilder macSb = new StringBuilder();
                for (int i = strings.length - 1; i >= 9; i--) {
                    Log.i(TAG, strings[i]);
                    macSb.append(strings[i]);
                    // Index 9 is appended last and gets no colon after it, so the address has no
                    // trailing separator.
                    if (i != 9) {
                        macSb.append(":");
                    }
                }
                String ispMac = macSb.toString().toUpperCase();
                Log.e(TAG, "ispMac：" + ispMac);
                // The address is only announced through GetOTAMacEvent; nothing is stored here.
                EventBus.getDefault().post(new GetOTAMacEvent(ispMac));
                break;
            // Command 0x31 carries a measurement type in byte 5. Each listed type gets its own
            // Runnable, and any other type falls through without action.
            case 0x31:
                switch (integers.get(5)) {
                    case 0x09:
                        // Parsing and saving are deferred through SingleThreadBiz. Each runnable
                        // keeps the very bytes array and integers list passed here, not copies, so
                        // they must not be altered after this call.
                        SingleThreadBiz.getInstance().execute(new SingleHeartRateRunnable(mac, bytes, integers));
                        break;
                    case 0x11:
                        SingleThreadBiz.getInstance().execute(new SingleBloodOxygenRunnable(mac, bytes, integers));
                        break;
                    case 0x21:
                        SingleThreadBiz.getInstance().execute(new SingleBloodPressureRunnable(mac, bytes, integers));
                        break;
                    case 0x22:
                        SingleThreadBiz.getInstance().execute(new RealTimeBloodPressureRunnable(mac, bytes, integers));
                        break;
                    case 0x12:
                        SingleThreadBiz.getInstance().execute(new RealTimeBloodOxygenRunnable(mac, bytes, integers));
                        break;
                    case 0x0A:
                        SingleThreadBiz.getInstance().execute(new RealTimeHeartRateRunnable(mac, bytes, integers));
                        break;
                    case 0x81:
                        SingleThreadBiz.getInstance().execute(new SingleTemperatureRunnable(mac, bytes, integers));
                        break;
                    case 0x41:
                        SingleThreadBiz.getInstance().execute(new SingleImmunityRunnable(mac, bytes, integers));
                        break;
                }
                break;
            // Command 0x32 carries heart rate, blood oxygen and both blood pressures in one frame,
            // handled by OnceKeyMeasureRunnable.
            case 0x32:
                SingleThreadBiz.getInstance().execute(new OnceKeyMeasureRunnable(mac, bytes, integers));
                break;
            // For command 0x51, byte 5 chooses between current totals (0x08), timestamped single
            // readings, and records stamped on the hour (0x20, and 33, which is 0x21). Any other
            // value does nothing.
            case 0x51:
                if (integers.get(5) == 0x08) {
                    SingleThreadBiz.getInstance().execute(new CurrentDataRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 0x12) {
                    SingleThreadBiz.getInstance().execute(new MeasureBloodOxygenRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 0x11) {
                    SingleThreadBiz.getInstance().execute(new MeasureHeartRateRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 0x14) {
                    SingleThreadBiz.getInstance().execute(new MeasureBloodPressureRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 0x13) {
                    SingleThreadBiz.getInstance().execute(new MeasureTemperatureRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 0x18) {
                    SingleThreadBiz.getInstance().execute(new MeasureImmunityRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 0x20) {
                    SingleThreadBiz.getInstance().execute(new CommonMeasureRunnable(mac, bytes, integers));
                } else if (integers.get(5) == 33) {
                    SingleThreadBiz.getInstance().execute(new MeasureTemperatureImmunityRunnable(mac, bytes, integers));
                }
                break;
            // Command 0x52 is a sleep record, decoded and saved by SleepRunnable with its own
            // timestamp.
            case 0x52:
                SingleThreadBiz.getInstance().execute(new SleepRunnable(mac, bytes, integers));
                break;
            case 0x79:
                //拍照
                EventBus.getDefault().post(new DeviceTakePictureEvent());
                break;
            // Uses return rather than break, which has the same effect here because nothing
            // follows the switch. Find-phone frames are ignored unless DeviceDao.isSupport(16)
            // returns true.
            case 0x7d:
                if (!DeviceDao.isSupport(16)) {
                    return;
                }
                findPhone(integers);
                break;
            case 0x81:
                hangUpPhone(integers);
                break;
            // Only subcommand 0x80 in byte 5 yields a temperature event, but the log line below
            // runs for every 0x86 frame.
            case 0x86://连续体温
                if (integers.get(5) == 0x80) {
                    realTimeTemperature(integers);
                }
                LogUtil.e(TAG, "连续体温");
                break;
            // getBattery reads the level from byte 7 and both stores and broadcasts it.
            case 0x91:
                getBattery(mac, integers);
                break;
            // The version reply first clears DeviceService.isGetBondMsgTimeOutStatus, then hands
            // the freshly decoded DeviceInfoModel to DeviceBiz.deviceInfoBiz.
            case 0x92:
                DeviceService.isGetBondMsgTimeOutStatus = false;
                LogUtil.e(TAG, "通知超时开关：关闭");
                DeviceInfoModel deviceInfoBiz = getBandVersionInfo(mac, integers, bytes);
                DeviceBiz.deviceInfoBiz(deviceInfoBiz);
                break;
            // The MTU is bytes 6–7 combined by CommonUtil.byte2Short, and byte 8 is passed on as
            // maxRate; both go out in a single MtuEvent.
            case 0xA7:
                byte[] b = CommonUtil.subBytes(bytes, 6, 2);
                short mtu = CommonUtil.byte2Short(b);
                int maxRate = integers.get(8);
                EventBus.getDefault().post(new MtuEvent(mtu, maxRate));
                break;
            // Byte 6 selects the action: 0 sends the play/pause toggle, 1 previous and 2 next, and
            // any other value does nothing. The action is skipped entirely unless
            // DeviceDao.isSupport(18) returns true, although the status is logged first.
            case 0x99:
                int status = integers.get(6);
                Log.e(TAG, "音乐控制    " + status);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                switch (status) {
                    case 00:
                        Log.e(TAG, "播放歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case 01:
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 02:
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                }
                break;
            // This command splits play and pause. 0 sends key code 126 and 1 sends 127, which
            // Android's KeyEvent defines as KEYCODE_MEDIA_PLAY and KEYCODE_MEDIA_PAUSE; 2 and 3
            // are previous and next, under the same isSupport(18) gate.
            case 0x9D:
                int status1 = integers.get(6);
                Log.e(TAG, "新音乐控制    " + status1);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                switch (status1) {
                    case 00:
                        Log.e(TAG, "播放歌曲");
                        controlMusic(126);//播放
                        break;
                    case 01:
                        Log.e(TAG, "暂停歌曲");
                        controlMusic(127);//暂停
                        break;
                    case 02:
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);//上一首
                        break;
                    case 03:
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);//下一首
                        break;
                }
                break;
            // Command 0x9B only adds fields to an existing device info record; see
            // getBandVersionInfo2.
            case 0x9B:
                getBandVersionInfo2(mac, integers, bytes);
                break;
            // Command 0xB7 is a sport mode record, decoded and saved by SportModelRunnable.
            case 0xB7:
                SingleThreadBiz.getInstance().execute(new SportModelRunnable(mac, bytes, integers));
                break;
            case 0xA0:
                //智能提醒开关状态，每一位对应一个提醒
                int code = integers.get(6);
                // The bit mask is applied only when a settings record already exists for this mac;
                // otherwise it is discarded without being saved.
                DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
                if (deviceSettingModel != null) {
                    // Each bit of byte 6 becomes a 0 or 1 switch. For example, 5 (binary 00000101)
                    // sets the sedentariness and heart-rate switches to 1 and the other six to 0.
                    deviceSettingModel.setSedentarinessWarnControl((code >> 0) & 1);
                    deviceSettingModel.setDrinkWaterControl((code >> 1) & 1);
                    deviceSettingModel.setHrWarnControl((code >> 2) & 1);
                    deviceSettingModel.setLookWarnControl((code >> 3) & 1);
                    deviceSettingModel.setSportWarnControl((code >> 4) & 1);
                    deviceSettingModel.setEatWarnControl((code >> 5) & 1);
                    deviceSettingModel.setBookWarnControl((code >> 6) & 1);
                    deviceSettingModel.setWalkWarnControl((code >> 7) & 1);
                    DeviceSettingDao.save(deviceSettingModel);
                }
                break;
            // Reads an address from index 8 to the last byte in reverse order, like the 0x28 case
            // but starting one byte earlier and uppercasing each group. For a 14-byte frame it
            // joins bytes 13 down to 8.
            case 0xa6:
                String result = CommonUtil.bytesToHexStr(bytes);
                String[] array = result.split("\\s+");
                StringBuilder sb = new StringBuilder();
                // Every index is logged, but only indices above 7 are added to the address.
                for (int i = (array.length - 1); i >= 0; i--) {//从最后一个字节往前遍历
                    Log.i(TAG, array[i]);
                    if (i > 7) {
                        sb.append(array[i].toUpperCase());//把每个字节拼起来
                        if (i != 8) {
                            sb.append(":");//每组用冒号隔开
                        }
                    }
                }
                String macStr = sb.toString();
                LogUtil.e(TAG, "连接经典蓝牙    " + macStr);
                // An all-zero address such as 00:00:00:00:00:00 becomes empty once colons and
                // zeros are removed, so nothing is stored or posted. A frame of eight bytes or
                // fewer produces an empty address and is dropped the same way.
                if (Is.isEmpty(macStr.replace(":", "").replace("0", ""))) {
                    return;
                }
                // The preference key is derived from the decoded address, and the stored value is
                // the mac that sent this frame, so the sender can later be found from that
                // address.
                PreferencesUtils.putString(DeviceKeyInfo.getBleDeviceClassicMacKey(macStr), mac);
                EventBus.getDefault().post(new ConnectClassicMacEvent(macStr));
                break;
            // Byte 5 is the type and byte 6 the status; both are forwarded unchanged in a
            // SetQrResultEvent.
            case 0xa8:
                int type = integers.get(5);
                int s = integers.get(6);
                EventBus.getDefault().post(new SetQrResultEvent(type, s));
                break;
        }
    }

    //连续体温
    private static void realTimeTemperature(List<Integer> integers) {
        int temp1 = integers.get(6);
        int temp2 = integers.get(7);
        // The temperature is the whole part from byte 6 and the fraction from byte 7, joined as
        // decimal text: 36 and 5 give "36.5", and 36 and 25 give "36.25". Readings of 50 or more
        // are replaced by 36.5, and the reading is 0 only when both bytes are 0.
        float f = Float.valueOf(String.format("%s.%s", temp1, temp2));
        if (f >= 50f) {
            f = 36.5f;
        }
        LogUtil.e(TAG, "体温 - 连续" + "    temp1 = " + temp1 + "    temp2 = " + temp2);
        if (f == 0) {
            return;
        }
        // Posted directly on the calling thread without going through SingleThreadBiz, and nothing
        // is saved.
        EventBus.getDefault().post(new RealTimeEvent("连续体温", f));
    }

    //找手机
    private static void findPhone(List<Integer> integers) {
        // A byte 6 of 1 starts the find-phone action on CheckPhoneBiz; every other value,
        // including 0, stops it.
        int stat = integers.get(6);
        LogUtil.e(TAG, "查找手机:" + stat);
        if (stat == 1) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }

    //电池信息
    private static void getBattery(String mac, List<Integer> integers) {
        // The level is stored under DeviceKeyInfo.getBatteryKey for the mac argument, while the
        // posted event carries DeviceService.getCurrentDeviceMac() instead of that argument.
        int battery = integers.get(7);
        LogUtil.e(TAG, "获取电池电量:" + battery);
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac), battery);
        EventBus.getDefault().post(new BleDeviceBatteryEvent(DeviceService.getCurrentDeviceMac(), battery));
    }

    /**
     * Builds a new DeviceInfoModel from a 0x92 reply and returns it unsaved; analyzeData passes it
     * to DeviceBiz.
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> integers, byte[] bytes) {
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setMac(mac);
        int versionCode1 = integers.get(6);
        // The OTA version is byte 6 plus byte 7 in hundredths, rounded through two-decimal text;
        // for example, 1 and 23 give 1.23. Locale.ENGLISH keeps the decimal separator a dot, which
        // Float.valueOf requires; a comma-decimal locale would make the parse throw.
        float f = ((float) integers.get(7)) / 100;
        float versionCode2 = Float.valueOf(versionCode1 + f);
        String ota = String.format(Locale.ENGLISH, "%.2f", versionCode2);//保留两位小数
        float ota2 = Float.valueOf(ota);
        deviceInfoModel.setOtaVersionCode(ota2);
        // When bytes 9 and 10 are both zero, the band version is byte 8 alone. Otherwise the two
        // bytes are turned into hex text with spaces removed and the first hex digit dropped
        // before A2BSupport.hex2Ten; for example, 0x01 and 0x23 give "0123", then "123".
        if (bytes[9] == 0 && bytes[10] == 0) {
            deviceInfoModel.setBandVersionCode(integers.get(8));
        } else {
            String hexStr = CommonUtil.bytesToHexStr(CommonUtil.subBytes(bytes, 9, 2));
            hexStr = hexStr.replace(" ", "");
            deviceInfoModel.setBandVersionCode(A2BSupport.hex2Ten(hexStr.substring(1)));
        }
        // Bytes 15 to 18 are optional: each is read only if the frame reaches that index, and -1
        // is stored otherwise. For example, a 17-entry frame fills byte15 and byte16 and leaves
        // byte17 and byte18 at -1.
        deviceInfoModel.setByte15(integers.size() > 15 ? integers.get(15) : -1);
        deviceInfoModel.setByte16(integers.size() > 16 ? integers.get(16) : -1);
        deviceInfoModel.setByte17(integers.size() > 17 ? integers.get(17) : -1);
        deviceInfoModel.setByte18(integers.size() > 18 ? integers.get(18) : -1);
        return deviceInfoModel;
    }

    /**
     * Needs a record already held by DeviceInfoDao for this mac; when there is none, a 0x9B frame
     * is only logged. Otherwise bytes 5–7 are copied, each defaulting to -1 when missing, and the
     * record is saved back.
     */
    private static void getBandVersionInfo2(String mac, List<Integer> integers, byte[] bytes) {
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            LogUtil.e(TAG, "手环版本信息2:找不到Info信息");
            return;
        }
        deviceInfoModel.setInfo2Byte5(integers.size() > 5 ? integers.get(5) : -1);
        deviceInfoModel.setInfo2Byte6(integers.size() > 6 ? integers.get(6) : -1);
        deviceInfoModel.setInfo2Byte7(integers.size() > 7 ? integers.get(7) : -1);
        DeviceInfoDao.save(deviceInfoModel);
        LogUtil.e(TAG, "手环版本信息2:" + deviceInfoModel.toString());
    }

    /**
     * Single temperature reply (0x31/0x81). It uses the same decimal-text rule and 36.5
     * substitution as realTimeTemperature, but the value is stored and a MeasurResultEvent is
     * posted.
     */
    private static class SingleTemperatureRunnable implements Runnable {
        /**
         * Every runnable here holds the frame's mac, raw bytes and int list exactly as given by
         * analyzeData; run() reads them later, when SingleThreadBiz executes it.
         */
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SingleTemperatureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            int temp1 = integers.get(6);
            int temp2 = integers.get(7);
            float f = Float.valueOf(String.format("%s.%s", temp1, temp2));
            if (f >= 50f) {
                f = 36.5f;
            }
            LogUtil.e(TAG, "体温 - 单次" + "    temp1 = " + temp1 + "    temp2 = " + temp2);
            if (f == 0) {
                return;
            }
            // Formatting the current time to minutes and parsing it back drops seconds and
            // milliseconds, so 10:15:42.318 is stored as 10:15:00.000. Readings taken in the same
            // minute therefore share one timestamp.
            String str = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("体温", f, timeMillis, "单次数据"));
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    /**
     * Real-time heart rate from byte 6 is only broadcast as a RealTimeEvent; nothing is saved, and
     * a zero reading is dropped before logging.
     */
    private static class RealTimeHeartRateRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public RealTimeHeartRateRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            int heartRate = integers.get(6);
            if (heartRate == 0) {
                return;
            }
            LogUtil.e("FastBle", "心率 - 实时:" + heartRate);
            EventBus.getDefault().post(new RealTimeEvent("实时心率", heartRate));
        }
    }

    /**
     * Real-time blood oxygen from byte 6 is saved with the exact current time, not rounded to the
     * minute, and no event is posted; a zero reading is logged but not saved.
     */
    private static class RealTimeBloodOxygenRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public RealTimeBloodOxygenRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            int bloodOxygen = integers.get(6);
            LogUtil.e(TAG, "血氧 - 实时:" + bloodOxygen);
            if (bloodOxygen == 0) {
                return;
            }
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, System.currentTimeMillis(), "实时数据"));
        }
    }

    //实时血压
    private static class RealTimeBloodPressureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public RealTimeBloodPressureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Systolic is byte 6 and diastolic byte 7. The pair is saved with the exact current
            // time, and only when both are non-zero.
            int systolicPressure = integers.get(6);
            int diastolicPressure = integers.get(7);
            LogUtil.e(TAG, "血压 - 实时" + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
            if (systolicPressure == 0 || diastolicPressure == 0) {
                return;
            }
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, System.currentTimeMillis(), "实时数据"));
        }
    }

    //单次血压
    private static class SingleBloodPressureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SingleBloodPressureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // The size check guards the read of index 7; shorter frames are ignored without any
            // log.
            if (integers.size() < 8) {
                return;
            }
            int systolicPressure = integers.get(6);
            int diastolicPressure = integers.get(7);
            LogUtil.e(TAG, "血压 - 单次" + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
            if (systolicPressure == 0 || diastolicPressure == 0) {
                return;
            }
            String str = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timeMillis, "单次数据"));
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    /**
     * Single blood oxygen reply (0x31/0x11) from byte 6, stored with a minute-rounded timestamp.
     * Frames too short to hold index 6 are ignored, and a zero reading is logged but neither saved
     * nor announced.
     */
    private static class SingleBloodOxygenRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SingleBloodOxygenRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            if (integers.size() < 7) {
                return;
            }
            int bloodOxygen = integers.get(6);
            LogUtil.e(TAG, "血氧 - 单次:" + bloodOxygen);
            if (bloodOxygen == 0) {
                return;
            }
            String str = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeMillis, "单次数据"));
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    /**
     * Single heart rate reply (0x31/0x09), handled like the single blood oxygen reply: same size
     * guard, same minute rounding and the same MeasurResultEvent.
     */
    private static class SingleHeartRateRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SingleHeartRateRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            if (integers.size() < 7) {
                return;
            }
            int heartRate = integers.get(6);
            LogUtil.e(TAG, "心率 - 单次:" + heartRate);
            if (heartRate == 0) {
                return;
            }
            String str = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeMillis, "单次数据"));
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    //单次免疫力
    private static class SingleImmunityRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SingleImmunityRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Values above 100 are capped before the zero check, so 130 is stored as 100.
            int immunity = integers.get(6);
            LogUtil.e("FastBle", "免疫力 - 单次:" + immunity);
            if (immunity > 100) {
                immunity = 100;
            }
            if (immunity == 0) {
                return;
            }
            String str = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("免疫力", immunity, timeMillis, "单次数据"));
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    /**
     * One-key measurement (0x32). All four values share one minute-rounded timestamp, each
     * non-zero value becomes its own record, and blood pressure needs both halves non-zero. The
     * MeasurResultEvent is posted even when every value is zero and nothing was saved.
     */
    private static class OnceKeyMeasureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public OnceKeyMeasureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            int heartRate = integers.get(6);
            int bloodOxygen = integers.get(7);
            int systolicPressure = integers.get(8);
            int diastolicPressure = integers.get(9);
            LogUtil.e(TAG, "一键测量:    heartRate = " + heartRate + "    bloodOxygen = " + bloodOxygen + "    systolicPressure = " +
                    systolicPressure + "    diastolicPressure = " + diastolicPressure);
            String str = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm").getTime();
            if (heartRate != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeMillis, "单次数据"));
            }
            if (bloodOxygen != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeMillis, "单次数据"));
            }
            if (systolicPressure != 0 && diastolicPressure != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timeMillis, "单次数据"));
            }
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    /**
     * Sport record (0xB7) with the type in byte 5 and the start time in bytes 6–10. Duration,
     * steps and kcal are two-byte shorts at offsets 11, 13 and 15, and the distance comes from
     * bytes 17 and 18.
     */
    private static class SportModelRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SportModelRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            int type = integers.get(5);//	运动模式类型
            // The device sends the year as an offset from 2000, and any result later than
            // MyApp.getYear() is replaced by it; for example, byte 40 gives 2040, which is
            // clamped. Every timestamped record below applies the same clamp.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);
            //		年月日时分获取完，计算毫秒值
            String timeStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();

            short exerciseTimeSecond = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 11, 2));//	运动时长
            short step = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 13, 2));//	步数
            short kcal = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 15, 2));//	千卡
            int int1 = integers.get(17);
            float float2 = integers.get(18);
            // The distance is byte 17 plus byte 18 in hundredths, rounded to two decimals; for
            // example, 3 and 45 give 3.45. Locale.ENGLISH keeps the dot that Float.valueOf needs.
            float float1 = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", (int1 + float2 / 100)));//	距离

            BandSportModel bandSportModel = new BandSportModel(mac, type, timestamp, exerciseTimeSecond, step, kcal, float1);
            LogUtil.e(TAG, "运动模式3.0    type = " + type + "    timestamp = " + timestamp + "    exerciseTimeSecond = " + exerciseTimeSecond + "    step = " + step + "    kcal = " + kcal + "    distance = " + float1);
            BandSportDao.save(bandSportModel);
        }
    }

    /**
     * Sleep record (0x52) with the start time in bytes 6–10, an id in byte 11 and a two-byte
     * sleepTime at offset 12. It is saved through DeviceSleepDao.saveCommonData and followed by
     * TimeOutBiz.setWake.
     */
    private static class SleepRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public SleepRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            //入睡记录
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);
            int sleepId = integers.get(11);
            short sleepTime = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 12, 2));
            LogUtil.e(TAG, "入睡时间记录：sleepId:" + sleepId + "    sleepTime:" + sleepTime + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

            String str = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            DeviceSleepModel deviceSleepModel = new DeviceSleepModel(mac, timeMillis, sleepId, sleepTime);
            DeviceSleepDao.saveCommonData(deviceSleepModel);
            TimeOutBiz.getInstance().setWake();
        }
    }

    //整点测量体温、免疫力
    private static class MeasureTemperatureImmunityRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public MeasureTemperatureImmunityRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Record for 0x51/33. The time has no minute byte, so the text is built with ":00" and
            // the record lands on the start of the sent hour; for example, hour 14 becomes 14:00
            // of the sent day.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int immunity = integers.get(10);//	免疫力
            // Immunity above 100 is capped to 100. Immunity and temperature are then saved as
            // separate records, each only when non-zero.
            immunity = immunity > 100 ? 100 : immunity;
            int temp1 = integers.get(11);//体温整数
            int temp2 = integers.get(12);//体温小数
            LogUtil.e(TAG, "整点测量体温、免疫力:    免疫力:" + immunity + "    体温整数:" + temp1 + "    体温小数:" + temp2 + "    " + year + "-" + month + "-" + day + " " + hour);

            String str = String.format("%04d-%02d-%02d %02d:00", year, month, day, hour);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            // Temperature uses the decimal-text rule on bytes 11 and 12: 36 and 7 give 36.7, and
            // 50 or more becomes 36.5.
            float f = Float.valueOf(String.format("%s.%s", temp1, temp2));
            if (f >= 50f) {
                f = 36.5f;
            }
            if (f != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("体温", f, timeMillis, "历史运动数据"));
            }
            if (immunity != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("免疫力", immunity, timeMillis, "历史运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    //整点测量步数、卡路里、心率、血氧、血压
    private static class CommonMeasureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public CommonMeasureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            // Steps and kcal are three-byte values with the high byte first; for example, bytes
            // 0x00, 0x27, 0x10 give 0x2710 = 10000.
            int step = (integers.get(10) << 16) + (integers.get(11) << 8) + integers.get(12);//	步数
            int kacl = (integers.get(13) << 16) + (integers.get(14) << 8) + integers.get(15);//	千卡
            int heartRate = integers.get(16);//	心率
            int bloodOxygen = integers.get(17);//		血氧
            int systolicBloodPressure = integers.get(18);//	收缩压
            int diastolicPressure = integers.get(19);//		舒张压

            // The fatigue base depends on the hour: 6–10 gives 5, 11–17 gives 10, 18–23 gives 20,
            // and any other hour value, including 0–5, gives 30.
            int fatigue;//疲劳度
            int d;
            if (hour >= 6 && hour < 11) {
                d = 5;
            } else if (hour >= 11 && hour < 18) {
                d = 10;
            } else if (hour >= 18 && hour < 24) {
                d = 20;
            } else {
                d = 30;
            }
            //按时段基数加上步数的平方根一半估算，最高100
            d = d + (int) Math.sqrt(step) / 2;
            // The cast applies before the division, so the square root is truncated first and then
            // halved with integer division. At hour 20 with 10000 steps: 20 + 100/2 = 70. At hour
            // 3 with 40000 steps: 30 + 200/2 = 130, capped to 100.
            fatigue = d > 100 ? 100 : d;

            LogUtil.e(TAG, "整点测量步数、卡路里、心率、血氧、血压:    步数:" + step + "    卡路里:" + kacl + "    心率:" + heartRate +
                    "    血氧:" + bloodOxygen + "     收缩压" + systolicBloodPressure + "舒张压" + diastolicPressure + "    疲劳度：" + fatigue + "     " + year + "-" + month + "-" + day + " " + hour);

            String str = String.format("%04d-%02d-%02d %02d:00", year, month, day, hour);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            // Each measure is saved as its own record under the same hourly timestamp, and zero
            // values are skipped. Steps and kcal go together into one step record, written only
            // when steps are non-zero.
            if (step != 0) {
                DeviceStepDao.saveCommonData(new DeviceStepModel(step, kacl, timeMillis, "历史运动数据"));
            }
            if (heartRate != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeMillis, "历史运动数据"));
            }
            if (bloodOxygen != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeMillis, "历史运动数据"));
            }
            if (systolicBloodPressure != 0 && diastolicPressure != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicBloodPressure, diastolicPressure, timeMillis, "历史运动数据"));
            }
            // The base is at least 5 and the step term is never negative, so fatigue is at least 5
            // and this record is written for every such frame.
            if (fatigue != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("疲劳度", fatigue, timeMillis, "历史运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    //单次测量免疫力
    private static class MeasureImmunityRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public MeasureImmunityRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Single on-band immunity reading (0x51/0x18). The timestamp comes from bytes 6–10 to
            // the minute, and the value in byte 11 is capped at 100 and saved only when non-zero.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);

            String str = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            int immunity = integers.get(11);//	免疫力
            immunity = immunity > 100 ? 100 : immunity;
            LogUtil.e(TAG, "免疫力 - 用户在手环点击测量返回来的数据:" + immunity + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (immunity != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("免疫力", immunity, timeMillis, "其他运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    //单次测量体温
    private static class MeasureTemperatureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public MeasureTemperatureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Temperature from bytes 11 and 12 by the decimal-text rule; it is saved only when it
            // is non-zero after the 50-or-more substitution.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);

            String str = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            int temp1 = integers.get(11);//体温整数
            int temp2 = integers.get(12);//体温小数
            LogUtil.e(TAG, "体温 - 用户在手环点击测量返回来的数据:体温整数" + temp1 + "体温小数" + temp2 + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            float f = Float.valueOf(String.format("%s.%s", temp1, temp2));
            if (f >= 50f) {
                f = 36.5f;
            }
            if (f != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("体温", f, timeMillis, "其他运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    //用户在手环点击测量的血压
    private static class MeasureBloodPressureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public MeasureBloodPressureRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Systolic is byte 11 and diastolic byte 12; the pair is saved only when both are
            // non-zero.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);

            String str = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            int systolicPressure = integers.get(11);//收缩压
            int diastolicPressure = integers.get(12);//舒张压
            LogUtil.e(TAG, "血压 - 用户在手环点击测量返回来的数据:收缩压" + systolicPressure + "舒张压" + diastolicPressure + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (systolicPressure != 0 && diastolicPressure != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timeMillis, "其他运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    //用户在手环点击测量的血氧
    private static class MeasureBloodOxygenRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public MeasureBloodOxygenRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Blood oxygen is byte 11; the timestamp comes from bytes 6–10, with the year clamped
            // as in the other records.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);

            String str = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            int bloodOxygen = integers.get(11);//血氧
            LogUtil.e(TAG, "血氧 - 用户在手环点击测量返回来的数据:" + bloodOxygen + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (bloodOxygen != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeMillis, "其他运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    //用户在手环点击测量的心率
    private static class MeasureHeartRateRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public MeasureHeartRateRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            // Heart rate is byte 11. As with every 0x51 reading, TimeOutBiz.setWake runs whether
            // or not a value was saved.
            int year = 2000 + integers.get(6);
            int currentY = MyApp.getYear();
            year = year > currentY ? currentY : year;

            int month = integers.get(7);
            int day = integers.get(8);
            int hour = integers.get(9);
            int minute = integers.get(10);

            String str = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            Date date = DateSupport.String2Data(str, "yyyy-MM-dd HH:mm");
            long timeMillis = date.getTime();

            int heartRate = integers.get(11);//心率
            LogUtil.e(TAG, "心率 - 用户在手环点击测量返回来的数据:" + heartRate + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (heartRate != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeMillis, "其他运动数据"));
            }
            TimeOutBiz.getInstance().setWake();
        }
    }

    /**
     * Current totals (0x51/0x08): steps and kcal are three-byte values at bytes 6–8 and 9–11. They
     * are saved through DeviceStepDao.saveCurrentDate under the current hour, then a refresh event
     * is posted.
     */
    private static class CurrentDataRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> integers;

        public CurrentDataRunnable(String mac, byte[] bytes, List<Integer> integers) {
            this.mac = mac;
            this.bytes = bytes;
            this.integers = integers;
        }

        @Override
        public void run() {
            //当前运动状态
            String str = DateSupport.toString(new Date(), "yyyy-MM-dd HH:00");
            // Formatting with "HH:00" and parsing back truncates the current time to the start of
            // the hour, so 15:47:12 becomes 15:00:00. Frames arriving within the same hour share
            // one timestamp.
            long timeMillis = DateSupport.String2Data(str, "yyyy-MM-dd HH:00").getTime();
            int step = (integers.get(6) << 16) + (integers.get(7) << 8) + integers.get(8);
            int kacl = (integers.get(9) << 16) + (integers.get(10) << 8) + integers.get(11);
            // Hours and minutes become milliseconds in int arithmetic, e.g. 2 and 30 give
            // 9,000,000. The largest possible value, (60*255+255)*60000 = 933,300,000, stays below
            // Integer.MAX_VALUE, so widening to long afterwards loses nothing.
            long shallowSleepTime = (60 * integers.get(12) + integers.get(13)) * 60 * 1000;//浅睡时间
            long deepSleepTime = (60 * integers.get(14) + integers.get(15)) * 60 * 1000;//深睡时间
            long soberCount = integers.get(16);//清醒次数
            LogUtil.e(TAG, "当前计步、卡路里、睡眠值:    step = " + step + "    kacl = " + kacl + "    shallowSleep = " + shallowSleepTime + "    deepSleep = " + deepSleepTime + "    sleepTime = " + (shallowSleepTime + deepSleepTime) + "    soberCount = " + soberCount);
            // A zero step count saves nothing, but the refresh event and setWake still follow.
            if (step != 0) {
                DeviceStepModel deviceStepModel = new DeviceStepModel(step, kacl, timeMillis, "当前运动数据");
                DeviceStepDao.saveCurrentDate(deviceStepModel);
            }
            EventBus.getDefault().post(new RefreshDeviceCurrentDataEvent());
            TimeOutBiz.getInstance().setWake();
        }

    }

    //接、挂电话
    private static void hangUpPhone(List<Integer> integers) {
    }

    //控制音乐播放
    public static void controlMusic(int code) {
        // One press is a down event followed by an up event with the same key code.
        // KeyEvent.changeAction copies the down event with only the action changed, so both share
        // the same down time and event time.
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent keyEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, code, 0);
        dispatchMediaKeyToAudioService(keyEvent);
        keyEvent = KeyEvent.changeAction(keyEvent, KeyEvent.ACTION_UP);
        dispatchMediaKeyToAudioService(keyEvent);
    }

    public static void dispatchMediaKeyToAudioService(KeyEvent event) {
        try {
            // The AudioManager is fetched from MyApp's context on every call, and a null service
            // skips the dispatch. Any exception thrown here is printed and caught, so a failed key
            // press never propagates to controlMusic or analyzeData.
            AudioManager mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager == null) {
                return;
            }
            mAudioManager.dispatchMediaKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
