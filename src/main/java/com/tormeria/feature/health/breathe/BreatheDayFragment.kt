/*
 * Shows one day of breathing-rate readings as a line chart, with a min-max range card and an
 * average card, and lets the user step a day back or forward or pick a day from a calendar dialog.
 * mTime holds the selected day, and every way of changing it runs checkLastTime, refreshTime and
 * refreshData in turn. refreshData clears the chart and asks the view model for that day's
 * readings. The breatheData observer then passes them to showData, which plots them sorted by
 * chart index and selects the latest point. The calendar's marked days come from queryDataDay
 * through the dayListData observer, and share turns the share layout into an image for
 * BreatheShareActivity.
 */
package com.tormeria.feature.health.breathe

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.ScaleLabel
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentBreatheDayBinding
import com.tormeria.feature.health.viewmodel.BreatheViewModel
import java.util.Calendar

class BreatheDayFragment : BaseFragment<BreatheViewModel, FragmentBreatheDayBinding>() {

    /**
     * Held in seconds; it is multiplied by 1000 only where DateUtil.addDay and
     * DateUtils.formatDateTime are called.
     */
    private var mTime: Long = 0
    private var mType = 0
    /**
     * Fixed data type sent unchanged with every queryDataDay call.
     */
    private val mDataType = 10008
    /**
     * Created in initViews; the dayListData observer in addObserve uses it, so it must exist
     * before that LiveData delivers a value.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    override fun initData() {
        super.initData()
        // arguments!! throws when the fragment has no arguments bundle; a missing key reads as 0.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
    }

    override fun initViews() {
        super.initViews()
        // Only the picked second is used; the year, month and day parameters are ignored, and the
        // same three-step refresh as the arrow buttons follows.
        calendarDialog = CalendarSelectDialog(mContext) { second: Long, year: Int, month: Int, day: Int ->
            this.mTime = second
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // When the dialog pages to another month, the marked days are queried from the 1st of that
        // month; the result arrives through dayListData.
        calendarDialog.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            // The dialog's month is 1-based but Calendar.MONTH is 0-based, so March (3) becomes 2.
            // The day field is set to the 1st so the month never rolls over.
            calendar[Calendar.MONTH] = month - 1
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }

        initChart()
        mBinding.cardBreatheRange.tvTitle.text = mContext.getString(R.string.tip_21_0629_liu_1)
        mBinding.cardBreatheRange.tvValue.text = "--"
        mBinding.cardBreatheRange.tvUnit.text = mContext.getString(R.string.qinyou_cifenzhong)
        mBinding.cardBreatheRate.tvTitle.text = mContext.getString(R.string.tip_21_0629_liu_2)
        mBinding.cardBreatheRate.tvValue.text = "--"
        mBinding.cardBreatheRate.tvUnit.text = mContext.getString(R.string.qinyou_cifenzhong)
        mBinding.ivLeft.setOnClickListener {
            // addDay works in milliseconds, so mTime is scaled up for the call and back down to
            // seconds, e.g. 86400 becomes 0 one day earlier.
            mTime = DateUtil.addDay(mTime * 1000, -1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // This button is made invisible by checkLastTime while today is shown, so the user cannot
        // move past today.
        mBinding.ivRight.setOnClickListener {
            mTime = DateUtil.addDay(mTime * 1000, 1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        mBinding.llDate.setOnClickListener { showCalendarDialog() }

        // Only the date text and arrow state are set here; readings are first requested in
        // loadData.
        refreshTime()
        checkLastTime(mTime)
    }

    private fun checkLastTime(time: Long) {
        val thisDay = HealthUtils.isThisDay(time)
        // INVISIBLE rather than GONE keeps the arrow's space, so the date row does not shift.
        val vis = if (thisDay) View.INVISIBLE else View.VISIBLE
        mBinding.ivRight.visibility = vis
    }

    private fun refreshTime() {
        val text = DateUtils.formatDateTime(
            mContext,
            mTime * 1000,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
        mBinding.tvDay.text = text
        mBinding.tvDate.text = text
    }

    private fun initChart() {
        val green = Color.parseColor("#94D894")
        mBinding.chartView.setLineColor(green)
        mBinding.chartView.setIndicatorColor(green)
        mBinding.chartView.setFillDrawable(mContext.getDrawable(R.drawable.shape_breath_chart_fill))
        // The fixed 8 to 48 range matches the six labels below, spaced 8 apart.
        mBinding.chartView.setValueRange(8f, 48f)

        val labels = arrayOf(
            ScaleLabel(8f),
            ScaleLabel(16f),
            ScaleLabel(24f),
            ScaleLabel(32f),
            ScaleLabel(40f),
            ScaleLabel(48f)
        )
        mBinding.chartView.setCustomLabel(labels)
        // index is the chart position under the selection; a null entry means no reading there,
        // shown as "--".
        mBinding.chartView.setSelectListener { index, entry ->
            mBinding.tvTime.text = DateUtil.getDayTime(index)
            if (entry != null) {
                mBinding.tvValue.text = entry.getY().toInt().toString()
            } else {
                mBinding.tvValue.text = "--"
            }
        }
        // Initial selection only; selectLast replaces it once readings or an empty result arrive.
        mBinding.chartView.selectIndex(ChartUtils.timeToIndex(mTime))
    }

    override fun addObserve() {
        super.addObserve()
        val breatheData = mViewModel.breatheData
        breatheData.observe(this) { dataList ->
            showData(dataList)
        }
        val dayListData = mViewModel.dayListData
        dayListData.observe(this) { dayList ->
            calendarDialog.setSchemeDate(dayList)
        }
    }

    override fun loadData() {
        super.loadData()

        refreshData()
    }

    private fun refreshData() {
        val start = DateUtil.getDayStartTime(mTime)
        val end = DateUtil.getDayEndTime(mTime)
        // Clears the old day's line at once so it does not stay visible while the new request is
        // pending.
        mBinding.chartView.setData(LineChartData(mTime, emptyList()))
        mViewModel.requestBreathe(start, end)
    }

    private fun showData(dataList: List<HealthData>) {
        // Covers both null and empty lists: both cards reset and the selection falls back to the
        // day's end.
        if (CollectionUtils.isEmpty(dataList)) {
            mBinding.cardBreatheRate.tvValue.text = "--"
            mBinding.cardBreatheRange.tvValue.text = "--"
            selectLast(null)
            return
        }

        val list = ArrayList<Entry>(10)
        // Starting from the extremes lets the first reading set both bounds; readings 14, 18 and
        // 16 give the range "14-18".
        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        for (data in dataList) {
            val index = ChartUtils.timeToIndex(data.time)
            val value = data.value
            max = Math.max(max, value)
            min = Math.min(min, value)
            list.add(Entry(index.toFloat(), value.toFloat()))
        }
        // Sorting by x puts the entries in time order whatever order the readings came in, which
        // selectLast relies on.
        val newList = list.sortedBy { entry -> entry.getX() }
        mBinding.chartView.setData(LineChartData(mTime, newList))
        mBinding.cardBreatheRange.tvValue.text = min.toString() + "-" + max
        val sum = dataList.map { data -> data.value }.average()
        // average returns a Double and toInt truncates, so 15.67 is shown as 15.
        mBinding.cardBreatheRate.tvValue.text = sum.toInt().toString()
        selectLast(newList)
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        // Marked days are requested for the currently selected time each time the dialog opens.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    fun share(position: Int) {
        val path = ImageUtils.viewSaveToImage(
            mBinding.shareLayout,
            "breathe_" + System.currentTimeMillis() + ".jpg"
        )
        // position is passed on as the tab index that BreatheShareActivity selects.
        BreatheShareActivity.startBreatheShareActivity(mContext, path, position)
    }

    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            // No data: select the last minute of the day
            mBinding.chartView.selectIndex(1439)
            return
        }
        val data = list!!.last()
        // The list is sorted by x, so the last entry is the latest reading of the day.
        mBinding.chartView.selectIndex(data.getX().toInt())
    }
}
