/*
 * Shows a month calendar of schedules and lists the selected day's all-day and reminder entries in
 * a week scroll view. The user can switch between week, month and stretched calendar modes. Month
 * data is requested through the view model when the selected year or month changes, after any
 * activity result, and on a page-refresh event. The month-list LiveData then fills the day list
 * for mCurrentDay. Before the first load, when the view model reports no direct support,
 * READ_CALENDAR is queried and, on Android 12 and later, the exact-alarm permission is checked. A
 * device-state listener sends the user to the main page on disconnect, and both listeners are
 * removed in onDestroy.
 */
package com.tormeria.feature.device.schedule

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.necer.enumeration.CalendarState
import com.necer.view.ICalendarView
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.calendar.CustomerInnerPainter
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.WeekScrollView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityScheduleManagementBinding
import com.tormeria.feature.device.dialog.ScheduleListDialog
import com.tormeria.feature.device.viewModel.ScheduleManagementViewModel

class ScheduleManagementActivity : BaseActivity<ScheduleManagementViewModel, ActivityScheduleManagementBinding>() {

    /**
     * Selected date. initData sets it to today with the month shifted by one, and the change
     * listener keeps it current. The add button, title and month requests all read it.
     */
    private var mCurrentYear = 0
    private var mCurrentMonth = 0
    private var mCurrentDay = 0

    /**
     * Set when the menu moves from WEEK to MONTH, so that the state listener goes on to stretch
     * mode once MONTH is reached. goToMonthCalendar clears it.
     */
    private var isWeekFromGoToStretch = false

