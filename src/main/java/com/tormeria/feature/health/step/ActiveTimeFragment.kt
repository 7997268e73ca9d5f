/*
 * Shows active-time records for one period at a time (day, week, month or year, picked by the
 * "type" argument) as a bar chart. currentTime holds the chosen period's anchor in seconds. Arrow
 * clicks and calendar picks move it, then checkLastTime rebuilds the visible layouts and
 * stepListByHttp computes the range and asks the view model for data. healthLiveData then feeds
 * showChartData, and a tapped bar comes back through onSelect. In the day view the user can mark
 * the selected hour as finished, which saves a record and reloads the range.
 */
package com.tormeria.feature.health.step

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.DebouncingUtils
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentActiveTimeBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar
import java.util.Locale

class ActiveTimeFragment :
    BaseFragment<HealthDataViewModel, FragmentActiveTimeBinding>(),
    IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener {

    /**
     * Range of the last request in seconds, set by stepListByHttp; showChartData compares
     * beginTime with today's start to decide whether to add placeholder bars.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0
    /**
     * Anchor of the shown period in seconds; it is multiplied by 1000 wherever a millisecond API
     * needs it.
     */
    private var currentTime: Long = 0
    private var mType = 0
    /**
     * The default is replaced in initData before any request, chosen from mType.
     */
    private var mDataType = 20013
    private var today: Long = 0

    /**
     * Reads the type written by newInstance (0 when absent). It then fills activeData with the
     * hour options 6 to 16, eleven values in all. activePosition becomes the index of the stored
     * goal, e.g. a goal of 8 gives index 2. A goal outside 6..16 leaves activePosition at 0.
     */
    override fun initData() {
        mType = arguments?.getInt("type", 0)?: 0
        currentTime = DateUtil.getDayStartTime()
        today = currentTime
        mDataType = if (mType == 0) 10000 else 20013
        val target = RainbowTargetManager.getTarget()
        var time = 6
        var position = 0
        while (time <= 16) {
            activeData.add(time)
            if(time == target.active) {
                activePosition = position
            }
            ++time
            ++position
        }
    }

    override fun initViews() {
        mBinding.ivLast.setOnClickListener {
            onClick(it)
        }
        mBinding.ivRight.setOnClickListener {
            onClick(it)
        }
        mBinding.layoutMarkActive.setOnClickListener {
            // The hour marked is the x of the chart's current selection, which showChartData sets
            // through selectIndex.
            markActivityFinish(mBinding.mNormalBarChart.selectedEntry.x.toInt())
        }
        mBinding.setActiveTimeGoalLayout.setOnClickListener {
            // Ignores rapid repeat taps so the dialog is not opened twice.
            if (!DebouncingUtils.isValid(mBinding.setActiveTimeGoalLayout)) return@setOnClickListener
            showActivityGoalDialog(
                getString(R.string.rainbow_active_time),
                activeData.map { "$it${getString(R.string.hour)}" },
                activePosition
            ) {
                // Keeps the picked index so the next dialog opens on it, and sends the matching
                // hour value, not the index, to the view model.
                activePosition = it
                mViewModel.modifyActive(activeData[it])
            }
        }
        mBinding.mNormalBarChart.setSelectListener(this)
        mBinding.activeTimeGoal.text = String.format(
            getString(R.string.target_active_time_hour),
            RainbowTargetManager.getTarget().active
        )
        HealthChangeManager.getInstance().registerListener(30001, this)
        // The picker's result replaces currentTime and goes through the same refresh as the arrow
        // buttons.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            currentTime = time
            checkLastTime(currentTime)
            stepListByHttp()
        }.apply {
            // On a month change in the calendar, the month's first day is queried so the dialog
            // can mark days that have data, which arrive later through dayListData.
            setMonthChange { year, month ->
                val instance = Calendar.getInstance()
                instance[Calendar.DAY_OF_MONTH] = 1
                instance[Calendar.YEAR] = year
                // The callback's month is 1-based while Calendar.MONTH is 0-based.
                instance[Calendar.MONTH] = month - 1
                mViewModel.queryDataDay(instance.timeInMillis / 1000, mType, mDataType)
            }
        }
        // Runs once at setup so the arrows and layouts match the starting period before loadData
        // fetches.
        checkLastTime(currentTime)
    }

    private var calendarDialog: CalendarSelectDialog? = null

    override fun loadData() {
        super.loadData()
        stepListByHttp()
    }

    override fun addObserve() {
        super.addObserve()
        // Only the list in the pair's second slot is charted.
        mViewModel.healthLiveData.observe(this) {
            showStepData(it.second)
        }
        GlobalLiveDataManager.getInstance().goalActiveLivedata.observe(this) {
            // In the day view a goal change only refreshes the goal text. In the other views the
            // chart is reloaded, because the goal line drawn in showChartData depends on it.
            if (mType == 0) {
                mBinding.activeTimeGoal.text = getString(R.string.target_active_time_hour, RainbowTargetManager.getTarget().active)
            } else {
                stepListByHttp()
            }
        }
        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }
    }

    /**
     * Hides or shows the summary layouts for the period containing time. The day view for today
     * shows the mark and goal layouts in place of the averages, and other days hide the average
     * row. In every view the right arrow becomes invisible while the current period is shown, so
     * the user cannot step into the future.
     */
    private fun checkLastTime(time: Long) {
        mBinding.layoutMarkActive.visibility = View.GONE
        mBinding.layoutUnMarkActive.visibility = View.GONE
        mBinding.allAvgLayout.visibility = View.VISIBLE
        mBinding.todayActiveTimeGoalLayout.visibility = View.GONE
        val last: Boolean
        when (mType) {
            0 -> {
                last = HealthUtils.isThisDay(time)
                if (DateUtil.getDayStartTime() != DateUtil.getDayStartTime(time)) {
                    mBinding.spaceView.visibility = View.GONE
                    mBinding.avgActiveTimeLayout.visibility = View.GONE
                } else {
                    mBinding.allAvgLayout.visibility = View.GONE
                    mBinding.layoutMarkActive.visibility = View.VISIBLE
                    mBinding.todayActiveTimeGoalLayout.visibility = View.VISIBLE
                }
            }
            1 -> {
                last = HealthUtils.isThisWeek(time)
            }
            2 -> {
                last = HealthUtils.isThisMonth(time)
            }
            3 -> {
                last = HealthUtils.isThisYear(time)
            }
            else ->
                last = false
        }
        mBinding.ivRight.visibility = if (last) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Turns currentTime into the begin and end of its day, Monday-based week, month or year, and
     * writes the period label. It clears the chart with an empty data set, so old bars do not stay
     * while the request runs. An mType outside 0..3 keeps the previous range.
     */
    private fun stepListByHttp() {
        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateTime(mContext, currentTime * 1000L, DateUtils.FORMAT_SHOW_DATE)
            }
            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateRange(
                    mContext, beginTime * 1000L, endTime * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
            }
            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateTime(
                        mContext, currentTime * 1000L,
                        DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_NUMERIC_DATE
                    )
            }
            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding.tvDay.text =
                    DateUtil.toString(currentTime * 1000L, "yyyy") + getString(R.string.year)
            }
        }

        mBinding.mNormalBarChart.setType(mType, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, arrayListOf()))

        mViewModel.requestHealthData(
            mDataType,
            beginTime,
            endTime,
            "",
            1,
            true,
            if (mType == 0) false else true
        )
    }

    /**
     * Hour choices for the goal dialog; activePosition indexes into it.
     */
    var activeData = arrayListOf<Int>()
    var activePosition = 0

    private fun showActivityGoalDialog(
        title: String,
        list: List<String>,
        index: Int,
        complete: (Int) -> Unit
    ) =
        ActivityGoalDialog(mContext, title, list, index, complete).show()

    private fun showStepData(healthDataList: List<HealthData>) {
        showChartData(mType, healthDataList)
    }

    /**
     * Steps currentTime back or forward by one period. A week moves 7 days and a year moves 12
     * months. The millisecond result is turned back into seconds before the refresh. Any other
     * view id does nothing.
     */
    fun onClick(view: View) {
        if (view.id == R.id.iv_last || view.id == R.id.iv_right) {
            var millis: Long = 0
            when (mType) {
                0 -> { // 日
                    millis = DateUtil.addDay(
                        currentTime * 1000,
                        if (view.id == R.id.iv_last) -1 else 1
                    )
                }
                1 -> { // 周
                    millis = DateUtil.addDay(
                        currentTime * 1000,
                        if (view.id == R.id.iv_last) -7 else 7
                    )
                }
                2 -> { // 月
                    millis = DateUtil.addMonth(
                        currentTime * 1000,
                        if (view.id == R.id.iv_last) -1 else 1
                    )
                }
                3 -> { // 年
                    millis = DateUtil.addMonth(
                        currentTime * 1000,
                        if (view.id == R.id.iv_last) -12 else 12
                    )
                }
            }
            currentTime = millis / 1000
            checkLastTime(currentTime)
            stepListByHttp()
        }
    }

    /**
     * Fills the detail text for a tapped bar. In the day view, index 9 gives "09:00 - 10:00".
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        when (mType) {
            0 -> { // 日
                val hourStr = java.lang.String.format(Locale.ENGLISH, "%02d", index)
                val nextHourStr = java.lang.String.format(Locale.ENGLISH, "%02d", index + 1)
                val timeStr = "$hourStr:00 - $nextHourStr:00"
                // Mark state is only handled in the day view for today, which is the only case
                // where checkLastTime hides allAvgLayout.
                if (mBinding.allAvgLayout.visibility == View.GONE) {
                    if (index > DateUtil.getCurrentHour()) { // 时间未到
                        mBinding.layoutUnMarkActive.visibility = View.VISIBLE
                        mBinding.layoutMarkActive.visibility = View.GONE
                        mBinding.unMarkTitle.text = getString(R.string.active_time_no_mark)
                        mBinding.unMarkTime.text = timeStr
                    } else {
                        if (entry.y > 0) { // 时间到，完成
                            mBinding.layoutMarkActive.visibility = View.GONE
                            mBinding.layoutUnMarkActive.visibility = View.VISIBLE
                            mBinding.unMarkTitle.text = getString(R.string.ready_Standing)
                            mBinding.unMarkTime.text = timeStr
                        } else { // 时间到，未完成
                            mBinding.layoutMarkActive.visibility = View.VISIBLE
                            mBinding.layoutUnMarkActive.visibility = View.GONE
                        }
                    }
                }
                mBinding.tvTime.text = timeStr
            }
            1 -> { // 周
                val timeByWeekIndex = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext, timeByWeekIndex * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            2 -> { // 月
                val timeByMonthIndex = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext, timeByMonthIndex * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            3 -> { // 年
                mBinding.tvTime.text = "$index${getString(R.string.month)}"
            }
        }

        // The day view shows a done or not-done text. The other views show the bar's hours as a
        // whole number, or "--" for an empty bar.
        mBinding.tvStatus.text = if (mType == 0) {
            getString(if (entry.y > 0) R.string.tip_21_0519_28 else R.string.no_to_complete)
        } else {
            if (entry.y != 0f) getString(R.string.active_time_hour, entry.y.toInt()) else "--"
        }
    }

    /**
     * Saves a finished record for the given hour of the current day. The chart is reloaded
     * whatever code the callback gets.
     */
    private fun markActivityFinish(hour: Int) {
        val healthData = HealthData.createStepActivityFinish(
            10000,
            DateUtil.setHour(hour),
            "Phone",
            "Phone",
            true
        )
        HiDataManager.saveData(
            arrayOf(healthData),
            object : BaseCallback<List<HealthData>>() {
                override fun callback(code: Int, value: List<HealthData>) {
                    stepListByHttp()
                }
            })
    }

    /**
     * Uses calendarDialog, which initViews creates, so it must not be called before that. It also
     * queries the shown month's marked days.
     */
    fun showCalendarDialog() {
        calendarDialog!!.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    override fun onDataChange(dataType: Int) {
    }

    /**
     * Builds the bars and totals. In the day view each record is grouped by hour, and an hour
     * whose highest finish flag is 1 gets a bar of height 70 on a 0..100 scale. count is the
     * number of such hours. In the other views only the first record is read. Its detail points
     * with y > 0 become bars on a 0..16 scale, and its total and avg fields fill the counters.
     */
    fun showChartData(type: Int, healthDataList: List<HealthData>) {
        var count = 0
        var avgCount = 0
        val entityList = java.util.ArrayList<BarEntry>()
        val reEntityList = java.util.ArrayList<BarEntry>()
        var maxEntry = 16

        if (type == 0) {
            maxEntry = 100

            val maps = healthDataList.groupBy {
                DateUtil.getHour(it.time)
            }
            maps.forEach {
                val max =
                    it.value.maxOf { healthData -> healthData.getValue("value_is_activity_finish") }
                if (max == 1) {
                    entityList.add(
                        BarEntry(
                            it.key.toFloat(),
                            max.toFloat() * 70
                        )
                    )
                    ++count
                }
            }
            // For today only, each past or current hour without a finished bar gets a grey bar of
            // 70 in reEntityList, and a zero bar in entityList so it can still be selected and
            // reports y = 0. Example: at hour 10 with hours 8 and 9 finished, count is 2 and nine
            // grey bars are added.
            if (beginTime == DateUtil.getDayStartTime()) {
                for (i in 0..DateUtil.getCurrentHour()) {
                    if (entityList.none { it.x == i.toFloat() }) {
                        reEntityList.add(
                            BarEntry(i.toFloat(), 70f)
                        )
                        entityList.add(BarEntry(i.toFloat(), 0f))
                    }
                }
            }
        } else {
            maxEntry = 16
            if (healthDataList.isNotEmpty()) {
                healthDataList[0].let { data ->
                    if(data.detailList.isNotEmpty()) {
                        data.detailList.forEach {
                            val value = it.getValueY("y")
                            if(value > 0) {
                                entityList.add(
                                    BarEntry(
                                        it.position.toFloat(),
                                        value.toFloat()
                                    )
                                )
                            }
                        }
                    }
                    count = data.getValue("total")
                    avgCount = data.getValue("avg")
                }
            }
        }

        mBinding.mNormalBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        mBinding.mNormalBarChart.setBarColor(ContextCompat.getColor(mContext, R.color.color_FFACBD))
        mBinding.mNormalBarChart.setHighlightColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_FC3159
            )
        )
        mBinding.mNormalBarChart.clearRangeFill()

        // Outside the day view, a range fill from 0 up to the goal hours is drawn. Axis labels go
        // in quarter steps, 0, 4, 8, 12, 16.
        if (type != 0) {
            val fill = RangeFill(
                0f,
                RainbowTargetManager.getTarget().active.toFloat(),
                ContextCompat.getColor(mContext, R.color.color_FC3159),
                0
            )
            fill.setLineStyle(1)
            mBinding.mNormalBarChart.addRangFill(fill)
            mBinding.mNormalBarChart.setCustomLabel(
                0f,
                (maxEntry / 4f),
                (maxEntry * 2 / 4f),
                ((maxEntry * 3) / 4f),
                maxEntry.toFloat()
            )
        }

        mBinding.mNormalBarChart.setValueRange(0f, maxEntry.toFloat())

        // The day view uses chart type 7 here, while stepListByHttp set mType for the empty chart.
        mBinding.mNormalBarChart.setType(if (mType == 0) {
            7
        } else {
            mType
        }, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, entityList))
        mBinding.mNormalBarChart.addData(
            reEntityList,
            ContextCompat.getColor(mContext, R.color.color_e5e5e5),
            ContextCompat.getColor(mContext, R.color.color_cccccc)
        )
        // Selects the right-most bar. With no bars it falls back to the end of the period, 23 for
        // a day, 7 for a week, 12 for a year or the month's day count.
        mBinding.mNormalBarChart.selectIndex(
            (entityList.map { it.x }.maxOrNull() ?: when (type) {
                0 -> 23
                1 -> 7
                3 -> 12
                else -> ChartUtils.getDayCount(beginTime)
            }).toInt()
        )
        mBinding.finishCount.text = count.toString()
        // The total shows the same count as the finished counter.
        mBinding.totalActiveTime.text = count.toString()
        mBinding.avgActiveTime.text = avgCount.toString()
    }

    companion object {
        /**
         * Stores the period type in the arguments, where initData reads it.
         */
        fun newInstance(type: Int): ActiveTimeFragment {
            val fragment = ActiveTimeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
