package com.tormeria.howear.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.howear.R
import com.tormeria.module.data.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The daily-sport widget as DailySportActivity refreshes it (its refresh broadcast, through
 * DailySportWidgetRefreshReceiver): today's stored steps against the step goal; no records show "--".
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the health data service runs its saves one by one, each handing its result to
// the main thread; a save that an earlier test of a shared sandbox leaves mid-way as it ends is
// never handed on (Robolectric drops the main looper's work), and no later save runs
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.DailySportWidgetTest"])
class DailySportWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        RouterBootstrap.init(app)
        UserDao.saveUser(UserModel().apply { uid = 7; goalNum = 8000 })
        HiDataManager.setUid(7)
        runBlocking(Dispatchers.IO) { DatabaseManager.getInstance().healthDao.deleteAllData() }
    }

    @After
    fun tearDown() {
        UserDao.removeUser()
    }

    private fun shownText(widgetId: Int, viewId: Int, expected: String): String {
        val deadline = System.currentTimeMillis() + 10_000
        var text = ""
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            text = shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(viewId).text.toString()
            if (text == expected) break
            Thread.sleep(20)
        }
        return text
    }

    @Test
    fun refreshShowsTodaysStepsAndGoal_noneShowsDashes() {
        val id = shadowOf(manager).createWidget(DailySportWidgetProvider::class.java, R.layout.widget_daily_sport_component)
        assertEquals("--", shownText(id, R.id.textView_steps_value_widget, "--"))

        var saved: List<HealthData>? = null
        // A watch's hour record carries the day's running total, from which the hour's steps are worked out.
        val hour = HealthData.createStep(10000, System.currentTimeMillis() / 1000, "AA:BB", "W1", 3000, 120)
            .apply { setValue("value_step_total", 3000) }
        HiDataManager.saveData(arrayOf(hour),
            object : BaseCallback<List<HealthData>>() {
                override fun callback(code: Int, t: List<HealthData>) { saved = t }
            })
        val deadline = System.currentTimeMillis() + 10_000
        while (saved == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        DailySportWidgetRefreshReceiver().onReceive(app, Intent("com.tormeria.howear.action.REFRESH_DAILY_SPORT_WIDGET"))

        assertEquals("3000", shownText(id, R.id.textView_steps_value_widget, "3000"))
        assertEquals("--", shownText(id, R.id.textView_sessions_value_widget, "--"))
        val target = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_step_target).text
        assertEquals(true, target.startsWith("/8000"))
    }
}
