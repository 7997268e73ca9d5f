/*
 * Shows blood glucose statistics for a week, month or year period chosen by mType, as a range bar
 * chart with min/max and average cards and per-bar detail. The start time and period type come
 * from the arguments. The arrows and the calendar dialog move mTime, and each move runs
 * checkLastTime, refreshTime and refreshData. refreshData clears the views and asks the view model
 * for statistics. The observers drop stale replies and hand the rest to showChartData, which fills
 * the chart, the cards and the prefill fields that the diabetes entry reads through a lambda.
 */
package com.tormeria.feature.health.bloodGlucose

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.work.BloodGlucoseHelp
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HealthItem
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesBloodGlucoseEntryHelper
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesFormPrefill
import com.tormeria.feature.health.databinding.FragmentBloodGlucoseBinding
import com.tormeria.feature.health.viewmodel.BloodGlucoseViewModel
import java.lang.ref.WeakReference
import java.util.Calendar

class BloodGlucoseFragment: BaseFragment<BloodGlucoseViewModel, FragmentBloodGlucoseBinding>() {
    private lateinit var calendarDialog: CalendarSelectDialog
    /**
     * Anchor time of the shown period in epoch seconds; every DateUtil and DateUtils call gets it
     * multiplied by 1000, and results are divided back by 1000.
     */
    private var mTime: Long = 0
    /**
     * Period type: 1 week, 2 month, 3 year; 0 gets the single-value layout and the "day" diabetes
     * tab.
     */
    private var mType: Int = 0
    /**
     * Data type code passed to every queryDataDay call that fetches the calendar's marked days.
     */
    private val mDataType = 10004
    /** 最低~最高血糖（mmol/L） */
    private var prefillRangeMin = ""
    /**
     * These three stay empty strings while no statistics are shown; refreshData clears them and
     * showStatisticsData fills them.
     */
    private var prefillRangeMax = ""
    private var prefillAvg = ""
    override fun initData() {
        super.initData()
        // The double-bang throws if the fragment was created without arguments; a missing key
        // falls back to the Bundle default of 0.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
    }

    override fun initViews() {
        super.initViews()
        // A picked date drives the same refresh as the arrows; the order differs from preClick,
        // but checkLastTime only touches the right arrow, so the result is the same.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            refreshTime()
            refreshData()
            checkLastTime(mTime)
        }
        calendarDialog.setMonthChange(object : com.haibin.calendarview.CalendarView.OnMonthChangeListener{
            override fun onMonthChange(year: Int, month: Int) {
                // The dialog reports a 1-based month, while Calendar months are 0-based. The day is
                // the 1st so the month cannot roll over, and the result is converted to seconds.
                val calendar = Calendar.getInstance()//获得当前时间
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                mViewModel.queryDataDay(calendar.timeInMillis / 1000,mType, mDataType)
            }

        })
        initChart()

