/*
 * Shows a week-based activity summary in which a calendar strip picks a day, kept in mTime as
 * epoch seconds, and each pick reloads data through the view model. Two LiveData streams come
 * back. The info stream fills the three progress rings, the three per-metric bar-chart cards and,
 * for today only, a suggestion card. The list stream marks each day of the selected Monday-start
 * week in the calendar with a JSON scheme. Goals come first from RainbowTargetManager and are then
 * replaced by the goals in the server info. Every DateUtil and Calendar call converts between
 * seconds and milliseconds.
 */
package com.tormeria.feature.health.rainbow

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.health.RainbowDetailInfo
import com.tormeria.common.network.entity.health.RainbowInfo
import com.tormeria.common.network.entity.health.RainbowList
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.RainBowBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.databinding.ActivityRainbowBinding
import com.tormeria.feature.health.rainbow.viewModel.RainbowViewModel
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max

class RainbowActivity : BaseActivity<RainbowViewModel, ActivityRainbowBinding>() {

    /**
     * Assigned in initCalendar, which initViews calls, so the tvDate click can rely on it being
     * initialised.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    /**
     * Selected day in epoch seconds. It starts at the current moment, not at midnight, so it is
     * multiplied by 1000 before each millisecond API and results are divided by 1000.
     */
    private var mTime = System.currentTimeMillis() / 1000

    /**
     * Order matters: initCalendar sets the date text and listeners before initSpaceStyle draws
     * charts whose selected bar is taken from mTime.
     */
    override fun initViews() {
        super.initViews()
        initTitleBar()
        initCalendar()
        initSpaceStyle()
        mBinding.activeLayout.setOnClickListener { Navigator.start(this, ActiveTimeActivity::class.java) }
        mBinding.strengthLayout.setOnClickListener { Navigator.start(this, ActiveStrengthActivity::class.java) }
        mBinding.stepLayout.setOnClickListener { Navigator.start(this, ActiveHeatActivity::class.java) }
    }

