// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry), written from its callers (FastBleStack, DeviceInfoAnalyzer). Scanning,
// connecting, notifying and writing are handed on to the app's own NordicBleStack, which does them over
// Android's BluetoothLeScanner and the Nordic BLE library's GATT manager (no.nordicsemi.android:ble).
package com.tormeria.module.device.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.module.device.lib.callback.BleGattCallback;
import com.tormeria.module.device.lib.callback.BleMtuChangedCallback;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.callback.BleScanAndConnectCallback;
import com.tormeria.module.device.lib.callback.BleScanCallback;
import com.tormeria.module.device.lib.callback.BleWriteCallback;
import com.tormeria.module.device.lib.data.BleScanState;
import com.tormeria.module.device.lib.scan.BleScanRuleConfig;
import com.tormeria.module.device.stack.nordic.NordicBleStack;

import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final NordicBleStack stack = new NordicBleStack();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        stack.init(context);
    }

    public void enableLog(boolean enable) {
        stack.enableLog(enable);
    }

    public void setReConnectCount(int count, long interval) {
        stack.setReConnectCount(count, interval);
    }

    public void setConnectOverTime(long time) {
        stack.setConnectOverTime(time);
    }

    public void initScanRule(BleScanRuleConfig config) {
        stack.initScanRule(config);
    }

    public void scan(BleScanCallback callback) {
        stack.scan(callback);
    }

    public void scanAndConnect(BleScanAndConnectCallback callback) {
        stack.scanAndConnect(callback);
    }

    public void cancelScan() {
        stack.cancelScan();
    }

    public void connect(String mac, BleGattCallback callback) {
        stack.connect(mac, callback);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        stack.connect(bleDevice, callback);
    }

    public void cancelConnect() {
        stack.cancelConnect();
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        stack.notify(bleDevice, uuidService, uuidNotify, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      int splitNum, BleWriteCallback callback) {
        stack.write(bleDevice, uuidService, uuidWrite, data, split, splitNum, callback);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        stack.setMtu(bleDevice, mtu, callback);
    }

    public void setPhy2M() {
        stack.setPhy2M();
    }

    public void disconnect(BleDevice bleDevice) {
        stack.disconnect(bleDevice);
    }

    public void disconnectDevice(String mac) {
        stack.disconnectDevice(mac);
    }

    public void disconnectAllDevice() {
        stack.disconnectAllDevice();
    }

    public boolean refreshBle(BleDevice bleDevice) {
        return stack.refreshBle(bleDevice);
    }

    public boolean isConnecting(String mac) {
        return stack.isConnecting(mac);
    }

    public boolean isConnected(String mac) {
        return stack.isConnected(mac);
    }

    public boolean isConnected() {
        return stack.isConnected();
    }

    public BleDevice getConnectedDevice() {
        return stack.getConnectedDevice();
    }

    public BleDevice getConnectedDeviceByMac(String mac) {
        return stack.getConnectedDeviceByMac(mac);
    }

    /** Null when nothing is connected. */
    public List<BleDevice> getAllConnectedDevice() {
        return stack.getAllConnectedDevice();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return stack.getBluetoothGatt(bleDevice);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return stack.getBluetoothAdapter();
    }

    public String getBleName(String mac) {
        return stack.getBleName(mac);
    }

    public BleScanState getScanSate() {
        return stack.getScanState();
    }

    /** 0 not connected, 1 the last watch connected, 2 connecting, 3 scanning. */
    public int getAutoConnectSate() {
        return stack.getAutoConnectState();
    }

    public static String analysisAutoState(int state) {
        return INSTANCE.stack.analysisAutoState(state);
    }
}
