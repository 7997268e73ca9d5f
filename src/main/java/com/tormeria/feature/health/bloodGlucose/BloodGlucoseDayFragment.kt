/*
 * Shows one day of blood glucose readings as a line chart with range and average cards, and lets
 * the user move a day at a time or pick a date from a calendar. mTime holds the selected day in
 * seconds. Each way of changing it calls checkLastTime, refreshTime and refreshData, and
 * refreshData clears the views and asks the view model for that day. Results come back through the
 * observers in addObserve to showChartData, which fills the chart and cards and selects the latest
 * point. Chart selection calls showValue, and the prefill fields set along the way are read by
 * getDiabetesFormPrefill.
 */
package com.tormeria.feature.health.bloodGlucose

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.EntryXComparator
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.work.BloodGlucoseHelp
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesBloodGlucoseEntryHelper
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesFormPrefill
import com.tormeria.feature.health.databinding.FragmentBloodGlucoseDayBinding
import com.tormeria.feature.health.viewmodel.BloodGlucoseViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

class BloodGlucoseDayFragment : BaseFragment<BloodGlucoseViewModel, FragmentBloodGlucoseDayBinding>() {

    private var mType = 0
    /**
     * Selected day in seconds; it is multiplied by 1000 wherever a millisecond API needs it.
     */
    private var mTime = 0L
    private val mDataType = 10004
    private lateinit var calendarDialog: CalendarSelectDialog
    /**
     * The prefill strings stay empty until a day with readings or a selected point fills them, and
     * an empty day resets them.
     */
    private var prefillRangeMin = ""
    private var prefillRangeMax = ""
    private var prefillAvg = ""
    private var prefillSelectedValue = ""
    private var prefillSelectedTimeType = ""

    override fun initData() {
        super.initData()
        // The !! throws if the fragment is created without arguments.
        mTime = arguments!!.getLong("lastTime");
        mType = arguments!!.getInt("type");
        // Only type 0 listens for health changes, and the listener checks the type again before
        // refreshing.
        if (mType == 0) {
            HealthChangeManager.getInstance().registerListener(
                mDataType, dataChangeListener)
        }
    }

    /**
     * As a property initializer, this one instance is passed both to registerListener and to
     * unregisterListener in onDestroy, so the two calls match.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener {
        if (mType == 0) refreshData()
    }

    override fun initViews() {
        super.initViews()
        // The picked date replaces mTime directly, and the callback's other arguments are ignored.
        calendarDialog = CalendarSelectDialog(mContext) { date: Long, _, _, _ ->
            mTime = date
            refreshTime()
            refreshData()
            checkLastTime(mTime)
        }
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            // The callback's month is taken as 1-based and converted to Calendar's 0-based field.
            calendar[Calendar.MONTH] = month - 1
            // Converted to seconds, the same unit showCalendarDialog passes.
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }

        initChart()
        mBinding.cardBgRange.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_1) + "(mmol/L)"
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_2) + "(mmol/L)"
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }
        mBinding.llDate.setOnClickListener { showCalendarDialog() }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
        initDiabetesRiskEntry()
    }

    private fun initDiabetesRiskEntry() {
        DiabetesBloodGlucoseEntryHelper.bind(
            mBinding.root,
            mContext,
            "day"
        ) { getDiabetesFormPrefill() }
    }

    /**
     * Combines the shown date text with the last computed range, average and selected reading.
     */
    fun getDiabetesFormPrefill(): DiabetesFormPrefill {
        return DiabetesFormPrefill(
            mBinding.tvDate.text?.toString().orEmpty(),
            prefillSelectedValue,
            prefillSelectedTimeType,
            prefillRangeMin,
            prefillRangeMax,
            prefillAvg
        )
    }

    override fun addObserve() {
        super.addObserve()
        val bloodGlucoseData = mViewModel.bloodGlucoseData
        bloodGlucoseData.observe(this) { list: List<HealthData> ->
            showChartData(list)
        }
        val bloodGlucoseStatisticsData = mViewModel.bloodGlucoseStatisticsData
        // Results are dropped when the pair's day differs from mTime, so a late reply for a day
        // the user has left cannot overwrite the current one.
        bloodGlucoseStatisticsData.observe(this) { pair: Pair<Long, List<HealthData>> ->
            if (mTime != pair.first) return@observe
            showChartData(pair.second)
        }
        val dayListData = mViewModel.dayListData
        dayListData.observe(this) { list: List<Long> ->
            calendarDialog.setSchemeDate(list)
        }
    }

