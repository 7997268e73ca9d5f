/*
 * Handles the BLE library's combined scan-then-connect flow and reports its outcome to
 * DeviceService. If the scan cannot start, or it ends without a matching device, the service gets
 * connectFail with a null device. Connect success and disconnect pass the device itself. When a
 * connect attempt begins, the shared AutoConnectBleBiz strategy is turned off. A connect failure
 * is routed by the stored device_type and connect_type, the same way as in the direct connect
 * handler.
 */
package com.tormeria.howear.service;

import android.bluetooth.BluetoothGatt;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.tormeria.howear.biz.bluetooth.AutoConnectBleBiz;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class DeviceScanAndConnectHandler extends BleScanAndConnectCallback {
    private static final String TAG = "Ble_Log";
    private final DeviceService mService;

    DeviceScanAndConnectHandler(DeviceService service) {
        this.mService = service;
    }


    @Override
    public void onScanFinished(BleDevice bleDevice) {
        // A non-null device means a match was found and the connect stage follows, so only the
        // null case is reported here. Callers of connectFail must accept a null device from this
        // path.
        if (bleDevice == null) {
            LogUtils.i(TAG, "scan and connectDevice scan fail result is null");
            mService.connectFail(null);
        }
    }

    @Override
    public void onStartConnect(BleDevice bleDevice) {
        // This runs before the connect result arrives, so the strategy is already off whether the
        // attempt then succeeds or fails.
        AutoConnectBleBiz.getInstance().setOpenStrategy(false);
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "scan and connectDevice connect fail: " + deviceInfo);
        // When device_type is "0" or unset, the service handles the failure. Otherwise a
        // BleResultEvent is posted, unless connect_type is "5", which leaves only the log line.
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
        LogUtils.i(TAG, "scan and connectDevice connect success: " + deviceInfo);
        mService.connectSuccess(bleDevice);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "scan and connectDevice connect disConnected: " + deviceInfo);
        // Any disconnect is forwarded, whether the app asked for it or not, because
        // isActiveDisConnected is ignored.
        mService.disConnected(bleDevice);
    }

    @Override
    public void onScanStarted(boolean success) {
        // Only a failed start is reported. A successful start waits for onScanFinished or the
        // connect callbacks to decide the outcome.
        if (!success) {
            LogUtils.i(TAG, "scan and connectDevice scan start fail");
            mService.connectFail(null);
        }
    }

    /**
     * Devices seen during this scan are not forwarded. Only the final match reaches the service,
     * through the connect callbacks.
     */
    @Override
    public void onScanning(BleDevice result) {

    }
}
