/*
 * Shows body temperature statistics for one week, month or year as a min–max range bar chart with
 * two summary cards, in Celsius or Fahrenheit. initData reads the anchor time in seconds, the
 * period type and the stored unit; initViews then builds the chart, labels and navigation and
 * loads the first period. Each period change, from the arrows or the calendar dialog, runs
 * checkLastTime, refreshTime and refreshData in that order, and refreshData asks the view model
 * for statistics. The statistics observer accepts only results tagged with the current mTime, so
 * replies for a period already left are dropped before showChartData redraws.
 */
package com.tormeria.feature.health.temperature

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentTemperatureBinding
import com.tormeria.feature.health.viewmodel.TemperatureViewModel
import java.util.ArrayList
import java.util.Calendar

class TemperatureFragment: BaseFragment<TemperatureViewModel, FragmentTemperatureBinding>() {

    /**
     * Anchor time of the shown period in seconds; every millisecond API call multiplies it by 1000
     * and results are divided back.
     */
    private var mTime = 0L
    // 1: week, 2: month, 3: year
    private var mType = 0
    // 0: Celsius, 1: Fahrenheit
    private var unit = 0
    /**
     * Data type code sent with every day-marker query to the view model.
     */
    private val mDataType = 10007

    override fun initData() {
        super.initData()
        // Throws if the fragment has no arguments; a missing key yields 0 through Bundle defaults.
        mTime = getArguments()!!.getLong("lastTime")
        mType = getArguments()!!.getInt("type")
        unit = UserDao.getTemperatureUnit()
    }

