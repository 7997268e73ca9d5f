/*
 * Builds and posts the single ongoing notification that keeps a Service in the foreground, and
 * later rewrites its text with step counts. The three public post methods all end in
 * postForeground. postForeground registers a quiet channel, keeps the configured
 * Notification.Builder in this object and calls startForeground; if that throws, it retries with a
 * plainer builder and then with a separate channel. updateText edits the kept builder, so it does
 * nothing until postForeground has assigned it. Every path uses the same notification id, so each
 * post replaces the previous notification instead of adding one.
 */
package com.tormeria.commonui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.utils.UIHelper
import java.util.Locale

object NotifyManager {
    private const val TAG = "NotifyManager"

    /**
     * Channel id shared by the first two attempts in postForeground; the last attempt registers
     * its own "default" channel instead.
     */
    private const val channelId = "101"

    /**
     * Resolved on first use rather than when the object is initialised.
     */
    private val channelName by  lazy {
        Utils.getApp().getString(R.string.message_notify)
    }

    /**
     * The same id goes to startForeground and to notify, so updateText replaces the foreground
     * notification in place.
     */
    val notificationId = 101

    /**
     * Assigned at the start of postForeground's first attempt and overwritten on each call;
     * updateText edits and rebuilds this same instance, so title, intents and extras from that
     * post carry into later updates.
     */
    private var builder: Notification.Builder? = null

    /**
     * Epoch milliseconds of the last post that succeeded on the first attempt.
     */
    private var notifyUpdateTime: Long = 0

    /**
     * The only caller that passes allowCustomView = true, so only this notification can get the
     * custom layout, and only below Android 12.
     */
    fun createForegroundNotification(service: Service) {
        LogUtils.i(TAG, "createForegroundNotification_1")
        val title = BaseApplication.getContext().getString(R.string.app_name);
        val text =  StringUtils.getString(R.string.tip_0925_2)!!
        postForeground(service, title, text, null, null, true)
    }

    /**
     * With no content intent, a tap falls back to getClickPendingIntent.
     */
    fun notifyDeviceForeground(
        service: Service,
        title: String,
        text: String,
        deleteIntent: PendingIntent?,
    ) {
        notifyDeviceServiceForeground(service, title, text, deleteIntent, null)
    }

    fun notifyDeviceServiceForeground(
        service: Service,
        title: String,
        text: String,
        deleteIntent: PendingIntent?,
        contentIntent: PendingIntent?,
    ) {
        LogUtils.i(TAG, "notifyDeviceServiceForeground title=$title text=$text")
        postForeground(service, title, text, deleteIntent, contentIntent, false)
    }

