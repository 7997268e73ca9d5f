/*
 * Shows weight statistics for one week, month or year (mType 1, 2 or 3) around mTime, which is
 * held in seconds and multiplied by 1000 wherever a millisecond API is called. The arrows and the
 * calendar dialog move mTime, and each move runs checkLastTime, refreshTime and refreshData.
 * refreshData blanks the cards and chart and asks WeightViewModel for data, whose reply arrives
 * through addObserve and is drawn by showChartData. showChartData stores the period's lowest and
 * highest weights in minValue and maxValue, which refreshAxisRange then uses to rescale the chart
 * around the data and the weight target. The two change cards are loaded once, for the period that
 * contains the present moment rather than mTime.
 */
package com.tormeria.feature.health.weight

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.work.WeightHelp
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.chart.data.ScaleLabel
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HealthItem
import com.tormeria.feature.health.databinding.FragmentWeightStatisticsBinding
import com.tormeria.feature.health.viewmodel.WeightViewModel
import java.util.ArrayList
import java.util.Calendar

class WeightStatisticsFragment : BaseFragment<WeightViewModel, FragmentWeightStatisticsBinding>() {

    /**
     * Start of the period being viewed, in seconds; any instant inside the week, month or year is
     * enough, because every consumer derives the period bounds itself.
     */
    private var mTime = 0L
    /**
     * Period kind: 1 week, 2 month, 3 year; any other value makes the when blocks below do nothing
     * or fall back to 0, false or an empty string.
     */
    private var mType = 0
    private lateinit var calendarDialog: CalendarSelectDialog

    /**
     * Lowest and highest weight plotted for the current period, already in the display unit; 0
     * means no data yet, and refreshAxisRange does nothing while either is 0.
     */
    private var maxValue = 0f
    private var minValue = 0f

    private val mDataType = 10011

    private var unit = 1  // 1 公斤 2 磅

    override fun initData() {
        super.initData()
        // Both arguments are read with non-null assertions, so the fragment must be created with
        // an arguments bundle or it throws here.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
        unit = UserDao.getUnit()
    }

    override fun initViews() {
        super.initViews()
        calendarDialog = CalendarSelectDialog(mContext) { time: Long, year, month, day ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }

        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            // Sent in seconds, like the request in showCalendarDialog.
            mViewModel.queryDataDay(
                calendar.timeInMillis / 1000, mType, mDataType
            )
        }

        mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
        mBinding.cardWeightAvg.tvValue.text = "--"
        mBinding.cardWeightAvg.tvUnit.text =
            if (unit == 1) getString(R.string.set_gongjin) else getString(R.string.lb)
        mBinding.cardBmiAvg.tvTitle.text = mContext.getString(R.string.weight_avg_bmi)
        mBinding.cardBmiAvg.tvValue.text = "--"
        mBinding.cardBmiAvg.tvUnit.text = ""

