/*
 * Forwards GATT connection outcomes for a single connection attempt to DeviceConnectMgr, tagging
 * each report with the attemptId fixed at construction. Each handler builds a name/mac string for
 * the log, then delegates to the matching manager method. No state is kept beyond the two final
 * fields, so one instance belongs to one attempt.
 */
package com.tormeria.module.device.work.connect;

import android.bluetooth.BluetoothGatt;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.module.device.lib.callback.BleGattCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceConnectMgr;

public class DeviceConnectCallback extends BleGattCallback {
    private final DeviceConnectMgr mConnectHandler;
    /**
     * Identifies the attempt this callback was created for. It is passed unchanged to every
     * manager call.
     */
    private final long attemptId;
    private final static String TAG = "Ble_Log";

    public DeviceConnectCallback(DeviceConnectMgr mConnectHandler, long attemptId) {
        this.mConnectHandler = mConnectHandler;
        this.attemptId = attemptId;
    }

    /**
     * Nothing is reported when connecting starts. The manager only hears about failure, success or
     * disconnect.
     */
    @Override
    public void onStartConnect(BleDevice bleDevice) {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        // Without a device object, the log takes the mac from the manager's current mac and leaves
        // the name blank. The null device is still passed on to the manager as is.
        String deviceInfo = bleDevice == null ? "{name: , mac: " + mConnectHandler.getCurrentMac() + "}" : "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "connectDevice fail attemptId: " + attemptId + " " + deviceInfo, "  msg: " + exception.toString());
        mConnectHandler.onConnectFail(bleDevice, exception, attemptId);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        String deviceInfo = "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "connectDevice connect success attemptId: " + attemptId + " " + deviceInfo);
        mConnectHandler.onConnectSuccess(bleDevice, attemptId);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        String deviceInfo = bleDevice == null ? "{name: , mac: " + mConnectHandler.getCurrentMac() + "}" : "{name: " + bleDevice.getName() + ", mac: " + bleDevice.getMac() + "}";
        LogUtils.i(TAG, "connectDevice connect disConnected attemptId: " + attemptId + " " + deviceInfo + ", isActiveDisConnected:" + isActiveDisConnected + ", status: " + status);
        // isActiveDisConnected and the status code are passed through unchanged. The gatt object
        // is not handed to the manager.
        mConnectHandler.onDisConnected(isActiveDisConnected, bleDevice, status, attemptId);
    }
}
