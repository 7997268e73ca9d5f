/*
 * Turns BLE scan callbacks into EventBus messages for listeners, choosing the event class by the
 * stored device_type preference. When it is "0" or unset, BleSearchResultEvent is used; otherwise
 * BleResultEvent. A successful start updates the foreground notification text. Each device with a
 * name and MAC is posted as it is found. When the scan ends, a finish message is posted, followed
 * by a no-device message when the result list is empty and DeviceService reports no connection.
 */
package com.tormeria.howear.service;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.google.android.gms.common.util.CollectionUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.manager.NotifyManager;
import com.tormeria.howear.model.event.BleSearchResultEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceScanHandler extends BleScanCallback {
    private static final String TAG = "Ble_Log";
    private final DeviceService mService;

    DeviceScanHandler(DeviceService service) {
        this.mService = service;
    }

    @Override
    public void onScanStarted(boolean success) {
        LogUtils.i(TAG, "scanDevice start：" + success);
        if (success) {
            // On success only the notification changes, and no event is posted. A failed start
            // posts a failure message in the event class that matches device_type.
            NotifyManager.Companion.getInstance().updateForegroundNotificationContentText(MyApp.getContext().getString(R.string.ble_tip_01));
        } else {
            if (PreferencesUtils.getString(MyApp.getContext(), "device_type", "0").equals("0")) {
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
            } else {
                EventBus.getDefault().post(new BleResultEvent("搜索失败"));
            }
        }
    }

    @Override
    public void onScanning(BleDevice result) {
        // Devices that lack either a name or a MAC are dropped in both modes, so listeners never
        // receive them.
        if (!TextUtils.isEmpty(result.getName()) && !TextUtils.isEmpty(result.getMac())) {
            if (PreferencesUtils.getString(MyApp.getContext(), "device_type", "0").equals("0")) {
                EventBus.getDefault().post(new BleSearchResultEvent(result));
            } else {
                // When bluetoothNames is set, a device passes only if its trimmed name occurs as a
                // substring of that stored string. For example, a stored "AB-1,CD-2" lets a device
                // named "CD-2 " through but drops "EF-3". An empty or missing value lets every
                // named device through.
                String bluetoothNames = PreferencesUtils.getString("bluetoothNames");
                if (!TextUtils.isEmpty(bluetoothNames) && !bluetoothNames.contains(result.getName().trim()))return;

                EventBus.getDefault().post(new BleResultEvent(result,"扫描蓝牙耳机设备"));
            }
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        // A null list and an empty list both log a size of 0.
        LogUtils.i(TAG, "scanDevice finish size: " +
                (CollectionUtils.isEmpty(scanResultList) ? 0 : scanResultList.size()));
        if (PreferencesUtils.getString(MyApp.getContext(), "device_type", "0").equals("0")) {
            EventBus.getDefault().post(new BleSearchResultEvent("搜索结束"));
            // The finish message is always posted first. An empty result is then reported as no
            // device only when DeviceService.isConnected() is false.
            if (CollectionUtils.isEmpty(scanResultList) && !DeviceService.isConnected()) {
                LogUtils.w(TAG, "scanDevice finish deviceList is empty");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        } else {
            // This branch mirrors the one above, with BleResultEvent in place of
            // BleSearchResultEvent.
            EventBus.getDefault().post(new BleResultEvent("搜索结束"));
            if (CollectionUtils.isEmpty(scanResultList) && !DeviceService.isConnected()) {
                LogUtils.w(TAG, "scanDevice finish deviceList is empty");
                EventBus.getDefault().post(new BleResultEvent("没有设备"));
            }
        }
    }
}
