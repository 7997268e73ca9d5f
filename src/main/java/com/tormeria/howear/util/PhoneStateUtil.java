/*
 * Forwards phone call states to the connected device through BleOrderBiz. A singleton registers
 * one PhoneStateListener with the system TelephonyManager. Each state change must first pass
 * isOpen, which needs four things: a connected device, a stored settings record for its MAC, the
 * master notice switch turned on, and an enabled "Call" entry in the stored notice JSON. Ringing
 * sends the caller's contact name, or the number when no name is found. Idle and off-hook both
 * send the same command with no content.
 */
package com.tormeria.howear.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.receiver.SmsReceiver;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

public class PhoneStateUtil {
    private String TAG = "PhoneBroadcastReceiver";
    private static PhoneStateUtil instance;
    /**
     * A single listener instance is kept so the same object stays registered with
     * TelephonyManager. Every callback is dropped unless isOpen passes at the moment of that
     * change.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (!isOpen()) return;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 挂断
                    LogUtil.e(TAG, "挂断");
                    BleOrderBiz.smartWarnNoContent(2, 2);
                    break;
                // Idle and off-hook pass identical arguments, so the device receives the same
                // command for both states.
                case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
                    LogUtil.e(TAG, "接听");
                    BleOrderBiz.smartWarnNoContent(2, 2);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃
                    LogUtil.e(TAG, "响铃:来电号码" + incomingNumber);
                    // When the lookup yields an empty name, the raw incoming number is sent
                    // instead, so an unknown caller still shows up as digits.
                    String name = SmsReceiver.getDisplayNameByNumber(incomingNumber);
                    LogUtil.e(TAG, "响铃:来电姓名" + name);
                    BleOrderBiz.setSmartWarnCarryContent(1, 2, Is.isEmpty(name) ? incomingNumber : name);
                    break;
            }
        }
    };

    public static synchronized PhoneStateUtil getInstance() {
        if (instance == null) {
            instance = new PhoneStateUtil();
        }
        return instance;
    }

    /**
     * The flag lives in preferences rather than in this object. Once it is stored as true, every
     * later call returns early until something else clears it.
     */
    public void listen() {
        if (PreferencesUtils.getBoolean(MyApp.getContext(), "Is_Phone_State"))
            return;
        TelephonyManager telephonyManager = (TelephonyManager) MyApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            LogUtil.e(TAG, "telephonyManager == null");
            return;
        }
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The flag is written only after registration succeeds. A missing TelephonyManager
        // therefore leaves it unset, and a later call tries again.
        PreferencesUtils.putBoolean(MyApp.getContext(), "Is_Phone_State", true);
    }

    /**
     * Each failed check logs its reason and returns false, so the listener sends nothing for that
     * call state.
     */
    private boolean isOpen() {
        try {
            if (!DeviceService.isConnected()) {
                LogUtil.e(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
            if (deviceSettingModel == null) {
                LogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            if (!deviceSettingModel.isNoticeControl()) {
                LogUtil.e(TAG, "没有打开总开关");
                return false;
            }
            boolean open = false;
            // Gson gives null for a null JSON string. Iterating that null list, or an entry with a
            // null package name, throws and lands in the catch, which reports call notifications
            // as off.
            List<AppMessageModel> messages = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            // Only the first entry named "Call" counts. If no entry has that name, open stays
            // false and the check fails.
            for (AppMessageModel message : messages) {
                if (message.getPackageName().equals("Call")) {
                    open = message.isOpen();
                    break;
                }
            }
            if (!open) {
                LogUtil.e(TAG, "没打开电话通知");
                return false;
            }
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG,"消息通知异常："+e.getMessage());
            return false;
        }
    }
}
