/*
 * Scan callback that passes filtered BLE scan results to a DeviceScanCallback supplied by the
 * caller. Scan start moves DeviceService to STATE_SEARCHING. A found device is forwarded only if
 * it has a non-empty name and MAC and its name is in the allowed list. At scan end an empty result
 * list reports onScanFail, and any other list reports onScanEnd. The name list and callback are
 * both mutable, so they must be set before scanning to take effect.
 */
package com.tormeria.module.device.work.connect;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.DeviceScanCallback;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.ScanDevice;
import com.tormeria.module.device.lib.callback.BleScanCallback;
import com.tormeria.module.device.work.DeviceService;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanHandler extends BleScanCallback {
    private final DeviceService mService;
    private static final String TAG = "Ble_Log";
    private DeviceScanCallback mCallback;
    private final List<String> mBleNameList = new ArrayList<>();

    public DeviceScanHandler(DeviceService service) {
        this.mService = service;
    }

    @Override
    public void onScanStarted(boolean success) {
        LogUtils.i(TAG, "scanDevice start：" + success);
        // The searching state is set even when the scan failed to start; in that case the callback
        // also gets onScanFail.
        mService.stateChange(DeviceState.create(DeviceState.STATE_SEARCHING));
        if (!success && mCallback != null) {
            mCallback.onScanFail();
        }
    }

    @Override
    public void onScanning(BleDevice device) {
        if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getMac())) {
            return;
        }

        // Names must match exactly, case included; with an empty list every device is dropped.
        if (!mBleNameList.contains(device.getName())) {
            return;
        }

        if (mCallback != null) {
            mCallback.onScanIng(new ScanDevice(device.getMac(), device.getName(), device.getRssi()));
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        LogUtils.i(TAG, "scanDevice finish size: " + (CollectionUtils.isEmpty(scanResultList) ? 0 : scanResultList.size()));
        if (CollectionUtils.isEmpty(scanResultList)) {
            LogUtils.w(TAG, "无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗");
            if (mCallback != null) {
                mCallback.onScanFail();
            }
        } else {
            if (mCallback != null) {
                mCallback.onScanEnd();
            }
        }
    }

    public void setCallback(DeviceScanCallback callback) {
        this.mCallback = callback;
    }

    public void setBleNameList(List<String> bleNameList) {
        // Replaces the list instead of merging; bleNameList must not be null, since addAll reads
        // it.
        mBleNameList.clear();
        mBleNameList.addAll(bleNameList);
    }

    public void clear() {
        // Only the callback is dropped; the name list stays for the next scan.
        mCallback = null;
    }

}
