/*
 * Shows step statistics for one day, week, month or year (chosen by the "type" argument, 0 to 3),
 * with totals, a bar chart, goal progress and, for days, a per-device list. The previous/next
 * arrows and the calendar dialog move currentTime; reading stepListByHttp then derives beginTime
 * and endTime for that period, updates the title and either replays cached data or asks
 * HealthDataViewModel for it. Results arrive through healthLiveData, are cached under "begin_end"
 * and drawn by showStepData and showStepTypeData. Times are kept in seconds and multiplied by 1000
 * wherever millisecond APIs are called. A health-change event with code 30001 clears the cache and
 * reloads.
 */
package com.tormeria.feature.health.step

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.health.adapter.StepTypeAdapter
import com.tormeria.feature.health.databinding.FragmentStepnormalBinding
import com.tormeria.feature.health.total.HealthTotalDetailActivity
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 计步 详情
 *
 */
class StepNormalFragment : BaseFragment<HealthDataViewModel, FragmentStepnormalBinding>(),
    IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener {
    /**
     * Period mode read from the "type" argument: 0 day, 1 week, 2 month, 3 year, going by how the
     * arrows and range calculations treat each value.
     */
    private var mType: Int = 0

    /**
     * Data-type code sent with every data request, with the calendar day query and to the device
     * detail screen.
     */
    private val mDataType = 10000

    /**
     * Created only in day mode, so in the other modes every mAdapter?. call does nothing.
     */
    private var mAdapter: StepTypeAdapter? = null

    /**
     * Anchor time in seconds inside the period on screen; beginTime and endTime are derived from
     * it each time stepListByHttp is read.
     */
    private var currentTime: Long = 0
    private var beginTime: Long = 0
    private var endTime: Long = 0
    /**
     * Start of the current day in seconds, set once in initData; day mode shows the goal hint and
     * action button only when currentTime equals it exactly.
     */
    private var today: Long = 0

    // 日 详情页缓存数据
    private val mCache: MutableMap<String, List<HealthData>> = HashMap()

    /**
     * Created in initViews, so showCalendarDialog and the observers need initViews to have run
     * first.
     */
    private var calendarDialog: CalendarSelectDialog? = null

    override fun initData() {
        // A missing argument falls back to 0, the day mode.
        mType = arguments?.getInt("type", 0) ?: 0

        today = DateUtil.getDayStartTime()
        currentTime = today
    }

    override fun initViews() {
        initListener()

        // Ring colours for the goal progress that initStepGoal fills in.
        mBinding.progress.setColor(R.color.color_f5f5f5, R.color.color_1883F3)

        // Only day mode has the device source list and the goal layout; the other modes show the
        // summary layout.
        if (mType == 0) {
            mBinding.stepFrom.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.VISIBLE
            mAdapter = StepTypeAdapter()
            mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            mBinding.recyclerView.adapter = mAdapter
            mBinding.stepDayLayout.visibility = View.VISIBLE
            mBinding.stepNormalLayout.visibility = View.GONE

            // Each adapter item is one device's list of records, so its first record supplies the
            // time and mac for the detail screen.
            mAdapter?.setOnItemClickListener { _, _, position: Int ->
                HealthTotalDetailActivity.startHealthTotalDetailActivity(
                    mContext, mDataType, mAdapter?.data!![position][0].time,
                    mAdapter?.data!![position][0].mac
                )
            }
        } else {
            mBinding.stepFrom.visibility = View.GONE
            mBinding.recyclerView.visibility = View.GONE
            mBinding.stepDayLayout.visibility = View.GONE
            mBinding.stepNormalLayout.visibility = View.VISIBLE
        }
        // A picked date becomes the new anchor; the arrow visibility is refreshed before the data
        // is loaded.
        calendarDialog = CalendarSelectDialog(
            mContext
        ) { time, _, _, _ ->
            currentTime = time
            checkLastTime(currentTime)
            stepListByHttp
        }
        // Asks for the days that have data in the month the dialog shows, so the dialog can mark
        // them through dayListData.
        calendarDialog?.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            // Calendar.MONTH is zero-based while the dialog reports months from 1. The day is set
            // to the 1st so the month never rolls over; time of day keeps its current value.
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = month - 1
            // Converted to seconds, the same unit the fragment uses elsewhere.
            mViewModel.queryDataDay(
                calendar.timeInMillis / 1000,
                mType,
                mDataType
            )
        }
        // Hides the next arrow at start-up when the first period shown is the current one.
        checkLastTime(currentTime)
    }

    override fun loadData() {
        // Reading the property does the work: it computes the range and loads or replays the data.
        stepListByHttp
    }

    override fun addObserve() {
        super.addObserve()
        // The first component of the emitted value is ignored; the list is cached under the range
        // current when it arrives, so a result must belong to the latest beginTime and endTime.
        mViewModel.healthLiveData.observe(
            this
        ) { (_, healthDataList) ->

            mCache["${beginTime}_${endTime}"] = healthDataList
            showStepData(healthDataList)

            if (mType == 0) {
                showStepTypeData(healthDataList)
            }
        }

        // Day timestamps with data, passed to the calendar so it can mark them.
        mViewModel.dayListData.observe(
            this
        ) { timeList: List<Long> ->
            if (calendarDialog != null) {
                calendarDialog!!.setSchemeDate(timeList)
            }
        }
    }

    private fun initListener() {
        mBinding.ivLast.setOnClickListener { view: View -> this.onClick(view) }
        mBinding.ivRight.setOnClickListener { view: View -> this.onClick(view) }
        mBinding.stepGo.setOnClickListener { view: View -> this.onClick(view) }
        mBinding.stepGoal.setOnClickListener { view: View -> this.onClick(view) }
        mBinding.stepGoalEdit.setOnClickListener { view: View -> this.onClick(view) }
        // Bar taps come back through onSelect.
        mBinding.mNormalBarChart.setSelectListener(this)
        // Listens for change code 30001; removed again in onDestroyView.
        HealthChangeManager.getInstance()
            .registerListener(30001, this)
    }

    fun onClick(view: View) {
        // Both arrows share one branch; the step size depends on mType, and the previous arrow
        // goes backwards.
        when (view.id) {
            com.tormeria.feature.health.R.id.iv_last, com.tormeria.feature.health.R.id.iv_right -> {
                when (mType) {
                    0 -> {
                        // currentTime is converted to milliseconds for DateUtil and back to
                        // seconds, e.g. one day forward adds 86400 on a normal day.
                        currentTime = DateUtil.addDay(
                            currentTime * 1000,
                            if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1
                        ) / 1000
                    }

                    1 -> {
                        currentTime = DateUtil.addDay(
                            currentTime * 1000,
                            if (view.id == com.tormeria.feature.health.R.id.iv_last) -7 else 7
                        ) / 1000
                    }

                    2 -> {
                        currentTime = DateUtil.addMonth(
                            currentTime * 1000,
                            if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1
                        ) / 1000
                    }

                    3 -> {
                        currentTime = DateUtil.addMonth(
                            currentTime * 1000,
                            if (view.id == com.tormeria.feature.health.R.id.iv_last) -12 else 12
                        ) / 1000
                    }

                    else -> {
                        // An unknown mode resets the anchor to 0.
                        currentTime = 0
                    }
                }
                checkLastTime(currentTime)
                stepListByHttp
            }

            com.tormeria.feature.health.R.id.step_go -> {
                // At 100 percent or more of the goal the button shares; otherwise it opens the
                // sport page and closes the host activity.
                if (mBinding.progress.getProcess() >= 100f) {
                    share()
                } else {
                    Navigator.start(mContext, "/appPage/sportHome")
                    activity?.finish()
                }
            }

            com.tormeria.feature.health.R.id.step_goal, com.tormeria.feature.health.R.id.step_goal_edit -> {
                //目标步数设置
                stepGoalResultLauncher.launch(Intent(mContext, SetStepGoalActivity::class.java))
            }

            else -> {}
        }
    }

    /**
     * A property whose getter has side effects: each read recalculates beginTime and endTime from
     * currentTime, updates the title and then serves cache or network.
     */
    private val stepListByHttp: Unit
        get() {
            when (mType) {
                0 -> {
                    beginTime = DateUtil.getDayStartTime(currentTime)
                    endTime = DateUtil.getDayEndTime(currentTime)
                    mBinding.tvDay.text = DateUtils.formatDateTime(
                        mContext, currentTime * 1000,
                        DateUtils.FORMAT_SHOW_DATE
                    )
                    // The goal hint and action button apply only to today; past days hide them.
                    mBinding.stepGoalDesc.visibility =
                        if (currentTime == today) View.VISIBLE else View.GONE
                    mBinding.stepGo.visibility =
                        if (currentTime == today) View.VISIBLE else View.GONE
                }

                1 -> {
                    beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                    endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                    // The week range is Monday-based as computed by DateUtil; the title shows both
                    // ends.
                    mBinding.tvDay.text = DateUtils.formatDateRange(
                        mContext,
                        beginTime * 1000,
                        endTime * 1000,
                        DateUtils.FORMAT_ABBREV_TIME
                    )
                }

                2 -> {
                    beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                    endTime = DateUtil.getEndDayOfMonth(currentTime)
                    mBinding.tvDay.text = DateUtils.formatDateTime(
                        mContext, currentTime * 1000,
                        DateUtils.FORMAT_NUMERIC_DATE
                                or DateUtils.FORMAT_NO_MONTH_DAY
                    )
                }

                3 -> {
                    beginTime = DateUtil.getFirstDayOfYear(currentTime)
                    endTime = DateUtil.getEndDayOfYear(currentTime)
                    // Year title is the four-digit year followed by the localized year word.
                    mBinding.tvDay.text = DateUtil.toString(
                        currentTime * 1000, "yyyy"
                    ) + getString(R.string.year)
                }

                else -> {}
            }
            val timeKey = "${beginTime}_${endTime}"
            when {
                // A cached entry that is null or empty falls through to a new request, so empty
                // results are fetched again on each visit.
                mCache.containsKey(timeKey) -> {
                    val cacheData = mCache[timeKey]
                    // 若有缓存数据，则直接显示
                    if (!cacheData.isNullOrEmpty()) {
                        showStepData(cacheData)
                        if (mType == 0) {
                            showStepTypeData(cacheData)
                        }
                        return
                    }
                }
            }
            // The last flag is true for every mode except day; the other fixed arguments are
            // passed unchanged for all modes.
            mViewModel.requestHealthData(
                mDataType,
                beginTime,
                endTime,
                "",
                1,
                true,
                mType != 0
            )
        }

    /**
     * Fills the summary from the records and then redraws the chart; an empty list shows zeros and
     * an empty chart.
     */
    private fun showStepData(healthDataList: List<HealthData>) {
        if (healthDataList.isNotEmpty()) {
            if (mType == 0) {
                // Day mode adds up every record through StepHelp, and its average is always 0.
                val stepData = StepHelp.getStepAllData(healthDataList)
                onShowStepData(
                    stepData.first, 0,
                    stepData.second, stepData.third.toDouble()
                )
            } else {
                // Week, month and year results carry precomputed totals on the first record.
                onShowStepData(
                    healthDataList[0].getValue("countStep"),
                    healthDataList[0].getValue("avgStep"),
                    healthDataList[0].getValue("countKcal"),
                    healthDataList[0].getValueF("countDistance").toDouble()
                )
            }
        } else {
            onShowStepData(0, 0, 0, 0.0)
        }

        showChartData(mType, healthDataList)
    }

    /**
     * Builds bar entries and the y scale for one period. Day mode groups records by hour and keeps
     * each hour's largest "value_step_shallow", skipping hours whose maximum is 0. Other modes
     * plot the first record's detailList, with position as x.
     */
    fun showChartData(type: Int, healthDataList: List<HealthData>) {
        val entries = ArrayList<BarEntry>()
        var maxValue = 0

        if (type == 0) {
            //查看日详情时，按小时分组，取每小时的最大值
            val map: MutableMap<Int, MutableList<HealthData>> = LinkedHashMap()
            for (data in healthDataList) {
                val time = DateUtil.getHour(data.time)
                map.getOrPut(time) { mutableListOf() }.add(data)
            }
            for ((key, value) in map) {
                val max = value.maxByOrNull { it.getValue("value_step_shallow") }
                if (max != null) {
                    if (max.getValue("value_step_shallow") > 0) {
                        maxValue = maxOf(
                            maxValue,
                            max.getValue("value_step_shallow")
                        )
                        entries.add(
                            BarEntry(
                                key.toFloat(),
                                max.getValue("value_step_shallow").toFloat()
                            )
                        )
                    }
                }
            }
        } else {
            if (healthDataList.isNotEmpty()) {
                if (healthDataList[0].detailList.isNotEmpty()) {
                    for (data in healthDataList[0].detailList) {
                        maxValue = maxOf(maxValue, data.getValueY("y"))
                        entries.add(BarEntry(data.position.toFloat(), data.getValueY("y").toFloat()))
                    }
                }
            }
        }
        // The step goal falls back to 10000 when unset or not positive.
        val goal = if (UserDao.getUser().goalNum <= 0) 10000 else UserDao.getUser().goalNum

        mBinding.mNormalBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        mBinding.mNormalBarChart.setBarColor(ContextCompat.getColor(mContext, R.color.color_79CBF8))
        mBinding.mNormalBarChart.setHighlightColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_00A5FE
            )
        )
        // Non-day charts with every bar below the goal stretch to the goal so its line fits.
        // Otherwise the top is rounded up to a multiple of 40 so each quarter label is a whole
        // multiple of 10, e.g. maxValue 1234 gives 1234/4/10 = 30, (30+1)*40 = 1240, labels 0,
        // 310, 620, 930, 1240. No data gives 40.
        val maxStep = if (maxValue < goal && type != 0)
            goal
        else
            (maxValue / 4 / 10 + 1) * 40

        // Cleared first so a goal line from an earlier draw never stays on a day chart.
        mBinding.mNormalBarChart.clearRangeFill()
        if (type != 0) {
            // Goal band from 0 to the goal, drawn in line style 1; added only outside day mode.
            val rangeFill = RangeFill(
                0f, goal.toFloat(),
                ContextCompat.getColor(mContext, R.color.color_1883F3), 0
            )
            rangeFill.setLineStyle(1)
            mBinding.mNormalBarChart.addRangFill(rangeFill)
        }
        mBinding.mNormalBarChart.setValueRange(0f, maxStep.toFloat())
        // Five evenly spaced labels from 0 to maxStep.
        mBinding.mNormalBarChart.setCustomLabel(
            floatArrayOf(
                0f, maxStep /
                        4f, maxStep * 2 / 4f, maxStep * 3 / 4f, maxStep.toFloat()
            )
        )
        mBinding.mNormalBarChart.setType(type, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, entries))


        // 默认选中最后一个有数据的柱子；无数据时 日：23，周：7，月：当月天数，年：12
        mBinding.mNormalBarChart.selectIndex(entries.maxOfOrNull { it.x }?.toInt() ?: when (type) {
            0 -> 23
            1 -> 7
            2 -> ChartUtils.getDayCount(beginTime)
            3 -> 12
            else -> ChartUtils.getDayCount(beginTime)
        })
    }

    /**
     * Registered as a property initializer so it exists when the fragment is constructed, as the
     * Activity Result API requires registration before the fragment starts.
     */
    private val stepGoalResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The goal may have changed, so progress and texts are recomputed; other result codes
            // change nothing.
            if (it.resultCode == Activity.RESULT_OK) {
                // 目标步数设置响应处理
                initStepGoal()
            }
        }

    /**
     * Writes totals, units and descriptive texts; distance is treated as kilometres and converted
     * by Km2Mile before display.
     */
    private fun onShowStepData(step: Int, avgStep: Int, kcal: Int, distance: Double) {
        //统计总步数
        mBinding.totalStep.text = step.toString()
        //统计总卡路里
        mBinding.kcalTv.text = kcal.toString()
        //统计总距离
        mBinding.distanceTv.text = String.format(
            Locale.ENGLISH,
            "%.2f",
            UnitConvertUtils.Km2Mile(distance.toFloat())
        )
        //距离单位
        mBinding.distanceUnit.text =
            getString(if (UnitConvertUtils.getUnit() == 1) R.string.unit_gongli else R.string.mile)
        //热量单位
        mBinding.kcalUnit.text = UnitConvertUtils.getEnergyUnit()
        //总步数
        mBinding.normalTotalStep.text = step.toString()
        //平均步数
        mBinding.avgStep.text = avgStep.toString()
        //卡路里描述
        mBinding.kcalDesc.text = when {
            // Whole multiples of 260 kcal go into the text, e.g. 600 kcal gives 2; 80 to 259 uses
            // the second text, less the first.
            kcal >= 260 -> getString(R.string.kcal_desc_3, kcal / 260)
            kcal >= 80 -> getString(R.string.kcal_desc_2)
            else -> getString(R.string.kcal_desc_1)
        }

        // 400米跑道距离数，距离/400m
        mBinding.distanceDesc.text = getString(
            R.string.distance_desc_1, String.format(
                Locale.ENGLISH,
                "%.1f",
                distance * 1000 / 400
            )
        )

        //计算目标步数百分比并显示进度条
        if (this.mType == 0) {
            // Must run after totalStep is set, because initStepGoal reads its count back from that
            // text.
            initStepGoal()
        }
    }

    private fun initStepGoal() {
        // Parses the displayed total, so totalStep must hold a plain integer string.
        val step = mBinding.totalStep.text.toString().toInt()
        val user = UserDao.getUser()
        val stepGoal = if (user == null || user.goalNum <= 0) 10000 else user.goalNum
        // Percentage of the goal, e.g. 7500 steps of 10000 gives 75.0; above the goal it exceeds
        // 100, which onClick treats as finished.
        mBinding.progress.setProcess(1.0f * step / stepGoal * 100)

        if (step >= stepGoal) {
            // The button text changes with progress to match what onClick does for step_go.
            mBinding.stepGoalDesc.text = getString(R.string.step_goal_finish)
            mBinding.stepGo.text = getString(R.string.string_share_now)
        } else {
            mBinding.stepGoalDesc.text =
                getString(R.string.step_goal_disparity, (stepGoal - step).toString())
            mBinding.stepGo.text = getString(R.string.string_walk_now)
        }
        mBinding.stepGoal.text = getString(R.string.step_goal_desc, stepGoal.toString())
    }

    /**
     * Does nothing without a user. Day mode labels one "MM/dd" date, other modes a range, and the
     * values are taken from the displayed texts.
     */
    fun share() {
        if (UserDao.getUser() == null) return
        StepShareActivity.startStepShareActivity(
            mContext,
            if (this.mType == 0)
                DateUtil.toString(beginTime * 1000, "MM/dd")
            else
                DateUtil.toString(beginTime * 1000, "MM/dd") + "-" +
                        DateUtil.toString(endTime * 1000, "MM/dd"),
            mBinding.totalStep.text.toString(),
            mBinding.kcalTv.text.toString(),
            mBinding.distanceTv.text.toString()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cache and listener are tied to the view, so both are dropped here; the listener is
        // registered again when the view is rebuilt through initViews.
        mCache.clear()
        HealthChangeManager.getInstance()
            .unregisterListener(30001, this)
    }

    /**
     * Called by the chart for the bar at index; the guard skips updates once the fragment is no
     * longer attached.
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        if ((activity != null) && isAdded && !isDetached) {
            when (mType) {
                // Day index is the hour, e.g. 7 shows "07:00".
                0 -> mBinding.tvTime.text = String.format(
                    Locale.ENGLISH, "%02d:00",
                    index
                )

                1 -> {
                    mBinding.tvTime.text = DateUtils.formatDateTime(
                        mContext,
                        DateUtil.getTimeByWeekIndex(currentTime, index) * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
                }

                2 ->
                    mBinding.tvTime.text = DateUtils.formatDateTime(
                        mContext,
                        DateUtil.getTimeByMonthIndex(currentTime, index) * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )

                // Year index is shown as the month number followed by the localized month word.
                3 -> mBinding.tvTime.text =
                    index.toString() + getString(R.string.month)

                else -> {}
            }
            //健康数据值：0.0指当前日期无数据
            mBinding.tvStep.text =
                if (entry.y == 0f) "--" else if (mType == 0) entry.y.toInt().toString() else entry.y.toInt().toString()
        }
    }


    /**
     * Groups day records by mac for the device list, dropping records from "Phone", without a mac
     * or without a device name. HashMap order decides the list order. If nothing is left, the list
     * and its header are hidden.
     */
    private fun showStepTypeData(healthData: List<HealthData>) {
        if (healthData.isNotEmpty()) {
            // Clears the old rows first so devices from the previous day never remain.
            mAdapter?.setList(ArrayList())
            val map = HashMap<String, MutableList<HealthData>>()
            for (data in healthData) {
                // 去除无设备和无设备名称的数据
                if (data.mac != "Phone" && !TextUtils.isEmpty(data.mac)
                    && !TextUtils.isEmpty(data.getOtherValueString("device_name"))
                ) {
                    val list = map.getOrPut(data.mac) { mutableListOf() }
                    list.add(data)
                }
            }
            if (map.values.isNotEmpty()) {
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.stepFrom.visibility = View.VISIBLE
                for (healthDetails in map.values) {
                    mAdapter?.addData(healthDetails)
                }
            } else {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.stepFrom.visibility = View.GONE
            }
        } else {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.stepFrom.visibility = View.GONE
        }
    }

    /**
     * Opens the calendar at the current anchor and asks for the days with data around it.
     */
    fun showCalendarDialog() {
        calendarDialog!!.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    /**
     * Hides the next arrow when the period is the current one; INVISIBLE keeps its layout space.
     */
    private fun checkLastTime(currentTime: Long) {
        val isLast: Boolean = when (mType) {
            0 -> HealthUtils.isThisDay(currentTime)
            1 -> HealthUtils.isThisWeek(currentTime)
            2 -> HealthUtils.isThisMonth(currentTime)
            3 -> HealthUtils.isThisYear(currentTime)
            else -> false
        }
        mBinding.ivRight.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only code 30001 matters: the cache is dropped so loadData fetches fresh data.
     */
    override fun onDataChange(type: Int) {
        if (type == 30001) {
            mCache.clear()
            loadData()
        }
    }

    companion object {
        /**
         * Stores the mode under "type", which initData reads back.
         */
        fun newInstance(type: Int): StepNormalFragment {
            val fragment = StepNormalFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