    /**
     * Every result reloads the current month, including a return from the exact-alarm settings
     * screen opened with request 1001, because requestCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.requestScheduleMonthData(mCurrentYear, mCurrentMonth)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initMore()
        mBinding.customCalendar.setOnCalendarChangedListener { view, year, month, localDate, dateChangeBehavior ->
            if (localDate == null) return@setOnCalendarChangedListener
            // Compared against the previous selection, because the fields are only overwritten
            // further down.
            if (month != mCurrentMonth || year != mCurrentYear) mViewModel.requestScheduleMonthData(year, month)
            // False only when the day number matches but the month or year differs, for example
            // moving from 5 March to 5 April. The day list is then left to the month-list
            // observer. Re-selecting the exact same date passes, so the list and dialog can be
            // shown again.
            if (localDate.dayOfMonth != mCurrentDay || (month == mCurrentMonth && year == mCurrentYear && localDate.dayOfMonth == mCurrentDay)) {
                //单日数据
                val mList = mutableListOf<ScheduleModel>()
                // Reads whatever month list is cached. If it is null, the week view is not
                // touched.
                val monthList = mViewModel.scheduleMonthListLiveData.value
                if (monthList != null) {
                    // Day entries are matched by x against the day of month, and only the first
                    // match is used.
                    val schedule = monthList.firstOrNull { it.x == localDate.dayOfMonth }
                    if (schedule != null) {
                        mList.addAll(schedule.fullDaySchedule)
                        mList.addAll(schedule.reminderSchedule)
                        notifyWeekScrollView(schedule.fullDaySchedule, schedule.reminderSchedule)
                    } else {
                        notifyWeekScrollView(mutableListOf(), mutableListOf())
                    }
                }
                // The day dialog opens only in stretch mode. It is placed at the date cell's
                // distance from the top in the calendar page whose tag equals the current item.
                if (mBinding.customCalendar.calendarState == CalendarState.MONTH_STRETCH) {
                    val calendarView = view.findViewWithTag<View>(view.currentItem) as ICalendarView
                    val offsets = calendarView.getDistanceFromTop(localDate)
                    ScheduleListDialog(getContext(), offsets, localDate, mList).show()
                }
            }
            mCurrentYear = year
            mCurrentMonth = month
            mCurrentDay = localDate.dayOfMonth
            // getTime returns seconds, hence the ×1000 for milliseconds. The flags show the month
            // and year without the day.
            mBinding.mTopBar.tvTitle.text = DateUtils.formatDateTime(
                this,
                DateUtil.getTime(mCurrentYear, mCurrentMonth, mCurrentDay) * 1000,
                DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
            )
        }
        mBinding.scrollView.setCalendar(mBinding.customCalendar)
    }

    private fun initMore() {
        mBinding.mTopBar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                //切换日历类型
                when (mBinding.customCalendar.calendarState) {
                    CalendarState.WEEK -> {
                        mBinding.customCalendar.toMonth()
                        isWeekFromGoToStretch = true
                    }

                    CalendarState.MONTH -> goToMonthCalendar()
                    else -> goToDayCalendar()
                }
            }

        })
        mBinding.addSchedule.setOnClickListener {
            // Passes the selected date in seconds.
            ScheduleAddActivity.startScheduleAddActivity(this, DateUtil.getTime(mCurrentYear, mCurrentMonth, mCurrentDay), null)
            DeviceBuryPointMgr.sendScheduleClick()
        }
        // Swaps the guide icon. When MONTH is reached from a week-mode menu tap, it continues into
        // stretch mode.
        mBinding.customCalendar.setOnCalendarStateChangedListener {
            if (it == CalendarState.MONTH) {
                mBinding.guideIv.setImageResource(com.tormeria.commonui.R.drawable.ic_up)
                if (isWeekFromGoToStretch) {
                    goToMonthCalendar()
                    return@setOnCalendarStateChangedListener
                }
            } else if (it == CalendarState.WEEK) {
                mBinding.guideIv.setImageResource(com.tormeria.commonui.R.drawable.ic_parallel)
            }
        }
        // Posted so the top bar has been measured first. The empty-state height is the window
        // height minus 340dp minus the bar height.
        mBinding.noDataLayout.post {
            mBinding.noDataLayout.layoutParams.height = UIHelper.getWindowHeight(this) - UIHelper.dp2px(340f) - mBinding.mTopBar.height
        }
        mBinding.weekScrollView.setOnCheckEventListener(object : WeekScrollView.OnCheckEventListener {
            override fun onCheckEvent(weekEvent: ScheduleModel) {
                ScheduleDetailActivity.startScheduleDetailActivity(getContext(), weekEvent)
            }

        })
    }

    override fun initData() {
        super.initData()
        // Times are in seconds. getMonth is shifted by one, so the stored month uses the same
        // basis as the calendar listener and the requests.
        mCurrentYear = DateUtil.getYear(System.currentTimeMillis() / 1000)
        mCurrentMonth = DateUtil.getMonth(System.currentTimeMillis() / 1000) + 1
        mCurrentDay = DateUtil.getDay(System.currentTimeMillis() / 1000)
        mBinding.mTopBar.tvTitle.text = DateUtils.formatDateTime(
            this, DateUtil.getTime(
                mCurrentYear, mCurrentMonth, mCurrentDay
            ) * 1000, DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
        )
        // Removed again in onDestroy.
        ServiceManager.getDeviceService().registerListener(bleCallback, EventType.TYPE_DEVICE_STATE)
    }

    override fun addObserve() {
        super.addObserve()
        //单日显示数据UI变化
        mViewModel.scheduleDayLiveData.observe(this) { pair ->
            pair ?: return@observe
            runOnUiThread {
                // Expects the calendar's painter to be a CustomerInnerPainter. The point list is
                // always replaced, but the stretch strings only when non-empty, so an empty first
                // value keeps the previous strings.
                val painter = mBinding.customCalendar.calendarPainter as CustomerInnerPainter
                painter.setPointList(pair.second)
                if (pair.first.isNotEmpty()) {
                    painter.setStretchStrData(pair.first)
                }
            }
        }
        //刷新当前日期的日程数据
        mViewModel.scheduleMonthListLiveData.observe(this, Observer {
            runOnUiThread {
                // A null or empty list, or no entry for mCurrentDay, clears the day view and shows
                // the empty state.
                if (!it.isNullOrEmpty()) {
                    val schedule = it.firstOrNull { it.x == mCurrentDay }
                    if (schedule != null) {
                        notifyWeekScrollView(schedule.fullDaySchedule, schedule.reminderSchedule)
                    } else {
                        notifyWeekScrollView(mutableListOf(), mutableListOf())
                    }
                } else {
                    notifyWeekScrollView(mutableListOf(), mutableListOf())
                }
            }
        })
        //界面刷新刷新数据
        EventMgr.getPrePageEvent().subscribe(this) {
            // Only event value 1 triggers a reload.
            if (it == 1) mViewModel.requestScheduleMonthData(mCurrentYear, mCurrentMonth)
        }
    }

    override fun loadData() {
        super.loadData()
        // With support, data loads at once. Otherwise the permission query runs, and both granted
        // and denied continue to the alarm check, so a load is attempted either way.
        if (mViewModel.isSupport) {
            //支持直接获取
            mViewModel.requestScheduleMonthData(mCurrentYear, mCurrentMonth)
        } else {//请求日历权限
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    scheduleExactAlarm()
                }

                override fun onDenied() {
                    scheduleExactAlarm()
                }

                override fun onShowDesc(): Snackbar? {
                    return PermissionsTipHelper.showDesc(window.decorView, "CALENDAR")
                }
            }, "android.permission.READ_CALENDAR")
        }
    }

    //是否有设置闹钟的权限
    private fun scheduleExactAlarm() {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // canScheduleExactAlarms exists only from API 31. Earlier versions load straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                mViewModel.requestScheduleMonthData(mCurrentYear, mCurrentMonth)
            } else {
                showPermissionExplanationDialog()
            }
        } else {
            mViewModel.requestScheduleMonthData(mCurrentYear, mCurrentMonth)
        }
    }

    //弹出提示框
    private fun showPermissionExplanationDialog() {
        // Confirm opens the exact-alarm settings, and the reload then happens in onActivityResult.
        // Cancel loads at once.
        val dialog = CommonBottomTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.schedule_permission_title),
            getString(com.tormeria.commonui.R.string.schedule_permission_desc),
            listOf(getString(com.tormeria.commonui.R.string.dialog_quxiao), getString(com.tormeria.commonui.R.string.dialog_queding)).toTypedArray()
        )
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                    data = Uri.parse("package:$packageName")
                }
                startActivityForResult(intent, 1001)
            }

            override fun onFail() {
                super.onFail()
                mViewModel.requestScheduleMonthData(mCurrentYear, mCurrentMonth)
            }
        })
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Event clicks are enabled only while the activity is resumed.
        mBinding.weekScrollView.setClickEnable(true)
    }

    override fun onPause() {
        super.onPause()
        mBinding.weekScrollView.setClickEnable(false)
    }

    private val bleCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any device state other than connected leaves this page.
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                //退出本页面,回到主页面
                Navigator.start(getContext(), "/appPage/main")
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /** 切换到月类型日历   */
    private fun goToDayCalendar() {
        // Despite its name, this returns to plain month mode: it disables stretch, enables
        // scrolling and resets the menu icon.
        mBinding.customCalendar.setStretchCalendarEnable(false)
        mBinding.customCalendar.setScrolling(true)
        mBinding.customCalendar.toMonth()
        mBinding.mTopBar.ivMenu.setBackgroundResource(com.tormeria.commonui.R.drawable.ic_switch_calendar)
    }

