/*
 * Runs a Nordic DFU update as a service and points its notification at NotificationActivity. Any
 * exception from the base handler is logged and turned into an abort broadcast instead of
 * escaping.
 */
package com.tormeria.module.device.ota;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormeria.common.log.LogUtils;

import no.nordicsemi.android.dfu.DfuBaseService;

public class NordicDfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            super.onHandleIntent(intent);
        } catch (Exception e) {
            LogUtils.e("NordicOtaMgr", "onHandleIntent error: ", e);
            stop();
        }
    }

    /**
     * Posts BROADCAST_ACTION with EXTRA_ACTION set to ACTION_ABORT on the app-local broadcast bus,
     * which is the library's action for aborting a running update.
     */
    private void stop() {
        Intent intent = new Intent(DfuBaseService.BROADCAST_ACTION);
        intent.putExtra(DfuBaseService.EXTRA_ACTION, DfuBaseService.ACTION_ABORT);
        LocalBroadcastManager.getInstance(NordicDfuService.this).sendBroadcast(intent);
    }

    @Override
    protected boolean isDebug() {
        return true;
    }
}
