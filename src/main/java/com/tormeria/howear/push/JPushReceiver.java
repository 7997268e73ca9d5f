/*
 * Handles JPush SDK callbacks. A custom message becomes a local notification on a fixed channel,
 * and tapping it opens MainActivity. Opening a pushed notification starts MainActivity with the
 * title and content as extras. The remaining callbacks only log.
 */
package com.tormeria.howear.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.MainActivity;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * The same request code and the same intent on every call make the system hand back one
     * matching PendingIntent.
     */
    private static final int BROADCAST_REQUEST_CODE = 100;
    private static final String TAG = "JPushReceiver";
    // 自定义消息通知渠道
    private static final String CUSTOM_CHANNEL_ID = "custom_message";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.i(TAG, "onMessage = " + customMessage.toString());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 如果SDK版本>=26才支持此方法
            // All custom messages share one fixed channel. On O and later a notification needs an
            // existing channel, so this runs before notify.
            NotificationChannel channel = new NotificationChannel(
                    CUSTOM_CHANNEL_ID, "自定义消息", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);// 创建通知渠道
        }
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);// 点击通知栏后要跳转的页面
        // FLAG_IMMUTABLE fixes the intent's contents; Android 12 and later require the mutability
        // to be stated.
        PendingIntent pi = PendingIntent.getActivity(context, BROADCAST_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
        // Only the message body is shown; no title is set.
        Notification.Builder builder = new Notification.Builder(context)
                .setContentIntent(pi)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(customMessage.message);


        // The channel id is set only where the channel was created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CUSTOM_CHANNEL_ID);
        }
        Notification notification = builder.build();
        // The fixed id 2 makes each new custom message replace the previous notification rather
        // than stack.
        manager.notify(2, notification);
    }

    /**
     * 点击通知把消息传进App
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageOpened = " + notificationMessage.toString());
        try {
            // The title and content are put under these extra keys for MainActivity to read.
            Intent mIntent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            mIntent.putExtras(bundle);
            // NEW_TASK is needed because the start comes from a receiver context rather than an
            // activity; CLEAR_TOP reuses an existing MainActivity by clearing activities above it.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //接收通知
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageArrived = " + notificationMessage.toString());
    }

    /**
     * 通知未展示
     */
    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageUnShow = " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageDismiss = " + notificationMessage.toString());

    }

    /**
     * 设备注册成功回调
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // The registration id is only logged and is not stored here.
        LogUtils.i(TAG, "onRegister = " + registrationId);
    }

    /**
     * 连接状态回调
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        LogUtils.i(TAG, "onConnected = " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtils.i(TAG, "onCommandResult = " + cmdMessage.toString());
    }

}
