/*
 * Passes the widget refresh broadcast on to the daily sport widget provider so the widget can
 * redraw.
 */
package com.tormeria.howear.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DailySportWidgetRefreshReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action != "com.tormeria.howear.action.REFRESH_DAILY_SPORT_WIDGET") {
            return
        }
        DailySportWidgetProvider.requestRefresh(context)
    }
}
