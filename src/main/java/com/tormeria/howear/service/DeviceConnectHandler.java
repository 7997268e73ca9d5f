/*
 * Receives the BLE library's callbacks for a single direct connection attempt, logs each with the
 * device name and MAC, and reports the outcome to the owning DeviceService. Success and disconnect
 * always go to the service. A failure goes to the service only when the stored device_type is "0";
 * otherwise it becomes an EventBus event.
 */
package com.tormeria.howear.service;

import android.bluetooth.BluetoothGatt;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class DeviceConnectHandler extends BleGattCallback {
    private static final String TAG = "Ble_Log";
    /**
     * Set once by the package-private constructor, so only code in this package can create the
     * handler.
     */
    private final DeviceService mService;

    DeviceConnectHandler(DeviceService service) {
        this.mService = service;
    }

    @Override
    public void onStartConnect(BleDevice bleDevice) {
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "connectDevice fail: " + deviceInfo);
        // device_type falls back to "0" when unset, so the service path is taken unless another
        // type was stored. For any other type a BleResultEvent carrying the device is posted,
        // except when connect_type is "5", in which case the failure is only logged.
        if (PreferencesUtils.getString(MyApp.getContext(), "device_type", "0").equals("0")) {
            mService.connectFail(bleDevice);
        } else {
            if (!PreferencesUtils.getString("connect_type").equals("5")) {
                EventBus.getDefault().post(new BleResultEvent(bleDevice,"蓝牙耳机连接失败"));
            }
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "connectDevice success: " + deviceInfo);
        // The service is told on every success whatever the device_type, unlike the failure branch
        // above.
        mService.connectSuccess(bleDevice);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "connectDevice disConnected: " + deviceInfo);
        // The isActiveDisConnected flag is not checked, so a disconnect the app asked for and one
        // caused by the link are reported the same way.
        mService.disConnected(bleDevice);
    }
}
