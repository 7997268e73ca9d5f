/*
 * Shows one day of temperature readings as a line chart, with cards for the range and the average,
 * and lets the user change the day with the arrow buttons or a calendar dialog. Each day change
 * updates mTime, then the right arrow's visibility and the date text, and then calls refreshData.
 * refreshData clears the chart and asks TemperatureViewModel for the day's readings. The observed
 * result reaches showData, which builds the chart entries and fills the cards. The unit is read
 * once in initData and sets the labels, the chart range, the colour bands and any conversion.
 */
package com.tormeria.feature.health.temperature

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.RangeColor
import com.tormeria.commonui.chart.data.ScaleLabel
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentTemperatureDayBinding
import com.tormeria.feature.health.viewmodel.TemperatureViewModel
import java.util.Calendar

class TemperatureDayFragment : BaseFragment<TemperatureViewModel, FragmentTemperatureDayBinding>() {
    /**
     * The day shown, in epoch seconds; it is multiplied by 1000 wherever a millisecond API is
     * called.
     */
    var mTime: Long = 0
    /**
     * When this is 0, initData registers the change listener and the listener refreshes the data;
     * the value is also passed to queryDataDay.
     */
    var mType = 0
    /**
     * 0 gives Celsius text and ranges, and 1 makes showData convert readings to Fahrenheit.
     */
    private var unit = 0
    /**
     * Data type id used both to register the change listener and to query the days that have data.
     */
    private val mDataType = 10007
    private lateinit var calendarDialog: CalendarSelectDialog

    private val dataChangeListener =
        HealthChangeManager.OnHealthChangeListener {
            if (mType == 0) {
                refreshData()
            }
        }

    override fun initData() {
        super.initData()
        // Both reads throw if the fragment was created without arguments.
        mType = arguments!!.getInt("type")
        mTime = arguments!!.getLong("lastTime")
        unit = UserDao.getTemperatureUnit()
        if (mType == 0) {
            HealthChangeManager.getInstance()
                .registerListener(mDataType, dataChangeListener)
        }
    }