    private fun initChart() {
        val lineColor = Color.parseColor("#FE5858")
        mBinding.chartView.setLineColor(lineColor)
        // These defaults hold until refreshRange replaces them with a range fitted to the data.
        mBinding.chartView.setValueRange(0f, 12f)
        mBinding.chartView.setCustomLabel(floatArrayOf(0f, 3f, 6f, 9f, 12f))
        mBinding.chartView.setType(6, mTime)
        // The index is turned into a time label by DateUtil.getDayTime, and entry is null when no
        // point sits at that index.
        mBinding.chartView.setSelectListener { index: Int, entry: Entry? ->
            mBinding.tvTime.text = DateUtil.getDayTime(index)
            showValue(entry)
        }
        mBinding.chartView.selectIndex(ChartUtils.timeToIndex(mTime))
    }

    private fun showValue(entry: Entry?) {
        // The selection callback can arrive after the fragment has left its activity, when the
        // views must not be touched.
        if (!isAdded || isDetached) return
        if (entry == null) {
            mBinding.bsValue.text = "--"
            return
        }
        val healthData = entry.data as HealthData
        val value = healthData.valueF.toFloat()
        var timeType = healthData.getValue("value_bs_time_type")
        // A time type of 0 is treated as 1, both for the level and for the label.
        if (timeType == 0) timeType = 1
        val levelStr = getLevelStr(BloodGlucoseHelp.getBloodGlucoseType(value, timeType))
        val timeTypeStr = BSTimeTypeHelp.getTimeTypeStr(context, timeType)
        mBinding.bsLevel.text = levelStr
        mBinding.bsTimeType.text = timeTypeStr
        mBinding.bsValue.text = NumberUtils.formatNumber(healthData.valueF, 1).toString()
        // The one-decimal text shown is what the form later receives.
        prefillSelectedValue = mBinding.bsValue.text.toString()
        prefillSelectedTimeType = timeTypeStr
    }

    /**
     * Level 1 and level 2 each get their own string, and any other level falls back to the third.
     */
    private fun getLevelStr(level: Int): String = when (level) {
        1 -> mContext.getString(R.string.tiwen_piandi)
        2 -> mContext.getString(R.string.mianyili_piangao)
        else -> mContext.getString(R.string.xueyang_zhengchang)
    }

    private fun setLevelTextColor(view: TextView, level: Int) {
        val color = when (level) {
            1 -> ContextCompat.getColor(mContext, R.color.color_bg_low)
            2 -> ContextCompat.getColor(mContext, R.color.color_bg_high)
            else -> ContextCompat.getColor(mContext, R.color.color_bg_nor)
        }
        view.setTextColor(color)
    }

