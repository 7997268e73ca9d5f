/*
 * Shows activity strength as a bar chart for one day, week, month or year, picked by the "type"
 * argument, and lets the user move between periods with the arrow buttons or a calendar dialog.
 * initData fixes the mode and the start time, and initViews wires the arrows and the dialog. Each
 * navigation then runs stepListByHttp, which recomputes beginTime/endTime, relabels the header,
 * clears the chart and asks the view model for data. The healthLiveData observer passes the result
 * to showChartData, which draws the bars and fills the summary and percentage views. Day mode
 * builds hourly values from raw readings; the other modes take precomputed values from the first
 * returned item.
 */
package com.tormeria.feature.health.step

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentActiveStrengthBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 活跃强度
 */
class ActiveStrengthFragment : BaseFragment<HealthDataViewModel, FragmentActiveStrengthBinding>(), IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener {

    /**
     * Read only from the "type" argument in initData; every when-branch below switches on it, and
     * any other value falls into the empty or zero branches.
     */
    private var mType = 0 //0 天，1 周，2 月，3 年

    /**
     * Times below are in seconds: they are multiplied by 1000 wherever a millisecond API is
     * called.
     */
    private var today:Long = 0
    /**
     * The instant the user is viewing; beginTime/endTime are the bounds of the period around it,
     * recomputed in stepListByHttp.
     */
    private var currentTime:Long = 0
    private var beginTime:Long = 0
    private var endTime:Long = 0
    /**
     * Overwritten in initData before any request, so this initial value only holds until then.
     */
    private var mDataType = 20014



    /**
     * 日历选择弹窗
     */
    private var calendarDialog: CalendarSelectDialog? = null

    /**
     * Must run before initViews and loadData, since both read mType and currentTime.
     */
    override fun initData() {
        mType = arguments?.getInt("type", 0) ?: 0
        currentTime = DateUtil.getDayStartTime()
        today = currentTime
        // Day mode requests a different data type from the week, month and year modes.
        mDataType = if(mType == 0) {
            10000
        } else {
            20014
        }
    }

    private val mCache: MutableMap<String, List<HealthData>> = HashMap()

