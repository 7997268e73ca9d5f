/*
 * Shows heart-rate statistics for one week, month or year, chosen by mType, with a min–max range
 * bar chart, an overall range card and high/low cards. mTime, in seconds, marks the period shown.
 * Every way of moving between periods (the arrows, a calendar pick and the first setup) sets mTime
 * and then runs checkLastTime, refreshTime and refreshData in that order. refreshData clears the
 * chart and asks the view model for data. The heartStatisticsData observer drops any reply whose
 * time no longer equals mTime, then showChartData builds the bars and selectLast picks the bar to
 * highlight.
 */
package com.tormeria.feature.health.heart

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentHeartStatisticsBinding
import java.util.Calendar

class HeartStatisticsFragment : BaseFragment<HeartViewModel, FragmentHeartStatisticsBinding>() {

    /**
     * Passed unchanged as the data-type argument to both queryDataDay calls that fill the calendar
     * marks.
     */
    private val mDataType = 10001
    /**
     * Reference time in seconds; it is multiplied by 1000 before every formatting or DateUtil add
     * call, and also serves as the key that matches statistics replies.
     */
    private var mTime: Long = 0
    /**
     * Branches treat 1 as week, 2 as month and 3 as year; any other value leaves the arrows
     * without effect and the labels empty.
     */
    private var mType: Int = 0
    private lateinit var calendarDialog: CalendarSelectDialog


    override fun initData() {
        super.initData()
        // requireArguments throws if the fragment has no argument bundle; a missing key reads as
        // 0.
        mTime = requireArguments().getLong("lastTime")
        mType = requireArguments().getInt("type")
    }

    override fun initViews() {

        // A picked day replaces mTime and runs the same refresh sequence as the arrow buttons.
        calendarDialog = CalendarSelectDialog(mContext) { time, year, month, day ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // Builds the first day of the month shown in the dialog; month is taken as 1-based, so
        // month 3 becomes Calendar.MONTH 2. The time of day stays the current one, and the value
        // is sent in seconds.
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }


        initChart()

        // Cards show "--" until data arrives; refreshData resets the range card the same way on
        // every period change.
        mBinding.cardHeartRange.tvTitle.text = mContext.getString(R.string.qinyou_xinlvfanwei)
        mBinding.cardHeartRange.tvValue.text = "--"
        mBinding.cardHeartRange.tvUnit.text = mContext.getString(R.string.heart_unit)


        mBinding.cardHeartHigh.tvTitle.text = mContext.getString(R.string.heart_des_card_high)
        mBinding.cardHeartHigh.tvValue.text = "--"
        mBinding.cardHeartHigh.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.cardHeartLow.tvTitle.text = mContext.getString(R.string.heart_des_card_low)
        mBinding.cardHeartLow.tvValue.text = "--"
        mBinding.cardHeartLow.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.ivLeft.setOnClickListener { preClick() }

        mBinding.ivRight.setOnClickListener { afterClick() }

        mBinding.llDate.setOnClickListener {
            showCalendarDialog()
        }

        // Brings the arrow, date labels and chart in line with the time passed in the arguments.
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }


    override fun loadData() {
        super.loadData()
        // Both requests take no time argument, so the high and low cards do not change when mTime
        // moves.
        mViewModel.requestHeartHigh()

        mViewModel.requestHeartLow()
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.heartStatisticsData
            .observe(this) { pair ->
                val t = pair.first
                val healthDataList = pair.second
                // A reply for an earlier mTime can arrive after the user has moved on; ignoring it
                // keeps the previous period's bars off the current chart.
                if (t != mTime) {
                    return@observe
                }

                showChartData(healthDataList)
            }

        // Zero or negative values count as no reading and show "--".
        mViewModel.heartHighData.observe(this) { bean ->
            mBinding.cardHeartHigh.tvValue.text = if (bean.value > 0) bean.getValue()
                .toString() else "--"
        }


        mViewModel.heartLowData.observe(this) { bean ->
            mBinding.cardHeartLow.tvValue.text = if (bean.value > 0) bean.getValue()
                .toString() else "--"
        }

        // Days returned by queryDataDay become the marked dates in the calendar dialog.
        mViewModel.dayListData.observe(this) { list->
            calendarDialog.setSchemeDate(list)
        }
    }

