package com.tormeria.howear.biz.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.tormeria.howear.receiver.ClassicMacBizReceiver;

import leo.work.support.support.common.LogUtil;

/**
 * Pairs the phone with the watch's classic Bluetooth (calls and audio) once the watch has named its
 * classic address: scans, and bonds with the device of that address; ClassicMacBizReceiver answers
 * the pairing request with the watch's PIN.
 */
@SuppressLint("MissingPermission")
public class ClassicMacBiz implements ClassicMacBizReceiver.ScanBlueCallBack {
    private static final String TAG = "ClassicMacBiz";
    private static ClassicMacBiz instance;

    private ClassicMacBizReceiver receiver;
    private String mac;
    private boolean bonding;

    public static synchronized ClassicMacBiz getInstance() {
        if (instance == null) {
            instance = new ClassicMacBiz();
        }
        return instance;
    }

    /** Pairs with the classic device of this address, unless the phone is already bonded to it. */
    public void start(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null) return;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (mac.equalsIgnoreCase(device.getAddress())) return;
        }
        this.mac = mac;
        if (receiver == null) {
            receiver = new ClassicMacBizReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The system's Bluetooth stack sends these broadcasts.
                Utils.getApp().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                Utils.getApp().registerReceiver(receiver, filter);
            }
        }
        if (adapter.isDiscovering()) adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    private void stop() {
        if (receiver != null) {
            Utils.getApp().unregisterReceiver(receiver);
            receiver = null;
        }
        mac = null;
    }

    @Override
    public void onScanStarted() {
        LogUtil.e(TAG, "开始扫描经典蓝牙");
    }

    @Override
    public void onScanFinished() {
        // Still looking for the watch when the scan ends: it was not found.
        if (mac != null && !bonding) stop();
    }


    @Override
    public void onScanning(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null || mac == null || !mac.equalsIgnoreCase(bluetoothDevice.getAddress())) return;
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        bonding = bluetoothDevice.createBond();
    }

    @Override
    public void onBondRequest() {
    }

    @Override
    public void onBondFail(BluetoothDevice bluetoothDevice) {
        bonding = false;
        stop();
    }

    @Override
    public void onBondSuccess(BluetoothDevice bluetoothDevice) {
        bonding = false;
        stop();
    }

    @Override
    public void onBonding(BluetoothDevice bluetoothDevice) {
    }
}
