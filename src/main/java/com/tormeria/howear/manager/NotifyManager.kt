/*
 * Builds and refreshes the ongoing notification of a foreground service through one shared
 * instance. createForegroundNotification must run first, because it creates the channel on Android
 * O and later, stores the builder and puts the service in the foreground.
 * updateForegroundNotificationContentText reuses that stored builder and reposts under the same
 * id, and it does nothing while the builder is still null. Both methods attach a tap intent that
 * opens one of two activities, chosen by the saved device type.
 */
package com.tormeria.howear.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.blankj.utilcode.util.Utils
import com.tormeria.howear.R
import com.tormeria.howear.newframe.module.main.activity.HeadsetActivity
import com.tormeria.howear.remote.MyApp
import com.tormeria.common.PreferencesUtils
import com.tormeria.howear.view.MainActivity

/**
 *@Description: 通知管理者
 */

class NotifyManager {
    /**
     * The same id is used to create the channel and to build notifications on O and later.
     */
    private val channelId = "101"
    private val channelName by lazy { Utils.getApp().getString(R.string.message_notify) }

    /**
     * startForeground and notify share this id, so each update replaces the foreground
     * notification instead of adding a second one.
     */
    private val notificationId = 101

    /**
     * Null until createForegroundNotification assigns it, and reused by every later content
     * update.
     */
    private var builder: Notification.Builder? = null

    companion object {
        val instance: NotifyManager
            get() = SingletonHolder.instance
    }

    /**
     * Class initialization of this holder creates the single instance once, on first access of
     * instance.
     */
    private object SingletonHolder {
        val instance = NotifyManager()
    }

    fun createForegroundNotification(service: Service) {
        val notificationManager = Utils.getApp()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Builders before O take no channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = Notification.Builder(Utils.getApp())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentText(Utils.getApp().getString(R.string.tip_0925_2))
        } else {
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
            builder = Notification.Builder(Utils.getApp(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentText(Utils.getApp().getString(R.string.tip_0925_2))
        }

        // builder is non-null here because both branches above assign it.
        service.startForeground(
            notificationId,
            builder!!.setContentIntent(
                getClickPendingIntent(Utils.getApp(), "")
            ).build()
        )
    }


    fun updateForegroundNotificationContentText(contentText: String) {
        val powerManager = MyApp.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
        // 获取唤醒锁，防止CPU休眠
        wakeLock.acquire(10 * 1L)

        // A local copy of the mutable field lets the null check smart-cast it.
        val builder = builder
        if (builder != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
            builder.setContentText(contentText)
            builder.setContentIntent(getClickPendingIntent(Utils.getApp(), ""))

            val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(notificationId, builder.build())
        }

        // 释放唤醒锁
        wakeLock.release()
    }


    private fun getClickPendingIntent(context: Context, action: String): PendingIntent {
        val deviceType = PreferencesUtils.getString("device_type")
        // "0" opens MainActivity, and any other value, null included, opens HeadsetActivity.
        val intent = if (deviceType == "0"){
            Intent(context, MainActivity::class.java)
        } else {
            Intent(context, HeadsetActivity::class.java)
        }
        intent.action = action
        // Apps targeting Android 12 or later must state mutability, and FLAG_IMMUTABLE does that
        // here.
        return PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
    }
}