    /**
     * 初始化图表
     */
    private fun initChart() {
        // The axis spans 0–220 with six labels spaced 220 / 5 = 44 apart.
        mBinding.chartView.setValueRange(0f, 220f)
        mBinding.chartView
            .setCustomLabel(
                floatArrayOf(
                    0f,
                    44f,
                    88f,
                    132f,
                    176f,
                    220f
                )
            )
        val heartColor = ContextCompat.getColor(mContext, R.color.color_heart)
        mBinding.chartView.setIndicatorColor(heartColor)
        mBinding.chartView.setBarColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_heart_hide
            )
        )
        mBinding.chartView.setHighlightColor(heartColor)
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        // yVals holds the [min, max] pair that showChartData puts in each BarEntry, so the value
        // label reads, for example, "58-112". The bar index i then becomes a day for week and
        // month, or is shown directly as the month number for year.
        mBinding.chartView.setSelectListener { i, barEntry ->

            if (barEntry.yVals != null && barEntry.yVals.size != 0) {
                val v1 = barEntry.yVals[0].toInt()
                val v2 = barEntry.yVals[1].toInt()
                mBinding.tvValue.text = "$v1-$v2"
            } else {
                mBinding.tvValue.text = "--"
            }

            mBinding.tvTime.text = when (mType) {
                1 -> {
                    val date = DateUtil.getTimeByWeekIndex(mTime, i)
                    DateUtils.formatDateTime(mContext, date * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                }
                2 -> {
                    val date = DateUtil.getTimeByMonthIndex(mTime, i)
                    DateUtils.formatDateTime(mContext, date * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                }
                3 -> {
                    "${i}${mContext.getString(R.string.month)}"
                }
                else -> {
                    ""
                }
            }
        }
        // Starts the highlight on the slot that holds mTime within its period.
        mBinding.chartView.selectIndex(
            when (mType) {
                1 -> {
                    ChartUtils.timeToIndexFromWeek(mTime)
                }
                2 -> {
                    ChartUtils.timeToIndexFromMonth(mTime)
                }
                3 -> {
                    ChartUtils.timeToIndexFromYear(mTime)
                }
                else -> {
                    0
                }
            }
        )
    }


    private fun preClick() {
        when (mType) {
            // DateUtil works in milliseconds, so mTime is scaled up, shifted back by one period
            // and scaled down again. An unknown type leaves mTime unchanged, but the view still
            // refreshes.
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
            1 -> mTime = DateUtil.addWeek(mTime * 1000, 1) / 1000
            2 -> mTime = DateUtil.addMonth(mTime * 1000, 1) / 1000
            3 -> mTime = DateUtil.addYear(mTime * 1000, 1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * The forward arrow is hidden while the period contains the current time. INVISIBLE keeps its
     * layout space, so the date row does not shift.
     */
    private fun checkLastTime(time: Long) {
        val last = when (mType) {
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        mBinding.ivRight.visibility = if (last) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        when(mType){
            1 -> {
                // Week bounds come back in seconds, like mTime, and the same string fills both the
                // title and the date row.
                val s = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val e = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                val str = DateUtils.formatDateRange(
                    mContext,
                    s * 1000,
                    e * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str
            }
            2 -> {
                // The month label shows the year and month without a day.
                val str = DateUtils.formatDateTime(
                    mContext,
                    mTime * 1000,
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
                )
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str
            }
            3 -> {
                // The year label is the four-digit year followed by the localized year word.
                val str =
                    DateUtil.toString(
                        mTime * 1000,
                        "yyyy"
                    ) + mContext.getString(R.string.year)
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str
            }
        }
    }

    private fun refreshData() {
        val startTime: Long
        val endTime: Long
        // An unknown type requests the range 0 to 0.
        when (mType) {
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
            else -> {
                startTime = 0
                endTime = 0
            }
        }
        // Clearing the chart at once means the old period's bars are not shown while the request
        // is pending.
        mBinding.chartView.setData(
            BarChartData(
                mTime,
                emptyList()
            )
        )

        mBinding.cardHeartRange.tvValue.text = "--"
        // mTime is returned as pair.first of heartStatisticsData, which the observer compares
        // against the current mTime.
        mViewModel.requestHeartStatistics(
            mTime,
            startTime,
            endTime
        )
    }

    /**
     * 展示图表数据
     */
    private fun showChartData(dataList: List<HealthData>) {
        // Skips any view update once the fragment is no longer attached to an activity.
        if (activity == null || !isAdded) {
            return
        }
        // With no records or no detail items, the range stays "--" and selectLast(null) highlights
        // the period's final slot.
        if (CollectionUtils.isEmpty(dataList)) {
            mBinding.cardHeartRange.tvValue.text = "--"
            selectLast(null)
            return
        }


        val itemList = dataList[0].detailList
        if (CollectionUtils.isEmpty(itemList)) {
            mBinding.cardHeartRange.tvValue.text = "--"
            selectLast(null)
            return
        }

        // Only the first record is read; its minimum and maximum fill the overall range card.
        val minimum = dataList[0].getValue("minimum")
        val maximum = dataList[0].getValue("maximum")

        val entryList: MutableList<BarEntry> = ArrayList()
        // Each detail item becomes one stacked bar at x = position, holding [minY, maxY].
        for (item in itemList) {
            val x: Float = item.position
            val min: Float = item.getValueY("minY").toFloat()
            val max: Float = item.getValueY("maxY").toFloat()
            entryList.add(BarEntry(x, floatArrayOf(min, max)))
        }

        mBinding.cardHeartRange.tvValue.text = "$minimum-$maximum"
        mBinding.chartView.setData(
            BarChartData(
                mTime,
                entryList
            )
        )
        selectLast(entryList)
    }

    fun showCalendarDialog() {
        calendarDialog.show(
            mTime
        )
        // Opening the dialog also requests the marked days around mTime, and the month-change
        // callback repeats this for each month shown.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }


    /**
     * With no entries it selects the last slot: 7 for a week, the day count of mTime's month, or
     * 12 for a year. Otherwise it selects the x of the final entry, so bars at x 1..5 select index
     * 5.
     */
    private fun selectLast(list: List<BarEntry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
        } else {
            mBinding.chartView.selectIndex(list!!.last().x.toInt())
        }
    }
}