    override fun initViews() {
        super.initViews()
        // calendarDialog is lateinit and is built here, so showCalendarDialog and the dayListData
        // observer need initViews to have run first.
        calendarDialog = CalendarSelectDialog(mContext) { time, year, month, day ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // Builds the first day of the given month and passes it in seconds. The month is reduced
        // by one because Calendar months start at zero, so month 3 becomes Calendar.MONTH 2.
        calendarDialog.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }
        initChart()
        mBinding.tvTemLow.text = if (unit == 0) "< 35℃" else "< 95℉"
        mBinding.tvTemNormal.text = if (unit == 0) "35.0℃-37.2℃" else "95℉-99℉"
        mBinding.tvTemHigh.text = if (unit == 0) "≥ 37.2℃" else "≥ 99℉"
        val dw = if (unit == 0) "℃" else "℉"
        mBinding.cardBgRange.tvTitle.text =
            mContext.getString(R.string.tiwen_tiwenfanwei) + "(" + dw + ")"
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvTitle.text =
            mContext.getString(R.string.tiwen_pingjuntiwen) + "(" + dw + ")"
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.tvUnit.text = dw
        mBinding.ivLeft.setOnClickListener { v: View? ->
            mTime = DateUtil.addDay(mTime * 1000, -1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        mBinding.ivRight.setOnClickListener { v: View? ->
            mTime = DateUtil.addDay(mTime * 1000, 1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        mBinding.llDate.setOnClickListener { v: View? -> showCalendarDialog() }
        refreshTime()
        // Hides the right arrow while today is shown, so the arrow can't step into the future;
        // INVISIBLE keeps its space in the layout.
        checkLastTime(mTime)
    }

    private fun checkLastTime(time: Long) {
        val thisDay = HealthUtils.isThisDay(time)
        mBinding.ivRight.visibility = if (thisDay) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        val time = DateUtils.formatDateTime(
            mContext, mTime * 1000,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
        mBinding.tvDay.text = time
        mBinding.tvDate.text = time
    }

    private fun initChart() {
        mBinding.chartView.setLineColor(Color.parseColor("#97E3FF"))
        mBinding.chartView.setIsDrawCircle(true)
        mBinding.chartView.setNoDrawSelect(true)
        mBinding.chartView.drawCircleStyle = 2
        // The vertical axis covers 34 to 40 °C, or the same span converted when Fahrenheit is
        // used.
        mBinding.chartView.setValueRange(
            if (unit == 0) 34f else UnitConvertUtils.cToF(34f),
            if (unit == 0) 40f else UnitConvertUtils.cToF(40f)
        )
        val colorLow = ContextCompat.getColor(mContext, R.color.color_temp_low)
        val colorNor = ContextCompat.getColor(mContext, R.color.color_temp_nor)
        val colorHigh = ContextCompat.getColor(mContext, R.color.color_temp_high)
        // Three colour bands in display units: up to 34.9, from 35 to 37.1, and from 37.2 upward.
        mBinding.chartView.addRangeColor(RangeColor(0f, getTempValue(34.9f), colorLow, colorLow))
        mBinding.chartView.addRangeColor(
            RangeColor(
                getTempValue(35f), getTempValue(37.1f), colorNor,
                colorNor
            )
        )
        mBinding.chartView.addRangeColor(
            RangeColor(
                getTempValue(37.2f), Float.MAX_VALUE, colorHigh,
                colorHigh
            )
        )
        val labels = arrayOf(
            ScaleLabel(getTempValue(34f)),
            ScaleLabel(getTempValue(35f)),
            ScaleLabel(getTempValue(36f)),
            ScaleLabel(getTempValue(38f)),
            ScaleLabel(getTempValue(40f))
        )
        mBinding.chartView.setCustomLabel(labels)
        // Shows the time of day for the selected index, or "--" when there is no reading at that
        // point.
        mBinding.chartView
            .setSelectListener { index: Int, entry: Entry? ->
                mBinding.tvTime.text = DateUtil.getDayTime(index)
                if (entry != null) {
                    mBinding.tvValue.text = entry.y.toString()
                } else {
                    mBinding.tvValue.text = "--"
                }
            }

        mBinding.chartView.selectIndex(ChartUtils.timeToIndex(mTime))
    }

    override fun addObserve() {
        super.addObserve()
        //体温
        mViewModel.temperaTureData.observe(this) { temperatureData ->
            showData(temperatureData!!)
        }
        // Marks the days that have data in the calendar.
        mViewModel.dayListData.observe(this) { timeList -> calendarDialog.setSchemeDate(timeList!!) }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        //请求开始时间与结束时间的体温数据
        val startTime = DateUtil.getDayStartTime(mTime)
        val endTime = DateUtil.getDayEndTime(mTime)
        // Clears the chart first, so the previous day's line does not stay on screen while the
        // request is pending.
        mBinding.chartView.setData(LineChartData(mTime, emptyList()))
        mViewModel.requestTemperature(startTime, endTime)
    }

    private fun showData(dataList: List<HealthData>) {
        if (CollectionUtils.isEmpty(dataList)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        //计算范围与均值
        var max = Float.MIN_VALUE
        var min = Float.MAX_VALUE
        var sum = 0f
        // Each reading is mapped to a chart index from its time and converted when the unit is 1.
        // The same pass adds up the sum and tracks the min and max. The entries are sorted by x so
        // that selectLast picks the latest point. For example, readings of 36.5 and 37.0 give the
        // range "36.5-37.0" and an average of 36.75, which is formatted to one decimal.
        val list = dataList.map {
            val index = ChartUtils.timeToIndex(it.time)
            var value = it.valueF.toFloat()
            if (unit == 1) {
                value = UnitConvertUtils.cToF(value)
            }
            sum += value
            max = Math.max(max, value)
            min = Math.min(min, value)
            Entry(index.toFloat(), value)
        }
            .sortedBy { it.getX() }

        //折线图
        mBinding.chartView.setData(LineChartData(mTime, list))

        mBinding.cardBgRange.tvValue.text = "${min}-${max}"
        // dataList can't be empty here because of the early return above.
        val avg = sum / dataList.size
        val df = NumberUtils.formatNumber(avg, 1)
        mBinding.cardBgAvg.tvValue.text = df.toString()

        selectLast(list)
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    /**
     * Saves shareLayout as a JPEG with a timestamped name and opens the share screen with the
     * given position; the call throws if the save returns null.
     */
    fun share(position: Int) {
        val filename = "temperature_" + System.currentTimeMillis() + ".jpg"
        val filepath =
            ImageUtils.viewSaveToImage(mBinding.shareLayout, filename)
        TemperatureShareActivity.startTemperatureShareActivity(mContext, filepath!!, position)
    }

    private fun selectLast(list: List<Entry>?) {
        // 选中最后一个点
        if (CollectionUtils.isEmpty(list)) {
            // With no entries, the selection goes to the fixed index 1439. Otherwise it goes to
            // the largest x, because the list is sorted.
            mBinding.chartView.selectIndex(1439)
        } else {
            val lastX = list!!.last().x.toInt()
            mBinding.chartView.selectIndex(lastX)
        }
    }

    /**
     * Returns Celsius values unchanged for unit 0 and converts them to Fahrenheit for any other
     * unit.
     */
    private fun getTempValue(value: Float) =
        if (unit == 0) value else UnitConvertUtils.cToF(value)
}
