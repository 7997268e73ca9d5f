package com.tormeria.feature.device

import android.app.Activity
import android.app.AlarmManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.necer.enumeration.CalendarState
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.ScheduleManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.calendar.CustomerCalendar
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.constant.PagePath
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.device.adapter.ScheduleListAdapter
import com.tormeria.feature.device.dialog.ScheduleListDialog
import com.tormeria.feature.device.schedule.ScheduleManagementActivity
import com.tormeria.feature.device.viewModel.ScheduleManagementViewModel
import java.util.concurrent.TimeUnit
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The schedule page (/devicePage/Schedule, which the device page's function list opens) of a watch
 * that keeps its own schedule: today's entries stored from the watch show under the calendar; the
 * menu stretches the month, where tapping the day lists that day's entries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ScheduleManagementScreenTest {
    @After
    fun tearDown() {
        DeviceDao.saveLastDeviceMac("")
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun todaysWatchEntries_showUnderTheCalendar_andInTheStretchedMonthsDayList() {
        val watchMac = "AA:BB:CC:00:02:26"
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        DeviceDao.addDevice(DeviceModel().apply { setMac(watchMac); bluetoothName = "W1"; productId = 1; supports = "[226]" })
        DeviceDao.saveLastDeviceMac(watchMac)
        val now = System.currentTimeMillis() / 1000
        ScheduleManager.updateScheduleData(ScheduleModel(id = 1L, title = "Dentist", startTime = now, endTime = now + 60, mac = watchMac))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(host, PagePath.PAGE_DEVICE_SCHEDULE)
        val page = Robolectric.buildActivity(ScheduleManagementActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.weekScrollView).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.no_data_layout).visibility)

        val calendar = page.findViewById<CustomerCalendar>(R.id.customCalendar)
        (page.findViewById<MyTitleBar>(R.id.mTopBar).ivMenu.parent as View).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(CalendarState.MONTH_STRETCH, calendar.calendarState)

        val pager = calendar.getChildAt(0) as androidx.viewpager.widget.ViewPager
        val month = pager.findViewWithTag<View>(pager.currentItem)
        val today = LocalDate()
        val first = today.withDayOfMonth(1).let { it.minusDays(it.dayOfWeek % 7) }
        val x = (today.dayOfWeek % 7 + 0.5f) * month.width / 7
        val y = (Days.daysBetween(first, today).days / 7 + 0.5f) * month.height / 6
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            month.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, y, 0))
        }
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog() as ScheduleListDialog
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter as ScheduleListAdapter
        assertEquals(listOf("Dentist"), list.data.map { it.title })
        dialog.dismiss()
    }

    /**
     * A phone calendar's all-day entry on the last day of February and on March 1st (its end the
     * next midnight, which is not one of its days) shows in March on the 1st alone.
     */
    @Test
    fun aCalendarAllDayEntryFromTheMonthBefore_showsOnItsDaysOfTheMonth() {
        ServerTestSetup.startApp()
        val march = DateUtil.getTime(2024, 3, 1)
        val entry = ScheduleModel(title = "Trip", startTime = march - 86400, endTime = march + 86400, allDay = 1, source = 2)
        val viewModel = ScheduleManagementViewModel()
        viewModel.covertScheduleData(2024, 3, mutableListOf(entry), mutableListOf(), mutableListOf(), "", false)
        assertEquals(listOf(1), viewModel.scheduleMonthListLiveData.value!!.map { it.x })
    }

    /** An app entry moved to the next month keeps its one alarm, which then names the new month. */
    @Test
    fun aMovedEntrysAlarm_namesItsNewMonth() {
        ServerTestSetup.startApp()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val app = RuntimeEnvironment.getApplication()
        val start = System.currentTimeMillis() / 1000 + 3600
        val entry = ScheduleModel(id = 3L, title = "Dentist", startTime = start, endTime = start + 60, source = 1, reminderList = listOf(start))
        ScheduleManager.notifyNotification(app, entry)
        val moved = DateUtil.addMonth(start * 1000, 1) / 1000
        ScheduleManager.notifyNotification(app, entry.copy(startTime = moved, endTime = moved + 60, reminderList = listOf(moved)))

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertEquals(DateUtil.getFirstDayOfMonth(moved), shadowOf(alarm!!.operation).savedIntent.getLongExtra("time", 0))
    }
}
