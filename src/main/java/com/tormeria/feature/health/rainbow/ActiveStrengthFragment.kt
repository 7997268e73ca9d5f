/*
 * Shows a user's activity strength for one day, week, month or year, picked by the "type"
 * argument. Arrow buttons or a calendar dialog move through periods. Each move runs
 * stepListByHttp, which sets currentTime, beginTime and endTime, clears the chart and asks
 * HealthDataViewModel for data. When the healthLiveData observer gets a result, showChartData
 * draws the bar chart, the run/walk/cycle/train/other breakdown and, in day mode, progress toward
 * the strength target. beginTime and endTime must be set before the response arrives, because the
 * observer and showChartData read them for the cache key and the chart's start.
 */
package com.tormeria.feature.health.rainbow

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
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
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.view.SectorView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.R as HealthR
import com.tormeria.feature.health.adapter.ActiveHeatAdapter
import com.tormeria.feature.health.databinding.FragmentActiveStrengthBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.max

class ActiveStrengthFragment : BaseFragment<HealthDataViewModel, FragmentActiveStrengthBinding>(),
    IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener {
    // 0 表示天数据,1 表示周数据,2 表示月数据, 3表示年数据
    private var mType = 0//0表示日，1表示周，2表示月,3表示年
    /**
     * Only a starting value; initData sets it to 10000 for day mode and 20014 for the other modes.
     */
    private var mDataType = 20014//数据类型
    /**
     * Keyed by "beginTime_endTime" as they stand when a healthLiveData result arrives.
     */
    private val mCache = HashMap<String, List<HealthData>>()  //缓存

    /**
     * Held in seconds; every formatting and date-step call multiplies it by 1000 first.
     */
    private var currentTime = 0L//当前的时间
    private var beginTime = 0L;
    private var endTime = 0L;

    private var calendarDialog: CalendarSelectDialog? = null
    /**
     * Goal choices offered in the goal dialog: 15 to 240 minutes in steps of 15, 16 entries in
     * all.
     */
    private var strengthData = ArrayList<Int>()  //目标值

    /**
     * Stays 0, the 15-minute entry, when the stored target is not one of the choices.
     */
    private var strengthPosition = 0   //目标值在集合中的Pos

    /**
     * Refilled on every render and sorted with the biggest share first; the sector view and the
     * list adapter both get this same list.
     */
    private var activeStrengthList = mutableListOf<SectorView.Bean>()

    /**
     * Start of the day when the fragment initialised, in seconds; compared with currentTime to
     * show widgets that only make sense for today.
     */
    private var today = 0L
    private val activeStrengthAdapter by lazy { ActiveHeatAdapter() }


    companion object {
        /**
         * The type put here is read back by initData; 0 is day, 1 week, 2 month, 3 year.
         */
        fun newInstance(type: Int): ActiveStrengthFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ActiveStrengthFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initData() {

        // A missing argument or missing bundle both fall back to day mode.
        mType = arguments?.getInt("type", 0) ?: 0
        currentTime = DateUtil.getDayStartTime()
        today = currentTime
        mDataType = if (mType != 0) 20014 else 10000
        val target = RainbowTargetManager.getTarget()
        // Finds the goal's index while building the choices: for a target of 45, the values go 15,
        // 30, 45, so strengthPosition becomes 2.
        for ((index, i) in (15..250 step 15).withIndex()) {
            strengthData.add(i)
            if (i == target.strength) {
                this.strengthPosition = index
            }
        }
    }


    override fun initViews() {
        mBinding.ivLast.setOnClickListener { onClick(it) }
        mBinding.ivRight.setOnClickListener { onClick(it) }
        mBinding.mNormalBarChart.setSelectListener(this)
        mBinding.progress.setColor(R.color.color_f5f5f5, R.color.color_FEAB11)
        HealthChangeManager.getInstance().registerListener(30001, this)

        // Choosing a date jumps straight to that period: the arrow state is updated, then the data
        // reloads.
        calendarDialog = CalendarSelectDialog(
            mContext
        ) { time, _, _, _ ->
            currentTime = time
            checkLastTime(time)
            stepListByHttp()
        }.apply {
            // Month is 1-based here and shifted to Calendar's 0-based month; the day-1 time is
            // sent in seconds so the dialog can mark days with data.
            setMonthChange { year, month ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
            }
        }
        // Done once at start-up so the right arrow is hidden when the first period shown is
        // already the current one.
        checkLastTime(currentTime)
        // Day mode shows target progress in place of the total/average block; the other modes do
        // the reverse.
        mBinding.totalAvgLayout.visibility = if (mType == 0) View.GONE else View.VISIBLE
        mBinding.targetProgressLayout.visibility = if (mType == 0) View.VISIBLE else View.GONE
        mBinding.goalLayout.setOnClickListener {
            // Ignores rapid repeat taps so only one dialog opens.
            if (!DebouncingUtils.isValid(mBinding.goalLayout)) {
                return@setOnClickListener
            }
            // One label per strength choice, built as the minutes followed by the two unit
            // strings.
            val strTargets = strengthData.map { "$it${getString(R.string.min)}/${getString(R.string.tip_21_0519_05)}" }
            ActivityGoalDialog(
                this@ActiveStrengthFragment.mContext,
                getString(R.string.set_exersice_duration),
                strTargets,
                strengthPosition
            ) {
                // The index is kept so the dialog reopens on the same entry; the new minutes go to
                // the view model, and the result is handled in addObserve.
                strengthPosition = it
                val modifyExerciseDuration = strengthData[it]
                mViewModel.modifyExerciseDuration(modifyExerciseDuration)
            }.show()
        }
        // Opens the sport home page and closes the host activity, so the user lands on the sport
        // screen.
        mBinding.targetProgressStart.setOnClickListener {
            if (DebouncingUtils.isValid(mBinding.targetProgressStart)) {
                Navigator.start(mContext, "/appPage/sportHome")
                activity?.finish()
            }
        }
        mBinding.rvKcal.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvKcal.adapter = activeStrengthAdapter
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this) {
            // The key uses the range from the last stepListByHttp call, so a late reply for an
            // older range is stored under the newer range's key.
            mCache["${beginTime}_${endTime}"] = it.second
            showChartData(mType, it.second)
        }

        // Day markers for the month asked for in setMonthChange or showCalendarDialog.
        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }

        mViewModel.getModifyResult().observe(this) {
            // After a goal change, the last loaded data is drawn again so the target figures are
            // re-read; if nothing has loaded yet, a full request is made.
            mViewModel.healthLiveData.value?.run { showChartData(mType, second) } ?: stepListByHttp()
        }
    }

    override fun onDataChange(type: Int) {

    }

    override fun loadData() {
        super.loadData()
        stepListByHttp()
    }

    fun showCalendarDialog() {
        // Must be called after initViews, because the !! throws while the dialog is still null.
        calendarDialog!!.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    /**
     * Moves currentTime one period back or forward. For example, in week mode iv_last takes
     * currentTime*1000, subtracts 7 days and converts back to seconds.
     */
    fun onClick(view: View) {
        when (view.id) {
            HealthR.id.iv_last, HealthR.id.iv_right -> {
                val newTime = when (mType) {
                    0 -> DateUtil.addDay(currentTime * 1000, if (view.id == HealthR.id.iv_last) -1 else 1)
                    1 -> DateUtil.addDay(currentTime * 1000, if (view.id == HealthR.id.iv_last) -7 else 7)
                    2 -> DateUtil.addMonth(currentTime * 1000, if (view.id == HealthR.id.iv_last) -1 else 1)
                    // Year mode moves by 12 months, as there is no year-step helper in use here.
                    3 -> DateUtil.addMonth(currentTime * 1000, if (view.id == HealthR.id.iv_last) -12 else 12)
                    else -> 0L
                }
                currentTime = newTime / 1000
                checkLastTime(currentTime)
                stepListByHttp()
            }

            else -> {}
        }
    }

    /**
     * Hides the forward arrow (INVISIBLE, so the layout keeps its place) when the period is the
     * current one; this stops moving into the future.
     */
    private fun checkLastTime(currentTime: Long) {
        val isLast = when (mType) {
            0 -> HealthUtils.isThisDay(currentTime)
            1 -> HealthUtils.isThisWeek(currentTime)
            2 -> HealthUtils.isThisMonth(currentTime)
            3 -> HealthUtils.isThisYear(currentTime)
            else -> false
        }
        mBinding.ivRight.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Computes the period range and its title for the mode, then requests data. Both begin and end
     * are in seconds.
     */
    private fun stepListByHttp() {
        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateTime(
                    mContext, currentTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE
                )
            }

            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateRange(
                        mContext, beginTime * 1000,
                        endTime * 1000,
                        DateUtils.FORMAT_ABBREV_TIME
                    )
            }

            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateTime(
                        mContext, currentTime * 1000,
                        DateUtils.FORMAT_NUMERIC_DATE or
                                DateUtils.FORMAT_NO_MONTH_DAY
                    )
            }

            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding.tvDay.text =
                    DateUtil.toString(currentTime * 1000, "yyyy") + getString(R.string.year)


            }
        }

        mBinding.mNormalBarChart.setType(mType, beginTime)
        // Empty data clears the previous period's bars while the new request is pending.
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, ArrayList()))
        mViewModel.requestHealthData(
            mDataType,
            beginTime,
            endTime,
            "", 1, true, mType != 0
        )
    }

    /**
     * Turns the data for one period into chart bars, type shares, totals and, in day mode, target
     * progress. The type parameter must match the mode that fetched the data, because the two
     * branches read different shapes.
     */
    fun showChartData(type: Int, healthDataList: List<HealthData>) {

        val result = arrayListOf<BarEntry>()
        var avg = 0
        var total = 0
        var runPercent = 0
        var walkPercent = 0
        var cyclePercent = 0
        var trainPercent = 0
        var otherPercent = 0
        var maxValue = 0
        if (type == 0) {
            // Day mode groups samples by hour. Each group takes the max of each strength field,
            // starting the fold from the group's first item; groupBy never makes an empty group.
            // Hourly maxima are summed into total and the per-type sums.
            healthDataList.groupBy { DateUtil.getHour(it.time) }
                .forEach { map ->
                    val maxRunStrength = map.value.fold(map.value[0].getValue("value_run_strength")) { r, t ->
                        if (r < t.getValue("value_run_strength")) t.getValue("value_run_strength") else r
                    }
                    val maxWalkStrength = map.value.fold(map.value[0].getValue("value_walk_strength")) { r, t ->
                        if (r < t.getValue("value_walk_strength")) t.getValue("value_walk_strength") else r
                    }
                    val maxCycleStrength = map.value.fold(map.value[0].getValue("value_cycle_strength")) { r, t ->
                        if (r < t.getValue("value_cycle_strength")) t.getValue("value_cycle_strength") else r
                    }
                    val strengthTrainStrength = map.value.fold(map.value[0].getValue("value_train_strength")) { r, t ->
                        if (r < t.getValue("value_train_strength")) t.getValue("value_train_strength") else r
                    }
                    val maxStrength = map.value.fold(map.value[0].getValue("value_total_strength")) { r, t ->
                        if (r < t.getValue("value_total_strength")) t.getValue("value_total_strength") else r
                    }
                    maxValue = max(maxValue,maxStrength)
                    if (maxStrength > 0) {
                        // Hours with no strength get no bar but still count toward maxValue and
                        // total.
                        result.add(BarEntry(map.key.toFloat(), maxStrength.toFloat()))
                    }
                    total += maxStrength

                    runPercent += maxRunStrength

                    walkPercent += maxWalkStrength

                    cyclePercent += maxCycleStrength

                    trainPercent += strengthTrainStrength



                }
            // Each share is a truncated percentage of total, capped at 100. Example: run 30, walk
            // 20, total 60 gives run 50 and walk 33; with cycle and train 0, the leftover other
            // share is 17.
            runPercent = if (total <= 0) 0 else (runPercent * 1.0f / total * 100).run {
                if(this>100f) 100 else this.toInt()
            }
            walkPercent = if (total <= 0) 0 else (walkPercent * 1.0f / total * 100).run {
                if(this>100f) 100 else this.toInt()
            }
            cyclePercent = if (total <= 0) 0 else (cyclePercent * 1.0f / total * 100).run {
                if(this>100f) 100 else this.toInt()
            }


            trainPercent = if (total <= 0) 0 else (trainPercent * 1.0f / total * 100).run {
                if(this>100f) 100 else this.toInt()
            }

            // The leftover share is clamped to 0..100, since truncation or overlapping types can
            // push the sum above or below 100.
            otherPercent = 100 - (runPercent + walkPercent + cyclePercent + trainPercent)
            otherPercent = when {
                otherPercent < 0f -> 0
                otherPercent > 100f -> 100
                else -> otherPercent
            }
            avg = 0
        } else {
            // Other modes use only the first record: its detailList gives the bars, indexed by
            // position, and its precomputed avg, total and percent fields.
            if (healthDataList.isNotEmpty()) {
                val data = healthDataList[0]
                if (data.detailList.isNotEmpty()) {
                    data.detailList.forEach {
                        val y = it.getValueY("y")
                        maxValue = max(maxValue,y)
                        if (y > 0) {
                            result.add(BarEntry(it.position.toFloat(), y.toFloat()))
                        }
                    }
                }
                avg = data.getValue("avg")
                total = data.getValue("total")
                runPercent = data.getValue("run_percent")
                walkPercent = data.getValue("walk_percent")
                cyclePercent = data.getValue("cycle_percent")
                trainPercent = data.getValue("train_percent")
                otherPercent = data.getValue("other_percent")

            }
        }

        if (activeStrengthList.isNotEmpty()) {
            // Cleared because the same list object is refilled on every render.
            activeStrengthList.clear()
        }

        activeStrengthList.add(SectorView.Bean(otherPercent, "other_percent", Color.parseColor("#F53E1F")))
        activeStrengthList.add(SectorView.Bean(trainPercent, "train_percent", Color.parseColor("#1883F3")))
        activeStrengthList.add(SectorView.Bean(cyclePercent, "cycle_percent", Color.parseColor("#44DB2D")))
        activeStrengthList.add(SectorView.Bean(walkPercent, "walk_percent", Color.parseColor("#FFAF10")))
        activeStrengthList.add(SectorView.Bean(runPercent, "run_percent", Color.parseColor("#F093FF")))
        // Sorted with the largest share first so the sector view and the list show the main type
        // at the top.
        if(activeStrengthList.size>1){
            activeStrengthList.sortByDescending {
                it.progress
            }
        }
        LogUtils.i(TAG,"--->> ${Gson().toJson(activeStrengthList)}")
        mBinding.viewSector.setData(activeStrengthList)
        activeStrengthAdapter.setList(activeStrengthList)
        mBinding.tvProportion.text = getMaxProportion()

        // Falls back to 10000 when the user has no positive goalNum; only the non-day range fill
        // line uses this value.
        val goal = if (UserDao.getUser().goalNum > 0) UserDao.getUser().goalNum else 10000
        val barChart = mBinding.mNormalBarChart
        barChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        barChart.setBarColor(ContextCompat.getColor(mContext, R.color.color_FFD0AA))
        barChart.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
        barChart.clearRangeFill()

        // Rounds the axis top up to a multiple of 4 so the four label steps are whole numbers: 37
        // becomes 40. An exact multiple still gains 4 (40 becomes 44), and anything below 12 is
        // raised to 12.
        val bit = maxValue % 4
        maxValue +=(4-bit)
        maxValue = if (maxValue<12) 12 else maxValue
        if (type != 0) {
            val fill = RangeFill(0f, goal.toFloat(), ContextCompat.getColor(mContext, R.color.color_ff7300), 0)
            fill.lineStyle=1
            barChart.addRangFill(fill)
        } else {
            val target = RainbowTargetManager.getTarget().strength
            // A zero target gives 0 progress and avoids dividing by zero. Example: total 45 and
            // target 60 give 75.
            val progress = if (target == 0) 0 else (total * 1f / target * 100f).toInt()
            mBinding.targetProgress.text = total.toString()
            mBinding.progress.setProcess(progress.toFloat())
            // The gap to the target is rounded up to a multiple of 5: 60 - 47 = 13 is shown as 15.
            // The abs means a user above the target also sees a positive number.
            mBinding.targetProgressDesc.text = getString(R.string.exercise_target_Progress_desc, Math.abs(target - total).run { this + if(this%5==0) 0 else 5-(this%5) })
            mBinding.targetProgressUnit.text = "/${RainbowTargetManager.getTarget().strength}${getString(R.string.min)}"
            // The divider, the hint and the start button appear only for today's date, and the
            // last two only while progress is under 100.
            mBinding.line2.visibility = if (currentTime==today) View.VISIBLE else View.GONE
            mBinding.targetProgressDesc.visibility = if (currentTime==today && progress < 100) View.VISIBLE else View.GONE
            mBinding.targetProgressStart.visibility = if (currentTime==today && progress < 100) View.VISIBLE else View.GONE
        }
        mBinding.mNormalBarChart.setValueRange(0f, maxValue.toFloat())
        mBinding.mNormalBarChart.setCustomLabel(
            floatArrayOf(
                0F,
                maxValue.toFloat()/4,
                maxValue.toFloat() * 2/4,
                maxValue.toFloat() * 3/4,
                maxValue.toFloat()
            )
        )
        mBinding.mNormalBarChart.setType(type, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, result))
        // Selects the last bar that has data. With no bars, it picks the last slot for the mode:
        // hour 23, index 7 for a week, 12 for a year, or the month's day count.
        val index = result.map { it.x }.run {
            maxOrNull()?.toInt() ?: when (type) {
                0 -> 23
                1 -> 7
                3 -> 12
                else -> ChartUtils.getDayCount(beginTime)
            }
        }
        mBinding.mNormalBarChart.selectIndex(index);

        mBinding.avgStrength.text = avg.toString()
        mBinding.totalStrength.text = total.toString()
    }

    /**
     * Called by the chart when a bar is selected; it labels the slot for the current mode and
     * shows the bar's value.
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        when (mType) {
            0 -> {
                // Example: index 9 is shown as "09:00"; Locale.ENGLISH keeps the digits Western
                // whatever the device language.
                mBinding.tvTime.text = String.format(Locale.ENGLISH, "%02d:00", index)
            }

            1 -> {
                // The week and month indexes are turned back into dates from currentTime, not from
                // beginTime.
                val timeByWeekIndex = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext, timeByWeekIndex * 1000,
                    DateUtils.FORMAT_SHOW_DATE or
                            DateUtils.FORMAT_NO_YEAR
                )
            }

            2 -> {
                val timeByMonthIndex = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext, timeByMonthIndex * 1000,
                    DateUtils.FORMAT_SHOW_DATE or
                            DateUtils.FORMAT_NO_YEAR
                )
            }

            3 -> {
                mBinding.tvTime.text = index.toString() + getString(R.string.month)
            }
        }
        // The value is truncated to a whole number for display.
        mBinding.tvData.text = entry.y.toInt().toString()
    }

    fun share() {

    }


    /**
     * Builds the title for the biggest share: a localized type name followed by its percent, for
     * example the running name plus "50%". It returns an empty string when the list is empty or
     * the type key is not one of the five used in showChartData.
     */
    private fun getMaxProportion():String{
        val bean = activeStrengthList.maxByOrNull { it.progress } ?:return ""
        return when (bean.type) {
            "other_percent" -> {
                getString(R.string.device_other_title)+bean.progress+"%"
            }

            "walk_percent" -> {
                getString(R.string.sport_buxing)+bean.progress+"%"
            }

            "cycle_percent" -> {
                getString(R.string.sport_qixing)+bean.progress+"%"
            }

            "train_percent" -> {
                getString(R.string.active_strength_train)+bean.progress+"%"
            }

            "run_percent" -> {
                getString(R.string.sport_paobu)+bean.progress+"%"
            }

            else -> ""
        }
    }
}
