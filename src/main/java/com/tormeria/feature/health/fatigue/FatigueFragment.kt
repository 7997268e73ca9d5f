/*
 * Shows fatigue readings for a chosen day, week, month or year as a bar chart with range and
 * average cards. All views are driven by mTime (seconds) and mType: the arrows and the calendar
 * dialog change mTime, then checkLastTime, refreshTime and refreshData run in that order.
 * refreshData clears the display and asks the view model either for raw readings (day view) or for
 * per-period statistics. The observers pass the results to showChartData, which fills the chart
 * and cards. selectLast then picks the bar whose value is shown in the header.
 */
package com.tormeria.feature.health.fatigue

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeColor
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentFatigueBinding
import com.tormeria.feature.health.viewmodel.FatigueViewModel
import java.util.Calendar

/**
 * 疲劳
 */
class FatigueFragment : BaseFragment<FatigueViewModel, FragmentFatigueBinding>() {
    /**
     * Data type code passed to queryDataDay so the calendar dialog can mark the days that hold
     * data.
     */
    private val mDataType = 10006

    // 数据展示的时间戳（秒）
    private var mTime = 0L

    // 展示数据类型：0 天、1 周、2 月、3 年
    private var mType = 0

    /**
     * Assigned in initViews; showCalendarDialog and the dayListData observer both use it.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    override fun initData() {
        super.initData()
        // Without arguments the view opens on the start of today; mType falls back to 0, the day
        // view.
        mTime = arguments?.getLong("lastTime") ?: DateUtil.getDayStartTime()
        mType = arguments?.getInt("type") ?: 0
    }

    override fun initViews() {
        super.initViews()

        // Picking a date runs the same three-step refresh as the arrow buttons, so the arrow
        // visibility, the date labels and the data stay in step.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }

        // When the dialog pages to another month, it asks for that month's days with data; they
        // come back through dayListData and become the dialog's marks.
        calendarDialog.setMonthChange { year, month ->
            val time = Calendar.getInstance()
            time.set(Calendar.DAY_OF_MONTH, 1)
            time.set(Calendar.YEAR, year)
            time.set(Calendar.MONTH, month - 1)
            // Calendar.MONTH is zero-based while the dialog's month is one-based. The day is moved
            // to the 1st so a shorter month does not roll over; the other fields keep the current
            // time. The value is converted from milliseconds to seconds.
            mViewModel.queryDataDay(time.timeInMillis / 1000, mType, mDataType)
        }

        // initChart reads mType and mTime, so it relies on initData having set them first.
        initChart()

        mBinding.cardFatigueRange.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_3)
        mBinding.cardFatigueRange.tvValue.text = "--"
        mBinding.cardFatigueRange.tvUnit.text = ""

        mBinding.cardFatigueAvg.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_4)
        mBinding.cardFatigueAvg.tvValue.text = "--"
        mBinding.cardFatigueAvg.tvUnit.text = ""

        mBinding.ivLeft.setOnClickListener {
            preClick()
        }

        mBinding.ivRight.setOnClickListener {
            afterClick()
        }

        mBinding.llDate.setOnClickListener { showCalendarDialog() }

        // First load for the time and type passed in.
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    override fun addObserve() {
        super.addObserve()
        // Day readings are shown as they arrive, with no check against mTime.
        mViewModel.fatigueData.observe(this) {
            showChartData(it)
        }
        mViewModel.fatigueStatisticsData.observe(this) {
            // Statistics are tagged with the mTime they were requested for. If the user pages on
            // before a reply arrives, the older reply no longer matches mTime and is dropped, so
            // it cannot overwrite the newer period.
            if (mTime != it.first)
                return@observe
            showChartData(it.second)
        }
        mViewModel.dayListData.observe(this) {
            calendarDialog.setSchemeDate(it)
        }
    }

    private fun initChart() {
        // Values run from 0 to 100 and are coloured in four bands: 0–29, 30–59, 60–79 and 80–100.
        mBinding.chartView.setValueRange(0F, 100F)
        mBinding.chartView.setNoDrawSelect(true)
        mBinding.chartView.setCustomLabel(floatArrayOf(0F, 29F, 59F, 79F, 99F))
        mBinding.chartView.setBarColor(Color.WHITE)
        mBinding.chartView.setHighlightColor(Color.WHITE)
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.addRangeColor(
            RangeColor(0F, 29F, ContextCompat.getColor(mContext, R.color.color_pressure_l1), ContextCompat.getColor(mContext, R.color.color_pressure_l1))
        )
        mBinding.chartView.addRangeColor(
            RangeColor(30F, 59F, ContextCompat.getColor(mContext, R.color.color_pressure_l2), ContextCompat.getColor(mContext, R.color.color_pressure_l2))
        )
        mBinding.chartView.addRangeColor(
            RangeColor(60F, 79F, ContextCompat.getColor(mContext, R.color.color_pressure_l3), ContextCompat.getColor(mContext, R.color.color_pressure_l3))
        )
        mBinding.chartView.addRangeColor(
            RangeColor(80F, 100F, ContextCompat.getColor(mContext, R.color.color_pressure_l4), ContextCompat.getColor(mContext, R.color.color_pressure_l4))
        )
        // The day view draws one point per hour reading; the other views draw a min–max bar per
        // slot.
        if (mType == 0)
            mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_CIRCLE)
        else
            mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)

        // The selected index becomes the header label. In the day view it is an hour, e.g. 7 gives
        // "07:00"; in the year view it is a month number; in the week and month views it is
        // resolved to a date.
        mBinding.chartView.setSelectListener { index, entry ->
            mBinding.tvTime.text = when (mType) {
                0 -> "${if (index < 10) "0" else ""}$index:00"

                1 -> {
                    val time = DateUtil.getTimeByWeekIndex(mTime, index)
                    DateUtils.formatDateTime(mContext, time * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                }

                2 -> {
                    val time = DateUtil.getTimeByMonthIndex(mTime, index)
                    DateUtils.formatDateTime(mContext, time * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                }

                3 -> "${index}${getString(R.string.month)}"

                else -> ""
            }
            showValue(entry)
        }

        // Initially selects the slot that holds mTime, such as its hour in the day view.
        mBinding.chartView.selectIndex(
            when (mType) {
                0 -> DateUtil.getHour(mTime)
                1 -> ChartUtils.timeToIndexFromWeek(mTime)
                2 -> ChartUtils.timeToIndexFromMonth(mTime)
                3 -> ChartUtils.timeToIndexFromYear(mTime)
                else -> 0
            }
        )
    }

    private fun preClick() {
        when (mType) {
            // Steps back one unit of the current type; DateUtil works in milliseconds, so the
            // value is scaled up and then back down to seconds.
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
            // Steps forward one unit, mirroring preClick.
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
     * Hides the right arrow while the shown period contains the present, so the user cannot page
     * into the future; INVISIBLE keeps the layout space.
     */
    private fun checkLastTime(time: Long) {
        val lastTime = when (mType) {
            0 -> HealthUtils.isThisDay(time)
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }

        mBinding.ivRight.visibility = if (lastTime) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        when (mType) {
            0 -> {
                val dateStr = DateUtils.formatDateTime(
                    mContext,
                    mTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
                mBinding.tvTitleDate.text = dateStr
                mBinding.tvDate.text = dateStr
            }

            1 -> {
                // The week runs from Monday to the week's end; the range is formatted as one
                // label.
                val start = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val end = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                val dateStr = DateUtils.formatDateRange(mContext, start * 1000, end * 1000, DateUtils.FORMAT_ABBREV_TIME)
                mBinding.tvTitleDate.text = dateStr
                mBinding.tvDate.text = dateStr
            }

            2 -> {
                val dateStr = DateUtils.formatDateTime(
                    mContext,
                    mTime * 1000,
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
                )
                mBinding.tvTitleDate.text = dateStr
                mBinding.tvDate.text = dateStr
            }

            3 -> {
                val dateStr = DateUtil.toString(mTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding.tvTitleDate.text = dateStr
                mBinding.tvDate.text = dateStr
            }
        }
    }

    private fun refreshData() {
        // Query bounds for the period that contains mTime, in seconds.
        val (start, end) = when (mType) {
            0 -> Pair(
                DateUtil.getDayStartTime(mTime),
                DateUtil.getDayEndTime(mTime)
            )

            1 -> Pair(
                DateUtil.getFirstDayOfWeekFromMonDay(mTime),
                DateUtil.getEndDayOfWeekFromMonDay(mTime)
            )

            2 -> Pair(
                DateUtil.getFirstDayOfMonth(mTime),
                DateUtil.getEndDayOfMonth(mTime)
            )

            3 -> Pair(
                DateUtil.getFirstDayOfYear(mTime),
                DateUtil.getEndDayOfYear(mTime)
            )

            else -> Pair(0L, 0L)
        }

        // Clears the chart and every value before the request, so the previous period's numbers
        // never show while the new data loads.
        mBinding.chartView.setData(BarChartData(mTime, emptyList()))
        mBinding.cardFatigueRange.tvValue.text = "--"
        mBinding.cardFatigueAvg.tvValue.text = "--"
        mBinding.tvValue.text = "--"
        mBinding.tvLevel.text = ""
        if (mType == 0) {
            mViewModel.requestFatigue(start, end)
        } else {
            // mTime is sent along so the reply can be matched in the fatigueStatisticsData
            // observer.
            mViewModel.requestFatigueStatistics(mTime, start, end)
        }
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        // Marks the days with data for the month of the current mTime as the dialog opens.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    /**
     * In the day view a y of 0 is treated as no reading and shows "--". Any other value shows the
     * number and its state text from the view model.
     */
    private fun showValue(entry: BarEntry) {
        if (mType == 0) {
            if (entry.y == 0F) {
                mBinding.tvValue.text = "--"
                mBinding.tvLevel.text = ""
            } else {
                val level = mViewModel.getStateText(mContext, entry.y.toInt())
                mBinding.tvValue.text = entry.y.toInt().toString()
                mBinding.tvLevel.text = level
            }
        } else {
            // Range bars hold their minimum and maximum in yVals, e.g. [35, 72] shows "35-72".
            val values = entry.yVals
            if (values != null && values.isNotEmpty()) {
                val min = values[0].toInt()
                val max = values[1].toInt()
                mBinding.tvValue.text = "$min-$max"
            } else {
                mBinding.tvValue.text = "--"
            }
        }
    }

    /**
     * 展示图表及分享数据
     */
    private fun showChartData(healthList: List<HealthData>) {
        // Replies can arrive after the fragment is detached; the views are left alone then.
        if (activity == null || !isAdded) {
            return
        }
        // No data: placeholders stay, and the last slot of the period is selected so the header
        // still shows a slot.
        if (CollectionUtils.isEmpty(healthList)) {
            mBinding.cardFatigueRange.tvValue.text = "--"
            mBinding.cardFatigueAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        if (mType == 0) {
            showDayData(healthList)
        } else {
            showStatisticsData(healthList)
        }
    }

    /**
     * 天数据
     */
    private fun showDayData(healthList: List<HealthData>) {
        val entries = ArrayList<BarEntry>()
        var sum = 0F
        var min = Int.MAX_VALUE
        var max = Int.MIN_VALUE
        healthList.forEach { healthData ->
            val x = DateUtil.getHour(healthData.time).toFloat()
            sum += healthData.value
            min = min.coerceAtMost(healthData.value)
            max = max.coerceAtLeast(healthData.value)
            entries.add(BarEntry(x, healthData.value.toFloat()))
        }
        // Average with zero decimals; e.g. readings 40, 50 and 65 give 155 / 3 ≈ 51.7 before
        // formatting.
        val avg = NumberUtils.formatNumber(sum / healthList.size, 0)

        mBinding.cardFatigueRange.tvValue.text = "${min}-${max}"
        mBinding.cardFatigueAvg.tvValue.text = avg.toString()
        mBinding.chartView.setData(BarChartData(mTime, entries))
        // Sorted by hour so the latest reading is selected; readings at 14 and 9 select hour 14.
        selectLast(entries.sortedBy { it.x })
    }

    /**
     * 统计数据
     */
    private fun showStatisticsData(healthList: List<HealthData>) {
        // Only the first item is read: its detailList holds the per-slot ranges, and its keyed
        // values hold the period's overall minimum, maximum and average.
        val healthData = healthList[0]
        val list = healthData.detailList
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardFatigueRange.tvValue.text = "--"
            mBinding.cardFatigueAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        val min = healthData.getValue("minimum")
        val max = healthData.getValue("maximum")
        val avg = healthData.getValue("average")
        val entries = ArrayList<BarEntry>()
        list.forEach { healthRange ->
            val x = healthRange.position
            val min = healthRange.getValueY("minY")
            val max = healthRange.getValueY("maxY")
            // The HealthData range item is attached to the entry as its data.
            entries.add(BarEntry(x, floatArrayOf(min.toFloat(), max.toFloat()), healthRange))
        }
        mBinding.cardFatigueRange.tvValue.text = "$min-$max"
        mBinding.cardFatigueAvg.tvValue.text = avg.toString()
        mBinding.chartView.setData(BarChartData(mTime, entries))
        // Entries keep detailList order, so the last item in that list is selected.
        selectLast(entries)
    }

    /**
     * 分享数据
     */
    fun share(position: Int) {
        // Saves shareLayout as a timestamped JPEG and hands its path and the given position to the
        // share screen.
        var imgPath = ImageUtils.viewSaveToImage(mBinding.shareLayout, "fatigue_${System.currentTimeMillis()}.jpg")
        FatigueShareActivity.startFatigueShareActivity(mContext, imgPath, position)
    }

    private fun selectLast(entries: List<Entry>?) {
        if (CollectionUtils.isEmpty(entries)) {
            // With no entries the last slot of the period is selected: hour 23, 7 in the week
            // view, the period's day count in the month view, or 12 in the year view. Otherwise
            // the last entry's x is selected.
            val lastIndex = when (mType) {
                0 -> 23
                1 -> 7
                2 -> ChartUtils.getDayCount(mTime)
                3 -> 12
                else -> 0
            }
            mBinding.chartView.selectIndex(lastIndex)
        } else {
            mBinding.chartView.selectIndex(entries?.last()?.x?.toInt() ?: 0)
        }
    }
}
