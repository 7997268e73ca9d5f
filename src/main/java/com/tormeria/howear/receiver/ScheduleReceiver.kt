/*
 * Turns a scheduled broadcast into a reminder notification. It finds the schedule by id in the
 * stored list for that month and shows its title and time span. Tapping the notification opens
 * ScheduleDetailActivity with the schedule attached. The schedule is then marked as notified
 * through ScheduleManager, so the receiver reads and writes the same store.
 */
package com.tormeria.howear.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.storage.ScheduleManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.feature.device.schedule.ScheduleDetailActivity
import java.io.Serializable

class ScheduleReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // Missing extras default to 0, so a broadcast without "data" only matches a schedule whose
        // id is 0.
        val scheduleId = intent.getLongExtra("data", 0)
        val theMonthTimeStamp = intent.getLongExtra("time", 0)
        LogUtils.i(
            "ScheduleReceiver",
            "scheduleId = $scheduleId ; theMonthTimeStamp = $theMonthTimeStamp"
        )
        // The month list is chosen by the "time" extra. The loop does not break, so if ids repeat,
        // the last match wins. If nothing matches, the broadcast ends without a notification.
        val list = ScheduleManager.getScheduleList(theMonthTimeStamp)
        var scheduleModel: ScheduleModel? = null
        for (l in list) {
            if (l.id == null) {
                continue
            }
            if (l.id == scheduleId) {
                scheduleModel = l
            }
        }
        if (scheduleModel == null) {
            return
        }
        val title = context.getString(R.string.schedule_notification_title, scheduleModel.title)
        // Start and end times are multiplied by 1000 before formatting as HH:mm, so a startTime of
        // 3600 is passed as 3600000.
        val content = context.getString(
            R.string.schedule_notification_content,
            DateUtil.toString(scheduleModel.startTime * 1000, "HH:mm") + " - " + DateUtil.toString(
                scheduleModel.endTime * 1000,
                "HH:mm"
            )
        )
        val detailIntent = Intent(context, ScheduleDetailActivity::class.java)
        detailIntent.addCategory(Intent.CATEGORY_DEFAULT)
        detailIntent.putExtra("data", scheduleModel as Serializable)
        val pendingIntentExpandedView =
            PendingIntent.getActivity(context, 100, detailIntent, PendingIntent.FLAG_IMMUTABLE)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel id is the schedule id, so each schedule gets its own channel. Creating a
        // channel whose id already exists does not add a second one.
        val channel = NotificationChannel(
            scheduleId.toString(),
            context.getString(R.string.schedule_notification_reminder),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(false)
        channel.enableVibration(true)
        channel.importance = NotificationManager.IMPORTANCE_LOW
        manager.createNotificationChannel(channel)

        val notification = Notification.Builder(context, scheduleId.toString())
            .setSmallIcon(R.mipmap.ic_logo_small)
            .setPriority(Notification.PRIORITY_LOW)
            .setContentText(content)
            .setContentTitle(title)
            .setContentIntent(pendingIntentExpandedView)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .build()

        // The notification id is scheduleId truncated to Int, so a later reminder for the same
        // schedule replaces the one already shown.
        manager.notify(scheduleId.toInt(), notification)

        // Saving isNotify records in the store that this reminder has fired.
        scheduleModel.isNotify = true
        ScheduleManager.updateScheduleData(scheduleModel)
    }

}
