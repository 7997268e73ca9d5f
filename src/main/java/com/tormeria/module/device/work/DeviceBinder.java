/*
 * A binder that the bound DeviceService hands to clients, passing each call on to the connection
 * manager, the BLE stack from BleStackFactory, headset search, data sync, auto-connect, the event
 * registry, the WeChat socket or RecordManager. It keeps no state of its own beyond one
 * DeviceConnectMgr and a main-looper Handler. Writes go through that handler, while every other
 * call runs on the caller's thread.
 */
package com.tormeria.module.device.work;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.tts.record.RecordListener;
import com.tormeria.module.device.headset.HeadsetConnectMgr;
import com.tormeria.module.device.stack.BleStackFactory;
import com.tormeria.module.device.work.auto.AutoConnect;
import com.tormeria.module.device.work.dataSync.DataSyncMgr;

import java.util.List;

/**
 * 长连接管理类
 */
public class DeviceBinder extends Binder {
    private static final String TAG = "Ble_Log";
    /**
     * A single connection manager shared by every call on this binder; scanning, connecting,
     * writes, the ignore list and file-transfer notify all go through it.
     */
    public final DeviceConnectMgr mConnectHandler = new DeviceConnectMgr();
    private final DeviceService mService;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    protected DeviceBinder(DeviceService mService) {
        this.mService = mService;
    }

    public void forceForeground() {
        mService.forceForeground();
    }

    /**
     * Posts the write to the main looper and returns at once, so writes from any thread reach
     * preWrite one at a time, in the order they were posted. The split flag and split count are
     * passed through unchanged.
     */
    public void writeData(String type, byte[] bytes, boolean isNeedSplit, int splitNum) {
        mHandler.post(() -> mConnectHandler.preWrite(type, bytes, isNeedSplit, splitNum));
    }

    public BleDevice getConnectedDevice() {
        return BleStackFactory.get().getConnectedDevice();
    }

    public BleDevice getConnectedDeviceByMac(String mac) {
        return BleStackFactory.get().getConnectedDeviceByMac(mac);
    }

    public boolean isConnected(String mac) {
        return BleStackFactory.get().isConnected(mac);
    }

    public boolean isWriteChannelReady() {
        return mConnectHandler.isWriteReady();
    }

    public String getConnectingMac() {
        return mConnectHandler.getCurrentMac();
    }

    public void disconnectDevice(String mac) {
        mConnectHandler.disconnectDevice(mac);
    }

    public void connectDevice(String mac, boolean isAutoConnect, boolean need2Scan) {
        mConnectHandler.connectDevice(mac, isAutoConnect, need2Scan);
    }

    /**
     * 扫描指定的设备
     *
     * @param scanMacList mac list
     */
    public void scanDevice(List<String> scanMacList) {
        mConnectHandler.scanDevice(scanMacList);
    }

    /**
     * Cancels the scan on the BLE stack directly rather than through the connection manager.
     */
    public void stopScan() {
        BleStackFactory.get().cancelScan();
    }

    public void scanHeadset() {
        HeadsetConnectMgr.startSearch();
    }

    public void scanHeadset(int state) {
        HeadsetConnectMgr.startSearch(state);
    }

    public void syncData() {
        DataSyncMgr.startSyncData();
    }

    /**
     * Wraps the platform device in a BleDevice before handing it to the stack.
     */
    public void refreshBle(BluetoothDevice device) {
        BleStackFactory.get().refreshBle(new BleDevice(device));
    }

    public void setPauseAutoConnect(boolean pause) {
        LogUtils.i(TAG, "setPauseAutoConnect: " + pause);
        AutoConnect.getInstance().setPause(pause);
    }

    public void cancelConnect() {
        mConnectHandler.cancelConnect();
    }

    public void getSicheLog() {
        mConnectHandler.getSicheLog();
    }

    public void beginAliPayCode() {
        mConnectHandler.beginAliPayCode();
    }

    /**
     * Always opens the file-transfer notification; this binder has no call that closes it.
     */
    public void openFileTransNotify() {
        mConnectHandler.openFileTransNotify(true);
    }

    public void sendAliPayCodeData(byte[] data) {
        mConnectHandler.sendAliPayCodeData(data);
    }

    /**
     * 添加到忽略表中
     *
     * @param mac 地址
     */
    public void addIgnore(String mac) {
        mConnectHandler.addIgnore(mac);
    }

    /**
     * 从忽略表中移出来
     *
     * @param mac 地址
     */
    public void removeIgnore(String mac) {
        mConnectHandler.removeIgnore(mac);
    }

    /**
     * Registrations are held by the static DeviceEventMgr rather than by this binder.
     */
    public void registerDeviceCallback(EventType type, OnEventListener listener) {
        DeviceEventMgr.register(type, listener);
    }

    public void unregisterDeviceCallback(OnEventListener listener) {
        DeviceEventMgr.unregister(listener);
    }

    public void startWechatSocket() {
        ServiceManager.getWechatReplyService().startWechatSocket();
    }

    /*
     *   录音功能
     * */
    public void startRecord(int recordType, String filePath, RecordListener listener) {
        // Clears music playback first, then starts recording of the given type into filePath.
        ServiceManager.getMusicLibraryService().clearPlay();
        RecordManager.startRecord(recordType, filePath, listener);
    }

    public void stopRecord() {
        RecordManager.stopRecord();
    }

    public void resetRecord() {
        RecordManager.cancel();
    }

    public int getRecordType() {
        return RecordManager.getRecordType();
    }

    public boolean recordIsWorking() {
        return RecordManager.isWorking();
    }

    public boolean recordIsPause() {
        return RecordManager.isPause();
    }

    /**
     * One entry point for both directions: true pauses and false resumes.
     */
    public void setRecordPause(boolean pause) {
        if (pause) {
            RecordManager.pause();
        } else {
            RecordManager.resume();
        }
    }
}
