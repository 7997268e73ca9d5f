package com.tormeria.howear.push.util

import android.app.NotificationManager
import android.content.Context

object NotificationUtil {

    /** Removes every notification the app has shown (a push opened the app). */
    @JvmStatic
    fun clearNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.cancelAll()
    }
}
