/*
 * Bridges a BLE notify channel for payment codes to the IoT service from ServiceManager. Once
 * notification is enabled, that service is told to begin a code session, and each characteristic
 * change forwards the raw bytes to it. Failures go back to the owning handler, which either
 * records the device as lacking notify support or retries.
 */
package com.tormeria.module.device.work.channel.siche;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.exception.BleException;

import java.util.Locale;

/**
 * @description: 支付码通知回调
 */
public class SichePayCodeNotify extends BleNotifyCallback {
    private final SichePayCodeHandler mPayHandler;
    private static final String TAG = "SichePayCode";

    public SichePayCodeNotify(SichePayCodeHandler mPayHandler) {
        this.mPayHandler = mPayHandler;
    }


    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i(TAG, "onNotifySuccess");
        ServiceManager.getAliIotService().beginAliPayCode();
    }

    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        // A null exception is treated as an empty description, so it falls through to the retry
        // branch.
        String description = exception == null ? "" : exception.getDescription();
        LogUtils.i(TAG, "onNotifyFailure" + description);

        // Locale.US keeps the lowercase match independent of the device language. Any failure text
        // without this phrase is retried.
        if (description != null && description.toLowerCase(Locale.US).contains("not support notify")) {
            mPayHandler.markNotifyUnsupported(mac);
        } else {
            mPayHandler.retryNotify();
        }
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        LogUtils.i(TAG, "onCharacteristicChanged: " + BleUtil.bytesToHexStr(data));
        ServiceManager.getAliIotService().aliCodeUpData(data);
    }
}