    override fun initViews() {
        super.initViews()
        initChart()
        // Picking a day moves the anchor to it and reloads exactly as the arrow buttons do.
        calendarDialog = CalendarSelectDialog(mContext) { time, year, month, day ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // The listener's month is 1-based while Calendar.MONTH is 0-based, so month 3 becomes
        // index 2; day is forced to 1 and the current time of day is kept.
        calendarDialog.setMonthChange(object: com.haibin.calendarview.CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month-1)
                // Converts to seconds because the view model takes times in seconds, as
                // showCalendarDialog passes mTime directly.
                mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
            }
        })
        // Threshold labels are fixed strings per unit, not computed from the Celsius values.
        mBinding!!.tvTemLow.text = if (unit == 0) "< 35℃" else "< 95℉"
        mBinding!!.tvTemNormal.text = if (unit == 0) "35.0℃-37.2℃" else "95℉-99℉"
        mBinding!!.tvTemHigh.text = if (unit == 0) "≥ 37.2℃" else "≥ 99℉"
        val unitStr = if (unit == 0) "℃" else "℉"
        mBinding!!.cardBgRange.tvTitle.text = mContext.getString(R.string.tiwen_tiwenfanwei) + "(" + unitStr +")"
        mBinding!!.cardBgRange.tvValue.text = "--"
        mBinding!!.cardBgAvg.tvTitle.text = mContext.getString(R.string.tiwen_pingjuntiwen) + "(" + unitStr +")"
        mBinding!!.cardBgAvg.tvValue.text = "--"
        mBinding!!.tvUnit.text = unitStr
        mBinding!!.ivLeft.setOnClickListener {
            preClick()
        }
        mBinding!!.ivRight.setOnClickListener {
            afterClick()
        }
        mBinding!!.llDate.setOnClickListener {
            showCalendarDialog()
        }
        // Initial load runs only after listeners and labels are set, so the first result has views
        // to fill.
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.temperaTureStatisticsData.observe(this) { result ->
            val time = result.first
            val list = result.second
            // Drops results from earlier requests that finish after the user has moved to another
            // period.
            if (time != mTime) {
                return@observe
            }
            showChartData(list)
        }
        mViewModel.dayListData.observe(this) {
            calendarDialog.setSchemeDate(it)
        }
    }

    private fun initChart() {
        // Axis spans 34–40 °C, converted when the unit is Fahrenheit so it matches the converted
        // entries from showChartData.
        mBinding!!.chartView.setValueRange(if (unit==0) 34f else UnitConvertUtils.cToF(34f), if (unit==0) 40f else UnitConvertUtils.cToF(40f))
        mBinding!!.chartView.setCustomLabel(floatArrayOf(
            if (unit==0) 34f else UnitConvertUtils.cToF(34f),
            if (unit==0) 35f else UnitConvertUtils.cToF(35f),
            if (unit==0) 36f else UnitConvertUtils.cToF(36f),
            if (unit==0) 38f else UnitConvertUtils.cToF(38f),
            if (unit==0) 40f else UnitConvertUtils.cToF(40f)))
        mBinding!!.chartView.setBarColor(Color.parseColor("#69CE87"))
        mBinding!!.chartView.setHighlightColor(Color.parseColor("#69CE87"))
        mBinding!!.chartView.setType(mType, mTime)
        mBinding!!.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        mBinding!!.chartView.setSelectListener(object: IndicatorBarChart.OnSelectListener {
            override fun onSelect(index: Int, e1: BarEntry) {
                // yVals holds the [min, max] pair built in showChartData; an empty slot has no
                // data.
                if (e1.yVals == null || e1.yVals.size == 0) {
                    mBinding!!.tvValue.text = "--"
                } else {
                    val avg1 = NumberUtils.formatNumber(e1.yVals[0], 1)
                    val avg2 = NumberUtils.formatNumber(e1.yVals[1], 1)
                    mBinding!!.tvValue.text = "$avg1-$avg2"
                }
                // For type 3 the index is shown as a month number followed by the month string;
                // weeks and months map the index to a day via DateUtil.
                val s = when(mType) {
                    1 -> {
                        val time = DateUtil.getTimeByWeekIndex(mTime, index)
                        DateUtils.formatDateTime(mContext, time * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                    }
                    2 -> {
                        val time = DateUtil.getTimeByMonthIndex(mTime, index)
                        DateUtils.formatDateTime(mContext, time * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                    }
                    3 -> {
                        "$index" + getString(R.string.month)
                    }
                    else -> ""
                }
                mBinding!!.tvTime.text = s
            }
        })
        // Initial highlight is the slot of mTime within its period; an unknown type leaves it at
        // 0.
        var index = 0
        when(mType) {
            1 -> {
                index = ChartUtils.timeToIndexFromWeek(mTime)
            }
            2 -> {
                index = ChartUtils.timeToIndexFromMonth(mTime)
            }
            3 -> {
                index = ChartUtils.timeToIndexFromYear(mTime)
            }
        }
        mBinding!!.chartView.selectIndex(index)
    }

    private fun preClick() {
        when(mType) {
            1 -> {
                // Steps back one period; the ms round trip keeps mTime in seconds.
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
     * Mirror of preClick stepping forward; checkLastTime then hides the right arrow once the
     * current period is reached.
     */
    private fun afterClick() {
        when(mType) {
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
     * Hides the forward arrow when the period contains today; INVISIBLE keeps its layout space so
     * the date row does not shift.
     */
    private fun checkLastTime(time: Long) {
        val isLast = when(mType) {
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        mBinding!!.ivRight.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        when(mType) {
            1 -> {
                val firstTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val lastTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                // Week bounds are Monday-based and the same bounds are used for the request in
                // refreshData.
                val s = DateUtils.formatDateRange(mContext, firstTime * 1000,
                    lastTime * 1000, DateUtils.FORMAT_ABBREV_TIME)
                mBinding!!.tvTitleDate.text = s
                mBinding!!.tvDate.text = s
            }
            2 -> {
                // Month view shows month and year without a day.
                val s = DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
                mBinding!!.tvTitleDate.text = s
                mBinding!!.tvDate.text = s
            }
            3 -> {
                val s =  DateUtil.toString(mTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding!!.tvTitleDate.text = s
                mBinding!!.tvDate.text = s
            }
        }
    }

    /**
     * Start and end bound the query; both stay 0 for an unknown type.
     */
    private fun refreshData() {
        var startTime: Long = 0
        var endTime: Long = 0
        if (mType == 1) {
            startTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
            endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
        } else if (mType == 2) {
            startTime = DateUtil.getFirstDayOfMonth(mTime)
            endTime = DateUtil.getEndDayOfMonth(mTime)
        } else if (mType == 3) {
            startTime = DateUtil.getFirstDayOfYear(mTime)
            endTime = DateUtil.getEndDayOfYear(mTime)
        }
        // Clears the chart and cards before requesting so the previous period's values never show
        // while waiting.
        mBinding!!.chartView.setData(BarChartData(mTime, emptyList()))
        mBinding!!.cardBgRange.tvValue.text = "--"
        mBinding!!.cardBgAvg.tvValue.text = "--"
        // mTime is passed as a tag that the observer compares against.
        mViewModel.requestTemperatureStatistics(mTime, startTime, endTime)
    }

    private fun showChartData(list: List<HealthData>) {
        // Results arrive asynchronously, so the fragment may already be detached.
        if (activity == null || !isAdded) {
            return
        }
        if (CollectionUtils.isEmpty(list)) {
            mBinding!!.cardBgRange.tvValue.text = "--"
            mBinding!!.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        // Only the first record is used; its detailList holds one point per chart slot.
        val item = list[0]
        val detailList = item.detailList
        if (CollectionUtils.isEmpty(detailList)) {
            mBinding!!.cardBgRange.tvValue.text = "--"
            mBinding!!.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        // Summary values arrive in Celsius and are converted only for unit 1.
        var valueMin = item.getValueF("minimum").toFloat()
        var valueMax = item.getValueF("maximum").toFloat()
        var valueAvg = item.getValueF("average").toFloat()
        if (unit == 1) {
            valueMin = UnitConvertUtils.cToF(valueMin)
            valueMax = UnitConvertUtils.cToF(valueMax)
            // A non-positive average counts as missing and stays 0 so the card below shows "--".
            valueAvg = if (valueAvg > 0) UnitConvertUtils.cToF(valueAvg) else 0f
        }
        val entryList = ArrayList<BarEntry>()
        for (detail in detailList) {
            // position becomes the slot index that the chart and selectLast use.
            val x = detail.position.toFloat()
            var y1 = detail.getValueF("minY")
            var y2 = detail.getValueF("maxY")
            if (unit == 1) {
                y1 = UnitConvertUtils.cToF(y1)
                y2 = UnitConvertUtils.cToF(y2)
            }
            // Range bars read the pair as bottom and top, which onSelect formats back as
            // "min-max".
            entryList.add(BarEntry(x, floatArrayOf(y1, y2)))
        }
        mBinding!!.cardBgRange.tvValue.text = "${NumberUtils.formatNumber(valueMin, 1)}-${NumberUtils.formatNumber(valueMax, 1)}"
        mBinding!!.cardBgAvg.tvValue.text = if (valueAvg > 0) NumberUtils.formatNumber(valueAvg, 1).toString() else "--"
        mBinding!!.chartView.setData(BarChartData(mTime, entryList))
        selectLast(entryList)
    }

    /**
     * With no data selects the slot count (7 for a week, 12 for a year, the day count for a
     * month); otherwise selects the last entry's position.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            val count = when(mType) {
                1 -> 7
                2 -> ChartUtils.getDayCount(mTime)
                3 -> 12
                else -> 0
            }
            mBinding!!.chartView.selectIndex(count)
        } else {
            mBinding!!.chartView.selectIndex(list!!.last().x.toInt())
        }
    }

    /**
     * Created in initViews; showCalendarDialog and the dayListData observer require it to be
     * initialized first.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    /**
     * Opens at the current anchor and requests day markers, which the dayListData observer pushes
     * into the dialog.
     */
    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    fun share(position: Int) {
        // Renders shareLayout to a timestamp-named JPEG; the non-null assertion throws if saving
        // returns null.
        val path = ImageUtils.viewSaveToImage(mBinding!!.shareLayout, "temperature_${System.currentTimeMillis()}.jpg")
        TemperatureShareActivity.startTemperatureShareActivity(mContext, path!!, position)
    }

}