        mBinding.cardChangeWeight.tvTitle.text = mContext.getString(R.string.home_tizhong)
        mBinding.cardChangeWeight.tvValue.text = "--"
        mBinding.cardChangeWeight.tvUnit.text =
            if (unit == 1) getString(R.string.set_gongjin) else getString(R.string.lb)
        mBinding.cardChangeBmi.tvTitle.text = mContext.getString(R.string.tizhong_bmi)
        mBinding.cardChangeBmi.tvValue.text = "--"
        mBinding.cardChangeBmi.tvUnit.text = ""

        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }

        mBinding.tvWeightUnit.text =
            if (unit == 1) getString(R.string.set_gongjin) else getString(R.string.lb)
        mBinding.llDate.setOnClickListener { showCalendarDialog() }

        initChart()
        refreshTime()
        refreshData()

        // The change cards are filled here only, so navigating with the arrows or calendar does
        // not reload them.
        showChangeCardTime()
        loadChangeCardData()
        // Run after the chart setup, so the right arrow's visibility reflects the initial mTime.
        checkLastTime(mTime)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.weightStatisticsData.observe(this) {
            // A reply whose time no longer matches mTime belongs to a period the user has already
            // left, so it is dropped rather than drawn over the current chart.
            if (mTime != it.first) return@observe
            showChartData(it.second)
        }

        mViewModel.weightChangeData.observe(this) { showChangeCardData(it) }
    }

    private fun preClick() {
        when (mType) {
            // DateUtil works in milliseconds here, so mTime is scaled up, shifted by one period
            // and scaled back to seconds.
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
     * 当前时间是否为本周，本月，本年
     */
    private fun checkLastTime(time: Long) {
        val result = when (mType) {
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the header layout does not shift;
        // hiding it stops forward navigation past the period that contains now.
        mBinding.ivRight.visibility = if (result) View.INVISIBLE else View.VISIBLE
    }

    private fun initChart() {
        //最大范围 60公斤
        var right = if (unit == 1) 60f else UnitConvertUtils.kgToLb(60f)
        mBinding.chartView.setValueRange(0f, right)
        mBinding.chartView.setIsDrawCircle(true)
        mBinding.chartView.setIndicatorColor(Color.parseColor("#41D5BF"))
        mBinding.chartView.setLineColor(Color.parseColor("#41D5BF"))
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.setDrawCircleStyle(2)
        mBinding.chartView.setFillDrawable(mContext.getDrawable(R.drawable.shape_weight_chart_fill))
        //加载后设置目标
        val target = WeightTargetMgr.getTarget()
        if (target != null) {
            // The stored target is divided by 10 before it is compared with weights in kilograms,
            // then converted to pounds when that unit is chosen.
            var sValue = target.target / 10f
            if (unit != 1) sValue = UnitConvertUtils.kgToLb(sValue)

            val fill = RangeFill(0f, sValue, Color.parseColor("#41D5BF"), 0)
            fill.setInteger(false)
            fill.setLineStyle(1)
            mBinding.chartView.addRangFill(fill)
        }

        mBinding.chartView.setCustomLabel(
            arrayOf(
                ScaleLabel(0f),
                ScaleLabel(if (unit == 1) 15f else UnitConvertUtils.kgToLb(15f)),
                ScaleLabel(if (unit == 1) 30f else UnitConvertUtils.kgToLb(30f)),
                ScaleLabel(if (unit == 1) 45f else UnitConvertUtils.kgToLb(45f)),
                ScaleLabel(if (unit == 1) 60f else UnitConvertUtils.kgToLb(60f)),
            )
        )

        mBinding.chartView.setSelectListener { index, entry ->
            mBinding.tvTime.text = when (mType) {
                1 -> {
                    // The tapped index is mapped back to a day inside the week or month to label
                    // the selection; in year mode the index itself is shown with the month suffix.
                    var time = DateUtil.getTimeByWeekIndex(mTime, index)
                    DateUtils.formatDateTime(mContext, time * 1000, 24)
                }
                2 -> {
                    var time = DateUtil.getTimeByMonthIndex(mTime, index)
                    DateUtils.formatDateTime(mContext, time * 1000, 24)
                }
                3 -> "$index" + getString(R.string.month)
                else -> ""
            }

            showSelectValue(entry)
        }
        // The initial selection is the index of mTime inside its period, so the indicator starts
        // on the viewed day or month.
        val position = when (mType) {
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
        }
        mBinding.chartView.selectIndex(position)
    }

    private fun showSelectValue(entry: Entry?) {
        if (null == entry) {
            mBinding.tvWeightValue.text = "--"
            return
        }
        // entry.y is already in the display unit, because showChartData converts before building
        // entries.
        mBinding.tvWeightValue.text = entry.y.toString()
    }

    fun refreshAxisRange() {

        // Without plotted data the default 0-to-60 axis from initChart is kept.
        if (minValue == 0f) return
        if (maxValue == 0f) return

        // 分等分
        val target = WeightTargetMgr.getTarget()
        // Rounds the extremes to whole numbers and pads by 2, e.g. formatted values 60 and 70 give
        // an axis of 58 to 72.
        var min = NumberUtils.formatNumber(minValue, 0) - 2
        var max = NumberUtils.formatNumber(maxValue, 0) + 2
        if (target != null) {
            //设置目标
            val sValue = if (unit == 1) target.target / 10f else UnitConvertUtils.kgToLb(target.target / 10f)
            //先清除所有
            mBinding.chartView.clearRangeFill()
            val fill = RangeFill(0f, sValue, Color.parseColor("#41D5BF"), 0)
            fill.setInteger(false)
            fill.setLineStyle(1)
            mBinding.chartView.addRangFill(fill)
            // The axis is widened to include the target when it lies outside the data, e.g. target
            // 55 with data from 60 to 70 gives a minimum of 53.
            if (sValue < minValue) {
                min = NumberUtils.formatNumber(sValue, 0) - 2
            }
            if (sValue > maxValue) {
                max = NumberUtils.formatNumber(sValue, 0) + 2
            }
        }

        // Four equal steps give five labels; with 58 and 72 the step is 3.5 and the inner labels
        // come from 61.5, 65 and 68.5, each passed through formatNumber.
        val intervel = (max - min) / 4

        mBinding.chartView.setValueRange(min, max)
        mBinding.chartView.setCustomLabel(
            arrayOf(
                ScaleLabel(min), ScaleLabel(
                    NumberUtils.formatNumber(
                        min + intervel, 0
                    )
                ), ScaleLabel(NumberUtils.formatNumber(min + intervel * 2, 0)), ScaleLabel(
                    NumberUtils.formatNumber(
                        min + intervel * 3, 0
                    )
                ), ScaleLabel(max)
            )
        )

        mBinding.chartView.invalidate()
    }

    /**
     * 展示 图表数据
     */
    private fun showChartData(list: List<HealthData>) {
        // Replies can arrive after the fragment is detached; touching views then is skipped.
        if (null == activity || !isAdded) return
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardWeightAvg.tvValue.text = "--"
            mBinding.cardBmiAvg.tvValue.text = "--"
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
            selectLast(null)
            return
        }
        // Only the first HealthData is used; it carries the period averages and the per-day detail
        // list.
        val healthData = list[0]
        val detailList: List<HealthItem> = healthData.detailList
        if (CollectionUtils.isEmpty(detailList)) {
            mBinding.cardWeightAvg.tvValue.text = "--"
            mBinding.cardBmiAvg.tvValue.text = "--"
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
            selectLast(null)
            return
        }
        // Read in kilograms and converted later at the card, after the per-day loop.
        var avgWeight = healthData.getValueF("avgWeight")

        val bmi = healthData.getValueF("bmi")
        mBinding.cardBmiAvg.tvValue.text = bmi.toString()

        var targetEntry: MutableList<Entry> = ArrayList()

        //如果是一个 就只显示平均值 , 如果不止1个数据，就显示范围
        var min: Float = Float.MAX_VALUE
        var max: Float = Float.MIN_VALUE
        detailList.forEach { item ->
            val x = item.position.toFloat()
            // Each value is rounded to one decimal in kilograms and then converted, so pound
            // values are not rounded again; the HealthItem rides along as the Entry's data.
            var y = NumberUtils.formatNumber(item.getValueF("y"), 1)
            if (unit != 1) y = UnitConvertUtils.kgToLb(y)
            targetEntry.add(Entry(x, y, item))
            min = Math.min(min, y)
            max = Math.max(max, y)
        }

        if (unit != 1) avgWeight = UnitConvertUtils.kgToLb(avgWeight)

        // With a single reading, or with all readings equal, the card shows the average; otherwise
        // it shows the range, e.g. 61.2-63.8.
        if (detailList.size > 1 && min != max) {
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.weight_card_range)
            mBinding.cardWeightAvg.tvValue.text = "${min}-${max}"
        } else {
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
            mBinding.cardWeightAvg.tvValue.text = avgWeight.toString()
        }

        minValue = min
        maxValue = max

        // Must run before setData so the chart already has its new value range when the entries
        // are drawn.
        refreshAxisRange()


        mBinding.chartView.setData(
            LineChartData(
                mTime, targetEntry
            )
        )

        // Entries are sorted by x so that the selection lands on the latest day with data, not on
        // the last item returned.
        selectLast(targetEntry.sortedBy { it.x })
    }

    /**
     * 刷新时间
     */
    private fun refreshTime() {
        when (mType) {
            1 -> {
                // Week bounds come from a Monday-based helper; both are seconds and are scaled to
                // milliseconds for formatting.
                val firstDayOfWeek = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val endDayOfWeek = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                val str = DateUtils.formatDateRange(
                    mContext, firstDayOfWeek * 1000,
                    endDayOfWeek * 1000, 16384
                )
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str

            }
            2 -> {
                // Month and year titles only need one instant inside the period, so mTime is used
                // directly.
                val str = DateUtils.formatDateTime(mContext, mTime * 1000, 36)
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str
            }
            3 -> {
                val str =
                    DateUtil.toString(mTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding.tvTitleDate.text = str
                mBinding.tvDate.text = str
            }
            else -> {}
        }
    }

    /**
     * Computes the period bounds in seconds for mTime; for an unknown mType both stay 0.
     */
    private fun refreshData() {
        var startTime = 0L
        var endTime = 0L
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

            else -> {}
        }
        // Cards and chart are blanked before the request, so the previous period's values are not
        // shown while the new data loads.
        mBinding.cardWeightAvg.tvValue.text = "--"
        mBinding.cardBmiAvg.tvValue.text = "--"
        mBinding.chartView.setData(LineChartData(mTime, emptyList()))
        // mTime is sent along with the bounds; it is the value the observer compares the reply
        // against.
        mViewModel.requestWeightStatistics(mTime, startTime, endTime)
    }


    private fun showChangeCardTime() {
        // The change cards always describe the period around the present moment, whatever period
        // the chart shows.
        val currentTime = System.currentTimeMillis() / 1000

        when (mType) {
            1 -> {
                val firstDayOfWeek = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                val endDayOfWeek = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                val time = DateUtils.formatDateRange(
                    mContext, firstDayOfWeek * 1000,
                    endDayOfWeek * 1000, 24
                )

                mBinding.tvTimeRange.text =
                    mContext.getString(R.string.weight_change_title, time)
            }
            2 -> {
                val dateStr =
                    DateUtil.toString(currentTime * 1000, "M") + mContext.getString(R.string.pilao_yue)
                mBinding.tvTimeRange.text =
                    mContext.getString(R.string.weight_change_title, dateStr)
            }
            3 -> {
                val dateStr =
                    DateUtil.toString(currentTime * 1000, "yyyy") + getString(R.string.year)
                mBinding.tvTimeRange.text =
                    mContext.getString(R.string.weight_change_title, dateStr)
            }
            else -> {}
        }
    }

    private fun loadChangeCardData() {
        val currentTime = System.currentTimeMillis() / 1000

        var startTime = 0L
        var endTime = 0L
        when (mType) {
            1 -> {
                startTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
            }

            2 -> {
                startTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
            }

            3 -> {
                startTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
            }

            else -> {}
        }
        mBinding.cardChangeWeight.tvValue.text = "--"
        mBinding.cardChangeBmi.tvValue.text = "--"
        mViewModel.requestWeighChange(startTime, endTime)
    }

    /**
     * 显示BMI 变化
     */
    private fun showChangeCardData(list: List<HealthData>) {
        if (null == activity || !isAdded) return
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardChangeWeight.tvValue.text = "--"
            mBinding.cardChangeBmi.tvValue.text = "--"
            return
        }
        val detailList: List<HealthItem> = list[0].detailList
        // A change needs at least two readings; with zero or one the cards show dashes.
        if (CollectionUtils.isEmpty(detailList) || detailList.size == 1) {
            mBinding.cardChangeWeight.tvValue.text = "--"
            mBinding.cardChangeBmi.tvValue.text = "--"
            return
        }
        val front = detailList[0]
        val after = detailList[detailList.size - 1]
        //最后一天的数据减第一天的数据
        val sub = after.getValueF("y") - front.getValueF("y")
        val bmi: Float = WeightHelp.getBMI(sub, UserDao.getHeight() / 100f)
        var result = NumberUtils.formatNumber(sub, 1)
        // Only the weight card is converted to pounds; the BMI value uses kilograms regardless of
        // unit.
        if (unit != 1) result = UnitConvertUtils.kgToLb(result)

        mBinding.cardChangeWeight.tvValue.text =
            if (result > 0) "+$result" else if (result == 0f) "--" else "$result"

        mBinding.cardChangeBmi.tvValue.text =
            if (bmi > 0) "+$bmi" else if (bmi == 0f) "--" else "$bmi"
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)


        // Loads day markers for the month containing mTime so the dialog can show which days hold
        // data.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }


    fun share(position: Int) {
        // The share layout is rendered to an image named with the current milliseconds, so every
        // share gets a new file; a null path throws at the non-null assertion.
        val path = ImageUtils.viewSaveToImage(
            mBinding.shareLayout, "weight_${System.currentTimeMillis()}.jpg"
        )
        WeightShareActivity.startWeightShareActivity(mContext, path!!, position)
    }

    private fun selectLast(dataList: List<Entry>?) {
        // With no data the selection falls on the period's last slot: 7 for a week, the month's
        // day count, or 12 for a year.
        if (CollectionUtils.isEmpty(dataList)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
            return
        }
        // x is the item's position within the period, so it doubles as the chart index to select.
        mBinding.chartView.selectIndex(dataList!!.last().x.toInt())

    }
}