    /** 切换到月类型日历   */
    private fun goToMonthCalendar() {
        // Enters stretch mode with scrolling off, and clears the week-switch flag so the state
        // listener will not repeat this.
        mBinding.customCalendar.setStretchCalendarEnable(true)
        mBinding.customCalendar.setScrolling(false)
        mBinding.customCalendar.toStretch()
        isWeekFromGoToStretch = false
    }

    /**
     * Shows either the list or the empty layout, passes both lists on, and when there is data
     * scrolls so the current time sits near the top.
     */
    private fun notifyWeekScrollView(allDayList: List<ScheduleModel>, list: List<ScheduleModel>) {
        mBinding.weekScrollView.visibility = if (list.isEmpty() && allDayList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.noDataLayout.visibility = if (list.isEmpty() && allDayList.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.weekScrollView.setData(allDayList, list)
        if (list.isEmpty() && allDayList.isEmpty()) return
        mBinding.scrollView.post {
            // Each hour row is 62dp tall. The all-day header is 28dp per entry, with 62dp as the
            // minimum. Hours above 3 are moved back by three so earlier slots stay visible.
            // Example at 10:30 with one all-day entry: h = 7, and 28 < 62, so the header is 62.
            // That gives 62×7 + 62/60×30 + 62 + 24 = 434 + 31 + 62 + 24 = 551dp of scroll, with
            // each term converted to px separately.
            val unit = UIHelper.dp2px(28f)
            val dottedLineMin = UIHelper.dp2px(62f)
            val dottedLineLeast = if (allDayList.isNotEmpty() && (allDayList.size * unit > dottedLineMin)) {
                allDayList.size * unit
            } else {
                dottedLineMin
            }
            var h = DateUtil.getHour(System.currentTimeMillis() / 1000)
            val m = DateUtil.getMinute(System.currentTimeMillis() / 1000)
            if (h > 3) h -= 3
            val total = (dottedLineMin * h) + (dottedLineMin.toFloat() / 60f * m.toFloat()) + dottedLineLeast + UIHelper.dp2px(24f)
            mBinding.scrollView.scrollY = total.toInt()
        }
    }

    /**
     * Releases the device listener and the page-event subscription that were registered in
     * initData and addObserve.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(bleCallback)
        EventMgr.getPrePageEvent().unsubscribe(this)
    }
}
