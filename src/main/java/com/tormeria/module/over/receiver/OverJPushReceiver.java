/*
 * Handles push SDK callbacks. Connection status, notification status, arrival and deletion events
 * are only logged. A notification click opens the main activity, and a custom message is shown as
 * a local notification on a fixed channel whose tap also opens the main activity. Each override
 * calls its superclass method before its own work.
 */
package com.tormeria.module.over.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.tormeria.common.log.LogUtils;
import com.tormeria.module.over.R;

/**
 * @ClassName : OverJPushReceiver
 * @Description: 自定义极光消息接收器
 */
public class OverJPushReceiver extends MTCommonReceiver {
    private static final String TAG = "OverJPushReceiver";
    // PendingIntent 的 requestCode
    private static final int BROADCAST_REQUEST_CODE = 100;
    // 自定义消息通知渠道
    private static final String CUSTOM_CHANNEL_ID = "custom_message";

    /**
     *  setConnectStatus = true 长链接可用
     *  setConnectStatus = false 长链接不可用
     */
    @Override
    public void onConnectStatus(Context context, boolean setConnectStatus) {
        super.onConnectStatus(context, setConnectStatus);
        LogUtils.i(TAG,"onConnectStatus = " + setConnectStatus);
    }

    /**
     *  setNotificationStatus = true 推送通道正常
     *  setNotificationStatus = false 推送通道不可用
     */
    @Override
    public void onNotificationStatus(Context context, boolean setNotificationStatus) {
        super.onNotificationStatus(context, setNotificationStatus);
        LogUtils.i(TAG,"onNotificationStatus = " + setNotificationStatus);
    }

    @Override
    public void onNotificationArrived(Context context, NotificationMessage message) {
        super.onNotificationArrived(context, message);
        LogUtils.i(TAG,"onNotifyMessageArrived = " + message.toString());
    }

    @Override
    public void onNotificationClicked(Context context, NotificationMessage message) {
        super.onNotificationClicked(context, message);
        LogUtils.i(TAG,"onNotificationClicked = " + message.toString());

        Intent intent = null;
        try {
            intent = new Intent();
            // The activity is named by a string, so it is resolved only at run time. NEW_TASK is
            // needed when an activity is started from a non-activity context such as a receiver,
            // and CLEAR_TOP brings an existing instance forward by finishing the activities above
            // it.
            intent.setClassName(context.getPackageName(), "com.tormeria.howear.view.MainActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable e) {
            // Any failure, such as a missing activity, is printed and swallowed, so the callback
            // still returns normally.
            e.printStackTrace();
        }


    }

    @Override
    public void onNotificationDeleted(Context context, NotificationMessage message) {
        super.onNotificationDeleted(context, message);
        LogUtils.i(TAG,"onNotificationDeleted = " + message.toString());
    }

    @Override
    public void onCustomMessage(Context context, CustomMessage message) {
        super.onCustomMessage(context, message);
        LogUtils.i(TAG,"onCustomMessage = " + message.toString());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26 (O). Registering the same id again on every
        // message does not create a second channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // All custom messages share one fixed channel; the same id must be passed to
            // setChannelId below, or on API 26+ the notification has no channel to post to.
            NotificationChannel channel = new NotificationChannel(CUSTOM_CHANNEL_ID,
                    "自定义消息",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent clickIntent = new Intent();
        clickIntent.setClassName(context.getPackageName(), "com.tormeria.howear.view.MainActivity");
        // A mutability flag is mandatory for PendingIntents when targeting API 31 and later. The
        // fixed request code means every custom message reuses the same PendingIntent slot.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, BROADCAST_REQUEST_CODE,
                clickIntent, PendingIntent.FLAG_IMMUTABLE);
        // Only the small icon, tap action and content text are set, and the text comes straight
        // from the custom message content, with no title.
        Notification.Builder builder = new Notification.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(message.getContent());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder.setChannelId(CUSTOM_CHANNEL_ID);
        }
        // The fixed notification id 2 makes each new custom message replace the previous one
        // instead of stacking.
        manager.notify(2,builder.build());
    }
}