    override fun initViews() {
        mBinding.ivLast.setOnClickListener { onClick(it) }
        mBinding.ivRight.setOnClickListener { onClick(it) }
        mBinding.mNormalBarChart.setSelectListener(this)

        // The registered callback onDataChange has an empty body.
        HealthChangeManager.getInstance().registerListener(30001, this)

        //日历弹窗
        calendarDialog = CalendarSelectDialog(mContext) { timestamp: Long, y: Int, m: Int, d: Int ->
            currentTime = timestamp
            // Refresh the forward arrow before loading, so it hides when the picked date falls in
            // the current period.
            checkLastTime(currentTime)
            stepListByHttp()
        }
        // month arrives 1-based, hence month - 1 for the zero-based Calendar.MONTH. The day is
        // pinned to 1, so the query covers the month as a whole. The result is divided by 1000 to
        // match the seconds used elsewhere.
        calendarDialog?.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            // The reply arrives through dayListData and is passed to the dialog as scheme dates.
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }
        checkLastTime(currentTime)
    }

    override fun loadData() {
        super.loadData()
        stepListByHttp()
    }

    override fun addObserve() {
        super.addObserve()
        // it.second is the list of readings. The result is stored under the current begin_end key
        // before being drawn.
        mViewModel.healthLiveData.observe(this){
            mCache["$beginTime" + "_" + "$endTime"] = it.second
            showStepData(it.second)
        }
        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }

    }

    /**
     * Called from the listeners in initViews rather than from a layout attribute.
     */
    fun onClick(view: View) {
        if (view.id == R.id.iv_last || view.id == R.id.iv_right) {
            var newTime:Long = 0
            // Steps are 1 day, 7 days, 1 month or 12 months in each direction. The sum is computed
            // in milliseconds and converted back to seconds afterwards.
            newTime = when (mType) {
                0 -> {
                    DateUtil.addDay(currentTime * 1000, if (view.id == R.id.iv_last) -1 else 1)
                }
                1 -> {
                    DateUtil.addDay(currentTime * 1000, if (view.id == R.id.iv_last) -7 else 7)
                }
                2 -> {
                    DateUtil.addMonth(currentTime * 1000, if (view.id == R.id.iv_last) -1 else 1)
                }
                3 -> {
                    DateUtil.addMonth(currentTime * 1000, if (view.id == R.id.iv_last) -12 else 12)
                }
                else -> {
                    0
                }
            }
            currentTime = newTime / 1000
            checkLastTime(currentTime)
            stepListByHttp()
        }
    }

    /**
     * Works as the forward limit: while the period containing time is the current one, the right
     * arrow is hidden. INVISIBLE keeps its layout space, so the header does not shift.
     */
    private fun checkLastTime(time: Long) {
        val isToday = when (mType) {
            0 -> {
                HealthUtils.isThisDay(time)
            }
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
        mBinding.ivRight.visibility = if(isToday) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Header format depends on the mode: a date for day, a start–end range for week, a numeric
     * month for month, and a year plus a localized suffix for year.
     */
    private fun stepListByHttp() {
        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                val resDay = DateUtils.formatDateTime(mContext, currentTime * 1000, DateUtils.FORMAT_SHOW_DATE)
                mBinding.tvDay.text = resDay
            }
            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                val resDay = DateUtils.formatDateRange(mContext, beginTime * 1000, endTime * 1000, DateUtils.FORMAT_ABBREV_TIME)
                mBinding.tvDay.text = resDay
            }
            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                val resDay = DateUtils.formatDateTime(mContext, currentTime * 1000, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY)
                mBinding.tvDay.text = resDay
            }
            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                val resDay = DateUtil.toString(currentTime * 1000, "yyyy") + getString(R.string.year)
                mBinding.tvDay.text = resDay
            }
            else -> {}
        }
        // The chart gets the new mode, start and empty data before the request, so bars from the
        // previous period are not shown while the reply is pending.
        mBinding.mNormalBarChart.setType(mType, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, ArrayList()))

        mViewModel.requestHealthData(mDataType, beginTime, endTime,"",1,true, mType != 0)
    }

    private fun showStepData(healthDataList: List<HealthData>) {

        showChartData(mType, healthDataList)
    }

    override fun onDataChange(type: Int) {
    }

    /**
     * index is the bar's x value. For day mode that is the hour, formatted with Locale.ENGLISH so
     * the digits stay ASCII. For week and month it is turned into a date from currentTime. For
     * year it is shown with a localized month suffix.
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        when (mType) {
            0 -> {
                mBinding.tvTime.text = String.format(Locale.ENGLISH, "%02d:00", index)
            }
            1 -> {
                val timeByWeek = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(mContext, timeByWeek * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            }
            2 -> {
                val timeByMonth = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(mContext, timeByMonth * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            }
            3 -> {
                mBinding.tvTime.text = index.toString() + getString(R.string.month)
            }
            else -> {
            }
        }
        // The bar height is truncated to an integer, not rounded.
        mBinding.tvData.text = entry.y.toInt().toString()
    }

    /**
     * 分享
     */
    fun share() {
    }

    /**
     * 显示日历弹窗
     */
    fun showCalendarDialog() {
        // The !! requires initViews to have created the dialog first. Opening it also queries
        // currentTime's month so its day marks can be filled in.
        calendarDialog!!.show(currentTime)

        mViewModel.queryDataDay(currentTime, mType, mDataType)

    }

    /**
     * chart 显示数据
     */
    fun showChartData(type: Int, healthDataList: List<HealthData>) {
        val barList = ArrayList<BarEntry>()
        // A goal that is zero or negative falls back to 10000. It is only used as the goal line in
        // non-day modes.
        var goal = UserDao.getUser().goalNum //如果未设过默认10000
        goal = if (goal <= 0) 10000 else UserDao.getUser().goalNum

        var total = 0

        var avg = 0

        var maxY = 0

        //计算占比
        var runTotal = 0
        var goTotal = 0
        var rodeTotal = 0
        var sportTotal = 0

        var runP = 0
        var goP = 0
        var rodeP = 0
        var sportP = 0
        var otherP = 0




        // Day mode aggregates locally. Every other mode reads values precomputed in the first
        // HealthData element.
        when ( type) {
            0 -> {
                // LinkedHashMap groups readings by hour and keeps the order in which hours first
                // appear. Each list gets at least one item when it is created, so the maxOf calls
                // below never see an empty list.
                val dayHourMap: MutableMap<Int, ArrayList<HealthData>> = LinkedHashMap()
                for (healthData in healthDataList) {
                    val hour = DateUtil.getHour(healthData.time)

                    var entryList = dayHourMap[hour]
                    if (entryList == null) {
                        entryList = ArrayList()
                        dayHourMap[hour] = entryList
                    }

                    entryList.add(healthData)

                }
                for (entry in dayHourMap.entries) {
                    // For each hour, every category takes the largest reading in that hour. These
                    // hourly maxima are then summed. Example: two readings in hour 9 with total 30
                    // and 50 contribute 50 to total.
                    val run = entry.value.maxOf {
                        it.getValue("value_run_strength")
                    }
                    val walk = entry.value.maxOf {
                        it.getValue("value_walk_strength")
                    }
                    val cycle = entry.value.maxOf {
                        it.getValue("value_cycle_strength")
                    }
                    val train = entry.value.maxOf {
                        it.getValue("value_train_strength")
                    }
                    val y =  entry.value.maxOf {
                        it.getValue("value_total_strength")
                    }
                    maxY = maxY.coerceAtLeast( y)
                    // Hours with zero strength still raise maxY and add to the totals, but get no
                    // bar.
                    if (y > 0) {
                        barList.add(BarEntry(entry.key.toFloat(), y.toFloat()))
                    }
                    total += y
                    runTotal += run
                    goTotal += walk
                    rodeTotal += cycle
                    sportTotal += train
                }
                // Each share is category total / total × 100, truncated and capped at 100.
                // Example: total 3, run 1, walk 2 gives 33 and 66.
                if (total > 0) {
                    runP = (runTotal * 1f / total * 100).toInt()
                    runP = if (runP > 100) 100 else runP
                    goP = (goTotal * 1f / total * 100).toInt()
                    goP = if (goP > 100) 100 else goP
                    rodeP = (rodeTotal * 1f / total * 100).toInt()
                    rodeP = if (rodeP > 100) 100 else rodeP
                    sportP = (sportTotal * 1f / total * 100).toInt()
                    sportP = if (sportP > 100) 100 else sportP
                }

                // "Other" is the remainder, clamped to 0..100. In the example above that is
                // 100−33−66 = 1.
                otherP = 100 - runP - goP - rodeP- sportP
                if (otherP < 0) {
                    otherP = 0
                } else if (otherP > 100) {
                    otherP = 100
                }

            }
            else -> {
                // Only the first list element is used. Its detailList positions become bar x
                // values, and its avg, total and *_percent fields fill the summary.
                if (healthDataList.isNotEmpty()) {
                    val data = healthDataList[0]
                    if (data.detailList.isNotEmpty()) {
                        for (item in data.detailList) {
                            val value = item.getValueY("y")
                            maxY = maxY.coerceAtLeast( value)
                            if (value > 0) {
                                barList.add(BarEntry(item.position.toFloat(), value.toFloat()))
                            }
                        }
                    }
                    avg = data.getValue("avg")
                    total = data.getValue("total")
                    runP = data.getValue("run_percent")
                    goP = data.getValue("walk_percent")
                    rodeP = data.getValue("cycle_percent")
                    sportP = data.getValue("train_percent")
                    otherP = data.getValue("other_percent")
                }
            }
        }

        //设置柱样式
        mBinding.mNormalBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)

        //设置背景柱颜色和高亮柱颜色
        mBinding.mNormalBarChart.setBarColor(ContextCompat.getColor(mContext, R.color.color_FFD0AA))
        mBinding.mNormalBarChart.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
        // 设置目标线
        mBinding.mNormalBarChart.clearRangeFill()

        //计算最大值
        maxY = maxY + (4 - maxY % 4)
        // The line above always rounds up to a multiple of 4 strictly above maxY: 8→12, 13→16,
        // 0→4. The floor of 12 then keeps the quarter labels at 3, 6, 9 and 12 for small data, and
        // integral in every case.
        if (maxY < 12) {
            maxY = 12
        }

        // Only week, month and year get the goal line. Day mode instead hides the average block,
        // which is never made visible again in this class.
        if (type != 0) {
            val rangFill = RangeFill(0f, goal.toFloat(), ContextCompat.getColor(mContext, R.color.color_ff7300), 0)
            rangFill.lineStyle = 1

            mBinding.mNormalBarChart.addRangFill(rangFill)
        } else {
            mBinding.avgStrengthLayout.visibility = View.GONE
        }
        mBinding.mNormalBarChart.setValueRange(0f, maxY.toFloat())
        mBinding.mNormalBarChart.setCustomLabel(floatArrayOf(0f, maxY.toFloat() / 4, maxY * 2.toFloat() / 4, maxY * 3.toFloat() / 4, maxY.toFloat()))

        // Mode and start are set again because setData and the labels below rely on them.
        mBinding.mNormalBarChart.setType(type, beginTime)

        //设置数据
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, barList))
        //跳转到最新的数据
        mBinding.mNormalBarChart.selectIndex(
            barList.maxOfOrNull { it.x }?.toInt() ?:
            when (type) {
            // With no non-zero bars, selection falls back to the last index of the period: 23 for
            // day, 7 for week, 12 for year and the month's day count for month. Otherwise the
            // rightmost bar is selected.
            0 -> {
                23
            }
            1 -> {
                7
            }
            3 -> {
                12
            }
            else -> {
                //获取月份天数
                ChartUtils.getDayCount(beginTime)
            }
        })

        mBinding.avgStrength.text = "$avg"
        mBinding.totalStrength.text = "$total"

        mBinding.runStrengthPercent.text = "$runP%"
        mBinding.walkStrengthPercent.text = "$goP%"
        mBinding.cycleStrengthPercent.text = "$rodeP%"
        mBinding.trainStrengthPercent.text = "$sportP%"
        mBinding.otherStrengthPercent.text = "$otherP%"

        // Percentages are passed as fractions of 1, e.g. 40% → 0.4.
        mBinding.strengthProportionView.setProgress(runP / 100f,goP / 100f, rodeP / 100f, sportP / 100f,otherP /100f)


    }

    companion object {
        /**
         * The type stored here is the value initData reads back: 0 day, 1 week, 2 month, 3 year.
         */
        fun newInstance(type: Int): ActiveStrengthFragment {
            val fragment = ActiveStrengthFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
