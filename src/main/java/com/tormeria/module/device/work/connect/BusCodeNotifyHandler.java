/*
 * Notify callback for the bus-code channel: once notifications open, it calls initAliiot on the
 * service from ServiceManager.getAliIotService(). Each later characteristic change hands the raw
 * bytes to that service's parseDeviceData.
 */
package com.tormeria.module.device.work.connect;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceService;

public class BusCodeNotifyHandler extends BleNotifyCallback {
    private static final String TAG = "BusCode_Log";
    private final DeviceService mService;

    public BusCodeNotifyHandler(DeviceService service) {
        this.mService = service;
    }

    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i(TAG,"BusCode onNotifySuccess");
        // Runs on every successful notify open, so reopening notify runs the initialisation again.
        ServiceManager.getAliIotService().initAliiot();
    }

    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        // A failure is only logged; this handler neither retries nor changes any state.
        LogUtils.i(TAG,"BusCode onNotifyFailure" + exception.getDescription());
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        LogUtils.i(TAG,"BusCode onCharacteristicChanged");
        ServiceManager.getAliIotService().parseDeviceData(data);
    }



}
