/*
 * Shows blood pressure readings for one day, week, month or year on a line chart, with a diastolic
 * line, a systolic line, period averages and a readout for the selected point. The period start is
 * held in mTime, in seconds, and moves through the arrows or the calendar dialog. Each move runs
 * checkLastTime, refreshTime and refreshData, which clears the views and asks the view model for
 * data. The observed LiveData then calls showChartData, which goes to showDayData for raw day
 * readings or to showStatisticsData for aggregated periods. Both end by rescaling the axis and
 * selecting a point.
 */
package com.tormeria.feature.health.bloodPressure

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.work.BloodPressureHelp
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.ScaleLabel
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HealthItem
import com.tormeria.feature.health.databinding.FragmentBloodPressureBinding
import com.tormeria.feature.health.viewmodel.BloodPressureViewModel
import java.util.Calendar

class BloodPressureFragment : BaseFragment<BloodPressureViewModel, FragmentBloodPressureBinding>() {

    /**
     * Period mode, as the when branches use it: 0 is a day, 1 a week, 2 a month and 3 a year. Any
     * other value leaves the title unchanged and queries a zero time range.
     */
    private var mType: Int = 0

    /**
     * Seconds, not milliseconds: every DateUtil add call multiplies it by 1000 and divides the
     * result back by 1000.
     */
    private var mTime: Long = 0

    /**
     * The same key is used for the change listener and for the calendar's day queries, so both
     * refer to the same kind of health data.
     */
    private val mDataType = 10002

    private lateinit var calendarDialog: CalendarSelectDialog

