/*
 * Service that runs in the foreground so it is less likely to be killed. On API 26 and above it
 * first creates a high-importance notification channel. On every start it schedules a repeating
 * wake-up broadcast with the action "com.wake.gray" about once a minute. It returns START_STICKY
 * so the system recreates it after it is killed. It cannot be bound.
 */
package com.tormeria.howear.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class GrayService extends Service {
    private static final int GRAY_SERVICE_ID = 1001;
    private static final String CHANNEL_ID = "com.onmicro.keeprunningdemo.service";
    private static final String CHANNEL_NAME = "GrayServiceChannel";
    /**
     * 60 * 1000 = 60000 ms, the requested alarm period.
     */
    private static final long ALARM_INTERVAL = 60 * 1000;//闹钟间隔60秒
    private static final int WAKE_REQUEST_CODE = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("lq", "GrayService onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 26 no channel is needed, so an empty Notification is enough for
        // startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //让Service变为前台服务
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists has no effect on its importance, so repeated
            // starts are harmless here.
            manager.createNotificationChannel(channel);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(GRAY_SERVICE_ID, notification);
        }

        //通过定时器定期发送唤醒广播
        AlarmManager mAlarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent();
        mIntent.setAction("com.wake.gray");
        // The fixed request code and FLAG_UPDATE_CURRENT return the same PendingIntent on each
        // start, so the alarm below replaces the earlier one instead of adding another.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(this, WAKE_REQUEST_CODE, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is now and RTC_WAKEUP wakes the device; being inexact, the system may
        // shift or batch later deliveries.
        mAlarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), ALARM_INTERVAL, mPendingIntent);


        // After a kill the service is recreated, and onStartCommand may then receive a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("lq", "WakeGrayInnerService onDestroy");
    }
}
