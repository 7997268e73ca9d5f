package com.tormeria.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tormeria.common.base.BaseApplication;

/**
 * The phone's Bluetooth: whether it has Bluetooth LE, whether it is on, asking the user to turn it
 * on, and the device of a mac.
 */
public class BleUtils {

    private static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) BaseApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isSupportBle() {
        return adapter() != null
                && BaseApplication.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on (the system dialog). False when the phone has no
     * Bluetooth or the request cannot be shown.
     */
    @SuppressLint("MissingPermission")
    public static boolean openBle(Context context) {
        if (adapter() == null) return false;
        if (isBlueEnable()) return true;
        Context c = context == null ? BaseApplication.getContext() : context;
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** The device of this mac; an invalid mac throws IllegalArgumentException. */
    public static BluetoothDevice getBluetoothDevice(String mac) {
        return adapter().getRemoteDevice(mac);
    }
}
