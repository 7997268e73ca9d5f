/*
 * Shows one day of heart-rate readings as an hourly range bar chart, with cards for the day's
 * range and for high and low values. The shown day is kept in mTime as epoch seconds. The left and
 * right arrows and the calendar dialog each change it, then call checkLastTime, refreshTime and
 * refreshData in that order. refreshData clears the chart and asks the view model for the day's
 * readings, and the heartData observer answers through showData, which groups the readings into
 * hourly bars. Opening the dialog or changing its month calls queryDataDay, and dayListData
 * returns the dates the calendar should mark.
 */
package com.tormeria.feature.health.heart

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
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
import com.tormeria.feature.health.databinding.FragmentHeartDayBinding
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class HeartDayFragment : BaseFragment<HeartViewModel, FragmentHeartDayBinding>() {
    /**
     * Kept in seconds, so it is multiplied by 1000 before DateUtil and DateUtils calls and divided
     * back afterwards.
     */
    private var mTime: Long = 0L
    private var mType: Int = 0
    private lateinit var calendarDialog: CalendarSelectDialog
    /**
     * Passed together with mType to every queryDataDay call.
     */
    private val mDataType: Int = 10001

    override fun initData() {
        super.initData()
        // The !! throws if the fragment has no arguments bundle. A missing key reads as 0.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
    }

    override fun initViews() {
        super.initViews()
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        calendarDialog.setMonthChange { year, month ->
            val tempCalendar = Calendar.getInstance()
            tempCalendar.set(Calendar.DAY_OF_MONTH, 1)
            tempCalendar.set(Calendar.YEAR, year)
            // Calendar.MONTH is zero-based while the dialog reports months from 1. The day of
            // month is set to 1 first, so a shorter month does not roll into the next one.
            tempCalendar.set(Calendar.MONTH, month - 1)
            // The division by 1000 gives seconds, the same unit showCalendarDialog passes from
            // mTime.
            mViewModel.queryDataDay(tempCalendar.timeInMillis / 1000, mType, mDataType)
        }
        initChart()
        mBinding.cardHeartRange.tvTitle.text = mContext.getString(R.string.qinyou_xinlvfanwei)
        mBinding.cardHeartRange.tvValue.text = "--"
        mBinding.cardHeartRange.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.cardHeartHigh.tvTitle.text = mContext.getString(R.string.heart_des_card_high)
        mBinding.cardHeartHigh.tvValue.text = "--"
        mBinding.cardHeartHigh.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.cardHeartLow.tvTitle.text = mContext.getString(R.string.heart_des_card_low)
        mBinding.cardHeartLow.tvValue.text = "--"
        mBinding.cardHeartLow.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.ivLeft.setOnClickListener {
            // The time is converted to milliseconds for DateUtil.addDay and back to seconds, so
            // mTime stays in seconds.
            mTime = DateUtil.addDay(mTime * 1000, -1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        mBinding.ivRight.setOnClickListener {
            mTime = DateUtil.addDay(mTime * 1000, 1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        mBinding.llDate.setOnClickListener {
            showCalendarDialog()
        }

        refreshTime()
        checkLastTime(mTime)
    }

    private fun checkLastTime(time: Long) {
        // The arrow is hidden whenever HealthUtils.isThisDay accepts the time. INVISIBLE keeps its
        // layout space, so the date row does not shift.
        mBinding.ivRight.visibility = if (HealthUtils.isThisDay(time)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun refreshTime() {
        mBinding.tvDate.text =
            DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    private fun initChart() {
        // The axis runs from 0 to 220, and the custom labels split it into five steps of 44.
        mBinding.chartView.setValueRange(0f, 220f)
        mBinding.chartView.setCustomLabel(floatArrayOf(0f, 44f, 88f, 132f, 176f, 220f))
        val mainColor = ContextCompat.getColor(mContext, R.color.color_heart)
        mBinding.chartView.setIndicatorColor(mainColor)
        mBinding.chartView.setBarColor(ContextCompat.getColor(mContext, R.color.color_heart_hide))
        mBinding.chartView.setHighlightColor(mainColor)

        mBinding.chartView.setType(8, mTime)
        mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        mBinding.chartView.setSelectListener { time, entry ->
            mBinding.tvTime.text = DateUtil.getDayHourTime(time)
            // A selection may carry no entry or no values, and the label then falls back to "--".
            if (entry == null || entry.yVals == null || entry.yVals.isEmpty()) {
                mBinding.tvValue.text = "--"
            } else {
                // One reading shows its value, and several show their minimum and maximum, so
                // yVals [72, 95, 80] gives "72-95".
                mBinding.tvValue.text = if (entry.yVals.size == 1) {
                    entry.yVals[0].toInt().toString()
                } else {
                    "${entry.yVals.min().toInt()}-${entry.yVals.max().toInt()}"
                }
            }
        }
        // The initial selection is the hour index of the shown day's time.
        mBinding.chartView.selectIndex(ChartUtils.timeToIndexHour(mTime))
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.heartData.observe(this) {
            showData(it)
        }

        mViewModel.heartHighData.observe(this) {
            // Values of zero or below show "--" through showHigh0rLowData.
            showHigh0rLowData(it.value, mBinding.cardHeartHigh.tvValue)
        }

        mViewModel.heartLowData.observe(this) {
            showHigh0rLowData(it.value, mBinding.cardHeartLow.tvValue)
        }

        mViewModel.dayListData.observe(this) {
            calendarDialog.setSchemeDate(it)
        }
    }

    override fun loadData() {
        super.loadData()
        // The day's readings are reloaded on each load. High and low are requested without a time
        // range.
        refreshData()
        mViewModel.requestHeartHigh()
        mViewModel.requestHeartLow()
    }

    private fun refreshData() {
        val startTime = DateUtil.getDayStartTime(mTime)
        val endTime = DateUtil.getDayEndTime(mTime)
        // The chart is cleared first, so the previous day's bars do not stay visible while the
        // request is pending.
        mBinding.chartView.setData(BarChartData(mTime, emptyList()))
        mViewModel.requestHeart(startTime, endTime)
    }

    private fun showData(dataList: List<HealthData>) {
        if (CollectionUtils.isEmpty(dataList)) {
            mBinding.cardHeartRange.tvValue.text = "--"
            // With no readings, the range card resets and the selection moves to index 23. The
            // return keeps the sentinel values below from reaching the card.
            mBinding.chartView.selectIndex(23)
            return
        }
        // These start at the extremes, so the first reading replaces both.
        var maxVal = Int.MIN_VALUE
        var minVal = Int.MAX_VALUE
        dataList.forEach {
            maxVal = max(maxVal, it.value)
            minVal = min(minVal, it.value)
        }
        // One bar per hour, holding every value measured in that hour
        val dataMap = dataList.groupBy {
            ChartUtils.timeToIndexHour(it.time)
        }
        // Each bar's x is an hour index, and its y values are that hour's readings in list order.
        // Sorting by x makes last() the latest hour with data. For example, readings 70 and 90 at
        // index 8 and 100 at index 14 give bars 8 [70, 90] and 14 [100], and index 14 is selected.
        val barList = dataMap.entries.map { map ->
            val value = FloatArray(map.value.size) {
                map.value[it].value.toFloat()
            }
            BarEntry(map.key.toFloat(), value)
        }.sortedBy { it.x }
        mBinding.chartView.setData(BarChartData(mTime, barList))
        mBinding.cardHeartRange.tvValue.text = "$minVal-$maxVal"
        // barList is non-empty here because dataList passed the empty check.
        mBinding.chartView.selectIndex(barList.last().x.toInt())
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        // mTime is already in seconds, so it is passed without conversion.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    private fun showHigh0rLowData(hrVal: Int, textView: TextView) {
        // Only positive values are shown, so 0 and negatives appear as "--".
        if (hrVal > 0) {
            textView.text = hrVal.toString()
        } else {
            textView.text = "--"
        }
    }
}
