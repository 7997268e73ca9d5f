/*
 * Filters scan results against a list of allowed device names. Each result with a non-empty mac
 * and a listed name becomes a ScanDevice event with code 0, and both a failed start and the end of
 * the scan send code 1. setBleNameList has to be called before results arrive, or the empty list
 * drops every one.
 */
package com.tormeria.module.device.work.connect;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.LTVUtils;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.ScanDevice;
import com.tormeria.module.device.lib.callback.BleScanCallback;
import com.tormeria.module.device.work.DeviceEventMgr;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanCallback extends BleScanCallback {
    /**
     * Matched by exact, case-sensitive equality through List.contains. setBleNameList replaces the
     * contents as a whole.
     */
    private final List<String> mBleNameList = new ArrayList<>();
    private final static String TAG = "Ble_Log";

    @Override
    public void onScanStarted(boolean success) {
        LogUtils.i(TAG, "scanDevice start：" + success);
        // Searching state is sent even when the start failed. The code 1 event that follows then
        // marks the scan as over.
        DeviceEventMgr.sendState(DeviceState.STATE_SEARCHING);
        if (!success) {
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1);
        }
    }

    @Override
    public void onScanning(BleDevice result) {
        if (!TextUtils.isEmpty(result.getName()) && !TextUtils.isEmpty(result.getMac())) {
            if (mBleNameList.contains(result.getName())) {
                // The device type is parsed from the raw advertisement record by LTVUtils. RSSI is
                // taken from this single sighting.
                ScanDevice scanDevice = new ScanDevice(result.getMac(), result.getName(), result.getRssi(), LTVUtils.getDeviceType(result.getScanRecord()));
                DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 0, scanDevice);
            }
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        // A null or empty list is logged as size 0. The list itself is not used, and code 1 is
        // sent regardless.
        LogUtils.i(TAG, "scanDevice finish size: " + (CollectionUtils.isEmpty(scanResultList) ? 0 : scanResultList.size()));
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1);
    }

    public void setBleNameList(List<String> bleNameList) {
        // Clearing first makes this a replacement, not a merge, so names from an earlier call do
        // not linger.
        mBleNameList.clear();
        mBleNameList.addAll(bleNameList);
    }
}
