/*
 * Forwards phone call states to the connected watch over BLE. listen registers one shared
 * listener, guarded by a stored flag. Each state change goes through execCall, which first asks
 * isOpen whether the device is connected, has settings, and has both the master notice switch and
 * the "Call" entry on. Ringing sends the caller's name or number, while idle and off-hook send one
 * content-free command.
 */
package com.tormeria.howear.remote;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.model.AppMessageModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleWatchService;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.howear.receiver.SmsReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhoneStateUtil {
    private static final String TAG = "PhoneStateUtil";
    /**
     * One shared listener instance, registered by listen.
     */
    private static final MyPhoneStateListener listener = new MyPhoneStateListener();

    public static void listen() {
        // Once the flag is true, later calls return without registering again; it is set only
        // after a non-null TelephonyManager is found.
        if (PreferencesUtils.getBoolean(MyApp.getContext(), "Is_Phone_State")) {
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) MyApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager) {
            LogUtils.w(TAG, "telephonyManager == null");
            return;
        }
        LogUtils.i(TAG, "telephonyManager start");
        PreferencesUtils.putBoolean(MyApp.getContext(), "Is_Phone_State", true);
        // LISTEN_CALL_STATE routes call state changes to onCallStateChanged.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            LogUtils.i(TAG, "电话监听");
            execCall(state, phoneNumber);
        }
    }

    /**
     * Returns true only when every check passes; each failed check logs and returns false, and any
     * exception also ends in false.
     */
    private static boolean isOpen() {
        try {
            DeviceManagerService deviceService = ServiceManager.getDeviceService();
            boolean isConnected = deviceService.isConnected();
            if (!isConnected) {
                LogUtils.w(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceService.getCurrentDeviceMac());
            if (null == deviceSettingModel) {
                LogUtils.w(TAG, "没发现设置信息");
                return false;
            }
            boolean isNoticeControl = deviceSettingModel.isNoticeControl();
            if (!isNoticeControl) {
                LogUtils.w(TAG, "没有打开总开关");
                return false;
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType();
            // Gson returns null for null or empty JSON; the loop then throws and the catch returns
            // false.
            List<AppMessageModel> notice = gson.fromJson(deviceSettingModel.getNoticeJson(), listType);
            boolean isPhoneShow = false;
            // The first entry named "Call" decides the result; if there is none, the result stays
            // false.
            for (AppMessageModel appMessageModel : notice) {
                if (appMessageModel.getPackageName().equals("Call")) {
                    isPhoneShow = appMessageModel.isOpen();
                    break;
                }
            }
            if (!isPhoneShow) {
                LogUtils.w(TAG, "没打开电话通知");
            }
            return isPhoneShow;
        } catch (Exception e) {
            LogUtils.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }
    }

    private static void execCall(final int state, final String phoneNumber) {
        if (!isOpen()) {
            return;
        }
        DeviceManagerService deviceService = ServiceManager.getDeviceService();
        BleWatchService watchService = BleOrderManager.getWatchService();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //挂断
                LogUtils.i(TAG, "挂断");
                // Idle and off-hook send the same command with the same arguments, so the watch
                // gets one signal whether the call ended or was answered.
                deviceService.sendData(watchService.smartWarnNoContent(2, 2));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //接听
                LogUtils.i(TAG, "接听");
                deviceService.sendData(watchService.smartWarnNoContent(2, 2));
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                //响铃:来电
                String displeName = SmsReceiver.getDisplayNameByNumber(phoneNumber);
                LogUtils.i(TAG, "响铃:来电号码" + phoneNumber + "  来电姓名" + displeName);
                if (TextUtils.isEmpty(displeName)) {
                    displeName = phoneNumber;
                }
                deviceService.sendData(watchService.setSmartWarnCarryContent(1, 2, TextUtils.isEmpty(phoneNumber) ? "" : displeName));
                break;
        }
    }
}
