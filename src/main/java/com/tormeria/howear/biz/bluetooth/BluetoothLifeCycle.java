/*
 * Turns one BLE connection step, given as a code, into a statistics record keyed by device name
 * plus firmware versions. It sends that record both to AutoConnectLogBiz and as an analytics event
 * through MobclickAgent. Any exception is caught and recorded as a plain log line instead.
 */
package com.tormeria.howear.biz.bluetooth;

import com.tormeria.common.utils.NumberUtils;
import com.clj.fastble.data.BleDevice;
import com.umeng.analytics.MobclickAgent;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.remote.MyApp;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

public class BluetoothLifeCycle {

    public static void bleConnectStatistics(BleDevice bleDevice, int code) {
        try {
            if (bleDevice == null) {
                LogUtil.e("liu1012", "蓝牙连接统计：无信息");
                // A String entry, so AutoConnectLogBiz counts it as an anomaly.
                AutoConnectLogBiz.getInstance().append("蓝牙连接统计：无信息");
                return;
            }
            Map<String, Object> event = new HashMap<>();
            String bleDeviceName = bleDevice.getName();
            // Falls back to the Bluetooth name stored for this MAC when the device reports none.
            if (Is.isEmpty(bleDeviceName)) {
                DeviceModel storedDeviceModel = DeviceDao.getDevice(bleDevice.getMac());
                if (storedDeviceModel != null && !Is.isEmpty(storedDeviceModel.getBluetoothName()))
                    bleDeviceName = storedDeviceModel.getBluetoothName();
            }
            int bandVersion = 0;
            float ota = 0;
            DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(bleDevice.getMac());
            if (infoModel != null) {
                bandVersion = infoModel.getBandVersionCode();
                ota = NumberUtils.parseFloat(infoModel.getOtaVersionCode());
            }
            // Example: name W, band version 12 and OTA 1.5 give W_12_1.5; with no stored info the
            // result is W_0_0.0, since a float 0 prints as 0.0.
            bleDeviceName = bleDeviceName + "_" + bandVersion + "_" + ota;
            // Codes 1 to 5 map to text, and any other code stays as its digits, so 7 becomes 7.
            // Only the texts for codes 2 to 5 match a counter in AutoConnectLogBiz.
            String connectStatus = String.valueOf(code);
            switch (code) {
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
            event.put("BleDeviceName", bleDeviceName);
            event.put("ConnectStatus", connectStatus);
            // This third entry uses the device label itself as the key, so the analytics event
            // carries the status under a property named after the device.
            event.put(bleDeviceName, connectStatus);
            AutoConnectLogBiz.getInstance().append(event);
            // The event id is prefixed with the app version code, so each version reports under
            // its own id.
            MobclickAgent.onEventObject(MyApp.getContext(), Get.getAppVersionCode() + "_BleConnectStatistics", event);
        } catch (Exception e) {
            String log = "蓝牙连接统计异常2："+e.getMessage();
            LogUtil.e("liu1012", log);
            AutoConnectLogBiz.getInstance().append(log);
        }
    }
}
