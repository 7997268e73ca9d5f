package com.tormeria.howear.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.howear.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.tormeria.commonui.R as CommonUiR

/**
 * The daily-sport home-screen widget (widget_daily_sport_component): today's steps against the step
 * goal, calories, active minutes and sport sessions, the figures DailySportActivity shows for today,
 * with "--" for none. A tap opens the app through DailySportWidgetClickActivity. H5's
 * pinDailySportWidget pins it; DailySportActivity and the device cards refresh it through
 * requestRefresh (directly or by DailySportWidgetRefreshReceiver's broadcast).
 */
class DailySportWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        requestRefresh(context)
    }

    companion object {

        /**
         * Reads today's records off the main thread and redraws every placed widget; with none placed it
         * does nothing.
         */
        @JvmStatic
        fun requestRefresh(context: Context) {
            val app = context.applicationContext
            val manager = AppWidgetManager.getInstance(app)
            val ids = manager.getAppWidgetIds(ComponentName(app, DailySportWidgetProvider::class.java))
            if (ids.isEmpty()) return
            CoroutineScope(Dispatchers.IO).launch {
                val start = DateUtil.getDayStartTime()
                val end = DateUtil.getDayEndTime()
                val steps = HiDataManager.queryData(
                    HealthConfig.Builder(10000).setStartTime(start).setEndTime(end).setIsDesc(true).build()
                )
                val sessions = HiDataManager.querySportData(SportConfig.Builder(emptyList(), start, end).build()).size
                val step = StepHelp.getStepAllData(steps).first
                val (strong, _, kcal) = StepHelp.getActiveDurationAndTimeAndKcal(steps)
                val goal = UserDao.getUser()?.goalNum ?: 0

                val views = RemoteViews(app.packageName, R.layout.widget_daily_sport_component)
                views.setTextViewText(R.id.textView_steps_value_widget, if (step == 0) "--" else step.toString())
                views.setTextViewText(R.id.textView_calories_value_widget, if (step == 0) "--" else kcal.toString())
                views.setTextViewText(R.id.textView_duration_value_widget, if (strong == 0) "--" else strong.toString())
                views.setTextViewText(R.id.textView_sessions_value_widget, if (sessions == 0) "--" else sessions.toString())
                views.setTextViewText(R.id.widget_step_target, "/$goal" + app.getString(CommonUiR.string.ke_21_8_18_10))
                views.setProgressBar(R.id.widget_step_progress, 100, if (goal > 0) (step * 100 / goal).coerceAtMost(100) else 0, false)
                val open = PendingIntent.getActivity(
                    app, 0, Intent(app, DailySportWidgetClickActivity::class.java), PendingIntent.FLAG_IMMUTABLE
                )
                views.setOnClickPendingIntent(R.id.widget_root, open)
                manager.updateAppWidget(ids, views)
            }
        }
    }
}
