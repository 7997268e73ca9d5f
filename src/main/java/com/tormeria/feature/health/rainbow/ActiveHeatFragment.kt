/*
 * Shows active calorie data for one day, week, month or year, picked by the "type" argument, as a
 * bar chart, a sector chart with its list, and totals. initData fixes the mode, the start-of-day
 * time and the goal options, and initViews wires the arrows, calendar and goal dialog. loadData,
 * the arrows and the calendar all end in stepListByHttp, which derives beginTime and endTime from
 * currentTime, clears the chart and asks the view model for data. The healthLiveData observer
 * caches the reply and passes it to showChartData, which rebuilds the bars, the activeList shares,
 * the text and the goal progress.
 */
package com.tormeria.feature.health.rainbow

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.view.SectorView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.adapter.ActiveHeatAdapter
import com.tormeria.feature.health.databinding.FragmentActiveHeatBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar
import java.util.Locale
import com.tormeria.feature.health.R as HealthR

/**
 * Receives bar selections through onSelect; the health-change callback onDataChange is registered
 * but has an empty body.
 */
class ActiveHeatFragment : BaseFragment<HealthDataViewModel, FragmentActiveHeatBinding>(),
    IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener{
    private var calendarDialog: CalendarSelectDialog? = null
    /**
     * Mode: 0 day, 1 week, 2 month, 3 year. In onClick any other value sets currentTime to 0.
     */
    private var mType = 0
    /**
     * Held in seconds: every date formatter and DateUtil.addDay/addMonth call multiplies it by
     * 1000, and the results are divided back by 1000.
     */
    private var currentTime: Long = 0
    /**
     * Set only by stepListByHttp. Together with endTime it forms the cache key, and it is the
     * origin passed to the bar chart.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0
    /**
     * Overwritten in initData: 10000 in day mode and 20016 otherwise. It is passed unchanged to
     * requestHealthData and queryDataDay.
     */
    private var mDataType = 20016
    /**
     * Key is "<beginTime>_<endTime>" as they stand when a reply arrives. Each reply for the same
     * range replaces the earlier entry.
     */
    private val mCache: MutableMap<String, List<HealthData>> =
        HashMap()
    /**
     * Index into kcalData of the current calorie target. It stays 0 when the target is not one of
     * the listed values.
     */
    private var kcalPosition = 0
    /**
     * Goal choices from 50 to 5000 in steps of 10, so it holds 496 values.
     */
    private var kcalData: MutableList<Int> = ArrayList()
    /**
     * Five sector entries, rebuilt on every showChartData call. The sector view, the adapter and
     * getMaxProportion all read this one list.
     */
    private var activeList: MutableList<SectorView.Bean> = ArrayList()
    private val activeHeatAdapter by lazy {
        ActiveHeatAdapter()
    }
    /**
     * Start of today, captured once in initData. showChartData compares it with currentTime to
     * decide whether goal hints show.
     */
    private var today = 0L
    companion object {
        /**
         * @param type 0 天，1 周，2 月，3 年
         */
        fun newInstance(type: Int): ActiveHeatFragment {
            // The mode is stored under "type", and initData reads it back with 0 as the default.
            val fragment = ActiveHeatFragment()
            val b = Bundle()
            b.putInt("type", type)
            fragment.arguments = b
            return fragment
        }
    }

    override fun initData() {
        // A fragment built without arguments falls back to day mode.
        mType = if (arguments != null) {
            requireArguments().getInt("type", 0)
        } else {
            0
        }
        currentTime = DateUtil.getDayStartTime()
        today = currentTime
        mDataType = if (mType == 0) {
            10000
        } else {
            20016
        }
        val target = RainbowTargetManager.getTarget()
        // d counts the steps, so value i sits at index (i - 50) / 10. For a target of 300 kcal the
        // loop sets kcalPosition to 25.
        var i = 50
        var d = 0
        while (i <= 5000) {
            kcalData.add(i)
            if (i == target.kcal) {
                kcalPosition = d
            }
            i += 10
            d++
        }
    }

    override fun initViews() {
        mBinding?.ivLast?.setOnClickListener {
            onClick(it)
        }
        mBinding?.ivRight?.setOnClickListener {
            onClick(it)
        }
        // Tapping or auto-selecting a bar calls onSelect, which fills tvTime and tvData.
        mBinding?.mNormalBarChart?.setSelectListener(this)
        // Registered under 30001. The callback it receives, onDataChange, does nothing.
        HealthChangeManager.getInstance().registerListener(
            30001,
            this
        )
        // The first callback argument becomes the new currentTime. The arrows are then
        // re-evaluated and data for the new period is fetched.
        calendarDialog = CalendarSelectDialog(mContext) { dateTime1, _, _, _ ->
            this@ActiveHeatFragment.currentTime = dateTime1
            checkLastTime(currentTime)
            stepListByHttp()
        }
        // Runs when the calendar pages to another month. It queries which days have data, and
        // dayListData then marks those days.
        calendarDialog!!.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            // Calendar months are 0-based, while the callback's month is 1-based. The day of the
            // month is set to the first so the month does not roll over.
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = month - 1
            // Divided by 1000 because the view model takes seconds, like the rest of this class.
            // Hour and minute remain those of the current clock time.
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }
        checkLastTime(currentTime)
        mBinding?.goalLayout?.setOnClickListener {
            // Ignores rapid repeat taps on the goal row.
            if (!DebouncingUtils.isValid(mBinding.goalLayout)) {
                return@setOnClickListener
            }
            val tip = getString(R.string.set_active_heat)
            // One label per kcalData entry, in the same order, so the chosen position indexes
            // straight back into kcalData.
            val data: MutableList<String> = ArrayList()
            for (kcal in kcalData) {
                data.add(
                    kcal.toString() + getString(R.string.home_qianka) + "/" + getString(
                        R.string.tip_21_0519_05))
            }
            // The chosen index is kept for the next opening of the dialog. The new value goes to
            // modifyKcal, whose result observer redraws the chart.
            ActivityGoalDialog(mContext, tip, data, kcalPosition) { position ->
                kcalPosition = position
                mViewModel.modifyKcal(kcalData[position])
            }.show()
        }
        mBinding?.targetProgressStart?.setOnClickListener {
            if(DebouncingUtils.isValid( mBinding.targetProgressStart)){
                // Opens the sport home page and closes the hosting activity.
                Navigator.start(mContext,"/appPage/sportHome")
                activity?.finish()
            }
        }
        mBinding?.rvKcal?.layoutManager = LinearLayoutManager(mContext)
        mBinding?.rvKcal?.adapter = activeHeatAdapter
    }

    override fun addObserve() {
        super.addObserve()
        // pair.second is the record list. It is cached and drawn at once.
        mViewModel.healthLiveData.observe(this) { pair ->
            mCache[beginTime.toString() + "_" + endTime] = pair.second
            showStepData(pair.second)
        }
        mViewModel.dayListData.observe(this) { it ->
            calendarDialog?.setSchemeDate(it)
        }
        // After a goal change, the last loaded data is redrawn so the goal text updates. If
        // nothing has loaded yet, a new fetch runs.
        mViewModel.getModifyResult().observe(this) {
            val d = mViewModel.healthLiveData.value
            if (d != null) {
                showChartData(mType, d.second)
            } else {
                stepListByHttp()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        stepListByHttp()
    }


    private fun showStepData(healthDataList: List<HealthData>) {
        showChartData(mType, healthDataList)
    }

    /**
     * Day mode works from raw records grouped by hour. The other modes read bars and percentages
     * from the first record's detail list and summary fields. It then fills the sector chart, the
     * list, the bar chart and, in day mode only, the goal progress.
     */
    fun showChartData(type: Int, healthDataList: List<HealthData>) {
        val dataList = ArrayList<BarEntry>()
        var avgKcal = 0
        var totalKcal = 0
        var maxKcal = 0
        var progressRun = 0
        var progressCycle = 0
        var progressWalk = 0
        var progressTrain = 0
        var progressOther = 0
        if (type == 0) {

            // LinkedHashMap keeps hours in the order they first appear in the list.
            val dataBucketMap: MutableMap<Int, MutableList<HealthData>?> =
                LinkedHashMap()
            for (healthData in healthDataList) {
                val hour: Int = DateUtil.getHour(healthData.time)
                var datas = dataBucketMap[hour]
                if (datas == null) {
                    datas = ArrayList()
                    dataBucketMap[hour] = datas
                }
                datas.add(healthData)
            }
            var totalRunCk = 0
            var totalWalkCk = 0
            var totalCycleCk = 0
            var totalTrainCk = 0
            for (entry in dataBucketMap.entries) {
                if (entry.value != null && !entry.value!!.isEmpty()) {
                    // Each hour takes the largest value of each field among its records, not their
                    // sum. Records of 40 and 55 run kcal in hour 9 give 55.
                    val sum = entry.value!!.maxOf { it.getValue("value_run_kcal") }
                    val sumWalk = entry.value!!.maxOf { it.getValue("value_walk_kcal") }
                    val sumCycle = entry.value!!.maxOf { it.getValue("value_cycle_kcal") }
                    val sumTrain = entry.value!!.maxOf { it.getValue("value_train_kcal") }
                    val sumOther = entry.value!!.maxOf { it.getValue("value_total_kcal") }
                    // The tallest hourly total becomes the top of the chart's value range.
                    maxKcal = maxKcal.coerceAtLeast(sumOther)
                    // Hours with no calories add no bar but still count toward the totals.
                    if (sumOther > 0) {
                        dataList.add(BarEntry(entry.key.toFloat(), sumOther.toFloat()))
                    }
                    totalKcal += sumOther
                    totalRunCk += sum
                    totalCycleCk += sumCycle
                    totalWalkCk += sumWalk
                    totalTrainCk += sumTrain
                }
            }

            // Each share truncates toward zero and is capped at 100. Run 120 of 400 total gives
            // 30.0, which becomes 30; a zero total gives 0.
            progressRun = if (totalKcal <= 0) {
                0
            } else {
                val percent = totalRunCk * 1f / totalKcal * 100
                if (percent > 100f) 100 else percent.toInt()
            }
            progressWalk = if (totalKcal <= 0) {
                0
            } else {
                val percent = totalWalkCk * 1f / totalKcal * 100
                if (percent > 100f) 100 else percent.toInt()
            }
            progressCycle = if (totalKcal <= 0) {
                0
            } else {
                val percent = totalCycleCk * 1f / totalKcal * 100
                if (percent > 100f) 100 else percent.toInt()
            }
            progressTrain = if (totalKcal <= 0) {
                0
            } else {
                val percent = totalTrainCk * 1f / totalKcal * 100
                if (percent > 100f) 100 else percent.toInt()
            }
            // Other is the remainder, clamped to 0..100. Run 30, walk 20, cycle 10 and train 5
            // leave 35.
            progressOther = 100 - progressRun - progressWalk - progressCycle - progressTrain
            if (progressOther < 0) {
                progressOther = 0
            } else if (progressOther > 100) {
                progressOther = 100
            }
        } else {
            // Only the first record is used. Each detail entry becomes a bar at its position with
            // its "y" value, and zero values are skipped.
            if (healthDataList.isNotEmpty()) {
                val healthData = healthDataList[0]
                if (!healthData.detailList.isEmpty()) {
                    for (data in healthData.detailList) {
                        val value = data.getValueY("y")
                        maxKcal = maxKcal.coerceAtLeast(value)
                        if (value > 0) {
                            dataList.add(BarEntry(data.position.toFloat(), value.toFloat()))
                        }
                    }
                }
                avgKcal = healthData.getValue("avg")
                totalKcal = healthData.getValue("total")

                // Percentages come straight from the record here, with no clamping and no
                // remainder step.
                progressRun = healthData.getValue("run_percent")
                progressWalk = healthData.getValue("walk_percent")
                progressCycle = healthData.getValue("cycle_percent")
                progressTrain = healthData.getValue("train_percent")
                progressOther = healthData.getValue("other_percent")
            }
        }
        // Cleared so that repeated calls do not keep adding beans.
        if (activeList.isNotEmpty()) {
            activeList.clear()
        }
        activeList.add(
            SectorView.Bean(
            progressOther,
            "other_percent",
            Color.parseColor("#F53E1F")
        ))
        activeList.add(
            SectorView.Bean(
            progressTrain,
            "train_percent",
            Color.parseColor("#1883F3")
        ))
        activeList.add(
            SectorView.Bean(
            progressCycle,
            "cycle_percent",
            Color.parseColor("#44DB2D")
        ))
        activeList.add(
            SectorView.Bean(
            progressWalk,
            "walk_percent",
            Color.parseColor("#FFAF10")
        ))
        activeList.add(
            SectorView.Bean(
            progressRun,
            "run_percent",
            Color.parseColor("#F093FF")
        ))
        // Largest share first for the sector view and the list. The sort is stable, so equal
        // shares keep the order they were added in.
        activeList.sortByDescending { it.progress }
        LogUtils.i(TAG, "--->> ${Gson().toJson(activeList)}")
        mBinding?.viewSector?.setData(activeList)
        activeHeatAdapter.setList(activeList)
        // Names the activity with the largest share, for example the run label followed by "30%".
        mBinding?.tvProportion?.text = getMaxProportion()
        var goalKcal = 100
        goalKcal = if (UserDao.getUser().goalNum > 0) {
            UserDao.getUser().goalNum
        } else {
            100
        }
        mBinding?.mNormalBarChart?.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        mBinding?.mNormalBarChart?.setBarColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_FFACBD
            )
        )
        mBinding?.mNormalBarChart?.setHighlightColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_FC3159
            )
        )
        // The axis runs from 0 to the tallest bar, with labels at quarter steps: maxKcal 200 gives
        // 0, 50, 100, 150 and 200.
        mBinding?.mNormalBarChart?.setValueRange(0f, maxKcal.toFloat())
        mBinding?.mNormalBarChart?.setCustomLabel(floatArrayOf(
            0f,
            maxKcal / 4f,
            maxKcal * 2 / 4f,
            maxKcal * 3 / 4f,
            maxKcal.toFloat()
        ))
        mBinding?.mNormalBarChart?.setType(type, beginTime)
        val barData = BarChartData(beginTime, dataList)
        mBinding?.mNormalBarChart?.setData(barData)
        // Selects the bar with the largest x, the latest one with data, not the tallest bar. With
        // no bars it falls back to the last slot: 23 for day, 7 for week, 12 for year, or the
        // month's day count.
        var maxIndex = -1
        val xValues: MutableList<Float> = ArrayList()
        for (entry in dataList) {
            xValues.add(entry.x)
        }
        val maxX = xValues.maxOrNull()
        maxIndex = if (maxX != null) {
            maxX.toInt()
        } else {
            when (type) {
                0 -> 23
                1 -> 7
                3 -> 12
                else -> ChartUtils.getDayCount(beginTime)
            }
        }
        mBinding?.mNormalBarChart?.selectIndex(maxIndex)
        mBinding?.avgKcal?.text = "$avgKcal"
        mBinding?.totalKcal?.text = "$totalKcal"
        // Goal progress exists only in day mode.
        if (mType == 0) {
            val target = RainbowTargetManager.getTarget().kcal
            var progress = 0
            if (target != 0) {
                // Truncated percentage of the goal: 150 of a 300 target gives 50. Above the target
                // it goes past 100.
                progress = (totalKcal * 1f / target * 100f).toInt()
            }
            mBinding?.targetProgress?.text = "$totalKcal"
            mBinding?.progress?.setProcess(progress.toFloat())
            var leftValue = 0
            if (target > totalKcal) {
                // Remaining calories, never negative.
                leftValue = target - totalKcal
            }
            mBinding?.targetProgressDesc?.text = getString(
                R.string.actvie_heat_target_Progress_desc, (leftValue / 5 + if (leftValue % 5 > 0) 1 else 0)
            )
            mBinding?.targetProgressUnit?.text =
                "/" + RainbowTargetManager.getTarget().kcal + getString(R.string.home_qianka)
            // Hints show only when today is shown and the goal is below 100%.
            mBinding?.line2?.visibility = if (currentTime == today) VISIBLE else GONE
            mBinding?.targetProgressDesc?.visibility =
                if (currentTime == today && progress < 100) VISIBLE else GONE
            mBinding?.targetProgressStart?.visibility =
                if (currentTime == today && progress < 100) VISIBLE else GONE
        }
    }

    /**
     * Because activeList was sorted just before this call, this picks its first entry. It returns
     * the activity label plus the percent, or "" when the list is empty or the type is unknown.
     */
    private fun getMaxProportion(): String {
        val result = activeList.maxByOrNull { it.progress } // 直接使用 maxByOrNull 简化查找最大值
        return if (result != null) {
            when (result.type) {
                "run_percent" -> {
                    "${getString(R.string.sport_paobu)}${result.progress}%"
                }
                "walk_percent" -> {
                    "${getString(R.string.sport_buxing)}${result.progress}%"
                }
                "train_percent" -> {
                    "${getString(R.string.active_strength_train)}${result.progress}%"
                }
                "cycle_percent" -> {
                    "${getString(R.string.sport_qixing)}${result.progress}%"
                }
                "other_percent" -> {
                    "${getString(R.string.device_other_title)}${result.progress}%"
                }
                else -> {
                    ""
                }
            }
        } else {
            ""
        }

    }

    /**
     * Opens the calendar on the shown day and asks for the days to mark.
     */
    fun showCalendarDialog() {
        calendarDialog!!.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    fun share() {
    }

    /**
     * The left and right arrows move currentTime back or forward by 1 day, 7 days, 1 month or 12
     * months, depending on the mode. The arrows are then re-evaluated and the new period is
     * fetched.
     */
    fun onClick(view: View) {
        when (view.id) {
            HealthR.id.iv_last, HealthR.id.iv_right -> {
                when (mType) {
                    0 -> {
                        currentTime = DateUtil.addDay(
                            currentTime * 1000,
                            if (view.id == HealthR.id.iv_last) -1 else 1
                        ) / 1000
                    }

                    1 -> currentTime = DateUtil.addDay(
                        currentTime * 1000,
                        if (view.id == HealthR.id.iv_last) -7 else 7
                    ) / 1000

                    2 -> {
                        currentTime = DateUtil.addMonth(
                            currentTime * 1000,
                            if (view.id == HealthR.id.iv_last) -1 else 1
                        ) / 1000
                    }

                    3 -> currentTime = DateUtil.addMonth(
                        currentTime * 1000,
                        if (view.id == HealthR.id.iv_last) -12 else 12
                    ) / 1000

                    else -> currentTime = 0
                }
                checkLastTime(currentTime)
                stepListByHttp()
            }
        }
    }

    /**
     * Shows the goal layout in day mode and the total/average layout in the other modes. It hides
     * the right arrow while the shown period contains the present, so the user cannot page into
     * the future.
     */
    private fun checkLastTime(currentTime: Long) {
        mBinding?.targetProgressLayout?.visibility = GONE
        mBinding?.totalAvgLayout?.visibility = GONE
        var isCurTime = false
        when (mType) {
            0 -> {
                mBinding?.targetProgressLayout?.visibility = VISIBLE
                // This is true when currentTime falls on a different day from today, and the goal
                // hints are hidden then.
                val isToday = DateUtil.getDayStartTime() != DateUtil.getDayStartTime(currentTime)
                mBinding?.line2?.visibility = if (isToday) GONE else VISIBLE
                mBinding?.targetProgressDesc?.visibility = if (isToday) GONE else VISIBLE
                mBinding?.targetProgressStart?.visibility = if (isToday) GONE else VISIBLE
                isCurTime = HealthUtils.isThisDay(currentTime)
            }
            1 -> {
                mBinding?.totalAvgLayout?.visibility = VISIBLE
                isCurTime = HealthUtils.isThisWeek(currentTime)
            }
            2 -> {
                mBinding?.totalAvgLayout?.visibility = VISIBLE
                isCurTime = HealthUtils.isThisMonth(currentTime)
            }
            3 -> {
                mBinding?.totalAvgLayout?.visibility = VISIBLE
                isCurTime = HealthUtils.isThisYear(currentTime)
            }
        }
        if (isCurTime) {
            mBinding?.ivRight?.visibility = INVISIBLE
        } else {
            mBinding?.ivRight?.visibility = VISIBLE
        }
    }

    /**
     * 通过服务器请求数据
     */
    private fun stepListByHttp() {
        // Derives the range and its label from currentTime for the mode, empties the chart and
        // asks for data. The reply arrives through healthLiveData.
        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding?.tvDay?.text = DateUtils.formatDateTime(
                    mContext, currentTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE
                )
            }

            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding?.tvDay?.text = DateUtils.formatDateRange(
                    mContext, beginTime * 1000,
                    endTime * 1000, DateUtils.FORMAT_ABBREV_TIME
                )
            }

            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding?.tvDay?.text = DateUtils.formatDateTime(
                    mContext, currentTime * 1000,
                    DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
                )
            }

            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding?.tvDay?.text = DateUtil.toString(currentTime * 1000, "yyyy")+getString(R.string.year)
            }
        }
        // Resetting the chart to an empty range means old bars do not stay visible while the
        // request runs.
        mBinding?.mNormalBarChart?.setType(mType, beginTime)
        mBinding?.mNormalBarChart?.setData(
            BarChartData(
                beginTime,
                ArrayList<BarEntry>()
            )
        )
        // The last argument is true for every mode except day.
        mViewModel.requestHealthData(
            mDataType, beginTime, endTime, "",
            1, true, mType != 0
        )
    }

    override fun onDataChange(type: Int) {

    }

    override fun onSelect(index: Int, entry: BarEntry) {
        // Ignores selections that arrive after the fragment has left its activity, since getString
        // and mContext need it attached.
        if (!isAdded || isDetached) {
            return
        }
        when (mType) {
            0 -> {
                // In day mode the index is the hour, so 9 shows "09:00".
                mBinding?.tvTime?.text = String.format(Locale.ENGLISH, "%02d:00", index)
            }

            1 -> {
                // Converts the bar index into a timestamp within the shown week; month mode below
                // does the same within the month.
                val time = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding?.tvTime?.text =
                    DateUtils.formatDateTime(
                        mContext,
                        time * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
            }

            2 -> {
                val time = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding?.tvTime?.text = DateUtils.formatDateTime(
                    mContext,
                    time * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            3 -> {
                // In year mode the index is printed as a number followed by the month label.
                mBinding?.tvTime?.text = index.toString() + getString(R.string.month)
            }
        }
        // The bar value, shown as a whole number.
        mBinding?.tvData?.text = entry.y.toInt().toString()
    }

}
