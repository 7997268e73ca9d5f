/*
 * Shows a month calendar for a stored cycle record. Each date the user taps, or month they page
 * to, becomes calendarTime, a time in seconds, which drives three refreshes: the status card
 * (phase title, tip and day count from MenstrualUtils.calculationType), the calendar marks for
 * five cycles around that date, and the year-month label. The record is read again from
 * MenstrualManager on every refresh. A SetMenstrualManager callback is registered in initData and
 * removed in onDestroy, and it reruns the first two refreshes. A list of ads loads below the
 * calendar.
 */
package com.tormeria.feature.health.menstrual

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.CalendarView
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.health.MenstrualType
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.feature.health.databinding.ActivityMenstrualBinding
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel
import java.util.Calendar

class MenstrualActivity : BaseActivity<HealthBaseViewModel, ActivityMenstrualBinding>() {
    /**
     * Selected or displayed date in seconds, after MenstrualUtils.getTime. It starts at today and
     * is read by every refresh and by the right-arrow limit check.
     */
    private var calendarTime = 0L
    /**
     * Upper limit for paging forward, in seconds: one month after today, or two on the Lenovo
     * channel. Only its month is compared.
     */
    private var nextMonth: Long = 0
    private val mAdAdapter = ListAdAdapter()

    override fun initData() {
        super.initData()
        calendarTime = MenstrualUtils.getTime(System.currentTimeMillis() / 1000)
        // Paired with unregisterCallback in onDestroy, so the refreshes stop once the activity is
        // destroyed.
        SetMenstrualManager.getInstance().registerCallback(callback)
        nextMonth =
            DateUtil.addMonth(System.currentTimeMillis(), if (ChannelConfig.isLenovo()) 2 else 1) / 1000
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Menu positions 0 and 1 map to the settings and explanation screens in the when
                // below, so reordering this list changes which screen opens.
                val data = listOf(
                    HomeTopDialog.MenuBean(getString(R.string.menstrual_set), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                )
                HomeTopDialog(context, data) {
                    when (it) {
                        0 -> Navigator.start(context, MenstrualSetStartActivity::class.java)
                        1 -> Navigator.start(context, MenstrualInfoActivity::class.java)
                    }
                }.showMenuDialog()
            }
        })
        // Swiping between months is turned off, so the arrow buttons drive month paging.
        mBinding.calendarView.setMonthViewScrollable(false)
        mBinding.tvReset.setOnClickListener {
            Navigator.start(context, MenstrualSetStartActivity::class.java)
        }
        mBinding.ivLeft.setOnClickListener {
            // Going back always leaves room to go forward again, so the right arrow returns to
            // full opacity.
            mBinding.ivRight.alpha = 1f
            mBinding.calendarView.scrollToPre()
        }
        mBinding.ivRight.setOnClickListener {
            // Scrolls only while the shown month differs from nextMonth's month. Once calendarTime
            // is in that month the arrow is dimmed to 0.4 and further taps do nothing.
            if (!MenstrualUtils.isSameMonth(calendarTime, nextMonth)) {
                mBinding.calendarView.scrollToNext()
                if (MenstrualUtils.isSameMonth(calendarTime, nextMonth)) {
                    mBinding.ivRight.alpha = 0.4f
                }
            }
        }
        // The library reports a 1-based month while Calendar.MONTH is 0-based, hence month - 1.
        // The day is set to the 1st, so after paging the card describes the first of the month;
        // for example, paging to March sets calendarTime to 1 March.
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendarTime = MenstrualUtils.getTime(calendar.timeInMillis / 1000)
            refreshData(calendarTime)
            refreshCalendar(calendarTime)
            refreshTime(calendarTime)
        }
        // On the Lenovo channel the period legend item is shown and the pregnancy item gets a 40dp
        // end margin. Other channels keep the layout defaults.
        if (ChannelConfig.isLenovo()) {
            mBinding.llPeriod.visibility = View.VISIBLE
            val layoutParams = mBinding.llPregnancy.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMarginEnd(SizeUtils.dp2px(40f))
            }
            mBinding.llPregnancy.layoutParams = layoutParams
        }
        mBinding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            // Same conversion as the month listener, but it keeps the tapped day, so the card and
            // marks follow the exact date.
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                val calendar1 = Calendar.getInstance()
                calendar1[Calendar.MONTH] = calendar.month - 1
                calendar1[Calendar.YEAR] = calendar.year
                calendar1[Calendar.DAY_OF_MONTH] = calendar.day
                calendarTime = MenstrualUtils.getTime(calendar1.timeInMillis / 1000)
                refreshData(calendarTime)
                refreshCalendar(calendarTime)
                refreshTime(calendarTime)
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
            }
        })
        // Assumes every adapter item is an AdMultiItemEntity. After the click event is logged, its
        // jumpVo is passed under the key "model" to the /appPage/transfer route.
        mAdAdapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_HEART_ARTICLE_DETAIL)
            Navigator.start(
                context, "/appPage/transfer", Bundle().apply {
                    val entity: AdMultiItemEntity =
                        mAdAdapter.data[position] as AdMultiItemEntity
                    this.putSerializable("model", entity.data.jumpVo)
                }
            )
        }
        // Initial fill for today's date. Later fills come from the listeners and the settings
        // callback.
        refreshData(calendarTime)
        refreshCalendar(calendarTime)
        refreshTime(calendarTime)
    }

    private fun refreshData(selectTime: Long) {
        // Requires a stored record: if getData() returns null, the !! throws here, and likewise in
        // refreshCalendar.
        val entity = MenstrualManager.getData()!!
        mBinding.tvCycleValue.text = entity.cycle.toString()
        // A date counts as a forecast when it falls after the last recorded period day, which is
        // startTime plus severalDay - 1 days. For example, with a start on the 1st and severalDay
        // 5, the 5th is actual and the 6th onward is forecast.
        val isForecast =
            selectTime > DateUtil.addDay(entity.startTime * 1000, entity.severalDay - 1) / 1000
        val menstrualType = MenstrualUtils.calculationType(selectTime, entity)
        refreshDataView(menstrualType, isForecast)
    }

    /**
     * Type 1 uses the period title, switching to the forecast wording when isForecast is true.
     * Type 2 uses the pregnancy title, and any other type uses the security title. diffDay is
     * shown unchanged in every case.
     */
    private fun refreshDataView(menstrualType: MenstrualType, isForecast: Boolean) {
        val type = menstrualType.type
        val diffDay = menstrualType.diffDay
        when (type) {
            1 -> {
                mBinding.tvMenstrualTitle.text =
                    if (isForecast) getString(R.string.menstrual_forecast)
                    else getString(R.string.menstrual_title)
                mBinding.tvTips.text = getString(R.string.menstrual_tips1)
            }

            2 -> {
                mBinding.tvMenstrualTitle.text = getString(R.string.menstrual_pregnancy)
                mBinding.tvTips.text = getString(R.string.menstrual_tips2)
            }

            else -> {
                mBinding.tvMenstrualTitle.text = getString(R.string.menstrual_security)
                mBinding.tvTips.text = getString(R.string.menstrual_tips3)
            }
        }
        mBinding.tvMenstrualValue.text = diffDay.toString()
    }

    /**
     * 更新日历显示的数据
     */
    private fun refreshCalendar(time: Long) {
        // All existing marks are cleared first, so marks from a previously viewed date do not
        // remain.
        mBinding.calendarView.clearSchemeDate()
        val entity = MenstrualManager.getData()!!
        val startTime = entity.startTime
        // startYTime and endYTime are anchored on today's cycle and span two cycles ahead. They
        // are passed through to every calculationScheme call.
        val calculation = MenstrualUtils.getTime(System.currentTimeMillis() / 1000)
        val startYTime = MenstrualUtils.calculation(calculation, entity.startTime, entity.cycle)
        val endYTime = MenstrualUtils.addCycle(startYTime, entity.cycle * 2)
        // Five cycle starts are marked: the one MenstrualUtils.calculation gives for time, plus
        // two before and two after it, shifted by multiples of entity.cycle through addCycle. This
        // also fills neighbouring months visible on the same calendar page.
        val ago = MenstrualUtils.addCycle(
            MenstrualUtils.calculation(time, startTime, entity.cycle),
            -entity.cycle * 2
        )
        calculationScheme(entity, ago, startYTime, endYTime)
        val ago1 =
            MenstrualUtils.addCycle(MenstrualUtils.calculation(time, startTime, entity.cycle), -entity.cycle)
        calculationScheme(entity, ago1, startYTime, endYTime)
        val now = MenstrualUtils.calculation(time, startTime, entity.cycle)
        calculationScheme(entity, now, startYTime, endYTime)
        val after =
            MenstrualUtils.addCycle(MenstrualUtils.calculation(time, startTime, entity.cycle), entity.cycle)
        calculationScheme(entity, after, startYTime, endYTime)
        val after1 = MenstrualUtils.addCycle(
            MenstrualUtils.calculation(time, startTime, entity.cycle),
            entity.cycle * 2
        )
        calculationScheme(entity, after1, startYTime, endYTime)
    }

    /**
     * Builds the marks for one cycle starting at entityStartTime, in seconds: severalDay
     * consecutive period days, then a ten-day window.
     */
    private fun calculationScheme(
        entity: MenstrualEntity,
        entityStartTime: Long,
        startYTime: Long,
        endYTime: Long
    ) {
        val startYear = entityStartTime * 1000
        val endYear = DateUtil.addDay(startYear, entity.severalDay - 1) / 1000
        val hList: MutableList<Long> = ArrayList()
        val calendar = Calendar.getInstance()
        for (i in 0 until entity.severalDay) {
            calendar.setTimeInMillis(startYear)
            calendar.add(Calendar.DAY_OF_MONTH, i)
            hList.add(calendar.timeInMillis / 1000)
        }
        // Cycles starting after the recorded startTime get scheme "3". The recorded cycle and
        // earlier ones get "1".
        val isRecord = entityStartTime > entity.startTime
        addScheme(hList, if (isRecord) "3" else "1")
        calendar.setTimeInMillis(startYear)
        // The window starts cycle - 19 days after the cycle start and runs ten days, and days not
        // after the last period day are dropped. For example, with cycle 28 and a start on the
        // 1st, days 10 to 19 are all kept. With cycle 20 and severalDay 5, the window is days 2 to
        // 11, and only 6 to 11 are kept.
        calendar.add(Calendar.DAY_OF_MONTH, entity.cycle)
        calendar.add(Calendar.DAY_OF_MONTH, -19)
        val pregnantStartDay = calendar.timeInMillis / 1000
        val pregnantList: MutableList<Long> = ArrayList()
        for (j in 0..9) {
            calendar.setTimeInMillis(pregnantStartDay * 1000)
            calendar.add(Calendar.DAY_OF_MONTH, j)
            val pDay = calendar.timeInMillis / 1000
            if (pDay > endYear) pregnantList.add(pDay)
        }
        addScheme(pregnantList, "2")
    }

    private fun addScheme(list: MutableList<Long>, type: String) {
        // Entries are keyed by the library Calendar's toString, so the same day appearing twice in
        // one list yields one entry.
        val map: MutableMap<String, com.haibin.calendarview.Calendar> = LinkedHashMap()
        list.forEach {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(it * 1000)
            val calendar1 = com.haibin.calendarview.Calendar()
            calendar1.year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based while the library month is 1-based.
            calendar1.month = calendar.get(Calendar.MONTH) + 1
            calendar1.day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar1.scheme = type
            map[calendar1.toString()] = calendar1
        }
        mBinding.calendarView.addSchemeDate(map)
    }

    private fun refreshTime(time: Long) {
        // These flags give the year and month without the day, formatted for the device locale.
        val format = DateUtils.formatDateTime(
            context,
            time * 1000,
            DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_NO_MONTH_DAY
        )
        mBinding.tvDate.text = format
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission shows the ad header and list, reattaches the layout manager and adapter,
        // and replaces the adapter data.
        mViewModel.adListData.observe(this) {
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun loadData() {
        // Starts the ad query. Results arrive through adListData, which is observed in addObserve.
        mViewModel.queryAd("20")
    }


    override fun onDestroy() {
        super.onDestroy()
        SetMenstrualManager.getInstance().unregisterCallback(callback)
    }

    /**
     * Refreshes the card and marks for the current calendarTime. The date label is left alone
     * because calendarTime does not change here.
     */
    private val callback = SetMenstrualManager.Callback {
        refreshData(calendarTime)
        refreshCalendar(calendarTime)
    }
}