    private fun preClick() {
        // addDay works in milliseconds, so mTime is scaled up and back down to seconds.
        mTime = DateUtil.addDay(mTime * 1000, -1) / 1000
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun afterClick() {
        mTime = DateUtil.addDay(mTime * 1000, +1) / 1000
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun checkLastTime(time: Long) {
        val isLastDay = HealthUtils.isThisDay(time)
        // INVISIBLE rather than GONE keeps the arrow's space, so the date row does not shift when
        // HealthUtils.isThisDay is true.
        mBinding.ivRight.visibility = if (isLastDay) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        // formatDateTime takes milliseconds, and the same string goes to both date views.
        val formatDateTime = DateUtils.formatDateTime(
            mContext,
            mTime * 1000,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
        mBinding.tvTitleDate.text = formatDateTime
        mBinding.tvDate.text = formatDateTime
    }

    private fun refreshData() {
        val startTime = DateUtil.getDayStartTime(mTime)
        var endTime: Long
        // For today the query ends at the current moment; any other day ends at
        // DateUtil.getDayEndTime.
        if (TimeUtils.isToday(mTime * 1000)) {
            endTime = System.currentTimeMillis() / 1000
        } else {
            endTime = DateUtil.getDayEndTime(mTime)
        }

        // Clearing the chart and cards first keeps the previous day's values from showing while
        // the request is pending.
        mBinding.chartView.setData(LineChartData(mTime, listOf()))
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.bsValue.text = "--"

        mViewModel.requestBloodGlucose(startTime, endTime)
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        // Scheme dates for the calendar are fetched each time it opens, starting from the current
        // day.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    private fun showChartData(list: List<HealthData>?) {
        // LiveData can deliver while the fragment is detached, and the views are not usable then.
        if (activity == null) return
        if (!isAdded) return
        val isEmpty = CollectionUtils.isEmpty(list)
        if (isEmpty) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            prefillRangeMin = ""
            prefillRangeMax = ""
            prefillAvg = ""
            prefillSelectedValue = ""
            prefillSelectedTimeType = ""
            // With no data, the selection falls back to the fixed index 1439.
            selectLast(null)
        } else {
            // The list is non-empty here, so showDayData never divides by zero.
            showDayData(list!!)
        }
    }

    private fun showDayData(list: List<HealthData>) {
        val entries: MutableList<Entry> = ArrayList()
        var max = Float.MIN_VALUE
        var min = Float.MAX_VALUE
        var sum = 0f
        for (healthData in list) {
            // x is the chart index for the reading's time, and each Entry keeps its HealthData so
            // showValue can read it back.
            val x = ChartUtils.timeToIndex(healthData.time).toFloat()
            val y = healthData.valueF.toFloat()
            sum += y
            min = Math.min(min, y)
            max = Math.max(max, y)
            val timeType = healthData.getValue("value_bs_time_type")
            BloodGlucoseHelp.getBloodGlucoseType(y, timeType)
            entries.add(Entry(x, y, healthData))
        }
        // Readings may arrive in any order, and the chart gets them in ascending x.
        Collections.sort(entries, EntryXComparator())
        refreshRange(min, max)
        val formatNumberMin = NumberUtils.formatNumber(min, 1)
        val formatNumberMax = NumberUtils.formatNumber(max, 1)
        // The average is the plain mean of all readings that day, formatted to one decimal place.
        val formatNumberAvg = NumberUtils.formatNumber(sum / list.size, 1)
        mBinding.cardBgRange.tvValue.text = "$formatNumberMin-$formatNumberMax"
        mBinding.cardBgAvg.tvValue.text = formatNumberAvg.toString()
        prefillRangeMin = formatNumberMin.toString()
        prefillRangeMax = formatNumberMax.toString()
        prefillAvg = formatNumberAvg.toString()
        mBinding.chartView.setData(LineChartData(mTime, entries))
        // After sorting, the last entry has the largest x, so the most recent reading is selected
        // and shown.
        selectLast(entries.sortedBy { it.x })
    }

    // Widens the value axis to whole numbers around the data and splits it into four label steps
    private fun refreshRange(min: Float, max: Float) {
        // toInt truncates, so min 4.3 and max 10.6 give lowest 3 and highest 11.
        val lowest = (min.toInt() - 1).toFloat()
        val highest = (max.toInt() + 1).toFloat()
        // The extra 0.5 leaves headroom above the top label, so in the example the axis spans 3 to
        // 11.5.
        mBinding.chartView.setValueRange(lowest, 0.5f + highest)
        // With 3 and 11 the step is 8 / 4 = 2.0, so the labels are 3, 5, 7, 9 and 11.
        val step = NumberUtils.formatNumber((highest - lowest) / 4, 1)
        mBinding.chartView.setCustomLabel(
            floatArrayOf(lowest,
                lowest + step,
                2 * step + lowest,
                step * 3 + lowest,
                highest
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs for every type, including types that never registered.
        HealthChangeManager.getInstance().unregisterListener(mDataType, dataChangeListener)
    }

    fun share(position: Int) {
        // The current time in milliseconds gives each shared image a distinct file name.
        val fileName = "bloodGlucose_${System.currentTimeMillis()}.jpg"
        val imagePath =
            ImageUtils.viewSaveToImage(mBinding.shareLayout, fileName)

        // The share activity gets the saved image of shareLayout and the caller's position, and
        // the context is wrapped in a WeakReference.
        BloodGlucoseShareActivity.startBloodGlucoseShareActivity(
            WeakReference(mContext),
            imagePath!!, position
        )
    }

    private fun selectLast(list: List<Entry>?) {
        val isEmpty = CollectionUtils.isEmpty(list)
        if (isEmpty) {
            // An empty list selects fixed index 1439.
            mBinding.chartView.selectIndex(1439)
        } else {
            // The entry's float x is truncated back to the chart index it came from.
            mBinding.chartView.selectIndex(list!!.last().x.toInt())
        }
    }
}
