/*
 * Tracks one combined scan-then-connect attempt. A failed scan start or a null scan result is
 * reported to DeviceConnectMgr as a scan failure, and scan outcomes are published as
 * TYPE_DEVICE_SCAN_AND_CONNECT events with code 1. When connecting begins, code 2 is published
 * with the device, and later fail, success and disconnect calls go to the manager with the
 * attemptId. scanResultDelivered is the only mutable state and keeps a late null result from
 * undoing a device already found.
 */
package com.tormeria.module.device.work.connect;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.ByteUtils;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.module.device.lib.callback.BleScanAndConnectCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceConnectMgr;
import com.tormeria.module.device.work.DeviceEventMgr;
import com.tormeria.module.device.work.auto.AutoConnect;

public class DeviceScanAndConnectCallback extends BleScanAndConnectCallback {
    private final DeviceConnectMgr mConnectHandler;
    private final long attemptId;
    /**
     * Set once a non-null scan result arrives. Volatile, so a write in one callback thread is
     * visible to a later callback read on another.
     */
    private volatile boolean scanResultDelivered;
    private final static String TAG = "Ble_Log";

    public DeviceScanAndConnectCallback(DeviceConnectMgr mConnectHandler, long attemptId) {
        this.mConnectHandler = mConnectHandler;
        this.attemptId = attemptId;
    }

    @Override
    public void onScanStarted(boolean success) {
        // Only a failed start is acted on. A successful start leaves all reporting to
        // onScanFinished.
        if (!success) {
            LogUtils.i(TAG, "scan and connectDevice scan start fail attemptId: " + attemptId);
            mConnectHandler.onScanFail(attemptId);
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN_AND_CONNECT, 1);
        }
    }

    @Override
    public void onScanning(BleDevice result) {

    }

    @Override
    public void onScanFinished(BleDevice scanResult) {
        // Example: a found device, then a null result. The device sets the flag, and the null then
        // returns early, so neither a scan failure nor a second code 1 event is sent.
        if (scanResult == null) {
            if (scanResultDelivered) {
                LogUtils.w(TAG, "scan and connectDevice ignore null after success attemptId: " + attemptId);
                return;
            }
            LogUtils.i(TAG, "scan and connectDevice scan fail result is null attemptId: " + attemptId);
            mConnectHandler.onScanFail(attemptId);
        } else {
            scanResultDelivered = true;
        }
        // Reached for both a first null (failure) and a found device, so listeners get either null
        // or the device as payload.
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN_AND_CONNECT, 1, scanResult);
    }

    @Override
    public void onStartConnect(BleDevice bleDevice) {
        LogUtils.i(TAG, "scan and connectDevice scan success start connect attemptId: " + attemptId);
        // The AutoConnect strategy is switched off as soon as this attempt starts connecting,
        // before listeners see code 2.
        AutoConnect.getInstance().setOpenStrategy(false);
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN_AND_CONNECT, 2, bleDevice);
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        String deviceInfo = bleDevice == null ? "{name: , mac: " + mConnectHandler.getCurrentMac() + "}" : "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "scan and connectDevice fail attemptId: " + attemptId + " " + deviceInfo, "  msg: " + exception.toString());
        mConnectHandler.onConnectFail(bleDevice, exception, attemptId);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "scan and connectDevice connect success attemptId: " + attemptId + " " + deviceInfo);
        String bleName = bleDevice.getName();
        // An empty advertised name is only logged, together with the raw scan record in hex. The
        // connection is still reported as a success.
        if (android.text.TextUtils.isEmpty(bleName)) {
            LogUtils.w(TAG, "bleName is empty data: " + ByteUtils.bytesToHexStr(bleDevice.getScanRecord()));
        }
        mConnectHandler.onConnectSuccess(bleDevice, attemptId);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // Without a device object, the log falls back to the manager's current mac with a blank
        // name.
        String deviceInfo = bleDevice == null ? "{name: , mac: " + mConnectHandler.getCurrentMac() + "}" : "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "scan and connectDevice connect disConnected attemptId: " + attemptId + " " + deviceInfo + ", isActiveDisConnected:" + isActiveDisConnected + ", status: " + status);
        mConnectHandler.onDisConnected(isActiveDisConnected, bleDevice, status, attemptId);
    }
}
