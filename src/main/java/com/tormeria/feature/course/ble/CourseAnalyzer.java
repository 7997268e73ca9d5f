/*
 * Decodes BLE frames whose element 4 is 0x8B and routes them on the sub-command in element 5:
 * device status and course start go to the course service, a version byte goes to the cache, and
 * training frames are parsed from the raw bytes. A 20-byte training frame carries only a live
 * heart rate. A frame of 29 or more bytes carries a finished workout, which is kept only when its
 * command byte is 12 and its checksum matches one computed from the user id. An accepted workout
 * is saved locally, then uploaded, and the upload callback posts refresh events.
 */
package com.tormeria.feature.course.ble;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tormeria.common.EventMgr;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.data.HiDataManager;
import com.tormeria.commponent.module.data.SportData;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;

import java.util.List;
import java.util.Locale;

public class CourseAnalyzer implements BleOrderAnalyzer {
    private static final String TAG = "CourseAnalyzer";

    @Override
    public void analyzeOrder(String mac, byte[] data, List<Integer> orderList) {
        // The size check covers elements 4 and 5; frames failing either test are ignored.
        if (orderList.size() >= 6 && orderList.get(4) == 0x8B) {
            switch (orderList.get(5)) {
                case 0x02:
                    ServiceManager.getCourseService().getTrainDeviceStatusLiveData().setValue(orderList.get(6));
                    ServiceManager.getCourseService().sendTrainResponseStatus();
                    break;
                case 0x04:
                    dealDeviceTrainData(mac, data);
                    break;
                case 0x05:
                    long nowTime = System.currentTimeMillis();
                    // With no stored time the default is now, so ss is 0 and the first start is
                    // handled.
                    long sp = SPUtils.getInstance().getLong("time", nowTime);
                    long ss = nowTime - sp;
                    // Starts closer than 500 ms apart are dropped: frames 300 ms apart handle only
                    // the first. The time is stored even for dropped frames, so a steady 300 ms
                    // stream keeps suppressing.
                    if (ss == 0 || ss > 500) {
                        ServiceManager.getCourseService().handCourseStart(orderList);
                    }
                    SPUtils.getInstance().put("time", System.currentTimeMillis());
                    break;
                case 0x06:
                    // The version is saved only when a value element follows the sub-command.
                    if (orderList.size() > 6) {
                        CacheManager.INSTANCE.saveInt("device_course_version", orderList.get(6));
                    }
                    break;
            }
        }
    }

    private void dealDeviceTrainData(String mac, byte[] data) {
        if (data.length == 20) {
            int heart = data[13] & 0xFF;
            ServiceManager.getCourseService().getTrainDeviceHeartData().postValue(heart);
        } else if (data.length >= 29) {
            int cmd = data[6] & 0xFF;
            // Bytes 7 to 10 are little-endian: 0x01, 0x02, 0, 0 gives 513.
            int index = (data[7] & 0xFF) | ((data[8] & 0xFF) << 8) | ((data[9] & 0xFF) << 16) | ((data[10] & 0xFF) << 24);
            int cal = (data[11] & 0xFF) | ((data[12] & 0xFF) << 8);
            int hr = data[13] & 0xFF;
            int end = data[14];
            // Byte 15 is the whole part and byte 16 the hundredths: 12 and 34 give 12.34.
            float calAll = (data[15] & 0xFF) + ((data[16] & 0xFF) / 100f);
            float step = (data[17] & 0xFF) + ((data[18] & 0xFF) / 100f);
            int year = (data[19] & 0xFF) + 2000;
            int month = data[20] & 0xFF;
            int day = data[21] & 0xFF;
            int hours = data[22] & 0xFF;
            int mins = data[23] & 0xFF;
            int seconds = data[24] & 0xFF;
            // The length is little-endian, but the CRC is big-endian: bytes 27 and 28 of 0x12,
            // 0x34 give 0x1234.
            int length = (data[25] & 0xFF) + ((data[26] & 0xFF) * 256);
            int crc = ((data[27] & 0xFF) * 256) + (data[28] & 0xFF);

            // The zero-padded string has the yyyy-MM-dd HH:mm:ss form used when string2Millis
            // parses it below.
            String time = year + "-" + String.format(Locale.ENGLISH, "%02d", month) + "-" + String.format(Locale.ENGLISH, "%02d", day) + " " +
                    String.format(Locale.ENGLISH, "%02d", hours) + ":" + String.format(Locale.ENGLISH, "%02d", mins) + ":" + String.format(Locale.ENGLISH, "%02d", seconds);
            int crcResult = BleUtil.crcTable(UserDao.getUid().getBytes());
            // Records with another command or a mismatched checksum are dropped without notice.
            if (cmd == 12 && crcResult == crc) {
                DeviceModel deviceModel = DeviceDao.getDevice(mac);
                long endTime = TimeUtils.string2Millis(time) / 1000;
                // The name falls back to empty when the device is unknown or unnamed, and calAll
                // is truncated to an int.
                SportData sportData = new SportData().createCourseSport(mac, deviceModel == null || TextUtils.isEmpty(deviceModel.getName()) ? "" : deviceModel.getName(), length, index, endTime, cal, step, hr, (int) calAll);
                // A record is saved and uploaded only when both duration and end time are
                // positive.
                if (length > 0 && endTime > 0) {
                    HiDataManager.INSTANCE.saveSportData(sportData);
                    HiDataManager.INSTANCE.uploadSportData(sportData, new BaseCallback<SportUploadRecordResponse>() {
                        @Override
                        public void callback(int code, SportUploadRecordResponse response) {
                            // Both events are posted whatever the code, so listeners refresh after
                            // failed uploads too.
                            EventMgr.getCourseChangeEvent().post(0);
                            EventMgr.getSportRecordEvent().post(16);
                        }
                    });
                }
            }
        }
    }
}
