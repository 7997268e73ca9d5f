/*
 * On each received broadcast, sends a watch time-sync command through the device service when the
 * local minute is a multiple of ten. Broadcasts at other minutes are ignored.
 */
package com.tormeria.module.device.work.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;

import java.util.Calendar;

public class TimerBroadcastReceive extends BroadcastReceiver {

    private static final String TAG = "TimerBroadcastReceive";

    @Override
    public void onReceive(Context context, Intent intent) {
        final Calendar c = Calendar.getInstance();
        int minute = c.get(Calendar.MINUTE);

        // Example: at 14:30 the minute is 30 and a sync is sent. At 14:31 nothing is sent.
        if (minute == 0 || minute == 10
                || minute == 20
                || minute == 30
                || minute == 40
                || minute == 50) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeSync());
        }
    }
}
