/*
 * Shows sleep apnea readings for a chosen day, week or month on a line chart, with a calendar
 * dialog for changing the date. initData reads the selected time and mode from the arguments.
 * initViews builds the dialog and the chart, then refreshData clears the chart and asks the view
 * model for the matching time range. Results come back through the LiveData observers in
 * addObserve and go to showChartData, which either groups raw day readings by hour or plots
 * ready-made statistics points, then selects the last point. The health-change listener is used
 * only in day mode: initData registers it and onDestroy unregisters it.
 */
package com.tormeria.feature.health.sleepapnea

import android.graphics.Color
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.ScaleLabel
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentSleepApneaBinding
import com.tormeria.feature.health.viewmodel.SleepApneaViewModel
import java.util.Calendar

class SleepApneaFragment : BaseFragment<SleepApneaViewModel, FragmentSleepApneaBinding>() {

    private lateinit var calendarDialog: CalendarSelectDialog
    private var mTime: Long = 0//当前选中时间
    private var mType = 0 // 0 day, 1 week, 2 month
    /**
     * This is both the key for the health-change listener and the data type passed when querying
     * which calendar days have data.
     */
    private val mDataType = 10014

    override fun initData() {
        super.initData()
        // The arguments bundle must be set, because `!!` throws without it. A missing key yields
        // 0.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
        if (mType == 0) {
            HealthChangeManager.getInstance().registerListener(mDataType, dataChangeListener)
        }
    }

    override fun initViews() {
        super.initViews()

        // Picking a date replaces mTime and reloads the chart. The other callback values are
        // ignored.
        calendarDialog = CalendarSelectDialog(mContext) { date, _, _, _ ->

            mTime = date
            refreshData()

        }
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            // The day is set to 1 first, so a current day such as 31 cannot spill into the next
            // month when the target month is shorter. The month is 1-based here, so month 3
            // becomes Calendar index 2.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            // This query receives seconds, made by dividing the milliseconds by 1000.
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)

        }


        initChart()
        refreshData()
    }

    private fun initChart() {
        mBinding.chartView.setNoDrawSelect(true)
        mBinding.chartView.setIsDrawIndicator(false)
        mBinding.chartView.setIsDrawXLabelLine(true)
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.setIsDrawCircle(true)
        mBinding.chartView.setLineColor(Color.parseColor("#82DBF7"))
        mBinding.chartView.setDrawCircleStyle(2)

        // Day mode plots counts per hour on a 0–15 scale. Week and month use a 0–120 scale.
        if (mType == 0) {
            mBinding.chartView.setValueRange(0F, 15F)
            mBinding.chartView.setCustomLabel(
                arrayOf(
                    ScaleLabel(
                        0F,
                        false
                    ),
                    ScaleLabel(
                        4F,
                        false
                    ),
                    ScaleLabel(
                        15f,
                        false
                    )
                )
            )

        } else {
            mBinding.chartView.setValueRange(0F, 120F)
            mBinding.chartView.setCustomLabel(
                arrayOf(
                    ScaleLabel(
                        0F,
                        false
                    ),
                    ScaleLabel(
                        39F,
                        false
                    ),
                    ScaleLabel(
                        120f,
                        false
                    )
                )
            )

        }
    }

    /**
     * Reloads only in day mode. The property is initialised when the fragment is constructed, so
     * it already exists when initData registers it.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener {
        if (mType == 0) {
            refreshData()
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.sleepApneaData.observe(this)
        {
            showChartData(it)
        }
        mViewModel.sleepApneaStatisticsData.observe(this)
        {
            val time = it.first
            val datas = it.second

            // The view model pairs each result with a time, and that time is compared with mTime.
            // A late reply for a date that is no longer selected is therefore dropped.
            if (mTime == time) {
                showChartData(datas)
            }

        }
        mViewModel.dayListData.observe(this)
        {
            calendarDialog.setSchemeDate(it)

        }
    }

    private fun showChartData(datas: List<HealthData>) {
        // Observers can fire after the fragment is detached, so the chart is left untouched in
        // that case.
        if (activity == null || !isAdded) {
            return
        }

        // On an empty result the chart keeps the empty data set from refreshData, and only the
        // default selection is applied.
        if (CollectionUtils.isEmpty(datas)) {
            selectLast(null)
            return
        }

        if (mType == 0) {
            showDayData(datas)
        } else {
            showStatisticsData(datas)

        }
    }

    private fun showDayData(datas: List<HealthData>) {
        val list: MutableList<Entry> = ArrayList()

        // Readings are grouped by hour index, and each group's size becomes the y value. For
        // example, three readings mapping to hour 2 give the point (2, 3).
        val map = LinkedHashMap<Int, MutableList<HealthData>>()

        datas.forEach()
        {
            val index = ChartUtils.timeToIndexHour(it.time)
            map.getOrPut(index) { ArrayList() }.add(it)
        }
        map.forEach()
        {
            val e =
                Entry(it.key.toFloat(), it.value.size.toFloat())
            list.add(e)
        }

        mBinding.chartView.setData(LineChartData(mTime, list))

        // The LinkedHashMap keeps first-seen order, not hour order, so the points are sorted to
        // make the selection land on the latest hour.
        selectLast(list.sortedBy { it.x })

    }

    private fun showStatisticsData(datas: List<HealthData>) {
        // Only the first element's detail list is plotted. Each detail keeps its own object as the
        // entry's data.
        val detailList = datas[0].detailList

        if (CollectionUtils.isEmpty(detailList)) {
            selectLast(null)
            return
        }

        val list: MutableList<Entry> = ArrayList()
        detailList.forEach()
        {
            list.add(Entry(it.position.toFloat(), it.getValueY("y").toFloat(), it))
        }

        mBinding.chartView.setData(LineChartData(mTime, list))
        selectLast(list)
    }


    private fun refreshData() {
        val startTime: Long
        val endTime: Long
        when (mType) {
            0 -> {
                startTime = DateUtil.getDayStartTime(mTime)
                endTime = DateUtil.getDayEndTime(mTime)
            }

            1 -> {
                startTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            }

            2 -> {
                startTime = DateUtil.getFirstDayOfMonth(mTime)
                endTime = DateUtil.getEndDayOfMonth(mTime)
            }

            else -> {
                startTime = 0L
                endTime = 0L
            }

        }

        // The old points are cleared before the request, so the previous range is not shown while
        // loading. An unknown mode requests the range 0 to 0.
        mBinding.chartView.setData(LineChartData(mTime, ArrayList()))
        if (mType == 0) {
            mViewModel.requestSleepApnea(
                startTime,
                endTime
            )
            return
        }
        // mTime goes along with the request so the observer can match the reply to it.
        mViewModel.requestSleepApneaStatistics(mTime, startTime, endTime)
    }

    /**
     * Needs initViews to have run first, because calendarDialog is lateinit.
     */
    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    private fun selectLast(datas: List<Entry>?) {

        // With no points, a default index is selected for each mode: 23 for day, 7 for week, the
        // month's day count for month, and 12 for mode 3.
        if (CollectionUtils.isEmpty(datas)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    0 -> 23

                    1 -> 7

                    2 -> ChartUtils.getDayCount(mTime)

                    3 -> 12
                    else -> 0
                }
            )

            return
        }

        mBinding.chartView.selectIndex(datas!!.last().x.toInt())

    }


    override fun onDestroy() {
        super.onDestroy()
        // Uses the same condition as initData, so every registration is undone exactly once.
        if (mType == 0) {
            HealthChangeManager.getInstance()
                .unregisterListener(mDataType, dataChangeListener)
        }
    }

}
