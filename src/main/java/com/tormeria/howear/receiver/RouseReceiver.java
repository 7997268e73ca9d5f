package com.tormeria.howear.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

//唤醒广播
public class RouseReceiver extends BroadcastReceiver {
    private static final int WAKE_SERVICE_ID = -1001;
    public static final String GRAY_WAKE_ACTION = "com.wake.gray";
    private static final String CHANNEL_NAME = "WakeReceiverChannel";
    private static final String CHANNEL_ID = "com.onmicro.keeprunningdemo.receiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("lq", "wake onReceive:" + RouseReceiver.WakeGrayInnerService.class.getName());

        if (RouseReceiver.GRAY_WAKE_ACTION.equals(action)) {

            if (!isServiceRunning(context, WakeNotifyService.class.getName())) {
                context.startService(new Intent(context, WakeNotifyService.class));
            }
        }

    }


    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (serviceName.equals(serviceInfo.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * after api 18
     */
    public static class WakeGrayInnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
            Log.i("lq", "WakeGrayInnerService onCreate");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // 利用漏洞在 API Level 18 及以上的 Android 系统中，启动前台服务而不显示通知
            Notification notification = new Notification();
            startForeground(WAKE_SERVICE_ID, notification);
            stopForeground(true);


            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.i("lq", "WakeGrayInnerService onDestroy");
        }
    }


    public static class WakeNotifyService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
            Log.i("lq", "WakeNotifyService onCreate");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (Build.VERSION.SDK_INT < 18) {
                // API Level 18 以下，启动前台服务而不显示通知
                Notification notification = new Notification();
                startForeground(WAKE_SERVICE_ID, notification);
            } else if (Build.VERSION.SDK_INT < 26) {
                // 另起一个服务配合隐藏前台通知
                startService(new Intent(this, WakeGrayInnerService.class));
                Notification notification = new Notification();
                startForeground(WAKE_SERVICE_ID, notification);
            } else {
                // android 8.0  使用startForeground这个方法启动前台service，则必须在APP手机状态栏弹出一个notification来
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
                startForeground(WAKE_SERVICE_ID, notification);
                stopForeground(true);
            }

            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.i("lq", "WakeNotifyService onDestroy");
        }
    }
}
