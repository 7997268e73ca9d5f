/*
 * Parses notification frames from a BLE wearable and turns them into stored health records, app
 * events, phone actions and reply frames. analyzeData is the only entry point. It first screens
 * byte 0 for image and dial acknowledgements. For frames that start with 0xAB, it switches on the
 * command at index 4 and often on a sub-command at index 5. Small settings and status frames are
 * handled inline. Measurement, sleep, sport and friend frames are wrapped in runnables and passed
 * to SingleThreadBiz; these parse fixed byte offsets, drop zero readings, save through the DAO
 * classes and usually call TimeOutBiz.setWake or post an EventBus event. Glucose and breathing
 * requests are answered by building a summary frame from today's stored records and sending it
 * back through BleOrderBiz, and friend requests push name, location, image and health summaries
 * for a slot chosen by the device.
 */
package com.tormeria.howear.biz.devicedata;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.apkfuns.logutils.LogUtils;
import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Util.BleUtil;
import com.tormeria.howear.biz.CheckPhoneBiz;
import com.tormeria.howear.biz.FriendImagePushBiz;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.biz.SingleThreadBiz;
import com.tormeria.howear.biz.TimeOutBiz;
import com.tormeria.howear.biz.healthdata.UpHealthDataBiz;
import com.tormeria.howear.dao.BandSportDao;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean;
import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.event.BleDeviceBatteryEvent;
import com.tormeria.howear.model.event.ConnectClassicMacEvent;
import com.tormeria.howear.model.event.DeviceTakePictureEvent;
import com.tormeria.howear.model.event.GetOTAMacEvent;
import com.tormeria.howear.model.event.MeasurResultEvent;
import com.tormeria.howear.model.event.MtuEvent;
import com.tormeria.howear.model.event.RealTimeEvent;
import com.tormeria.howear.model.event.RefreshDeviceCurrentDataEvent;
import com.tormeria.howear.model.event.SendDialDataEvent;
import com.tormeria.common.temp.event.SendImageAnswerEvent;
import com.tormeria.howear.model.event.SetQrResultEvent;
import com.tormeria.howear.module.friend.mvp.FriendsHomeModelImpl;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.module.friend.tool.OtherTool;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.service.HealthWarningListener;
import com.tormeria.howear.util.BeanUtil;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.toolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and the nested runnables are static classes that receive their frame
 * through the constructor; the only mutable state held directly by the class is the isEcg flag.
 */
public class DeviceAnalyzeDataBiz {
    /**
     * Log tag used by the android.util.Log calls in this class; the LogUtils calls do not use it.
     */
    public static final String TAG = "FastBle";

