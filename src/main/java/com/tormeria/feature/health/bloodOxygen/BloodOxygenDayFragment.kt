/*
 * Shows one day of blood oxygen readings as an hourly range bar chart and lets the user move
 * between days with the arrows or a calendar dialog. initData fixes the starting day, and loadData
 * turns currentTime into a begin/end window and asks the view model for records. The
 * healthLiveData observer stores each result under that window and hands it to showChartData,
 * which groups readings by hour, averages them, draws the bars and selects the last one. Selecting
 * a bar triggers onSelect, which fills the value readout. All times held here are epoch seconds.
 */
package com.tormeria.feature.health.bloodOxygen

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeColor
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentBloodoxygenDayBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar

class BloodOxygenDayFragment :
    BaseFragment<HealthDataViewModel, FragmentBloodoxygenDayBinding>(),IndicatorBarChart.OnSelectListener {

    /**
     * Start of the displayed day, in epoch seconds; it is multiplied by 1000 wherever a
     * millisecond API needs it.
     */
    private var currentTime = 0L
    /**
     * beginTime and endTime are set only in loadData and bound the current request, the cache key
     * and the chart's base time.
     */
    private var beginTime = 0L
    private var endTime = 0L
    private var today = 0L
    private var mType: Int = 0
    /**
     * Results keyed as "beginTime_endTime".
     */
    private val mCache: MutableMap<String, List<HealthData>> = mutableMapOf()
    private var calendarDialog: CalendarSelectDialog? = null
    /**
     * Original unit label, kept so it can be restored after an empty day has replaced it with
     * "--".
     */
    private var mUnitText: CharSequence? = null
    private val mDataType = 10003

    override fun initData() {
        today = DateUtil.getDayStartTime()
        // A missing "lastTime" argument falls back to today, and any given value is moved to the
        // start of its day.
        currentTime = DateUtil.getDayStartTime(arguments?.getLong("lastTime", today) ?: today)

    }

    override fun initViews() {
        super.initViews()

        mBinding.ivLast.setOnClickListener(this::onClick)
        mBinding.ivRight.setOnClickListener(this::onClick)
        mUnitText = mBinding.tvValueUnit.text

        initChart()

        // Picking a date makes it the current day, updates the right arrow and reloads.
        calendarDialog = CalendarSelectDialog(mContext) { time, year, month, day ->
            currentTime = time as Long
            checkLastTime(time)
            loadData()
        }
        // The dialog reports 1-based months, so month 3 becomes Calendar.MONTH 2; the first of
        // that month goes to queryDataDay in seconds.
        calendarDialog!!.setMonthChange { year, month ->
            val time6 = Calendar.getInstance()
            time6[Calendar.DAY_OF_MONTH] = 1
            time6[Calendar.YEAR] = year
            time6[Calendar.MONTH] = month - 1
            mViewModel.queryDataDay(time6.timeInMillis / 1000, mType, mDataType)
        }
        checkLastTime(currentTime)
        mBinding.llDate.setOnClickListener {
            showCalendarDialog()
        }
        mBinding.cardBgRange.tvTitle.text = getString(com.tormeria.commonui.R.string.xueyang_max) + "(%)"
        mBinding.cardBgRange.tvValue.text = "--"

        mBinding.cardBgAvg.tvTitle.text = getString(com.tormeria.commonui.R.string.xueyang_min) + "(%)"
        mBinding.cardBgAvg.tvValue.text = "--"

    }

    private fun initChart() {
        mBinding.chartView.setSelectListener(this)
        // The range 59 to 101 leaves room around the 60 to 100 labels, and the axis is drawn
        // inverted.
        mBinding.chartView.setValueRange(59f, 101f)
        mBinding.chartView.setVerticalInversion(true)
        mBinding.chartView.setCustomLabel(floatArrayOf(60f, 70f, 80f, 90f, 100f))

        mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        mBinding.chartView.setType(mType, beginTime)

        val colorLow = ContextCompat.getColor(mContext, com.tormeria.commonui.R.color.color_blood_o1)
        val colorMiddle = ContextCompat.getColor(mContext, com.tormeria.commonui.R.color.color_blood_o2)
        val colorHigh = ContextCompat.getColor(mContext, com.tormeria.commonui.R.color.color_blood_o3)

        // Colour bands are below 70, 70 to 89, and 89 upward.
        mBinding.chartView.addRangeColor(RangeColor(0f, 70f, colorLow, colorLow))
        mBinding.chartView.addRangeColor(RangeColor(70f, 89f, colorMiddle, colorMiddle))
        mBinding.chartView.addRangeColor(RangeColor(89f, 104f, colorHigh, colorHigh))
    }


    override fun loadData() {
        beginTime = DateUtil.getDayStartTime(currentTime)
        endTime = DateUtil.getDayEndTime(currentTime)
        val time = DateUtils.formatDateTime(mContext, currentTime * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        mBinding.tvDay.text = time
        mBinding.tvDate.text = time
        mViewModel.requestHealthData(mDataType, beginTime, endTime,"",1, true, false)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this) {
            val data = it.second
            // The key uses the window current when the result arrives.
            mCache.put("${beginTime}_$endTime", data)
            showChartData(data)
        }
        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }
    }


    /**
     * index is the hour slot, which also drives the time label.
     */
    override fun onSelect(index: Int, entry: BarEntry?) {
        mBinding.tvTime.text = DateUtil.getDayHourTime(index)

        val yVals = entry?.yVals
        // A null entry or a bar without values shows "--%" and hides the tag.
        if (yVals == null || yVals.isEmpty()){
            mBinding.tvValue.text = "--%"
            mBinding.tvValueTag.visibility = View.GONE
            return
        }
        mBinding.tvValueTag.visibility = View.VISIBLE
        // yVals[1] is the averaged top of the bar built in showChartData; yVals[0] is the fixed 59
        // base.
        val value = ChartUtils.reverseWithinRange(yVals[1].toInt(), 60, 100)
        mBinding.tvValue.text = "$value%"
    }


    private fun onClick(view: View) {
        if (view.id == com.tormeria.feature.health.R.id.iv_last || view.id == com.tormeria.feature.health.R.id.iv_right) {
            // The day step runs in milliseconds and is converted back to seconds; the left arrow
            // steps back one day and the right arrow steps forward one day.
            currentTime = DateUtil.addDay(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1) / 1000
            checkLastTime(currentTime)
            loadData()
        }
    }

    private fun showChartData(data: List<HealthData>?) {
        // Results can arrive after the fragment is detached, so the views are not touched then.
        if (activity == null || !isAdded) {
            return
        }
        // An empty day resets both cards and the unit to "--" and draws an empty chart.
        if (CollectionUtils.isEmpty(data)){
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            mBinding.tvValueUnit.text = "--"
            mBinding.tvValueTag.visibility = View.GONE
            mBinding.chartView.setData(BarChartData(beginTime, emptyList<BarEntry>()))
            return
        }

        mBinding.tvValueUnit.text = mUnitText
        // Readings are grouped by hour slot from ChartUtils.timeToIndexHour.
        val blocks = linkedMapOf<Int, MutableList<HealthData>>()


        data?.forEach {
            val index = ChartUtils.timeToIndexHour(it.time)
            blocks.getOrPut(index) { mutableListOf() }.add(it)
        }


        val entrys = blocks.map {
            val index = it.key
            // Integer average, truncated: readings 95, 96 and 98 give 289 / 3 = 96.
            val value = it.value.sumBy { transData-> transData.value } / it.value.size
            // Each bar spans from the 59 floor up to the hour's average.
            BarEntry(index.toFloat(), floatArrayOf(59f,value.toFloat()))
        }.sortedBy { it.x }

        mBinding.chartView.setData(BarChartData(beginTime, entrys))
        // At least one block exists here because data is non-empty, so last() has a bar to select.
        mBinding.chartView.selectIndex(entrys.last().x.toInt())
    }


    fun showCalendarDialog() {
        //查询有记录的日期
        calendarDialog?.show(currentTime)
        // Marks the days that have records in the month of the shown day.
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }


    fun share(position:Int){
        if (!isAdded) {
            return
        }
        // Snapshots shareLayout to a JPEG named with the current millisecond; path!! throws if no
        // path is returned.
        val path = ImageUtils.viewSaveToImage(mBinding.shareLayout,"bloodOxygen_"+System.currentTimeMillis()+".jpg")
        BloodOxygenShareActivity.startShareBloodOxygenShareActivity(mContext, path!!, position)
    }


    private fun checkLastTime(time: Long) {
        // INVISIBLE hides the forward arrow on today but keeps its space in the layout.
        mBinding.ivRight.visibility = if (HealthUtils.isThisDay(time)) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        /**
         * lastTime is expected in epoch seconds, like currentTime.
         */
        fun newInstance(lastTime: Long, type: Int): BloodOxygenDayFragment {
            val fragment = BloodOxygenDayFragment()
            val args = Bundle()
            args.putLong("lastTime", lastTime)
            args.putInt("type", type)
            fragment.setArguments(args)
            return fragment
        }
    }
}