    private fun initTitleBar() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                this@RainbowActivity.finish()
            }

            // The menu has a single entry at index 0, which opens the goal settings screen.
            override fun onClickMenu() {
                HomeTopDialog(
                    this@RainbowActivity.context, listOf(HomeTopDialog.MenuBean(getString(
                        R.string.rainbow_target), 0))
                ) {
                    when (it) {
                        0 -> {
                            Navigator.start(context, RainbowSettingActivity::class.java)
                        }
                    }
                }.showMenuDialog()
            }
        })
    }

    private fun initCalendar() {
        refreshShowTime()
        calendarDialog = CalendarSelectDialog(context) { time, _, _, _ ->
            refreshSelectCalendar(time)
        }

        // Moving back a week always leaves a later week, so the right arrow is shown at once;
        // refreshShowTime recomputes it after the selection.
        mBinding.ivLeft.setOnClickListener {
            mBinding.ivRight.visibility = View.VISIBLE

            refreshSelectCalendar(
                DateUtil.addDay(mTime * 1000, -7) / 1000
            )
        }

        // The target is clamped to today's day start so the calendar never scrolls past today. For
        // example, if mTime is three days ago, +7 days lands in the future, so today's start is
        // used instead.
        mBinding.ivRight.setOnClickListener {
            val nextTime = DateUtil.addDay(mTime * 1000, 7) / 1000
            refreshSelectCalendar(
                if (nextTime > DateUtil.getDayStartTime()) DateUtil.getDayStartTime() else nextTime
            )
        }

        mBinding.tvDate.setOnClickListener {
            calendarDialog.show(mTime)
        }

        // Allowed range runs from 1990-01-01 to today. The +1 turns Calendar.MONTH, which is
        // zero-based, into the 1–12 month the calendar library takes.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        mBinding.calendarView.setRange(
            1990, 1, 1,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        // This listener is the only place that writes mTime and calls loadData. The arrows and the
        // date dialog only call scrollToCalendar, so their reloads depend on this listener firing
        // for that scroll.
        mBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                mTime = calendar.timeInMillis / 1000
                refreshShowTime()
                loadData()
            }
        })
    }

    /**
     * Shows the selected date with year and weekday, then hides the right arrow when the selected
     * week is the current one. Two weeks match when their Monday-start times are equal.
     */
    private fun refreshShowTime() {
        mBinding.tvDate.text = DateUtils.formatDateTime(context,
            mTime * 1000,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)

        val currentFirstDayOfWeek = getFirstDayOfWeek(mTime,)
        val todayFirstDayOfWeek = getFirstDayOfWeek(System.currentTimeMillis() / 1000)
        val isCurrentWeek = currentFirstDayOfWeek == todayFirstDayOfWeek
        mBinding.ivRight.visibility = if (isCurrentWeek) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Splits a seconds timestamp into year, 1-based month and day, because scrollToCalendar takes
     * those three numbers.
     */
    private fun refreshSelectCalendar(time: Long) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time * 1000
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        mBinding.calendarView.scrollToCalendar(year, month, day)
    }

    /**
     * Prepares the three metric cards before any server data arrives. Each chart is drawn with the
     * stored goal and an empty list, and then refreshSpaceValue redraws it with default detail
     * objects and the same stored goals.
     */
    private fun initSpaceStyle() {
        // The suggestion card stays hidden until refreshRainbow decides on it for today.
        mBinding.clProposal.visibility = View.GONE
        mBinding.llStepSpace.ivSpaceFlag.setBackgroundResource(R.drawable.ic_rainbow_flag_kcal)
        mBinding.llStrengthSpace.ivSpaceFlag.setBackgroundResource(R.drawable.ic_rainbow_flag_duration)
        mBinding.llActiveSpace.ivSpaceFlag.setBackgroundResource(R.drawable.ic_rainbow_flag_active)

        // Card names and data do not match: llStepSpace shows active kcal, llStrengthSpace shows
        // exercise duration, and llActiveSpace shows active time.
        mBinding.llStepSpace.tvSpaceType.text = getString(R.string.rainbow_active_heat)
        mBinding.llStrengthSpace.tvSpaceType.text = getString(R.string.user_exercise_duration)
        mBinding.llActiveSpace.tvSpaceType.text = getString(R.string.rainbow_active_time)

        mBinding.llStepSpace.tvTodayUnit.text = getString(R.string.home_qianka)
        mBinding.llStepSpace.tvLastWeekUnit.text = getString(R.string.home_qianka)
        mBinding.llStrengthSpace.tvTodayUnit.text = getString(R.string.min)
        mBinding.llStrengthSpace.tvLastWeekUnit.text = getString(R.string.min)
        mBinding.llActiveSpace.tvTodayUnit.text = getString(R.string.hour)
        mBinding.llActiveSpace.tvLastWeekUnit.text = getString(R.string.hour)
        initRainbowValue()
        initBarChart(mBinding.llStepSpace.mBarChart, R.color.color_FFACBD, R.color.color_FC3159, RainbowTargetManager.getTarget().kcal.toFloat(), RainbowTargetManager.getTarget().kcal.toFloat(), emptyList())
        initBarChart(mBinding.llStrengthSpace.mBarChart, R.color.color_FFD0AA, R.color.color_ff7300, RainbowTargetManager.getTarget().strength.toFloat(), RainbowTargetManager.getTarget().strength.toFloat(), emptyList())
        initBarChart(mBinding.llActiveSpace.mBarChart, R.color.color_8CC1F9, R.color.color_1883F3, RainbowTargetManager.getTarget().active.toFloat(), RainbowTargetManager.getTarget().active.toFloat(), emptyList())

        // Each card opens the same detail screen as the matching summary row set up in initViews.
        mBinding.llStepSpace.root.setOnClickListener { Navigator.start(this.context, ActiveHeatActivity::class.java) }
        mBinding.llStrengthSpace.root.setOnClickListener { Navigator.start(this.context, ActiveStrengthActivity::class.java) }
        mBinding.llActiveSpace.root.setOnClickListener { Navigator.start(this.context, ActiveTimeActivity::class.java) }

        refreshSpaceValue(RainbowTargetManager.getTarget().kcal, RainbowDetailInfo(),
            RainbowTargetManager.getTarget().strength, RainbowDetailInfo(),
            RainbowTargetManager.getTarget().active, RainbowDetailInfo())
    }

    /**
     * Builds goal suffixes such as "/ 300 " followed by the unit string. It is called at start-up
     * and again on target-change events.
     */
    private fun initRainbowValue() {
        mBinding.tvKcalUnit.text = "/ ${RainbowTargetManager.getTarget().kcal} ${getString(R.string.home_qianka)}"
        mBinding.tvDurationUnit.text = "/ ${RainbowTargetManager.getTarget().strength} ${getString(R.string.min)}"
        mBinding.tvActiveUnit.text = "/ ${RainbowTargetManager.getTarget().active} ${getString(R.string.hour)}"
    }

    /**
     * Configures one chart fully on every call. Previous range fills are cleared before the goal
     * band is added, so repeated refreshes do not stack bands. The axis runs from 0 to maxValue
     * with five labels at quarters; a maxValue of 400 gives 0, 100, 200, 300 and 400.
     */
    private fun initBarChart(rainBowBarChart: RainBowBarChart, barColor: Int, highColor: Int, goal: Float, maxValue: Float, dataList: List<BarEntry>) {
        rainBowBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        rainBowBarChart.setType(1)
        rainBowBarChart.setBarColor(ContextCompat.getColor(this, barColor))
        rainBowBarChart.setHighlightColor(ContextCompat.getColor(this, highColor))
        // The band spans 0 to goal in the highlight colour. Its label truncates the goal to an
        // int, so 300.7 shows as 300.
        val rangeFill = RangeFill(0f, goal, ContextCompat.getColor(this, highColor), 0)
        rangeFill.setLineStyle(0)
        rangeFill.setRangText(getString(R.string.current_goal) + " ${goal.toInt()}")
        rangeFill.setRangTextColor(ContextCompat.getColor(this, R.color.color_666666))
        rainBowBarChart.clearRangeFill()
        rainBowBarChart.addRangFill(rangeFill)
        rainBowBarChart.setValueRange(0f, maxValue)
        rainBowBarChart.setCustomLabel(floatArrayOf(0f, maxValue / 4, maxValue / 4 * 2, maxValue / 4 * 3, maxValue))
        // The data is anchored at the current time, while the highlighted bar comes from mTime's
        // weekday index made zero-based.
        rainBowBarChart.setData(BarChartData(System.currentTimeMillis() / 1000, dataList))
        rainBowBarChart.selectIndex(DateUtil.getWeekOfDayIndex(mTime) - 1)
    }

    /**
     * For each card, this fills the today and last-week numbers, a comparison sentence and the
     * chart. The axis top is the larger of the goal and the highest daily y. With goal 300 and a
     * peak of 420, the top is 420; with an empty list it falls back to the goal.
     */
    private fun refreshSpaceValue(kcalGoal: Int, kcalDetailInfo: RainbowDetailInfo, durationGoal: Int, durationDetailInfo: RainbowDetailInfo, activeGoal: Int, activeDetailInfo: RainbowDetailInfo) {
        mBinding.llStepSpace.tvToday.text = "${kcalDetailInfo.currentData}"
        mBinding.llStepSpace.tvLastWeek.text = "${kcalDetailInfo.lastWeekData}"
        // Picks the equal, more or less string and passes it the absolute difference. With 250 now
        // and 300 last week, the less string receives 50.
        mBinding.llStepSpace.tvSpaceValue.text = getString(if (kcalDetailInfo.currentData == kcalDetailInfo.lastWeekData) R.string.rainbow_compare_kcal_equal else if (kcalDetailInfo.currentData > kcalDetailInfo.lastWeekData) R.string.rainbow_compare_kcal_more else R.string.rainbow_compare_kcal_less, abs(kcalDetailInfo.currentData - kcalDetailInfo.lastWeekData))
        val kcalMax = kcalDetailInfo.dataList.maxByOrNull { it.y }?.y
        val kcalMaxValue = max(kcalGoal, kcalMax ?: kcalGoal)
        val kcalList = kcalDetailInfo.dataList.map { BarEntry(it.x.toFloat(), it.y.toFloat()) }
        initBarChart(mBinding.llStepSpace.mBarChart, R.color.color_FFACBD, R.color.color_FC3159, kcalGoal.toFloat(), kcalMaxValue.toFloat(), kcalList)

        mBinding.llStrengthSpace.tvToday.text = "${durationDetailInfo.currentData}"
        mBinding.llStrengthSpace.tvLastWeek.text = "${durationDetailInfo.lastWeekData}"
        mBinding.llStrengthSpace.tvSpaceValue.text = getString(if (durationDetailInfo.currentData == durationDetailInfo.lastWeekData) R.string.rainbow_compare_exersice_duration_equal else if (durationDetailInfo.currentData > durationDetailInfo.lastWeekData) R.string.rainbow_compare_exersice_duration_more else R.string.rainbow_compare_exersice_duration_less, abs(durationDetailInfo.currentData - durationDetailInfo.lastWeekData))
        val durationMax = durationDetailInfo.dataList.maxByOrNull { it.y }?.y
        val durationMaxValue = max(durationGoal, durationMax ?: durationGoal)
        val durationList = durationDetailInfo.dataList.map { BarEntry(it.x.toFloat(), it.y.toFloat()) }
        initBarChart(mBinding.llStrengthSpace.mBarChart, R.color.color_FFD0AA, R.color.color_ff7300, durationGoal.toFloat(), durationMaxValue.toFloat(), durationList)

        mBinding.llActiveSpace.tvToday.text = "${activeDetailInfo.currentData}"
        mBinding.llActiveSpace.tvLastWeek.text = "${activeDetailInfo.lastWeekData}"
        // The active-time card does not compare weeks. It counts the days whose value reaches the
        // goal and shows the "not" string when none do.
        val activeCount = activeDetailInfo.dataList.count { it.y >= activeGoal }
        mBinding.llActiveSpace.tvSpaceValue.text = if (activeCount <= 0) getString(R.string.rainbow_compare_active_not) else getString(R.string.rainbow_compare_active_count, activeCount)
        val activeMax = activeDetailInfo.dataList.maxByOrNull { it.y }?.y
        val activeMaxValue = max(activeGoal, activeMax ?: activeGoal)
        val activeList = activeDetailInfo.dataList.map { BarEntry(it.x.toFloat(), it.y.toFloat()) }
        initBarChart(mBinding.llActiveSpace.mBarChart, R.color.color_8CC1F9, R.color.color_1883F3, activeGoal.toFloat(), activeMaxValue.toFloat(), activeList)
    }

    /**
     * Requests both the day info and the week list for mTime. Results return through the observers
     * registered in addObserve.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getRainbowInfo(mTime)
        mViewModel.getRainbowList(mTime)
        // The nullable cast gives null when no fragment has that id, and the refresh is then
        // skipped.
        val rainBowAdFragment = mFragmentManager.findFragmentById(com.tormeria.feature.health.R.id.rainbow_ad) as RainBowAdFragment?
        rainBowAdFragment?.refresh(33)
    }

    /**
     * The list stream drives calendar marks, and the info stream drives rings, cards and
     * suggestions. The event subscription is removed in onDestroy.
     */
    override fun addObserve() {
        super.addObserve()
        mViewModel.rainbowListLiveData.observe(this) {
            refreshRainbowList(it)
        }
        mViewModel.rainbowInfoLiveData.observe(this) {
            refreshRainbow(it)
        }
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                // Event code 1 triggers a goal refresh; other codes are ignored here.
                1 -> refreshTarget()
            }
        }
    }

    /**
     * Goal labels update at once. Info is refetched only when the selected day is today, and that
     * fetch brings the new goals into the cards and rings.
     */
    private fun refreshTarget() {
        initRainbowValue()
        if (DateUtil.getDayStartTime(mTime) == DateUtil.getDayStartTime()) {
            mViewModel.getRainbowInfo(mTime)
        }
    }

    /**
     * Rebuilds every mark of the selected week. Past days get the server entry whose x matches, or
     * a zero entry when none matches. Future days get no mark. Today is skipped in the loop and
     * added from todayRainbowInfo. For example, if today is Wednesday, Monday and Tuesday come
     * from the list, Wednesday comes from today's info, and Thursday to Sunday stay unmarked.
     */
    private fun refreshRainbowList(list: List<RainbowList>) {
        mBinding.calendarView.clearSchemeDate()
        val firstDayOfWeek = getFirstDayOfWeek(mTime)
        val position = getTodayPosition()
        val dataList = mutableListOf<com.haibin.calendarview.Calendar>()
        val todayTime = DateUtil.getDayStartTime()
        for (index in 1 until 8) {
            // index runs from 1 to 7, and index - 1 days after Monday gives that weekday's start
            // in seconds.
            val time = DateUtil.addDay(firstDayOfWeek * 1000, index - 1) / 1000
            var isNotEmpty = false
            val topOfTime = time > todayTime
            val isTodayData = time == todayTime
            list.forEach {
                // Server entries are matched by x equal to the 1-based weekday index, where 1 is
                // Monday. Each entry with a matching x adds its own mark.
                if (index == it.x && !isTodayData) {
                    isNotEmpty = true
                    dataList.add(buildCalendar(time, it))
                }
            }
            if (!isNotEmpty && !topOfTime && !isTodayData) {
                val value = RainbowList(index, 0, 0, 0)
                dataList.add(buildCalendar(time, value ))
            }
        }

        // todayRainbowInfo is null until info has loaded. In that case today's mark is added later
        // by refreshRainbow.
        val todayInfo = mViewModel.todayRainbowInfo
        if (position != -1 && todayInfo != null) {
            val todayListBean = RainbowList(position, 0, todayInfo.intensityGoalPercent, todayInfo.activeTimeGoalPercent, todayInfo.activeKcalGoalPercent)
            dataList.add(buildCalendar(todayTime, todayListBean))
        }
        dataList.forEach {
            mBinding.calendarView.addSchemeDate(it)
        }
    }

    /**
     * Copies the date from a seconds timestamp and serialises the whole RainbowList into scheme
     * with Gson, so the scheme string carries every field of the entry.
     */
    private fun buildCalendar(time: Long, info: RainbowList): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        val cal = Calendar.getInstance()
        cal.timeInMillis = time * 1000
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.scheme = Gson().toJson(info)
        return calendar
    }

    private fun refreshRainbow(info: RainbowInfo) {
        // Ring progress is passed in the order active time, intensity, kcal.
        mBinding.rainbowView.setProgress(info.activeTimeGoalPercent, info.intensityGoalPercent, info.activeKcalGoalPercent, true)
        // When today is selected, today's mark is added again with the fresh percentages, since
        // the list stream may have run before this info arrived.
        if (DateUtil.getDayStartTime(mTime) == DateUtil.getDayStartTime()) {
            val position = getTodayPosition()
            val todayListBean = RainbowList(position, 0, info.intensityGoalPercent, info.activeTimeGoalPercent, info.activeKcalGoalPercent)
            val calendar = buildCalendar(DateUtil.getDayStartTime(), todayListBean)
            mBinding.calendarView.addSchemeDate(calendar)
        }
        mBinding.tvKcalValue.text = info.activeKcal.toString()
        mBinding.tvDurationValue.text = info.intensityTime.toString()
        mBinding.tvActiveValue.text = info.activeTime.toString()
        // Distance is converted with Km2Mile and formatted to 2 decimals.
        mBinding.tvDistance.text = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(info.distance), 2)
        mBinding.tvStep.text = info.stepCount.toString()
        mBinding.tvSport.text = "${info.exerciseCount}"

        // Server goals replace the stored goals used in initSpaceStyle.
        refreshSpaceValue(info.activeKcalGoal, info.listActiveKcal, info.intensityTimeGoal, info.listIntensity, info.activeTimeGoal, info.listActiveTime)

        // Suggestions apply only to today. Any other day hides the card and stops here.
        val todayTime = DateUtil.getDayStartTime()
        if (DateUtil.getDayStartTime(mTime) != todayTime) {
            mBinding.clProposal.visibility = View.GONE
            return
        }
        // An exercise-duration shortfall takes priority over an active-time shortfall, so at most
        // one suggestion is shown.
        if (info.intensityTime < info.intensityTimeGoal) {
            mBinding.clProposal.visibility = View.VISIBLE
            mBinding.proposalIcon.setImageResource(com.tormeria.feature.health.R.drawable.ic_rainbow_duration_icon)
            mBinding.proposalTitle.text = getString(R.string.rainbow_exercise_compliance_title)
            val exerciseLess = abs(info.intensityTimeGoal - info.intensityTime)
            // 向上取整到 5 的倍数
            val exerciseLess5 = (exerciseLess + if (exerciseLess % 5 != 0) 5 - exerciseLess % 5 else 0)
            mBinding.proposalDesc.text = getString(R.string.rainbow_exercise_compliance_reminder, exerciseLess5 )
            mBinding.proposalStart.text = getString(R.string.sport_tip)
            // Opens the sport home route and closes this screen.
            mBinding.proposalStart.setOnClickListener {
                Navigator.start(this.context, "/appPage/sportHome")
                this@RainbowActivity.finish()
            }
        } else if (info.activeTime < info.activeTimeGoal) {
            mBinding.clProposal.visibility = View.VISIBLE
            mBinding.proposalIcon.setImageResource(com.tormeria.feature.health.R.drawable.ic_rainbow_active_icon)
            mBinding.proposalTitle.text = getString(R.string.rainbow_active_compliance_title)
            // The active-time gap is shown as is, without rounding.
            val activeTimeLess = abs(info.activeTimeGoal - info.activeTime)
            mBinding.proposalDesc.text = getString(R.string.rainbow_active_compliance_reminder, activeTimeLess)
            mBinding.proposalStart.text = getString(R.string.mark_standing)
            mBinding.proposalStart.setOnClickListener {
                Navigator.start(this@RainbowActivity, ActiveTimeActivity::class.java)
            }
        } else {
            mBinding.clProposal.visibility = View.GONE
        }
    }

    /**
     * Returns today's 1-based position in the selected Monday-start week, or -1 when that week is
     * not the current one.
     */
    private fun getTodayPosition(): Int {
        val firstDayOfWeek = getFirstDayOfWeek(mTime)
        for (index in 0 until 7) {
            val time = DateUtil.addDay(firstDayOfWeek * 1000, index) / 1000
            if (DateUtil.getDayStartTime(time) == DateUtil.getDayStartTime()) {
                return index + 1
            }
        }
        return -1
    }

    /**
     * 获取所在周的开始时间【以周一为一周的第一天】
     */
    private fun getFirstDayOfWeek(timeStamp: Long): Long {
        // firstDayOfWeek is set first so that setting DAY_OF_WEEK to Monday stays within a
        // Monday-start week. A Sunday therefore maps to the preceding Monday at 00:00 local time,
        // and the result is returned in seconds.
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.timeInMillis = timeStamp * 1000
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis / 1000
    }

    /**
     * Matches the subscribe call in addObserve, so events stop reaching this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getCommonEvent().unsubscribe(this)
    }

}