    /**
     * 解析设备发来的数据
     *
     * @param mac
     * @param data
     */
    public static void analyzeData(String mac, byte[] data) {
        // Each element is compared with unsigned constants such as 0xAB and 0xAD, so the branches
        // only match when the list holds each byte as a 0–255 value; every index below refers to
        // the byte position in the frame.
        List<Integer> datas = CommonUtil.bytesToArrayList(data);

        LogUtils.e("收到数据：" + CommonUtil.bytesToHexStr(data));
        // 0xAD frames answer an image transfer: byte 1 is a length, bytes 2–3 an index and byte 4
        // a status, all forwarded in SendImageAnswerEvent, after which parsing stops.
        if (datas.get(0) == 0xAD) {
            int datalen = datas.get(1);
            int bitmapid = Integer.parseInt(datas.get(2) + "" + datas.get(3));
            int firstdata = datas.get(4);
            LogUtils.e("length = " + datalen + "    index = " + bitmapid + "    status = " + firstdata);
            EventBus.getDefault().post(new SendImageAnswerEvent(datalen, bitmapid, firstdata));
            return;
        } else if (datas.get(0) == 0xC3) {
            int firstdata = datas.get(4);
            return;
        } else if (datas.get(0) == 0xB0) {
            int datalen = datas.get(1);
            // Bytes 2–3 are cut out and combined by CommonUtil.byte2Short into the dial packet
            // index.
            byte[] bitmapid = CommonUtil.subBytes(data, 2, 2);
            LogUtils.e("bytes = " + CommonUtil.bytesToHexStr(data) + "    b = " + CommonUtil.bytesToHexStr(bitmapid));
            short index = CommonUtil.byte2Short(bitmapid);
            int firstdata = datas.get(4);
            LogUtils.e("length = " + datalen + "    index = " + index + "    status = " + firstdata);
            EventBus.getDefault().post(new SendDialDataEvent(datalen, index, firstdata));
        } else if (datas.get(0) != 0xAB) {
            return;
        }

        // Byte 4 carries the command; several commands read a sub-command at byte 5 and payload
        // from byte 6 on. Commands not listed fall through with no action.
        switch (datas.get(4)) {
            case 0x26:
                // Only a 20-element 0x26 frame sets the ECG flag; any other length leaves the flag
                // as it was.
                if (datas.size() == 20) {
                    isEcg = true;
                }
                break;
            case 0x28://获取OTA MAC
                // The OTA MAC is read from the hex text of the whole frame, walking from the last
                // group down to index 9 so the byte order is reversed; if bytes 9–14 are 11 22 33
                // 44 55 66 the result is 66:55:44:33:22:11, with no colon after the index-9 group.
                String[] otaMacHex = CommonUtil.bytesToHexStr(data).split(" ");
                StringBuilder otaMacBuilder = new StringBuilder();
                for (int i = otaMacHex.length - 1; i >= 9; i--) {
                    Log.i(TAG, otaMacHex[i]);
                    otaMacBuilder.append(otaMacHex[i]);
                    if (i != 9) {
                        otaMacBuilder.append(":");
                    }
                }
                // Uppercased so the MAC text has one case no matter how bytesToHexStr writes hex
                // digits.
                String ispMac = otaMacBuilder.toString().toUpperCase();
                Log.e(TAG, "ispMac：" + ispMac);
                EventBus.getDefault().post(new GetOTAMacEvent(ispMac));
                break;
            case 0x31://单次与实测量(体温、血压,心率，血氧)
                LogUtils.d("单次与实测量");

                switch (datas.get(5)) {
                    // 心率
                    case 0x09://单次测量心率
                        // One-off readings (here 0x09) are minute-aligned and post
                        // MeasurResultEvent, while live readings (0x0A and the other even
                        // sub-commands) keep the exact current time; unknown sub-commands under
                        // 0x31 are ignored.
                        SingleThreadBiz.getInstance().execute(new SingleHeartRateRunnable(mac, data, datas));
                        break;
                    case 0x0A://实测量心率
                        SingleThreadBiz.getInstance().execute(new RealTimeHeartRateRunnable(mac, data, datas));
                        break;
                    // 血氧
                    case 0x11://单次测量血氧
                        SingleThreadBiz.getInstance().execute(new SingleBloodOxygenRunnable(mac, data, datas));
                        break;
                    case 0x12://实测量血氧
                        SingleThreadBiz.getInstance().execute(new RealTimeBloodOxygenRunnable(mac, data, datas));
                        break;
                    // 血压
                    case 0x21://单次测量血压
                        SingleThreadBiz.getInstance().execute(new SingleBloodPressureRunnable(mac, data, datas));
                        break;
                    case 0x22://实测量血压
                        SingleThreadBiz.getInstance().execute(new RealTimeBloodPressureRunnable(mac, data, datas));
                        break;
                    // 免疫力
                    case 0x41://单次测量免疫力
                        SingleThreadBiz.getInstance().execute(new SingleImmunityRunnable(mac, data, datas));
                        break;
                    // 体温
                    case 0x81://单次测量体温
                        SingleThreadBiz.getInstance().execute(new SingleTemperatureRunnable(mac, data, datas));
                        break;
                }

                break;
            case 0x32://一键测量所有数据
                // 0x32 carries heart rate, oxygen and both blood pressures in a single frame.
                SingleThreadBiz.getInstance().execute(new OnceKeyMeasureRunnable(mac, data, datas));
                break;
            case 0x51://获取当前计步、卡路里、睡眠值
                switch (datas.get(5)) {
                    case 0x08://取主携设备当前计步、卡路里、睡眠值
                        // 0x51 sub-commands deliver either the current totals (0x08) or records
                        // timed by the band itself, whose runnables read their own date from bytes
                        // 6 onward.
                        SingleThreadBiz.getInstance().execute(new CurrentDataRunnable(mac, data, datas));
                        break;
                    case 0x11://取主携设备整点心率值
                        SingleThreadBiz.getInstance().execute(new MeasureHeartRateRunnable(mac, data, datas));
                        break;
                    case 0x12://取主携设备整点血氧值
                        SingleThreadBiz.getInstance().execute(new MeasureBloodOxygenRunnable(mac, data, datas));
                        break;
                    case 0x14://取主携设备整点血压值
                        SingleThreadBiz.getInstance().execute(new MeasureBloodPressureRunnable(mac, data, datas));
                        break;
                    case 0x13://取主携设备整点体温值
                        SingleThreadBiz.getInstance().execute(new MeasureTemperatureRunnable(mac, data, datas));
                        break;
                    case 0x18://取主携设备整点免疫力值
                        SingleThreadBiz.getInstance().execute(new MeasureImmunityRunnable(mac, data, datas));
                        break;
                    case 0x20://整点步数、卡路里、心率、血氧、血压
                        SingleThreadBiz.getInstance().execute(new CommonMeasureRunnable(mac, data, datas));
                        break;
                    case 0x21://取主携设备整点体温和免疫力值
                        SingleThreadBiz.getInstance().execute(new MeasureTemperatureImmunityRunnable(mac, data, datas));
                        break;
                }
                break;
            case 0x52://睡眠时间记录
                // Sleep start records carry their own time and a duration, saved per mac.
                SingleThreadBiz.getInstance().execute(new SleepRunnable(mac, data, datas));
                break;
            case 0x81://拒绝来电命令
                hangUpPhone(datas);
                break;
            // The battery level is read from byte 7 of the frame.
            case 0x91:
                //服务底层馈电量
                getBattery(mac, datas);
                break;
            case 0x92:
                //服务底层获取版本量
                DeviceService.isGetBondMsgTimeOutStatus = false;
                LogUtils.e("通知超时开关：关闭");
                GetDeviceDataBiz.deviceInfoBiz(getBandVersionInfo(mac, datas, data));
                break;
            case 0x99://音乐控制
                // Byte 6 holds the key code; it is logged before the capability check, and without
                // capability 18 the whole analyzeData call returns instead of breaking out of the
                // switch.
                int musicControl = datas.get(6);
                Log.e(TAG, "音乐控制    " + musicControl);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                // 0x99 uses the older mapping, where 0 toggles play/pause; values outside 0–2 are
                // ignored.
                switch (musicControl) {
                    case 0x00://播放
                        Log.e(TAG, "播放歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case 0x01://上一首
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 0x02://下一首
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                }
                break;
            case 0x9D://新音乐控制
                int musicControl2 = datas.get(6);
                Log.e(TAG, "新音乐控制    " + musicControl2);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                // 0x9D separates play (0) from pause (1) and moves previous and next to 2 and 3;
                // other values are ignored.
                switch (musicControl2) {
                    case 0x00://播放
                        Log.e(TAG, "播放歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY);
                        break;
                    case 0x01://暂停
                        Log.e(TAG, "暂停歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PAUSE);
                        break;
                    case 0x02://上一首
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 0x03://下一首
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                }
                break;
            case 0x9B://获取手环的版本信息和设置信息2
                // Needs a DeviceInfoModel already stored for this mac; without one the frame is
                // only logged.
                getBandVersionInfo2(mac,datas, data);
                break;
            case 0xA0://久坐、喝水等提醒开关，每一位对应一项
                // Each bit of byte 6, from bit 0 upward, maps to one reminder switch: sedentary,
                // drink water, heart rate, look, sport, eat, book, walk; for example 0x05 turns on
                // the sedentary and heart-rate switches and clears the other six.
                int remindByte = datas.get(6);
                DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
                // Without a stored settings row for this mac the bits are discarded; no new row is
                // created.
                if (deviceSettingModel != null) {
                    deviceSettingModel.setSedentarinessWarnControl((remindByte >> 0) & 1);
                    deviceSettingModel.setDrinkWaterControl((remindByte >> 1) & 1);
                    deviceSettingModel.setHrWarnControl((remindByte >> 2) & 1);
                    deviceSettingModel.setLookWarnControl((remindByte >> 3) & 1);
                    deviceSettingModel.setSportWarnControl((remindByte >> 4) & 1);
                    deviceSettingModel.setEatWarnControl((remindByte >> 5) & 1);
                    deviceSettingModel.setBookWarnControl((remindByte >> 6) & 1);
                    deviceSettingModel.setWalkWarnControl((remindByte >> 7) & 1);
                    DeviceSettingDao.save(deviceSettingModel);
                }
                break;
            case 0xA6://获取经典蓝牙MAC
                // Hex groups are read from the end down to index 8, uppercased and joined with
                // colons, so a 14-byte frame gives six reversed groups taken from bytes 8–13.
                String classicMacHex = CommonUtil.bytesToHexStr(data);
                String[] macHex = classicMacHex.split("\\s+");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = macHex.length - 1; i >= 0; i--) {
                    Log.i(TAG, macHex[i]);

                    if (i > 7) {
                        stringBuilder.append(macHex[i].toUpperCase());
                        if (i != 8) {
                            stringBuilder.append(":");
                        }
                    }
                }
                String classicMac = stringBuilder.toString();
                LogUtils.e("连接经典蓝牙    " + classicMac);
                // An address made only of zeros, such as 00:00:00:00:00:00, becomes an empty
                // string after both replacements, and handling ends without saving or posting.
                if (Is.isEmpty(classicMac.replace(":", "").replace("0", ""))) {
                    return;
                }

                // The preference key is built from the classic MAC and the stored value is the BLE
                // mac, so the BLE device can be looked up from its classic address.
                PreferencesUtils.putString(DeviceKeyInfo.getBleDeviceClassicMacKey(classicMac), mac);
                EventBus.getDefault().post(new ConnectClassicMacEvent(classicMac));
                break;
            case 0xA7://获取MTU及手环主要版本号*
                // The MTU comes from bytes 6–7 via byte2Short and the major version from byte 8;
                // the version is also persisted per device under the mac followed by
                // _majorVersion.
                short mtu = CommonUtil.byte2Short(CommonUtil.subBytes(data, 6, 2));
                int majorVersion = datas.get(8);
                EventBus.getDefault().post(new MtuEvent(mtu, majorVersion));
                PreferencesUtils.putInt(mac + "_majorVersion", majorVersion);
                break;
            case 0xA8://设置二维码回调*
                // Byte 5 names the QR function and byte 6 the result; both are forwarded
                // unchanged.
                int functionByte = datas.get(5);
                int resultByte = datas.get(6);
                EventBus.getDefault().post(new SetQrResultEvent(functionByte, resultByte));
                break;
            case 0xC9://APP支持的应用市场
                // Bits 0–2 of byte 6 are stored as 0/1 flags under market_application1 to
                // market_application3; higher bits are ignored.
                int marketControl = datas.get(6);
                PreferencesUtils.putInt("market_" + "application1", (marketControl >> 0) & 1);
                PreferencesUtils.putInt("market_" + "application2", (marketControl >> 1) & 1);
                PreferencesUtils.putInt("market_" + "application3", (marketControl >> 2) & 1);
                break;
            case 0x79://拍照命令
                EventBus.getDefault().post(new DeviceTakePictureEvent());
                break;
            case 0xB7://同步运动模式
                LogUtils.d("运动数据");
                // Sport-mode records are parsed and saved on the executor, then a batch upload
                // step runs.
                SingleThreadBiz.getInstance().execute(new SportModelRunnable(mac, data, datas));
                break;
            case 0x7D://查找手机，停止查找手机
                // Without capability 16 the whole call returns; otherwise byte 6 decides between
                // start and stop.
                if (!DeviceDao.isSupport(16)) {
                    return;
                }
                findPhone(datas);
                break;
            case 0x86: //连续体温
                // Only sub-command 0x80 carries a temperature; other 0x86 frames are only logged.
                if(datas.get(5) == 0x80){
                    realTimeTemperature(datas);
                }
                LogUtils.e("连续体温");
                break;
            case 0xC1:
                // 获取好友信息
                SingleThreadBiz.getInstance().execute(new FriendRunnable(datas));
                break;
            case 0xC7:
                // 获取血糖、呼吸数据
                int glucoseAndOxygen = datas.get(5);
                if (1 == glucoseAndOxygen)
                    SingleThreadBiz.getInstance().execute(new GlucoseRunnable());
                if (2 == glucoseAndOxygen)
                    SingleThreadBiz.getInstance().execute(new BreatheRunnable());
                break;
        }
    }

    /**
     * Set to true by a 20-element 0x26 frame, and nothing in this class sets it back; it is a
     * public static field with no volatile or locking, shared by every device that sends frames
     * here.
     */
    public static boolean isEcg;

    /**
     * Answers a glucose request with a 36-byte frame summarising today's glucose values: the
     * integer and one-decimal parts of the min and max, a range state and 24 hourly values.
     */
    private static class GlucoseRunnable implements Runnable {

        @Override
        public void run() {
            // The calendar is moved to local midnight today; it is both the query start and the
            // lower bound of the day window.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The DAO is queried with seconds here, and the filter below multiplies stored
            // timestamps by 1000, so glucose records are treated as second-based times and checked
            // against the millisecond window from midnight up to midnight plus 86,400,000.
            List<DeviceOtherDataModel> dataModels = DeviceOtherDataDao.getDateList("血糖", calendar.getTimeInMillis()/1000);
            List<DeviceOtherDataModel> dayModels = new ArrayList<>();

            // With no stored glucose records at all, nothing is sent back to the band.
            if(dataModels == null || dataModels.size() <= 0) return;

            for (int i = 0; i < dataModels.size(); i++) {
                if ((dataModels.get(i).getTimestamp()*1000) < calendar.getTimeInMillis() + 24 * 60 * 60 * 1000
                        && (dataModels.get(i).getTimestamp()*1000) >= calendar.getTimeInMillis()) {
                    dayModels.add(dataModels.get(i));
                }
            }
            int list = dayModels.size();
            // Fewer than 24 readings are topped up by inserting at index 0, so today's real
            // readings stay at the end of the list.
            if (list < 24) {
                // When none of the fetched records fall inside today's window, 6.5 placeholders
                // are inserted first.
                if(list == 0){
                    for (int i = 0; i < 24 - list; i++) {
                        dayModels.add(0, new DeviceOtherDataModel("血糖", (float) 6.5, 0, "0"));
                    }
                }

                // This padding copies the value of the first fetched record.
                for (int i = 0; i < 24 - list; i++) {
                    Float value = dataModels.get(0).getValue1();
                    dayModels.add(0, new DeviceOtherDataModel("血糖", value, 0, "0"));
                }
            }

            List<Float> listBreathe5Min = new ArrayList<>();
            for (int i = 0; i < dayModels.size(); i++) {
                listBreathe5Min.add(dayModels.get(i).getValue1());
            }
            float sum = 0;
            // The average uses only the first 24 entries of dayModels, whatever its final size.
            for (int i = 0; i < 24; i++) {
                sum += dayModels.get(i).getValue1();
            }
            double avg = sum / 24.0f;
            int state;
            // State 0 means the average lies strictly between 3.9 and 11.1, and anything at or
            // beyond those bounds gives 1; for example an average of 6.5 gives 0 and 12.0 gives 1.
            if (avg > 3.9 && avg < 11.1) {
                state = 0;
            } else {
                state = 1;
            }
            // Only the copied list is sorted, so dayModels keeps its hourly order for the frame
            // while the sorted copy yields the min and max.
            Collections.sort(listBreathe5Min);
            // Casting to int truncates, so a max of 7.8 gives an integer byte of 7.
            int maxValue = (int) (listBreathe5Min.get(listBreathe5Min.size() - 1)).floatValue();
            int minValue = (int) (listBreathe5Min.get(0)).floatValue();

            // DecimalFormat with the .0 pattern rounds to one decimal, and the digit after the
            // point becomes the fractional byte; for example 7.8 yields 8 and 5.0 yields 0.
            DecimalFormat format = new DecimalFormat(".0");
            String maxStr = format.format(listBreathe5Min.get(listBreathe5Min.size() - 1));
            String minStr = format.format(listBreathe5Min.get(0));

            String[] max_split = maxStr.split("\\.");
            String max = max_split[1];

            String[] min_split = minStr.split("\\.");
            String min = min_split[1];

            int max_int = Integer.parseInt(max);
            int min_int = Integer.parseInt(min);

            // Frame header: 0xAB, 0x00, 32, 0xFF, then command 0xC8 and sub-command 0x01, the same
            // number the glucose request used at byte 5.
            byte[] bytes = new byte[36];
            bytes[0] = (byte) 0xAB;
            bytes[1] = 0x00;
            bytes[2] = (byte) 32;
            bytes[3] = (byte) 0xFF;
            bytes[4] = (byte) 0xC8;
            bytes[5] = (byte) 0x01;

            bytes[6] = (byte) minValue; //血糖最小整数
            bytes[7] = (byte) min_int; //血糖最小小数
            bytes[8] = (byte) maxValue; //血糖最大整数
            bytes[9] = (byte) max_int; //血糖最大小数
            bytes[10] = (byte) state; //状态

            // Hourly values are sent as truncated integers: entries 0–8 go to bytes 11–19, byte 20
            // is kept zero, and entries 9–23 go to bytes 21–35, giving 24 values in all.
            for (int i = 0; i < 9; i++) {
                bytes[i + 11] = (byte) (int) dayModels.get(i).getValue1();
            }

            bytes[20] = (byte) 0x00;

            for (int i = 0; i < 15; i++) {
                bytes[i + 21] = (byte) (int) dayModels.get(i + 9).getValue1();
            }
            Log.d(TAG, "发送血糖信息 = " + BleUtil.bytesToHexStr(bytes));

            BleOrderBiz.sendGlucose(bytes);
        }
    }

    /**
     * Answers a breathing request with a 34-byte frame holding the min, the max, a count of
     * out-of-range values and 24 hourly values; each value is converted from a stored heart-rate
     * record by CommonUtil.getBreathe.
     */
    private static class BreatheRunnable implements Runnable {

        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Unlike the glucose path, both the query start and the window comparison below use
            // milliseconds directly.
            List<DeviceOtherDataModel> dataModels = DeviceOtherDataDao.getDateList("心率", calendar.getTimeInMillis());
            List<DeviceOtherDataModel> dayModels = new ArrayList<>();
            LogUtils.e("dataModels.size============" + dataModels.size());
            // With no heart-rate records, nothing is sent back.
            if(dataModels == null || dataModels.size() <= 0) return;
            for (int i = 0; i < dataModels.size(); i++) {
                if (dataModels.get(i).getTimestamp() < (calendar.getTimeInMillis() + 24 * 60 * 60 * 1000)
                        && dataModels.get(i).getTimestamp() >= calendar.getTimeInMillis()) {
                    dayModels.add(dataModels.get(i));
                }
            }

            int list = dayModels.size();
            // Short days are padded at the end with random heart rates from 60 to 69, so at least
            // 24 entries exist for the slots below and the padding differs between calls.
            if (list < 24) {
                for (int i = 0; i < 24 - list; i++) {
                    dayModels.add(new DeviceOtherDataModel("心率", 60 + (int) new Random().nextInt(10), 0, "0"));
                }
            }
            LogUtils.e("dayModels.size============" + dayModels.size());

            List<Integer> listBreathe5Min = new ArrayList<>();
            for (int i = 0; i < dayModels.size(); i++) {
                listBreathe5Min.add(CommonUtil.getBreathe(dayModels.get(i).getValue1()));
            }
            Collections.sort(listBreathe5Min);

            int counter = 0;
            for (int i = 0; i < listBreathe5Min.size(); i++) {
                Log.e(TAG, "breatheData============" + listBreathe5Min.get(i));
                // Converted values below 10 or above 40 count as abnormal; the count goes to byte
                // 8.
                if (listBreathe5Min.get(i) < 10 || listBreathe5Min.get(i) > 40) {
                    ++counter;
                }
            }
            // After sorting, the last element is the maximum and the first is the minimum.
            int maxValue = listBreathe5Min.get(listBreathe5Min.size() - 1);
            int minValue = listBreathe5Min.get(0);

            // Header 0xAB, 0x00, 30, 0xFF, 0xC8, 0x02; bytes 6–8 then carry the min, max and
            // abnormal count.
            byte[] bytes = new byte[34];
            bytes[0] = (byte) 0xAB;
            bytes[1] = 0x00;
            bytes[2] = (byte) 30;
            bytes[3] = (byte) 0xFF;
            bytes[4] = (byte) 0xC8;
            bytes[5] = (byte) 0x02;

            bytes[6] = (byte) minValue; //取到最小值
            bytes[7] = (byte) maxValue; //取到最大值
            bytes[8] = (byte) counter; //统计异常次数

            // Entries 0–10 fill bytes 9–19, byte 20 stays zero, and entries 11–23 fill bytes
            // 21–33, so the zero sits at index 20 just as in the glucose frame.
            for (int i = 0; i < 11; i++) {
                bytes[i + 9] = (byte) CommonUtil.getBreathe(dayModels.get(i).getValue1());
            }

            bytes[20] = (byte) 0x00;

            for (int i = 0; i < 13; i++) {
                bytes[i + 21] = (byte) CommonUtil.getBreathe(dayModels.get(i + 11).getValue1());
            }
            Log.d(TAG, "呼吸最大值===========" + maxValue + "呼吸最小值========= " + minValue + "异常次数=========" + counter);
            Log.d(TAG, "发送呼吸信息 = " + BleUtil.bytesToHexStr(bytes));

            BleOrderBiz.sendBreathe(bytes);
        }
    }

    /**
     * 连续体温
     */
    private static void realTimeTemperature(List<Integer> datas) {
        // The integer and decimal bytes are joined as text, so 36 and 5 give 36.5, while a decimal
        // byte of 12 gives 36.12.
        int temp1 = datas.get(6);
        int temp2 = datas.get(7);
        float temp = Float.valueOf(String.format("%s.%s", temp1, temp2));
        if (temp >= 50) {
            //50以上的体温按36.5处理
            temp = 36.5f;
        }
        LogUtils.e("体温 - 连续" + "    temp1 = " + temp1 + "    temp2 = " + temp2);
        // This check comes after the 50-degree clamp, so only a reading of exactly 0.0 is dropped,
        // while 50 or more still posts as 36.5.
        if (temp == 0) {
            return;
        }
        EventBus.getDefault().post(new RealTimeEvent("连续体温", temp));
    }

    /**
     * 查找手机、停止查找手机
     *
     * @param datas
     */
    private static void findPhone(List<Integer> datas) {
        // A code of 1 starts the phone alarm; every other code, including 0, stops it.
        int controlCode = datas.get(6);
        LogUtils.e("查找手机:" + controlCode);
        if (controlCode == 1) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }

    /**
     * 拒绝来电，当前不做处理
     */
    private static void hangUpPhone(List<Integer> datas) {
    }

    /**
     * 获取电池电量
     *
     * @param datas
     */
    private static void getBattery(String mac, List<Integer> datas) {
        // The level is stored under a key built from the frame's mac, while the event is tagged
        // with DeviceService.getCurrentDeviceMac(); the two match only when this frame comes from
        // the current device.
        int batteryLevel = datas.get(7);
        LogUtils.e("获取电池电量:" + batteryLevel);

        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac), batteryLevel);
        EventBus.getDefault().post(new BleDeviceBatteryEvent(DeviceService.getCurrentDeviceMac(), batteryLevel));
    }

    /**
     * Builds a fresh DeviceInfoModel from a 0x92 frame without reading or saving stored data; the
     * caller passes it on.
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> datas, byte[] data) {
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setMac(mac);

        int appVersionLow = datas.get(7);//低位
        int appVersionHigh = datas.get(6);//高位
        // The version is high + low / 100, rounded to two decimals and stored as text: high 1 and
        // low 5 give 1.05, while low 50 gives 1.5 because the Float drops the trailing zero.
        // Locale.ENGLISH keeps a dot for Float.valueOf.
        float version = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", (appVersionHigh + appVersionLow / 100.0f)));
        deviceInfoModel.setOtaVersionCode(String.valueOf(version));

        int bandVersionCode;
        // This test reads the raw signed bytes of data; when bytes 9 and 10 are both zero, the
        // band version is byte 8 alone.
        if (data[9] == 0 && data[10] == 0) {
            bandVersionCode = datas.get(8);
        } else {//第9、10字节的十六进制去掉首位作为版本号
            // Otherwise bytes 9–10 become four hex digits, the first digit is dropped and the rest
            // is parsed as hex: 0x10 0x23 gives 1023, then 023, which is 35.
            String nowData = CommonUtil.bytesToHexStr(CommonUtil.subBytes(data, 9, 2)).replace(" ", "");
            String nowBandVersionCode = nowData.substring(1);
            bandVersionCode = A2BSupport.hex2Ten(nowBandVersionCode);
        }
        deviceInfoModel.setBandVersionCode(bandVersionCode);

        // Bytes 15–18 are optional; a shorter frame stores -1 for each missing one.
        deviceInfoModel.setByte15( datas.size()>15?datas.get(15):-1);
        deviceInfoModel.setByte16(datas.size()>16?datas.get(16):-1);
        deviceInfoModel.setByte17(datas.size()>17?datas.get(17):-1);
        deviceInfoModel.setByte18(datas.size()>18?datas.get(18):-1);

        return deviceInfoModel;
    }

    /**
     * 获取版本信息2
     *
     * @param mac
     * @param datas
     * @param data
     */
    private static void getBandVersionInfo2(String mac,List<Integer> datas, byte[] data) {
        // Updates the stored info model in place, so an earlier save for this mac must exist.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            LogUtils.e("手环版本信息2:找不到Info信息");
            return;
        }

        // Bytes 5–7 default to -1 when the frame is too short, and the record is saved in either
        // case.
        deviceInfoModel.setInfo2Byte5( datas.size() > 5? datas.get(5):-1);
        deviceInfoModel.setInfo2Byte6( datas.size() > 6? datas.get(6):-1);
        deviceInfoModel.setInfo2Byte7( datas.size() > 7? datas.get(7):-1);

        DeviceInfoDao.save(deviceInfoModel);
        LogUtils.e("手环版本信息2:" + deviceInfoModel.toString());
    }

    /**
     * 控制音乐播放, 按键
     */
    public static void controlMusic(int keyCode) {
        // A key press is simulated as a down event followed by its up copy from
        // KeyEvent.changeAction, both carrying the same uptime timestamps, so media players
        // receive one complete press.
        long when = SystemClock.uptimeMillis();
        KeyEvent key = new KeyEvent(when, when, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(key);
        dispatchMediaKeyToAudioService(KeyEvent.changeAction(key, KeyEvent.ACTION_UP));
    }

    /**
     * A null AudioManager returns quietly and any exception is printed and swallowed, so a music
     * command never throws back into analyzeData.
     */
    public static void dispatchMediaKeyToAudioService(KeyEvent event) {
        try {
            AudioManager am = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return;
            }
            am.dispatchMediaKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the 0x32 one-key result: heart rate at byte 6, oxygen at 7, systolic at 8 and
     * diastolic at 9.
     */
    private static class OnceKeyMeasureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public OnceKeyMeasureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            int hrData = datas.get(6);

            int bloValue = datas.get(7);

            int high = datas.get(8);

            int low = datas.get(9);

            LogUtils.e("一键测量:    heartRate = " + hrData + "    bloodOxygen = " + bloValue +
                    "    systolicPressure = " + high + "    diastolicPressure = " + low);

            // The timestamp is the current time cut to the minute by formatting and reparsing;
            // 10:23:45.678 becomes 10:23:00.000, so repeated results within one minute share a
            // time.
            long timeStamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();

            // A zero value means no reading and skips that metric, and blood pressure needs both
            // parts nonzero; MeasurResultEvent is posted even when nothing was saved.
            if (hrData != 0x00) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", hrData, timeStamp, "单次数据"));
            }

            if (bloValue != 0x0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloValue, timeStamp, "单次数据"));
            }

            if (high != 0 && low != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", high, low, timeStamp, "单次数据"));
            }

            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    private static class RealTimeBloodPressureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public RealTimeBloodPressureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Live blood pressure keeps the exact millisecond time instead of a minute-aligned
            // one, and a zero in either value drops the frame.
            int systolicPressure = datas.get(6);
            int diastolicPressure = datas.get(7);
            LogUtils.e("血压 - 实时" + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
            if (systolicPressure == 0 || diastolicPressure == 0) {
                return;
            }

            DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, System.currentTimeMillis(), "实时数据"));
        }
    }

    private static class RealTimeBloodOxygenRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public RealTimeBloodOxygenRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Zero means no reading; nonzero values are stored with the exact time, and no event
            // is posted.
            int bloodOxygen = datas.get(6);
            LogUtils.e("血氧 - 实时:" + bloodOxygen);
            if (bloodOxygen == 0x00) {
                return;
            }
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, System.currentTimeMillis(), "实时数据"));
        }
    }

    private static class RealTimeHeartRateRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public RealTimeHeartRateRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            int heartRate = datas.get(6);
            if (heartRate == 0x00) {//实时心率0不保存也不提醒
                return;
            }

            // Saved with the exact time, then the same rate goes to HealthWarningListener before
            // the UI event is posted, so the warning check runs even if nothing listens for
            // RealTimeEvent.
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, System.currentTimeMillis(), "单次数据"));

            HealthWarningListener.INSTANCE.checkWarningListener(heartRate, System.currentTimeMillis(), 1, null);

            LogUtils.e("心率 - 实时:" + heartRate);
            EventBus.getDefault().post(new RealTimeEvent("实时心率", heartRate));
        }
    }

    private static class SingleImmunityRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public SingleImmunityRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            int immunity = datas.get(6);
            LogUtils.e("免疫力 - 单次:" + immunity);

            // Values above 100 are capped before the zero test, so 130 is saved as 100.
            if (immunity > 100) {
                immunity = 100;
            }
            if (immunity == 0x00) {
                return;
            }
            // Minute-aligned like the other one-off readings, so the result lines up with the
            // same-minute records from the one-key path.
            long timeStamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("免疫力", immunity, timeStamp, "单次数据"));

            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    private static class SingleTemperatureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public SingleTemperatureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            int temp1 = datas.get(6);
            int temp2 = datas.get(7);
            // Same text join and 50-degree clamp as realTimeTemperature, but the result is saved
            // with a minute-aligned time and announced with MeasurResultEvent.
            float temp = Float.valueOf(String.format("%s.%s", temp1, temp2));
            if (temp >= 50) {
                //50以上的体温按36.5处理
                temp = 36.5f;
            }
            LogUtils.e("体温 - 单次" + "    temp1 = " + temp1 + "    temp2 = " + temp2);
            if (temp == 0) {
                return;
            }

            long timeStamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("体温", temp, timeStamp, "单次数据"));

            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    private static class SingleBloodPressureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public SingleBloodPressureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Frames that lack bytes 6 and 7 are ignored before any index is read.
            if (datas.size() < 8) {
                return;
            }

            int systolicPressure = datas.get(6);
            int diastolicPressure = datas.get(7);
            LogUtils.e("血压 - 单次" + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
            if (systolicPressure == 0 || diastolicPressure == 0) {
                return;
            }

            long timeStamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timeStamp, "单次数据"));

            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    private static class SingleBloodOxygenRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public SingleBloodOxygenRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Frames without byte 6 are ignored, and a zero reading is dropped as well.
            if (datas.size() < 7) {
                return;
            }

            int bloodOxygen = datas.get(6);
            LogUtils.e("血氧 - 单次:" + bloodOxygen);
            if (bloodOxygen == 0x00) {
                return;
            }
            long timeStamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeStamp, "单次数据"));


            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    private static class SingleHeartRateRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public SingleHeartRateRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Frames without byte 6 are ignored; a zero heart rate is also not saved.
            if (datas.size() < 7) {
                return;
            }

            int heartRate = datas.get(6);
            LogUtils.e("心率 - 单次:" + heartRate);
            if (heartRate == 0x00) {
                return;
            }
            long timeStamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
            // Logs the minute-aligned time next to the exact current time, so the two can be
            // compared in the log.
            LogUtil.e("保存的时间戳:" + timeStamp + "当前时间戳:" + System.currentTimeMillis());
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeStamp, "单次数据"));

            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    private static class SportModelRunnable implements Runnable {
        private String mac;
        /**
         * The raw frame is kept alongside datas because the two-byte fields are read from it with
         * CommonUtil.subBytes.
         */
        private byte[] bytes;
        private List<Integer> datas;

        public SportModelRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Sport-mode layout: type at byte 5, start time in bytes 6–10, then duration, steps
            // and kcal as two-byte values, and distance in bytes 17–18.
            int type = datas.get(5);
            // The year byte is added to 2000 and capped at MyApp.getYear(), so a bad year byte
            // cannot push a record past that year.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            // Formatted with zero padding and parsed as local time at the start of that minute.
            long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            // Bytes 11–12, 13–14 and 15–16 are each combined into a short by byte2Short.
            short exerciseTimeSecond = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 11, 2));

            short step = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 13, 2));

            short kcal = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 15, 2));

            int value1 = datas.get(17);
            float value2 = datas.get(18);

            LogUtils.d("value1 = " + value1 + ",value2 = " + value2);

            // Distance is the whole part plus hundredths, so 3 and 45 give 3.45, rounded to two
            // decimals with an English locale so the parse sees a dot.
            float distance = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", (value1 + value2 / 100.0f)));
            BandSportModel bandSportModel = new BandSportModel(mac,
                    type,
                    timestamp,
                    exerciseTimeSecond,
                    step,
                    kcal,
                    distance);
            LogUtils.e("运动模式3.0" +
                    "    type = " + type +
                    "    timestamp = " + timestamp +
                    "    exerciseTimeSecond = " + exerciseTimeSecond +
                    "    step = " + step +
                    "    kcal = " + kcal +
                    "    distance = " + distance);

            // The record is saved before setBatchBraceletDatas runs on a new UpHealthDataBiz.
            BandSportDao.save(bandSportModel);

            UpHealthDataBiz upHealthDataBiz = new UpHealthDataBiz();
            upHealthDataBiz.setBatchBraceletDatas();
        }
    }

    private static class CurrentDataRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public CurrentDataRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // The time is cut to the start of the current hour with the HH:00 pattern, so 14:37
            // becomes 14:00.
            long timeStamp = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd HH:00"), "yyyy-MM-dd HH:00").getTime();

            // Steps and calories are three-byte big-endian values: 0x00 0x27 0x10 gives 10000.
            int step = (datas.get(6) << 16) + (datas.get(7) << 8) + datas.get(8);//步数
            int kacl = (datas.get(9) << 16) + (datas.get(10) << 8) + datas.get(11);//卡路里
            // Sleep arrives as hours and minutes and is turned into milliseconds: 2 and 30 give
            // 150 minutes, which is 9,000,000 ms. With byte inputs the int product stays below
            // about 933 million, so it fits before widening to long. Sleep values and byte 16 are
            // only logged; only steps and calories are saved.
            long shallowSleep = (datas.get(12) * 60 + datas.get(13)) * 60 * 1000;//浅睡
            long deepSleep = (datas.get(14) * 60 + datas.get(15)) * 60 * 1000;//深睡

            LogUtils.e("当前计步、卡路里、睡眠值:" +
                    "    step = " + step +
                    "    kacl = " + kacl +
                    "    shallowSleep = " + shallowSleep +
                    "    deepSleep = " + deepSleep +
                    "    sleepTime = " + (shallowSleep + deepSleep) +
                    "    soberCount = " + datas.get(16));

            // Saved through saveCurrentDate, while hourly history goes through saveCommonData.
            DeviceStepDao.saveCurrentDate(new DeviceStepModel(step, kacl, timeStamp, "当前运动数据"));

            EventBus.getDefault().post(new RefreshDeviceCurrentDataEvent());
            // The step count is reported to IntegralTaskBiz with the fixed arguments 7 and 1,
            // after the refresh event.
            IntegralTaskBiz.integralTaskDone(7, step, 1);

            // Marks the link as awake through TimeOutBiz, as every band-timed record handler below
            // also does.
            TimeOutBiz.getInstance().setWake();
        }
    }

    private static class CommonMeasureRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public CommonMeasureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Hourly history frame: date and hour in bytes 6–9, steps in 10–12, calories in 13–15,
            // heart rate 16, oxygen 17, systolic 18, diastolic 19. There is no minute byte, so
            // records are stamped on the hour.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int step = (datas.get(10) << 16) + (datas.get(11) << 8) + datas.get(12);//步数
            int kacl = (datas.get(13) << 16) + (datas.get(14) << 8) + datas.get(15);//卡路里
            int heartRate = datas.get(16);//心率
            int bloodOxygen = datas.get(17);//血氧
            int highBloodPressureValue = datas.get(18);//高压
            int lowBloodPressureValue = datas.get(19);//低压

            // The stress value is derived, not read: base 5 for 06–10, 10 for 11–17, 20 for 18–23
            // and 30 otherwise, plus half the truncated square root of steps, capped at 100.
            int pressure = 30;
            if (hour >= 6 && hour < 11) {
                pressure = 5;
            } else if (hour >= 11 && hour < 18) {
                pressure = 10;
            } else if (hour >= 18 && hour < 24) {
                pressure = 20;
            }
            // The int cast applies to the square root before the division: hour 14 with 10,000
            // steps gives 10 + 100 / 2 = 60, and 2,000 steps give 10 + 44 / 2 = 32.
            pressure = pressure + (int) Math.sqrt(step) / 2;
            // For example, hour 3 with 40,000 steps gives 30 + 200 / 2 = 130, which is stored as
            // 100.
            if (pressure > 100) {
                pressure = 100;
            }
            LogUtils.e("整点测量步数、卡路里、心率、血氧、血压:" +
                    "    步数:" + step +
                    "    卡路里:" + kacl +
                    "    心率:" + heartRate +
                    "    血氧:" + bloodOxygen +
                    "     收缩压" + highBloodPressureValue + "舒张压" + lowBloodPressureValue +
                    "    压力：" + pressure +
                    "     " + year + "-" + month + "-" + day + " " + hour);

            // The time is built from the band's own date fields at minute 00, not from the phone
            // clock.
            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:00", year, month, day, hour), "yyyy-MM-dd HH:mm").getTime();
            // A zero means nothing was recorded for that hour, and each metric is skipped on its
            // own.
            if (step != 0) {
                DeviceStepDao.saveCommonData(new DeviceStepModel(step, kacl, timeStamp, "历史运动数据"));
            }
            if (heartRate != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeStamp, "历史运动数据"));
            }
            if (bloodOxygen != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeStamp, "历史运动数据"));
            }
            if (highBloodPressureValue != 0 && lowBloodPressureValue != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", highBloodPressureValue, lowBloodPressureValue, timeStamp, "历史运动数据"));
            }
            if (pressure != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("压力", pressure, timeStamp, "历史运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    /**
     * 获取体温+免疫力
     */
    private static class MeasureTemperatureImmunityRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MeasureTemperatureImmunityRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Hourly temperature and immunity: date and hour in bytes 6–9, immunity in byte 10
            // capped at 100, temperature integer and decimal in bytes 11 and 12.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int immunity = datas.get(10);
            if (immunity > 100) {
                immunity = 100;
            }
            int temp1 = datas.get(11);
            int temp2 = datas.get(12);
            LogUtils.e("整点测量体温、免疫力:" +
                    "    免疫力:" + immunity +
                    "    体温整数:" + temp1 +
                    "    体温小数:" + temp2 +
                    "    " + year + "-" + month + "-" + day + " " + hour);

            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:00", year, month, day, hour), "yyyy-MM-dd HH:mm").getTime();
            // Same text join as elsewhere: 36 and 7 give 36.7, and any result of 50 or more is
            // saved as 36.5.
            float temperature = Float.valueOf(String.format("%s.%s", temp1, temp2));
            if (temperature >= 50) {
                //50以上的体温按36.5处理
                temperature = 36.5f;
            }

            // A 0.0 temperature or a zero immunity counts as no reading and is skipped; the two
            // are checked independently.
            if (temperature != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("体温", temperature, timeStamp, "历史运动数据"));
            }
            if (immunity != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("免疫力", immunity, timeStamp, "历史运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    /**
     * 获取免疫力
     */
    private static class MeasureImmunityRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MeasureImmunityRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // A measurement started on the band: unlike the hourly frames this one has a minute
            // byte at 10, so the value at byte 11 keeps its exact minute.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            int immunity = datas.get(11);
            // Capped like the other immunity paths, so the stored value never exceeds 100.
            if (immunity > 100) {
                immunity = 100;
            }
            LogUtils.e("免疫力 - 用户在手环点击测量返回来的数据:" +
                immunity +
                "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (immunity != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("免疫力", immunity, timeStamp, "其他运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    /**
     * 获取体温
     */
    private static class MeasureTemperatureRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MeasureTemperatureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Band-started temperature reading: date and time in bytes 6–10, integer and decimal
            // parts in bytes 11 and 12.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            int temp1 = datas.get(11);
            int temp2 = datas.get(12);
            LogUtils.e("体温 - 用户在手环点击测量返回来的数据:" +
                "体温整数" + temp1 +
                "体温小数" + temp2 +
                "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            // Joined as text and clamped to 36.5 at 50 or more, matching the single and live
            // temperature paths.
            float temperature = Float.valueOf(String.format("%s.%s", temp1, temp2));
            if (temperature >= 50) {
                //50以上的体温按36.5处理
                temperature = 36.5f;
            }
            if (temperature != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("体温", temperature, timeStamp, "其他运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    //获取血压
    private static class MeasureBloodPressureRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MeasureBloodPressureRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Band-started blood pressure: date and time in bytes 6–10, systolic in byte 11,
            // diastolic in byte 12.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            int systolicPressure = datas.get(11);
            int diastolicPressure = datas.get(12);
            LogUtils.e("血压 - 用户在手环点击测量返回来的数据:" +
                "收缩压" + systolicPressure +
                "舒张压" + diastolicPressure +
                "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            // Both pressures must be nonzero, or the record is skipped entirely.
            if (systolicPressure != 0 && diastolicPressure != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timeStamp, "其他运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    //获取血氧
    private static class MeasureBloodOxygenRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MeasureBloodOxygenRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Band-started oxygen reading, with its value in byte 11 after the five date and time
            // bytes.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            int bloodOxygen = datas.get(11);
            LogUtils.e("血氧 - 用户在手环点击测量返回来的数据:" +
                bloodOxygen +
                "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (bloodOxygen != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, timeStamp, "其他运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    //获取心率
    private static class MeasureHeartRateRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MeasureHeartRateRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Band-started heart-rate reading, with its value in byte 11 after the five date and
            // time bytes; zero is skipped.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            int heartRate = datas.get(11);
            LogUtils.e("心率 - 用户在手环点击测量返回来的数据:" +
                heartRate +
                "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
            if (heartRate != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, timeStamp, "其他运动数据"));
            }

            TimeOutBiz.getInstance().setWake();
        }
    }

    //获取睡眠数据
    private static class SleepRunnable implements Runnable {

        private String mac;
        /**
         * The raw frame is kept because the two-byte duration is read with CommonUtil.subBytes.
         */
        private byte[] bytes;
        private List<Integer> datas;

        public SleepRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            // Sleep record: start time in bytes 6–10, sleep id in byte 11 and a two-byte duration
            // in bytes 12–13, saved together with the mac passed in.
            int year = 2000 + datas.get(6);
            year = (year > MyApp.getYear()) ? MyApp.getYear() : year;
            int month = datas.get(7);
            int day = datas.get(8);
            int hour = datas.get(9);
            int minute = datas.get(10);
            int sleepId = datas.get(11);
            // Duration comes from bytes 12–13 via byte2Short.
            short sleepTime = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 12, 2));
            LogUtils.e("入睡时间记录：" +
                "sleepId:" + sleepId +
                "    sleepTime:" + (int) sleepTime +
                "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

            long timeStamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
            DeviceSleepDao.saveCommonData(new DeviceSleepModel(mac, timeStamp, sleepId, sleepTime));

            TimeOutBiz.getInstance().setWake();
        }
    }

    /**
     * Answers a 0xC1 request for one friend slot: byte 6 selects from the cached friend list, an
     * empty list or an out-of-range slot gets status 2, and otherwise details come from a
     * 30-minute cache or a fresh fetch before sendData runs.
     */
    private static class FriendRunnable implements Runnable {

        /**
         * Parsed request frame; run reads the slot from it, and sendData reads the CRC and the
         * band's stored time.
         */
        private List<Integer> datas;

        public FriendRunnable(List<Integer> datas) {
            this.datas = datas;
        }

        @Override
        public void run() {
            int position = datas.get(6);
            FriendHomeBean friendHomeBean = FriendTypeCastTool.INSTANCE.getFriendHomeBean();
            FriendsHomeModelImpl friendsHomeModel = new FriendsHomeModelImpl();

            // Status 2 goes back whenever there is no list, or the list is empty.
            if (friendHomeBean == null || friendHomeBean.getUserInfos() == null || friendHomeBean.getUserInfos().size() <= 0) {
                BleOrderBiz.verifyFriendInfo(position, 2);
                return;
            }

            // A slot equal to or beyond the list size also gets status 2.
            if (position >= friendHomeBean.getUserInfos().size()) {
                BleOrderBiz.verifyFriendInfo(position, 2);
                return;
            }

            FriendHomeBean.FriendUserInfo userInfo = friendHomeBean.getUserInfos().get(position);

            FriendUserAllDataBean friendUserAllDataBean = FriendTypeCastTool.INSTANCE.idFindFriendUserAllData(userInfo.getUserId());
            // A cache entry that is missing or older than 1,800,000 ms (30 minutes) triggers a
            // fetch, and sendData then runs from the callback instead of inline.
            if (friendUserAllDataBean == null || System.currentTimeMillis() - friendUserAllDataBean.getTime() >= 1000 * 60 * 30) {
                //缓存不存在或超过30分钟，重新获取好友详情
                friendsHomeModel.getFriendUserDetailInfo(false, userInfo, (integer, friendUserAllDataBean1) -> {
                    sendData(position, friendUserAllDataBean1);
                    return null;
                });

            } else {
                sendData(position, friendUserAllDataBean);
            }

        }

        /**
         * Decides whether the band's copy of this friend is stale. If so, it resends name, date,
         * address and time text; it then starts the image push, sends health summaries when the
         * time differs, and finally confirms with status 1.
         */
        private void sendData(int position, FriendUserAllDataBean bean) {

            // A null bean ends here without calling verifyFriendInfo at all.
            if (bean == null) {
                return;
            }

            String friendName = bean.getFriendUserBasicData().getUserName();
            if (TextUtils.isEmpty(friendName)) {
                friendName = "";
            }
            // Names longer than 7 characters are cut to their first 7 before the CRC, so the CRC
            // covers the shortened name that is sent.
            if (friendName.length() > 7) {//名称过长
                friendName = friendName.substring(0, 7);
            }
            // The CRC of the name's Unicode bytes is compared with the CRC the band holds in bytes
            // 9–10, read big-endian.
            int nowCrc = CommonUtil.crcTable(BleUtil.hexTobytes(BleUtil.toUnicode(friendName)));
            int appCrc = (datas.get(9) << 8) + (datas.get(10));

            // Bytes 11–15 give the time the band last stored: a year offset from 2000, month 1–12,
            // day, hour and minute.
            int year = (datas.get(11));
            int month = (datas.get(12));
            int day = (datas.get(13));
            int hour = (datas.get(14));
            int minute = (datas.get(15));

            // The calendar starts from now and only year through minute are overwritten, so
            // seconds and milliseconds come from the current time; appTime is compared later in
            // seconds.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year + 2000);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);

            long appTime = calendar.getTimeInMillis();

            //好友最近的App时间或定位时间（秒），都没有时取当前时间
            long lastTime = Math.max(
                    bean.getUserRecentlyInfoVo().getAppTime(),
                    bean.getLocationVo().getLocationTimestamp()
            );
            if (lastTime == 0) {
                lastTime = System.currentTimeMillis() / 1000;
            }

            //手环记录的时间与好友最近时间不是同一时间时，需要重新发送
            boolean toDayIsConnectApp = !CommonUtil.isSameTime(appTime / 1000, lastTime);

            // A CRC mismatch or a time difference, either one alone, triggers a full resend of
            // name, date and location text.
            boolean isSetName = (appCrc != nowCrc || toDayIsConnectApp);

            LogUtils.e("nameCrc = " + nowCrc + "receiverCrc = " + appCrc + "===isSendTime" + toDayIsConnectApp);
            LogUtils.e("receiverYear = " + year + "receiverMonth = " + month + "receiverDay=" + day +
                    "receiverHour=" + hour + "receiverMin=" + minute);

            String addressString = "";
            String timeString = "";

            // The date sent is the friend's last time converted back to local calendar fields, and
            // status 0 is sent before the name.
            if (isSetName) {
                calendar.setTimeInMillis(lastTime * 1000);

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                LogUtils.e("year = " + year + "month = " + month + "day=" + day + "hour=" + hour + "min=" + minute);

                BleOrderBiz.verifyFriendInfo(position, 0);
                BleOrderBiz.sendFriendNameAndDate(position, year, month, day, hour, minute, friendName);

                // Location text is used only when the function id string contains the text 67;
                // otherwise a stored string from StringDao replaces the address, and the time text
                // stays empty.
                if (!TextUtils.isEmpty(bean.getDataFunctionIds()) && bean.getDataFunctionIds().contains("67")) {
                    addressString = bean.getLocationVo().getAddress();
                    timeString = OtherTool.INSTANCE.getAgoString(false, bean.getLocationVo());
                } else {
                    addressString = StringDao.getString("yg_21_0914_1");
                }

                if (TextUtils.isEmpty(addressString)) {
                    addressString = "";
                }

                if (TextUtils.isEmpty(timeString)) {
                    timeString = "";
                }

                // Strings over 45 characters are cut to 44 plus an ellipsis, 45 characters in
                // total; a string of exactly 45 is sent unchanged.
                if (addressString.length() > 45) {
                    addressString = addressString.substring(0, 44) + "…";
                }

                if (timeString.length() > 45) {
                    timeString = timeString.substring(0, 44) + "…";
                }

                byte[] addressHex = BleUtil.hexTobytes(BleUtil.toUnicode(addressString));
                byte[] timeHex = BleUtil.hexTobytes(BleUtil.toUnicode(timeString));

                // The address is sent with type 2 and the time text with type 1.
                BleOrderBiz.sendFriendAddressAndLocation(addressHex, position, 2);
                BleOrderBiz.sendFriendAddressAndLocation(timeHex, position, 1);
            }

            // The image push runs for every non-null bean and receives the raw request list and
            // the resend flag.
            FriendImagePushBiz.getInstance().startPush(bean, position, datas, isSetName);

            // The health summary goes out only when the band's time differs, not when only the
            // name CRC changed.
            if (toDayIsConnectApp) {
                byte[] healthHex = new byte[20];

                // First chunk header: 0xAB, 0x00, 0x1D, 0xFF, command 0xC6, then the slot index.
                healthHex[0] = (byte) 0xAB;
                healthHex[1] = (byte) (0x00);
                healthHex[2] = (byte) 0x1D;
                healthHex[3] = (byte) 0xFF;
                healthHex[4] = (byte) 0xC6;
                healthHex[5] = (byte) position;

                long appAddTime = bean.getFriendUserBasicData().getAddTimestamp();

                long nowTime = System.currentTimeMillis() / 1000;

                //这里需要向下取整
                int day_num = (int) ((nowTime - appAddTime) / (60 * 60 * 24)) + 1;

                // Days since the friend was added count from 1; 300 full days gives 301, sent as 1
                // and 45 because 1 × 256 + 45 = 301.
                byte day1 = (byte) (day_num / 256);//商
                byte day2 = (byte) (day_num % 256);//余数
                healthHex[6] = day1;
                healthHex[7] = day2;

                // Stats come from BeanUtil.checkHealthData, and each value is sent as the low byte
                // of its int.
                HealthUserCalculateDataBean data = BeanUtil.checkHealthData(bean.getUserRecentlyInfoVo());

                // Bytes 8–19 hold min, max and abnormal count for heart rate, then diastolic,
                // systolic and abnormal count for blood pressure, then the same three for oxygen
                // and for stress.
                healthHex[8] = (byte) data.getHeartbeatMin().intValue();
                healthHex[9] = (byte) data.getHeartbeatMax().intValue();
                healthHex[10] = (byte) data.getHeartbeatUnusually().intValue();

                healthHex[11] = (byte) data.getBlutdruckDiastolic().intValue();
                healthHex[12] = (byte) data.getBlutdruckSystolic().intValue();
                healthHex[13] = (byte) data.getBlutdruckUnusually().intValue();

                healthHex[14] = (byte) data.getOxygenMin().intValue();
                healthHex[15] = (byte) data.getOxygenMax().intValue();
                healthHex[16] = (byte) data.getOxygenUnusually().intValue();

                healthHex[17] = (byte) data.getStressMin().intValue();
                healthHex[18] = (byte) data.getStressMax().intValue();
                healthHex[19] = (byte) data.getStressUnusually().intValue();

                // The second 13-byte chunk starts with 0, followed by breathing min, max and
                // count, glucose min and max as integer and decimal bytes, the glucose count and
                // four step bytes.
                byte[] healthHex2 = new byte[13];
                healthHex2[0] = 0x00;
                healthHex2[1] = (byte) data.getBreatheMin().intValue();
                healthHex2[2] = (byte) data.getBreatheMax().intValue();
                healthHex2[3] = (byte) data.getBreatheUnusually().intValue();

                // Glucose is split on the float's text, so 5.6 gives 5 and 6, and a whole 7.0
                // gives 7 and 0.
                String[] minString = (data.getGlucoseMin().floatValue() + "").split("\\.");
                healthHex2[4] = (byte) Integer.parseInt(minString[0]);
                healthHex2[5] = (byte) Integer.parseInt(minString[1]);

                String[] maxString = (data.getGlucoseMax().floatValue() + "").split("\\.");
                healthHex2[6] = (byte) Integer.parseInt(maxString[0]);
                healthHex2[7] = (byte) Integer.parseInt(maxString[1]);

                healthHex2[8] = (byte) data.getGlucoseUnusually().intValue();

                int stepNum = data.getStep();


                // Steps are written big-endian over four bytes, so 12,345 becomes 00 00 30 39.
                healthHex2[9] = (byte) ((stepNum >> 24) & 0xFF);
                healthHex2[10] = (byte) ((stepNum >> 16) & 0xFF);
                healthHex2[11] = (byte) ((stepNum >> 8) & 0xFF);
                healthHex2[12] = (byte) (stepNum & 0xFF);

                // The chunks are sent in order: the 20-byte frame first, then the 13-byte one.
                BleOrderBiz.sendFriendHealthData(healthHex);
                BleOrderBiz.sendFriendHealthData(healthHex2);
            }

            // Status 1 ends the exchange whether or not anything was resent.
            BleOrderBiz.verifyFriendInfo(position, 1);
        }
    }
}
