// Stand-in for FastBle's com.clj.fastble.data.BleDevice (FastBle is not served): a scanned
// Bluetooth LE device as its callers use it (the device, its name and address, rssi, scan record).
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private BluetoothDevice mDevice;
    private byte[] mScanRecord;
    private int mRssi;
    private long mTimestampNanos;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        mDevice = device;
        mRssi = rssi;
        mScanRecord = scanRecord;
        mTimestampNanos = timestampNanos;
    }

    public String getName() {
        return mDevice == null ? null : mDevice.getName();
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public String getKey() {
        return mDevice == null ? "" : mDevice.getName() + mDevice.getAddress();
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        mScanRecord = scanRecord;
    }

    public int getRssi() {
        return mRssi;
    }

    public void setRssi(int rssi) {
        mRssi = rssi;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }

    public void setTimestampNanos(long timestampNanos) {
        mTimestampNanos = timestampNanos;
    }
}