        // Both cards show "--" until a non-empty statistics reply arrives.
        mBinding.cardBgRange.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_1) + "(mmol/L)"
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_2) + "(mmol/L)"
        mBinding.cardBgAvg.tvValue.text = "--"
        // Only type 0 uses the single-value layout; the tag layout is hidden for every type.
        if (mType == 0) {
            mBinding.singleValueLayout.isVisible = true
            mBinding.mutableValueLayout.isVisible = false
            mBinding.layoutTags.isVisible = false
        } else {
            mBinding.singleValueLayout.isVisible = false
            mBinding.mutableValueLayout.isVisible = true
            mBinding.layoutTags.isVisible = false
        }

        mBinding.ivLeft.setOnClickListener {
            preClick()
        }
        mBinding.ivRight.setOnClickListener {
            afterClick()
        }
        mBinding.llDate.setOnClickListener {
            showCalendarDialog()
        }
        // This runs after initChart because refreshData calls chartView.setData and resets its
        // labels.
        checkLastTime(mTime)
        refreshTime()
        refreshData()
        // The prefill is passed as a lambda, so the helper gets whatever values are current each
        // time it invokes it, not the empty ones from this point.
        initDiabetesRiskEntry()
    }

    private fun initDiabetesRiskEntry() {
        DiabetesBloodGlucoseEntryHelper.bind(
            mBinding.root,
            mContext,
            diabetesTab()
        ) { getDiabetesFormPrefill() }
    }

    private fun diabetesTab(): String = when (mType) {
        1 -> "week"
        2 -> "month"
        else -> "day"
    }

    /**
     * periodLabel is the text refreshTime put in tvDate; refreshTime sets nothing for type 0, so
     * that label stays as the layout left it.
     */
    fun getDiabetesFormPrefill(): DiabetesFormPrefill {
        val d = mBinding.tvDate.text?.toString() ?: ""
        return DiabetesFormPrefill(
            periodLabel = d,
            rangeMin = prefillRangeMin,
            rangeMax = prefillRangeMax,
            average = prefillAvg,
        )
    }

    override fun addObserve() {
        super.addObserve()
        // This stream is shown without the time check applied to the statistics stream below.
        mViewModel.bloodGlucoseData.observe(this) {
            showChartData(it)
        }
        mViewModel.bloodGlucoseStatisticsData.observe(this) {
            // Drops stale replies: if the user moves from week A to week B before A's reply
            // arrives, that reply's time no longer equals mTime and is ignored.
            if (mTime != it.first) {
                return@observe
            }
            showChartData(it.second)
        }
        mViewModel.dayListData.observe(this) {
            // Days returned by queryDataDay become the marked dates in the calendar.
            calendarDialog.setSchemeDate(it)
        }
    }

    private fun initChart() {
        // Default axis 0–12 with labels every 3, kept until refreshRange replaces it from real
        // data.
        mBinding.chartView.setValueRange(0f, 12f)
        mBinding.chartView.setCustomLabel(floatArrayOf(0f, 3f, 6f, 9f, 12f))
        mBinding.chartView.setBarColor(ContextCompat.getColor(mContext, R.color.color_bg_bar))
        mBinding.chartView.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_bg_bar_select))
        mBinding.chartView.barType = BaseBarChart.BAR_TYPE_RANGE
        mBinding.chartView.setType(mType, mTime)
        // Week and month turn the bar index into a time in seconds before formatting; year shows
        // the index followed by the month word; any other type leaves the label empty.
        mBinding.chartView.setSelectListener { xIndex, entry ->
            mBinding.tvTime.text = when (mType) {
                1 -> {
                    val time = DateUtil.getTimeByWeekIndex(mTime, xIndex)
                    DateUtils.formatDateTime(mContext,time * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                }
                2 -> {
                    val time = DateUtil.getTimeByMonthIndex(mTime, xIndex)
                    DateUtils.formatDateTime(mContext,time * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                }
                3 -> xIndex.toString() + mContext.getString(R.string.month)
                else -> ""
            }
            showValue(entry)
        }
        // The first selected bar is the index of mTime inside its week, month or year.
        mBinding.chartView.selectIndex(when (mType) {
            1 -> {
                ChartUtils.timeToIndexFromWeek(mTime)
            }
            2 -> {
                ChartUtils.timeToIndexFromMonth(mTime)
            }
            3 -> {
                ChartUtils.timeToIndexFromYear(mTime)
            }
            else -> 0
        })
    }

    private fun showValue(entry: BarEntry) {
        // Selection callbacks can arrive after the fragment leaves its activity, so the bindings
        // are not touched then.
        if (!isAdded || isDetached) {
            return
        }
        // yVals[0] is the minimum and yVals[1] the maximum, in the order showStatisticsData builds
        // each entry.
        if (entry.yVals == null || entry.yVals.isEmpty()) {
            mBinding.bsValueMin.text = "--"
            mBinding.bsValueMax.text = "--"
        } else {
            val min = entry.yVals[0]
            val max = entry.yVals[1]
            mBinding.bsValueMin.text = min.toString()
            mBinding.bsValueMax.text = max.toString()
            val item: HealthItem = entry.data as HealthItem
            // A time type of 0 is replaced with 1 before it is used for the level and the label,
            // and the same is done for the maximum.
            var minTimeType = item.getValueY("bs_min_type")
            if (minTimeType == 0){
                minTimeType = 1
            }
            var maxTimeType = item.getValueY("bs_max_type")
            if (maxTimeType == 0){
                maxTimeType = 1
            }
            // The level comes from both the value and its time type, so the same reading can map
            // to different levels.
            val minLevel = BloodGlucoseHelp.getBloodGlucoseType(min, minTimeType)
            val maxLevel = BloodGlucoseHelp.getBloodGlucoseType(max, maxTimeType)
            val minLevelStr = getLevelStr(minLevel)
            val maxLevelStr = getLevelStr(maxLevel)
            val minTimeStr = BSTimeTypeHelp.getTimeTypeStr(context, minTimeType)
            val maxTimeStr = BSTimeTypeHelp.getTimeTypeStr(context, maxTimeType)
            mBinding.bsLevelMin.text = minLevelStr
            mBinding.bsLevelMax.text = maxLevelStr
            mBinding.bsTimeTypeMin.text = minTimeStr
            mBinding.bsTimeTypeMax.text = maxTimeStr
        }
    }

    /**
     * Levels 1 and 2 get their own strings; any other value, including an unknown one, gets the
     * third.
     */
    private fun getLevelStr(level: Int): String {
        return when (level) {
            1 -> {
                mContext.getString(R.string.tiwen_piandi)
            }
            2 -> {
                mContext.getString(R.string.mianyili_piangao)
            }
            else -> {
                mContext.getString(R.string.xueyang_zhengchang)
            }
        }
    }

    private fun setLevelTextColor(view: TextView, level: Int) {
        val color = when (level) {
            1 -> {
                ContextCompat.getColor(mContext, R.color.color_bg_low)
            }
            2 -> {
                ContextCompat.getColor(mContext, R.color.color_bg_high)
            }
            else -> {
                ContextCompat.getColor(mContext, R.color.color_bg_nor)
            }
        }
        view.setTextColor(color)
    }

    /**
     * Steps back one period of the current type; for type 0 mTime is unchanged, but the refresh
     * still runs.
     */
    private fun preClick() {
        when (mType) {
            1 -> {
                mTime = DateUtil.addWeek(mTime * 1000, -1) / 1000
            }
            2 -> {
                mTime = DateUtil.addMonth(mTime * 1000, -1) / 1000
            }
            3 -> {
                mTime = DateUtil.addYear(mTime * 1000, -1) / 1000
            }
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Mirror of preClick that moves forward one period.
     */
    private fun afterClick() {
        when (mType) {
            1 -> {
                mTime = DateUtil.addWeek(mTime * 1000, 1) / 1000
            }
            2 -> {
                mTime = DateUtil.addMonth(mTime * 1000, 1) / 1000
            }
            3 -> {
                mTime = DateUtil.addYear(mTime * 1000, 1) / 1000
            }
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Hides the right arrow while the period contains the current time, so users cannot move into
     * the future; INVISIBLE keeps its layout space, and type 0 never hides it.
     */
    private fun checkLastTime(time: Long) {
        val isThis = when (mType) {
            1 -> {
                HealthUtils.isThisWeek(time)
            }
            2 -> {
                HealthUtils.isThisMonth(time)
            }
            3 -> {
                HealthUtils.isThisYear(time)
            }
            else -> {
                false
            }
        }
        mBinding.ivRight.visibility = if (isThis) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The same label is written to both the title and the date row; a week is shown as a
     * Monday-based start-to-end range.
     */
    private fun refreshTime() {
        when (mType) {
            1 -> {
                val start = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val end = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                val str = DateUtils.formatDateRange(
                    mContext, start * 1000, end * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str
            }
            2 -> {
                val start = DateUtils.formatDateTime(mContext, mTime * 1000,
                    DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
                mBinding.tvTitleDate.text = start
                mBinding.tvDate.text = start
            }
            3 -> {
                val start = DateUtil.toString(mTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding.tvTitleDate.text = start
                mBinding.tvDate.text = start
            }
        }
    }

    /**
     * Computes the period bounds in seconds; for a type outside 1–3, start and end stay 0 when
     * passed to the view model.
     */
    private fun refreshData() {
        var start = 0L
        var end = 0L
        when (mType) {
            1 -> {
                start = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                end = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            }
            2 -> {
                start = DateUtil.getFirstDayOfMonth(mTime)
                end = DateUtil.getEndDayOfMonth(mTime)
            }
            3 -> {
                start = DateUtil.getFirstDayOfYear(mTime)
                end = DateUtil.getEndDayOfYear(mTime)
            }
        }
        // The chart, the cards and the prefill are cleared before the request, so the old period's
        // numbers never show while the reply is pending.
        mBinding.chartView.setData(BarChartData(mTime, emptyList()))
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.bsValue.text = "--"
        prefillRangeMin = ""
        prefillRangeMax = ""
        prefillAvg = ""
        mViewModel.requestBloodGlucoseStatistics(mTime, start, end)
    }

    fun showCalendarDialog() {
        // The dialog opens on mTime, and that time's marked days are requested right away.
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    private fun showChartData(list: List<HealthData>) {
        // Replies can arrive after the fragment is detached; the bindings are not touched then.
        if (activity == null || !isAdded) {
            return
        }
        // An empty reply resets both cards and selects the default last slot for the period.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
        } else {
            showStatisticsData(list)
        }
    }

    /**
     * Widens the axis to whole numbers around the data. For example, min 4.3 and max 9.8 give min1
     * 3 and max1 10, an axis of 3 to 10.5, and a step of 7/4 = 1.75 formatted to one decimal. The
     * last label is exactly max1. toInt truncates toward zero.
     */
    private fun refreshRange(min: Float, max: Float) {
        val min1 = min.toInt() - 1f
        val max1 = max.toInt() + 1f
        mBinding.chartView.setValueRange(min1, max1 + 0.5f)
        val split = NumberUtils.formatNumber((max1 - min1) / 4, 1)
        mBinding.chartView.setCustomLabel(floatArrayOf(min1, min1 + split, min1 + 2 * split, min1 + 3 * split, max1), true)
    }

    private fun showStatisticsData(list: List<HealthData>) {
        // Only the first HealthData is read; its detailList supplies the bars and its own fields
        // supply the summary values.
        val data = list[0]
        val details = data.detailList
        if (CollectionUtils.isEmpty(details)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        val minVal = data.getValueF("minimum")
        val maxVal = data.getValueF("maximum")
        val v = data.getValueF("average")
        val min = NumberUtils.formatNumber(minVal, 1)
        val max = NumberUtils.formatNumber(maxVal, 1)
        val avg = NumberUtils.formatNumber(v, 1)
        val valueList = ArrayList<BarEntry>()
        for (item in details) {
            // Each detail becomes one bar at its position, with minY and maxY as the two stacked
            // values. The detail item is attached so showValue can read its time types.
            val position = item.position.toFloat()
            val val1 = item.getValueF("minY")
            val val2 = item.getValueF("maxY")
            val entry = BarEntry(position, floatArrayOf(val1, val2), item)
            valueList.add(entry)
        }
        // The axis is fitted to the rounded min and max, the same values the range card shows.
        refreshRange(min, max)
        mBinding.cardBgRange.tvValue.text = "$min-$max"
        mBinding.cardBgAvg.tvValue.text = "$avg"
        // The prefill values are filled here from the same rounded numbers the cards show, and are
        // cleared with the cards in refreshData.
        prefillRangeMin = min.toString()
        prefillRangeMax = max.toString()
        prefillAvg = "$avg"
        mBinding.chartView.setData(BarChartData(mTime, valueList))
        // With bars present, the last bar is selected, so its values appear in the detail row.
        selectLast(valueList)
    }

    fun share(position: Int) {
        if (!isAdded) {
            return
        }
        // Captures shareLayout into an image file named with the current milliseconds. The file
        // path and the caller's position are then passed to the share screen.
        val path = ImageUtils.viewSaveToImage(mBinding.shareLayout, "bloodGlucose" + "_" + System.currentTimeMillis() + ".jpg")
        BloodGlucoseShareActivity.startBloodGlucoseShareActivity(WeakReference(mContext), path, position)
    }

    private fun selectLast(data: List<Entry>?) {
        // With no entries, the final slot of the period is selected: 7 for a week, the day count
        // of mTime's month for a month, 12 for a year, and 0 otherwise.
        if (CollectionUtils.isEmpty(data)) {
            mBinding.chartView.selectIndex(when (mType) {
                1 -> 7
                2 -> ChartUtils.getDayCount(mTime)
                3 -> 12
                else -> 0
            })
        } else {
            // Otherwise the bar at the x of the last entry, which is the last detail's position,
            // is selected.
            mBinding.chartView.selectIndex(data!!.last().x.toInt())
        }
    }
}
