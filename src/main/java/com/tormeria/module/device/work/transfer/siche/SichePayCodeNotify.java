/*
 * Passes notify events for one BLE characteristic to the Ali IoT service. Success starts
 * beginAliPayCode, and each incoming payload is logged as hex and then handed to aliCodeUpData. A
 * failure asks the SichePayCodeHandler given at construction to retry the notify.
 */
package com.tormeria.module.device.work.transfer.siche;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.exception.BleException;

public class SichePayCodeNotify extends BleNotifyCallback {
    private final static String TAG = "SichePayCodeNotify";
    /**
     * Used only by onNotifyFailure, which calls it without a null check, so the constructor
     * argument must not be null.
     */
    private final SichePayCodeHandler mPayHandler;

    public SichePayCodeNotify(SichePayCodeHandler sichePayCodeHandler) {
        mPayHandler = sichePayCodeHandler;
    }

    @Override
    public void onNotifySuccess(String notifySuccessUuid) {
        LogUtils.i(TAG, "onNotifySuccess");
        ServiceManager.getAliIotService().beginAliPayCode();
    }

    @Override
    public void onNotifyFailure(String notifyFailureUuid, BleException exception) {
        LogUtils.i(TAG, "onNotifyFailure" + exception.getDescription());
        mPayHandler.retryNotify();
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        LogUtils.i(TAG, "onCharacteristicChanged: " + BleUtil.bytesToHexStr(data));
        ServiceManager.getAliIotService().aliCodeUpData(data);
    }

}
