// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.callback;

import android.bluetooth.BluetoothGatt;

import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.module.device.lib.exception.BleException;

/** Hears how a connection goes (on the main thread). */
public abstract class BleGattCallback {
    public abstract void onStartConnect(BleDevice bleDevice);

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** isActiveDisConnected: this side asked for the disconnect. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