    /**
     * Only the day view reloads on external changes; aggregated views keep their data until the
     * user moves to another period.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener {
        if (mType == 0)
            refreshData()
    }

    override fun initData() {
        super.initData()
        // arguments!! throws if the fragment has no bundle. Missing keys read as 0, which gives
        // day mode and time 0. initViews and initChart read mTime, so it must be set here first.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
        if (mType == 0)
            HealthChangeManager.getInstance().registerListener(mDataType, dataChangeListener)
    }

    override fun initViews() {
        super.initViews()
        // Only the picked time is used. The arrow check runs before the reload so the right arrow
        // hides when today or the current period is picked.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(time)
            refreshTime()
            refreshData()
        }
        // Runs when the calendar pages to another month, to fetch the days that have data so they
        // can be marked.
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            // The dialog's month is 1-based, while Calendar.MONTH is 0-based. The day is the first
            // and the time of day keeps its current value, so the query time falls inside the
            // chosen month.
            calendar.set(Calendar.MONTH, month - 1)
            // Divided by 1000 because the view model takes seconds, like mTime.
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }
        if (mType == 0) {
            mBinding.tvBpType.text = getString(R.string.home_xueya)
            mBinding.tvPulseType.text = getString(R.string.bp_pulse)
        } else {
            mBinding.tvBpType.text = getString(R.string.bp_avg_value)
            mBinding.tvPulseType.text = getString(R.string.bp_avg_pulse)
        }
        initChart()
        // Both cards show "--" until showChartData fills them.
        mBinding.cardBgRange.tvTitle.text = "${mContext.getString(R.string.bp_value_avg)}(mmHg)"
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvTitle.text = "${mContext.getString(R.string.bp_pulse_avg)}(${mContext.getString(R.string.qinyou_cifenzhong)})"
        mBinding.cardBgAvg.tvValue.text = "--"

        mBinding.ivLeft.setOnClickListener {
            preClick()
        }
        mBinding.ivRight.setOnClickListener {
            afterClick()
        }
        // Hides the right arrow on the current period so the user cannot step into the future.
        checkLastTime(mTime)
    }

    private fun preClick() {
        when (mType) {
            // Steps back one period of the current mode, then updates the arrow, the title and the
            // data, in the same order as afterClick.
            0 -> mTime = DateUtil.addDay(mTime * 1000, -1) / 1000
            1 -> mTime = DateUtil.addWeek(mTime * 1000, -1) / 1000
            2 -> mTime = DateUtil.addMonth(mTime * 1000, -1) / 1000
            3 -> mTime = DateUtil.addYear(mTime * 1000, -1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun afterClick() {
        when (mType) {
            0 -> mTime = DateUtil.addDay(mTime * 1000, 1) / 1000
            1 -> mTime = DateUtil.addWeek(mTime * 1000, 1) / 1000
            2 -> mTime = DateUtil.addMonth(mTime * 1000, 1) / 1000
            3 -> mTime = DateUtil.addYear(mTime * 1000, 1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Decides whether mTime lies in the current day, week, month or year, depending on mode.
     */
    private fun checkLastTime(time: Long) {
        val isLastTime = when (mType) {
            0 -> HealthUtils.isThisDay(time)
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the date row does not shift.
        mBinding.ivRight.visibility = if (isLastTime) View.INVISIBLE else View.VISIBLE
    }

    override fun addObserve() {
        super.addObserve()
        // Day mode requests publish here without a period key.
        mViewModel.bloodPressureData.observe(this, Observer {
                showChartData(it)
        })
        mViewModel.bloodPressureStatisticsData.observe(this, Observer {
            // Statistics results carry the mTime they were requested for. A late reply for a
            // period the user has already left is dropped so it cannot overwrite the chart.
            if (mTime != it.first)
                return@Observer
            showChartData(it.second)
        })
        mViewModel.dayListData.observe(this, Observer {
            // Marks on the calendar the days returned by queryDataDay.
            calendarDialog.setSchemeDate(it)
        })
    }

    private fun initChart() {
        // The starting scale is 30 to 150 with labels 30 apart; refreshRange replaces both once
        // data arrives.
        mBinding.chartView.setValueRange(30F, 150F)
        mBinding.chartView.setSelectMutable(true)
        mBinding.chartView.setIsDrawCircle(true)
        mBinding.chartView.setLineColor(ContextCompat.getColor(mContext, R.color.color_bp_low))
        mBinding.chartView.setCustomLabel(arrayOf(ScaleLabel(30F), ScaleLabel(60F), ScaleLabel(90F), ScaleLabel(120F), ScaleLabel(150F)))

        // Day mode passes 6 to setType, while the other modes pass mType unchanged.
        if (mType == 0)
            mBinding.chartView.setType(6, mTime)
        else
            mBinding.chartView.setType(mType, mTime)
        // Touching a point shows its slot as text. Day indices go through getDayTime, week and
        // month indices become dates without the year, and year indices are shown as a month
        // number.
        mBinding.chartView.setSelectListener { index, e ->
            mBinding.tvTime.text = when (mType) {
                0 -> DateUtil.getDayTime(index)
                1 -> DateUtils.formatDateTime(mContext, DateUtil.getTimeByWeekIndex(mTime, index) * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                2 -> DateUtils.formatDateTime(mContext, DateUtil.getTimeByMonthIndex(mTime, index) * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                3 -> "$index${getString(R.string.month)}"
                else -> ""
            }
            showSelectValue(e)
        }
        // Preselects the slot that holds mTime within its period.
        val currIndex = when (mType) {
            0 -> ChartUtils.timeToIndex(mTime)
            1 -> ChartUtils.timeToIndexFromWeek(mTime)
            2 -> ChartUtils.timeToIndexFromMonth(mTime)
            3 -> ChartUtils.timeToIndexFromYear(mTime)
            else -> 0
        }
        mBinding.chartView.selectIndex(currIndex)
        mBinding.llDate.setOnClickListener {
            showCalendarDialog()
        }

        // The first title and data load start here, so initViews triggers the initial fetch.
        refreshTime()
        refreshData()
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        // Loads the data marks for the month around mTime; further months load through
        // setMonthChange.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    /**
     * entry.data is a HealthData in day mode (set by showDayData) and a HealthItem otherwise (set
     * by showStatisticsData), so the cast depends on mType matching the data that was drawn.
     */
    private fun showSelectValue(entry: Entry?) {
        if (activity == null || !isAdded)
            return
        // A selection with no reading resets the readout and hides the level label and divider.
        if (entry == null || entry.data == null) {
            mBinding.tvBpValueType.visibility = View.GONE
            mBinding.viewValueDivider.visibility = View.GONE
            mBinding.tvBpValue.text = "--"
            mBinding.tvPulseValue.text = "--"
            return
        }
        val min: Int
        val max: Int
        val pulse: Int
        if (mType == 0) {
            val healthData = entry.data as HealthData
            min = healthData.getValue("value_diastolic")
            max = healthData.getValue("value_systolic")
            pulse = healthData.getValue("value_pulse")
        } else {
            val healthItem = entry.data as HealthItem
            min = healthItem.getValueY("averageDiastolicY")
            max = healthItem.getValueY("averageSystolicY")
            pulse = healthItem.getValueY("pulse")
        }
        // The level comes from diastolic and systolic values; getLevelStr and getLevelColor turn
        // it into text and color.
        val level = BloodPressureHelp.getBpLevel(min, max)
        if (pulse > 0)
            mBinding.tvPulseValue.text = "$pulse"
        else
            mBinding.tvPulseValue.text = "--"
        // Shown as systolic over diastolic, for example "120/80".
        mBinding.tvBpValue.text = "$max/$min"
        mBinding.tvBpValueType.text = getLevelStr(level)
        mBinding.tvBpValueType.setTextColor(getLevelColor(level))
    }

    /**
     * Builds the period title shown in both date views. A week is formatted as a range from its
     * Monday-based first day to its last day.
     */
    private fun refreshTime() {
        val time = when (mType) {
            0 -> {
                DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
            }
            1 -> {
                val firstDay = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val lastDay = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                DateUtils.formatDateRange(mContext, firstDay * 1000, lastDay * 1000, DateUtils.FORMAT_ABBREV_TIME)
            }
            2 -> {
                DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
            }
            3 -> {
                "${DateUtil.toString(mTime * 1000, "yyyy")}${mContext.getString(R.string.year)}"
            }
            else -> return
        }
        mBinding.tvTitleDate.text = time
        mBinding.tvDate.text = time
    }

    /**
     * Works out the bounds of the period, then clears the chart and all values so old data is not
     * shown while the request runs.
     */
    private fun refreshData() {
        var startTime = 0L
        var endTime = 0L
        when (mType) {
            0 -> {
                startTime = DateUtil.getDayStartTime(mTime)
                endTime = DateUtil.getDayEndTime(mTime)
            }
            1 -> {
                startTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            }
            2 -> {
                startTime = DateUtil.getFirstDayOfMonth(mTime)
                endTime = DateUtil.getEndDayOfMonth(mTime)
            }
            3 -> {
                startTime = DateUtil.getFirstDayOfYear(mTime)
                endTime = DateUtil.getEndDayOfYear(mTime)
            }
        }
        mBinding.chartView.setData(LineChartData(mTime, listOf()))
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.tvBpValue.text = "--"
        mBinding.tvPulseValue.text = "--"
        // Day requests send only the bounds. The other modes also send mTime, which the statistics
        // observer compares before drawing.
        if (mType == 0)
            mViewModel.requestBloodPressure(startTime, endTime)
        else
            mViewModel.requestBloodPressure(mTime, startTime, endTime)
    }

    /**
     * Returns if the fragment is detached, since the binding and string lookups need a live
     * context.
     */
    private fun showChartData(list: List<HealthData>) {
        if (activity == null || !isAdded)
            return
        // No data: resets the cards and selects the period's last slot, with nothing to read out.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        if (mType == 0) {
            showDayData(list)
        } else {
            showStatisticsData(list)
        }
    }

    /**
     * Each reading becomes a point at ChartUtils.timeToIndex of its time, on both lines. Pulse is
     * averaged only over readings with a positive pulse. For example, pulses 70, 0 and 80 average
     * to 75, while the pressure averages divide by all three readings.
     */
    private fun showDayData(list: List<HealthData>) {
        val minList = ArrayList<Entry>()
        val maxList = ArrayList<Entry>()
        var min = Float.MAX_VALUE
        // Float.MIN_VALUE is the smallest positive float, so the first positive systolic value
        // replaces it.
        var max = Float.MIN_VALUE
        var minTotal = 0F
        var maxTotal = 0F
        var pulseTotal = 0F
        var pulseCount = 0
        for (item in list) {
            val time = ChartUtils.timeToIndex(item.time).toFloat()
            val valueMin = item.getValue("value_diastolic").toFloat()
            val valueMax = item.getValue("value_systolic").toFloat()
            val pulse = item.getValue("value_pulse").toFloat()
            minList.add(Entry(time, valueMin, item))
            maxList.add(Entry(time, valueMax, item))
            if (pulse > 0F) {
                pulseTotal += pulse
                pulseCount += 1
            }
            max = Math.max(max, valueMax)
            min = Math.min(min, valueMin)
            minTotal += valueMin
            maxTotal += valueMax
        }
        refreshRange(min, max)
        // Averages are rounded to whole numbers. For example, systolic totals of 361 over 3
        // readings give 120.33, shown as 120.
        val maxAvg = NumberUtils.formatNumber(maxTotal / list.size, 0).toInt()
        val minAvg = NumberUtils.formatNumber(minTotal / list.size, 0).toInt()
        val pulseAvg = if (pulseCount == 0) 0 else NumberUtils.formatNumber(pulseTotal / pulseCount, 0).toInt()
        mBinding.cardBgRange.tvValue.text = "${maxAvg}/${minAvg}"
        if (pulseAvg > 0)
            mBinding.cardBgAvg.tvValue.text = "$pulseAvg"
        else
            mBinding.cardBgAvg.tvValue.text = "--"
        // Points are sorted by x before drawing. setData replaces the chart with the diastolic
        // line, and addData lays the systolic line over it in the high color.
        mBinding.chartView.setData(LineChartData(mTime, minList.sortedBy {
            it.x
        }))
        mBinding.chartView.addData(maxList.sortedBy {
            it.x
        }, ContextCompat.getColor(mContext, R.color.color_bp_high))
        // Sorted again so the last entry is the latest reading of the day.
        selectLast(minList.sortedBy {
            it.x
        })
    }

    /**
     * Only the first element is read. Its detailList gives one averaged point per position, and
     * the card averages come from the model's own fields rather than from the points.
     */
    private fun showStatisticsData(list: List<HealthData>) {
        val model = list[0]
        val detailList = model.detailList
        if (CollectionUtils.isEmpty(detailList)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        val minAvg = model.getValue("averageDiastolic")
        val maxAvg = model.getValue("averageSystolic")
        val pulseValue = model.getValue("averagePulse")
        val minList = ArrayList<Entry>()
        val maxList = ArrayList<Entry>()
        var min = Float.MAX_VALUE
        var max = Float.MIN_VALUE
        for (item in detailList) {
            val time = item.position.toFloat()
            val valueMin = item.getValueY("averageDiastolicY").toFloat()
            val valueMax = item.getValueY("averageSystolicY").toFloat()
            minList.add(Entry(time, valueMin, item))
            maxList.add(Entry(time, valueMax, item))
            max = Math.max(max, valueMax)
            min = Math.min(min, valueMin)
        }
        refreshRange(min, max)
        mBinding.cardBgRange.tvValue.text = "${maxAvg}/${minAvg}"
        if (pulseValue > 0)
            mBinding.cardBgAvg.tvValue.text = "$pulseValue"
        else
            mBinding.cardBgAvg.tvValue.text = "--"
        // Points keep detailList order; unlike showDayData, they are not sorted here.
        mBinding.chartView.setData(LineChartData(mTime, minList))
        mBinding.chartView.addData(maxList, ContextCompat.getColor(mContext, R.color.color_bp_high))
        selectLast(minList)
    }

    /**
     * maxDefault holds the lower bound: the smaller of 90 and min, minus 4. minDefault holds the
     * upper bound: the larger of 140 and max, plus 4. With min 70 and max 150 the bounds are 66
     * and 154, the step is 22, and the labels are 66, 88, 110, 132 and 154.
     */
    private fun refreshRange(min: Float, max: Float) {
        // min.toInt() truncates, so 85.7 gives a lower bound of 81.
        val maxDefault = (if (min > 90) 90 else min.toInt()) - 4
        val minDefault = (if (max < 140) 140 else max.toInt()) + 4
        mBinding.chartView.setValueRange(maxDefault.toFloat(), minDefault.toFloat())
        val space = NumberUtils.formatNumber((minDefault - maxDefault) / 4F, 0)
        mBinding.chartView.setCustomLabel(arrayOf(ScaleLabel(maxDefault.toFloat()), ScaleLabel(maxDefault + space), ScaleLabel(maxDefault + space * 2), ScaleLabel(minDefault - space), ScaleLabel(minDefault.toFloat())))
    }

    /**
     * Levels 1 to 5 have their own labels; any other value, including 0, gets the severe label.
     */
    private fun getLevelStr(level: Int): String {
        return when (level) {
            1 -> getString(R.string.bp_level_ideal)
            2 -> getString(R.string.bp_level_normal)
            3 -> getString(R.string.bp_level_normal_high)
            4 -> getString(R.string.bp_level_high_light)
            5 -> getString(R.string.bp_level_high_moderate)
            else -> getString(R.string.bp_level_high_severe)
        }
    }

    /**
     * Uses the same level mapping as getLevelStr, so text and color always agree.
     */
    private fun getLevelColor(level: Int): Int {
        return when (level) {
            1 -> ContextCompat.getColor(mContext, R.color.color_bp_s1)
            2 -> ContextCompat.getColor(mContext, R.color.color_bp_s2)
            3 -> ContextCompat.getColor(mContext, R.color.color_bp_s3)
            4 -> ContextCompat.getColor(mContext, R.color.color_bp_s4)
            5 -> ContextCompat.getColor(mContext, R.color.color_bp_s5)
            else -> ContextCompat.getColor(mContext, R.color.color_bp_s6)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same condition as the registration in initData, so only a listener that was
        // added gets removed.
        if (mType == 0)
            HealthChangeManager.getInstance().unregisterListener(mDataType, dataChangeListener)
    }

    /**
     * Saves shareLayout as a jpg named with the current milliseconds, then opens the share screen
     * with that path and the given position.
     */
    fun share(position: Int) {
        val path = ImageUtils.viewSaveToImage(mBinding.shareLayout, "bloodPressure_${System.currentTimeMillis()}.jpg")
        BloodPressureShareActivity.startBloodPressureShareActivity(mContext, path, position)
    }

    /**
     * With no points, selects the period's final slot: 23*60+59 = 1439 in day mode, 7 for a week,
     * the month's day count, or 12 for a year. Otherwise it selects the x of the list's last
     * entry, so callers pass the points in drawing order.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    0 -> 23 * 60 + 59
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
            return
        }
        mBinding.chartView.selectIndex(list!!.last().x.toInt())
    }
}
