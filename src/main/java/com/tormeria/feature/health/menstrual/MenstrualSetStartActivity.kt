/*
 * Lets the user pick the start date of a period on a month calendar that runs from 1 January 1990
 * up to today. When stored data exists, that entity is edited; otherwise a zeroed entity is used.
 * The chosen day goes into startTime as seconds and is passed to MenstrualSetSeveralDayActivity.
 * The header shows the month and year in view. The right arrow is dimmed when calendarTime, the
 * month in view, is in the same month as currMonth, which is today. A SetMenstrualManager callback
 * closes the screen and is unregistered in onDestroy.
 */
package com.tormeria.feature.health.menstrual

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.feature.health.databinding.ActivityMenstrualSetStartBinding
import java.util.Calendar

class MenstrualSetStartActivity : BaseActivity<BaseViewModel, ActivityMenstrualSetStartBinding>() {

    lateinit var menuEntity: MenstrualEntity

    /**
     * Today's time in seconds, processed by MenstrualUtils.getTime. It is compared with
     * calendarTime to decide when the right arrow is dimmed.
     */
    private var currMonth = 0L
    /**
     * Seconds for the month in view. It starts at today or at the saved start, and changes only in
     * the month change listener.
     */
    private var calendarTime = 0L
    private val hasData = MenstrualManager.hasData()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 回调时关闭页面
     */
    private val callback = SetMenstrualManager.Callback {
        finish()
    }

    override fun initData() {
        super.initData()
        SetMenstrualManager.getInstance().registerCallback(callback)
        //不是修改数据就新建
        menuEntity = if (hasData) MenstrualManager.getData()!! else MenstrualEntity(0, 0, 0, 0L)

        // Every time kept here is in seconds, so milliseconds are divided by 1000 first and
        // startTime is multiplied by 1000 before use as milliseconds.
        calendarTime = MenstrualUtils.getTime(System.currentTimeMillis() / 1000)
        if (menuEntity.startTime != 0L) {
            calendarTime = menuEntity.startTime
        }
        currMonth = MenstrualUtils.getTime(System.currentTimeMillis() / 1000)

    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.tvNext.setOnClickListener {
            val calendar = mBinding.calendarView.selectedCalendar
            // selectedCalendar gives milliseconds. They are converted to seconds to match the unit
            // of startTime.
            menuEntity.startTime = MenstrualUtils.getTime(calendar.timeInMillis / 1000)
            val bundle = Bundle()
            bundle.putSerializable("entity", menuEntity)
            Navigator.start(context, MenstrualSetSeveralDayActivity::class.java, bundle)
        }

        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH starts at zero, so adding 1 gives the month number the range expects,
        // e.g. March becomes 3.
        mBinding.calendarView.setRange(1990, 1, 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        mBinding.flLeft.setOnClickListener {
            // After stepping back, the next month is reachable, so the arrow returns to full
            // opacity.
            mBinding.ivRight.alpha = 1f
            mBinding.calendarView.scrollToPre()
        }
        mBinding.flRight.setOnClickListener {
            mBinding.calendarView.scrollToNext()
            val isCur = MenstrualUtils.isSameMonth(calendarTime, currMonth);
            if (isCur)
                mBinding.ivRight.alpha = 0.4f;
        }
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            val calendar = Calendar.getInstance()
            // 先设为1号，避免月末日期溢出到下个月
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // The listener's month starts at 1, so month 2 sets FEBRUARY, which is 1.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.YEAR, year)
            val timeInMillis = calendar.timeInMillis
            calendarTime = MenstrualUtils.getTime(calendar.timeInMillis / 1000)
            refreshTime(timeInMillis)
        }
        // Dims the right arrow at start when the first month shown is the current month.
        val isCur = MenstrualUtils.isSameMonth(calendarTime, currMonth)
        if (isCur)
            mBinding.ivRight.alpha = 0.4f
        // When editing, the calendar first scrolls to day 1 of the saved month, then 100 ms later
        // to the exact saved day.
        if (menuEntity.startTime != 0L) {
            refreshTime(menuEntity.startTime * 1000)
            val instance = Calendar.getInstance()
            instance.setTimeInMillis(menuEntity.startTime * 1000)
            val year = instance.get(Calendar.YEAR)
            val month = instance.get(Calendar.MONTH) + 1
            val day = instance.get(Calendar.DAY_OF_MONTH);
            mBinding.calendarView.scrollToCalendar(year,month,1,false)
            handler.postDelayed({
                mBinding.calendarView.scrollToCalendar(year,month,day,false)
            },100)
        } else {
            // With no saved start, the header shows the current month.
            refreshTime(System.currentTimeMillis())
        }


    }

    /**
     * Takes milliseconds and shows only the month and year, with no day of the month.
     */
    fun refreshTime(time: Long) {
        var dateTime = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY)
        mBinding.tvDate.text = dateTime
    }

    override fun onDestroy() {
        super.onDestroy()
        SetMenstrualManager.getInstance().unregisterCallback(callback)
    }
}