    /**
     * Tries three progressively simpler ways to start the foreground notification, each only if
     * the one before threw. An exception from the last attempt is printed and swallowed, so
     * callers get no signal that none succeeded.
     */
    private fun postForeground(
        service: Service,
        title: String,
        content: String,
        deleteIntent: PendingIntent?,
        contentIntent: PendingIntent?,
        allowCustomView: Boolean,
    ) {
        try {
            val notificationManager = Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this on every post is harmless, since registering an existing channel id
            // does not reset it.
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            // Keeps the notification off the secure lock screen; with lights, vibration and sound
            // off, repeated posts stay silent.
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationManager.createNotificationChannel(channel)

            // Kept in the field rather than a local so updateText can edit and re-post this
            // notification later.
            builder = Notification.Builder(Utils.getApp(), channelId)
            val extras = Bundle()
            extras.putBoolean("isClear", true)
            builder?.apply {
                setExtras(extras)
                setSmallIcon(R.mipmap.ic_notify)
                // Priority only matters below Android 8; from then on the channel importance
                // applies.
                setPriority(Notification.PRIORITY_LOW)
                setOngoing(true)
                setOnlyAlertOnce(true)
                setAutoCancel(false)
                setContentText(content)
                setContentTitle(title)
                // Below Android 12 the custom RemoteViews replace the standard title and text
                // template.
                if (allowCustomView && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    setCustomContentView(createRemoteView())
                }
                if (null != deleteIntent) {
                    setDeleteIntent(deleteIntent)
                }
            }
            LogUtils.i(TAG, "createForegroundNotification_2")
            // A null contentIntent from the caller is replaced by the intent from
            // getClickPendingIntent.
            service.startForeground(
                notificationId,
                builder!!.setContentIntent(contentIntent ?: getClickPendingIntent(Utils.getApp()))
                    .build()
            )
            notifyUpdateTime = System.currentTimeMillis()
        } catch (e: Exception) {
            // Second attempt: same channel, but a builder on the service context without extras,
            // priority or custom view. It is not stored, so updateText keeps the earlier builder
            // or still has none.
            try {
                LogUtils.i(TAG, "createForegroundNotification_3")
                val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager
                val channel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(channel)
                val intent = Notification.Builder(service, channelId)
                    .setSmallIcon(R.mipmap.ic_notify)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(false)
                    .setContentIntent(contentIntent ?: getClickPendingIntent(Utils.getApp()))
                if (null != deleteIntent) {
                    intent.setDeleteIntent(deleteIntent)
                }
                LogUtils.i(TAG, "createForegroundNotification_4")
                service.startForeground(notificationId, intent.build())
            } catch (e: Exception) {
                // Last attempt: a separate channel with default settings and no lights, vibration
                // or sound calls. The caller's delete and content intents are dropped in favour of
                // getClickPendingIntent.
                try {
                    LogUtils.i(TAG, "createForegroundNotification_5")
                    val channel = NotificationChannel(
                        "default",
                        "Default",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    val manager = service.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager
                    manager.createNotificationChannel(channel)
                    val notification = Notification.Builder(service, "default")
                        .setSmallIcon(R.mipmap.ic_notify)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(getClickPendingIntent(Utils.getApp()))
                        .build()
                    LogUtils.i(TAG, "createForegroundNotification_6")
                    service.startForeground(notificationId, notification)
                } catch (e: Exception) {
                    LogUtils.i(TAG, "createForegroundNotification_7")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the phone's own count of today ([step] steps, [calorie] kcal, [progress] percent of the
     * step goal) in the foreground notification. Until that notification has been posted there is
     * nothing to update.
     */
    fun updateText(step: String, calorie: String, progress: Int) {
        // Returns silently until postForeground has stored a builder.
        val builder = builder ?: return
        val context = Utils.getApp()
        // A non-numeric step string is shown as 0, and the calorie text is used as given. Example:
        // step "1234", calorie "56.7" and progress 40 give text built from 1234 and "56.7", with a
        // bar filled to 40 of 100.
        val text = context.getString(
            R.string.notify_step_kcal_title,
            step.toIntOrNull() ?: 0,
            calorie,
            context.getString(R.string.home_qianka)
        )
        // Clearing the custom view lets the standard template show the new text and progress bar.
        builder.setCustomContentView(null)
        builder.setContentText(text)
        // Max is 100, so progress is read as a percent; it is passed through without clamping.
        builder.setProgress(100, progress, false)
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notifying under the same id updates the foreground notification without another
            // startForeground call; a failure is only logged.
            manager.notify(notificationId, builder.build())
        } catch (e: Exception) {
            LogUtils.e(TAG, "updateText error = ${e.message}")
        }
    }

    /**
     * Side padding is 16 dp. Top and bottom padding is 6 dp when RomUtils.isXiaomi() is true,
     * otherwise 12 dp.
     */
    private fun createRemoteView(): RemoteViews {
        val romInfo = RomUtils.getRomInfo()
        var remoteViews =
            RemoteViews(BaseApplication.getContext().packageName, R.layout.step_notify_layout)
        val padding: Int
        // Matches two ROM names compared in lowercase; it gives the same 12 dp as the final
        // branch.
        if (romInfo.name.lowercase(Locale.getDefault()) == "huawei" ||
            romInfo.name.lowercase(Locale.getDefault()) == "honor") {
            padding = UIHelper.dp2px(12f)
        } else if (RomUtils.isXiaomi()) {
            padding = UIHelper.dp2px(6f)
        } else {
            padding = UIHelper.dp2px(12f)
        }
        remoteViews.setViewPadding(
            R.id.rl_step_notify_root,
            UIHelper.dp2px(16f),
            padding,
            UIHelper.dp2px(16f),
            padding
        )
        return remoteViews
    }

    /**
     * An ACTION_VIEW intent for a fixed custom-scheme URI in the default category, wrapped with
     * request code 0 and FLAG_IMMUTABLE; it opens whatever activity declares that URI.
     */
    private fun getClickPendingIntent(context: Context): PendingIntent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("wearfitpro://wearfit.com/def"))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
