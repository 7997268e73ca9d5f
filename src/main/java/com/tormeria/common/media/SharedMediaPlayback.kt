/*
 * Cancels the notification with the fixed NOTIFICATION_ID, doing nothing when no context or
 * NotificationManager is available and swallowing any exception thrown by cancel.
 */
package com.tormeria.common.media

import android.app.NotificationManager
import android.content.Context

import com.tormeria.common.base.BaseApplication

object SharedMediaPlayback {
    const val NOTIFICATION_ID = 20260709

    fun cancelSharedNotification() {
        val appContext = BaseApplication.getContext() ?: return
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: return
        runCatching {
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }
}
