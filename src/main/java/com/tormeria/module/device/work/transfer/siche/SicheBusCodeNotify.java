/*
 * Passes notify events for one BLE characteristic to the Ali IoT service. Once notifications are
 * enabled it calls initAliiot, and each changed-characteristic payload goes unchanged to
 * parseDeviceData. A failure is only logged with the exception's description and is not retried.
 */
package com.tormeria.module.device.work.transfer.siche;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.exception.BleException;

public class SicheBusCodeNotify extends BleNotifyCallback {
    private final static String TAG = "BusCode_Log";

    @Override
    public void onNotifySuccess(String notifySuccessUuid) {
        LogUtils.i(TAG, "BusCode onNotifySuccess");
        ServiceManager.getAliIotService().initAliiot();
    }

    @Override
    public void onNotifyFailure(String notifyFailureUuid, BleException exception) {
        LogUtils.i(TAG, "BusCode onNotifyFailure" + exception.getDescription());
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        LogUtils.i(TAG, "BusCode onCharacteristicChanged");
        ServiceManager.getAliIotService().parseDeviceData(data);
    }

}
