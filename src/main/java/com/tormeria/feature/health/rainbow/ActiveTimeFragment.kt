/*
 * Shows a user's active hours as a bar chart for one day, week, month or year, with arrows and a
 * calendar dialog to move between periods, a goal picker and a button that marks an hour as done.
 * The fragment argument fixes the period type and the data type, and `currentTime`, held in
 * seconds, is the one shared cursor: navigation changes it, `checkLastTime` sets which panels and
 * arrows show, and `stepListByHttp` works out the period bounds and asks the view model for data.
 * Data from the view model comes back through `addObserve` into `showChartData`, which builds the
 * bars, the goal line and the totals, and picks a default bar. The bar picked on the chart then
 * drives `onSelect` and the mark-done button.
 */
package com.tormeria.feature.health.rainbow

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.RainbowTargetManager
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
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.databinding.FragmentActiveTimeBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class ActiveTimeFragment : BaseFragment<HealthDataViewModel, FragmentActiveTimeBinding>(),
    IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener {
    /**
     * 0 day, 1 week, 2 month, 3 year; every branch in the fragment uses these four values, and any
     * other value leaves the arrows and labels unset.
     */
    private var mType = 0//时间段类型，日周月年
    private var currentTime:Long = 0L //当前选择时间
    private var calendarDialog: CalendarSelectDialog? = null //日历弹窗
    private var beginTime:Long = 0//开始时间
    private var endTime:Long = 0 //结束时间
    /**
     * Set again in initData: 10000 for the day view, 20013 for the other views.
     */
    private var mDataType = 20013//10000 20013
    private var today:Long = 0 //今天时间
    /**
     * Goal choices of 1 to 24 hours, so a choice's index is always its hour count minus one.
     */
    private val activeData = mutableListOf<Int>() //活动目标值
    private var activePosition = 0 //活动目标选择位置

    companion object {
        /**
         * The type travels as the "type" argument, so it is restored with the fragment; initData
         * reads it and falls back to 0, the day view.
         */
        fun newInstance(type: Int): ActiveTimeFragment{
            return ActiveTimeFragment().apply {
                val params = Bundle()
                params.putInt("type", type)
                arguments = params
            }
        }
    }

    override fun initData() {
        mType = arguments?.getInt("type", 0) ?: 0
        currentTime = DateUtil.getDayStartTime()
        today = currentTime
        // Only the day view uses 10000; markActivityFinish also saves records under 10000, so a
        // saved record shows up in the day query.
        mDataType = if(mType != 0) 20013 else 10000

        val rainbowTarget = RainbowTargetManager.getTarget()

        //1 - 24小时数据
        for(hour in 1..24){
            activeData.add(hour)
            // Finds the stored goal among the choices, e.g. a goal of 8 gives position 7; if no
            // hour matches, the position stays 0 and the dialog opens on 1 hour.
            if(hour.toFloat() == rainbowTarget.active.toFloat()){
                activePosition = hour - 1
            }
        }
    }

    override fun initViews() {
        mBinding.progress.setColor(R.color.color_f5f5f5, R.color.color_1883F3)
        mBinding.ivLast.setOnClickListener(this::onClick)
        mBinding.ivRight.setOnClickListener(this::onClick)

        //启动站立
        mBinding.targetProgressStart.setOnClickListener {
            // Marks the hour of the bar that is picked now, so what this button does depends on
            // what onSelect last drew.
            markActivityFinish(mBinding.mNormalBarChart.selectedEntry.x.toInt())
        }

        mBinding.goalLayout.setOnClickListener {
            // Drops repeat taps in a short span so that only one goal dialog opens.
            if(!DebouncingUtils.isValid(mBinding.goalLayout)){
                return@setOnClickListener
            }

            ActivityGoalDialog(mContext, getString(R.string.set_active_time), activeData.map {
                "$it${getString(R.string.hour)}/${getString(R.string.tip_21_0519_05)}"
            }, activePosition) { pos ->
                activePosition = pos

                //修改目标值
                mViewModel.modifyActive(activeData[pos])
            }.show()
        }

        mBinding.mNormalBarChart.setSelectListener(this)
        HealthChangeManager.getInstance().registerListener(30001, this)

        // Picking a date moves the cursor, updates the arrows and panels, and fetches again, the
        // same steps as an arrow tap.
        calendarDialog = CalendarSelectDialog(mContext) { milliseconds, calendar, fromUser, isString ->
            currentTime = milliseconds
            checkLastTime(currentTime)
            stepListByHttp()
        }
        // The callback gives a 1-based month, so it is cut by one for Calendar; the query gets the
        // first day of that month in seconds, and the answer comes back through dayListData to
        // mark days in the dialog.
        calendarDialog!!.setMonthChange { year, month ->
            mViewModel.queryDataDay(Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
            }.timeInMillis / 1000, mType, mDataType)
        }

        checkLastTime(currentTime)
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.healthLiveData.observe(this) {
            showStepData(it.second)
        }
        // After a goal change, redraws from the data already loaded so the goal line and progress
        // use the new target, and fetches again only when no data is held yet.
        mViewModel.getModifyResult().observe(this) {
            //刷新活动数据
            mViewModel.healthLiveData.value?.let { response ->
                showChartData(mType, response.second)
            } ?: stepListByHttp()
        }

        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }
    }

    override fun loadData() {
        super.loadData()
        stepListByHttp()
    }

    fun showCalendarDialog(){
        calendarDialog!!.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    /**
     * Moves the cursor one period back or forward. Millis go to DateUtil and the result is turned
     * back to seconds; a type outside 0 to 3 gives a time of 0.
     */
    fun onClick(view: View){
        var time:Long = 0
        when (view.id) {
            com.tormeria.feature.health.R.id.iv_last, com.tormeria.feature.health.R.id.iv_right -> {
                time = when(mType) {
                    0 -> DateUtil.addDay(currentTime * 1000,
                        if(view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1)
                    1 ->DateUtil.addDay(currentTime * 1000,
                        if(view.id == com.tormeria.feature.health.R.id.iv_last) -7 else 7)
                    2 ->DateUtil.addMonth(currentTime * 1000,
                        if(view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1)
                    3 ->DateUtil.addMonth(currentTime * 1000,
                        if(view.id == com.tormeria.feature.health.R.id.iv_last) -12 else 12)
                    else -> {0}
                }

                currentTime = time / 1000
                checkLastTime(currentTime)
                stepListByHttp()
            }
        }
    }

    /**
     * Hides both summary panels first, so that only the one for this type shows. The right arrow
     * is hidden when the shown period holds the present time, which stops paging into the future.
     */
    private fun checkLastTime(time: Long){
        mBinding.targetProgressLayout.visibility = View.GONE
        mBinding.allAvgLayout.visibility = View.GONE
        val isNow = when(mType){
            0 -> {
                mBinding.targetProgressLayout.visibility = View.VISIBLE
                // The progress text and the mark-done button only make sense for today, so for
                // other days only the target panel stays.
                val isThis = DateUtil.getDayStartTime() == DateUtil.getDayStartTime(time)
                mBinding.line2.visibility = if (isThis) View.VISIBLE else View.GONE
                mBinding.targetProgressDesc.visibility = if (isThis) View.VISIBLE else View.GONE
                mBinding.targetProgressStart.visibility = if (isThis) View.VISIBLE else View.GONE
                HealthUtils.isThisDay(time)
            }
            1 ->{
                mBinding.allAvgLayout.visibility = View.VISIBLE
                HealthUtils.isThisWeek(time)
            }
            2 ->{
                mBinding.allAvgLayout.visibility = View.VISIBLE
                HealthUtils.isThisMonth(time)
            }
            3 ->{
                mBinding.allAvgLayout.visibility = View.VISIBLE
                HealthUtils.isThisYear(time)
            }
            else -> { false }
        }

        mBinding.ivRight.visibility = if (isNow) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 获取步数数据
     */
    private fun stepListByHttp(){
        when(mType) {
            0 -> {//日界限时间
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateTime(mContext, currentTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE)
            }
            1 -> {//周界限时间
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateRange(
                    mContext, beginTime * 1000,
                    endTime * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
            }
            2 -> {//月界限时间
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateTime(
                        mContext,
                        currentTime * 1000,
                        DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
                    )
            }
            3 -> {//年界限时间
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding.tvDay.text =
                    DateUtil.toString(currentTime * 1000, "yyyy") + getString(R.string.year)
            }
        }

        mBinding.mNormalBarChart.setType(mType, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, mutableListOf()))
        // The last flag is true for week, month and year, where the answer holds counts per bar
        // and not raw records.
        mViewModel.requestHealthData(mDataType, beginTime, endTime, "",
            1, true, mType != 0)

    }

    @SuppressLint("SetTextI18n")
    override fun onSelect(index: Int, entry: BarEntry) {
        if(activity == null || isDetached || !isAdded)
            return

        when(mType) {
            0 -> {//日的数据显示
                // Bar index is the hour, so index 12 gives "12:00 - 13:00" and index 23 gives
                // "23:00 - 24:00".
                val time1 = String.format(Locale.ENGLISH, "%02d", index)
                val time2 = String.format(Locale.ENGLISH, "%02d", index + 1)
                //12:00 - 13:00
                val text = "$time1:00 - $time2:00"

                // checkLastTime hides the average panel in the day view, so this holds for each
                // day.
                if(mBinding.allAvgLayout.visibility == View.GONE){
                    // A filled bar means that hour is done already, so the button is turned off.
                    if(entry.y > 0f){
                        mBinding.targetProgressStart.isEnabled = false
                        mBinding.targetProgressStart.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                        mBinding.targetProgressStart.text = getString(R.string.ready_Standing)
                    }else{
                        // Hours later than the present hour can't be marked; earlier and present
                        // ones can.
                        val isEnabled = index <= DateUtil.getCurrentHour()
                        mBinding.targetProgressStart.isEnabled = isEnabled
                        mBinding.targetProgressStart.setTextColor(ContextCompat.getColor(mContext,
                            if(isEnabled) R.color.color_ff7300 else R.color.color_666666))
                        mBinding.targetProgressStart.text = getString(R.string.stand_immediately)
                    }
                }

                mBinding.tvTime.text = text
            }
            1 -> {//周的数据显示
                val time = DateUtil.getTimeByWeekIndex(currentTime, index)
                //日期
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext, time * 1000, 
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            2 -> {//月的数据显示
                val time = DateUtil.getTimeByMonthIndex(currentTime, index)
                //日期
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext,
                    time * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            3 -> {//显示年
                mBinding.tvTime.text = index.toString() + getString(R.string.month)
            }
        }

        // In the day view the status says done or not done. In other views it shows the hours of
        // the bar, or "--" for an empty bar.
        mBinding.tvStatus.text = if(mType == 0) if(entry.y > 0f) getString(R.string.tip_21_0519_28) else getString(R.string.no_to_complete)
        else if(entry.y == 0f) "--" else getString(R.string.active_time_hour, entry.y.toInt())

    }

    @SuppressLint("SetTextI18n")
    private fun showStepData(healthDataList: List<HealthData>){
        showChartData(mType, healthDataList)
    }

    /**
     * Turns the records into two bar sets: entrys for the main bars and entrys1 for gray
     * background bars, which only the day view fills for today.
     */
    fun showChartData(type: Int, healthDataList: List<HealthData>){
        val entrys = mutableListOf<BarEntry>()
        val entrys1 = mutableListOf<BarEntry>()

        var totalActiveTime = 0//总时间
        var avgActiveTime = 0//平均时间
        var maxValue = 100//最大值
        if(type == 0){//日数据处理
            // Groups the records by hour and keeps an hour only if one of its records has the
            // finish value 1. Each such hour is a bar of height 70 against an axis of 100 and adds
            // one hour to the total.
            val maps = mutableMapOf<Int, MutableList<HealthData>>()
            healthDataList.forEach {
                val hour = DateUtil.getHour(it.time)
                if(!maps.containsKey(hour)){
                    maps[hour] = mutableListOf(it)
                }else{
                    maps[hour]!!.add(it)
                }
            }

            maps.forEach { entry ->
                val maxProgress = entry.value.maxOf { data -> data.getValue("value_is_activity_finish") }
                if(maxProgress == 1) {
                    entrys.add(BarEntry(entry.key.toFloat(), maxProgress * 70f))
                    totalActiveTime += 1
                }
            }

            //需要添加灰色底数据，灰色底在最底层
            if(beginTime == DateUtil.getDayStartTime()) {
                val hour = DateUtil.getCurrentHour()
                if(hour >= 0) {
                    (0..hour).forEach { position ->
                        val data = entrys.find { it.x == position.toFloat() }
                        if (data == null) {
                            entrys1.add(BarEntry(position.toFloat(), 70f))
                            entrys.add(BarEntry(position.toFloat(), 0f))
                        }
                    }
                }
            }
        }else{//周月年数据处理
            // Week, month and year use a 16-hour axis, and only the first record is read: its
            // detail points give the bars, with empty points dropped, and its "total" and "avg"
            // fields give the summary numbers.
            maxValue = 16
            if(healthDataList.isNotEmpty()){
                val highData = healthDataList[0]
                if(highData.detailList.isNotEmpty()){
                    highData.detailList.forEach { detail ->
                        val value = detail.getValueY("y").toInt()
                        if(value > 0){
                            entrys.add(BarEntry(detail.position.toFloat(), value.toFloat()))
                        }
                    }
                }

                totalActiveTime = highData.getValue("total")
                avgActiveTime = highData.getValue("avg")
            }
        }

        mBinding.mNormalBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)//顶部圆角
        mBinding.mNormalBarChart.setBarColor(ContextCompat.getColor(mContext, R.color.color_8CC1F9))//设值阅范围颜色
        mBinding.mNormalBarChart.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_1883F3))//选中颜色
        mBinding.mNormalBarChart.clearRangeFill()

        val rainbowTarget = RainbowTargetManager.getTarget()
        val targetValue = rainbowTarget.active
        // In the other views the goal is drawn as a line from zero up to the target value, and the
        // axis is split into quarters; with maxValue 16 this gives the labels 0, 4, 8, 12 and 16.
        if(type != 0) {
            val target = RangeFill(0f, targetValue.toFloat(),
                ContextCompat.getColor(mContext, R.color.color_1883F3),
                0)
            target.setLineStyle(1)
            mBinding.mNormalBarChart.addRangFill(target)

            //自定义 纵坐标
            mBinding.mNormalBarChart.setCustomLabel(
                floatArrayOf(
                    0f,
                    maxValue.toFloat() / 4,
                    (maxValue * 2) / 4f,
                    maxValue.toFloat() * 3 / 4,
                    maxValue.toFloat()
                )
            )
        }

        mBinding.mNormalBarChart.setValueRange(0f, maxValue.toFloat())
        // The day view passes 7 as the chart type, and the other views pass their own type.
        mBinding.mNormalBarChart.setType(if(mType == 0) 7 else mType, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, entrys))

        mBinding.mNormalBarChart.addData(entrys1,ContextCompat.getColor(mContext,R.color.color_e5e5e5),ContextCompat.getColor(mContext,R.color.color_cccccc))//添加数据

        //默认选中位置
        val defValue = entrys.maxByOrNull { it.x }?.x?.toInt() ?: when(type){
            0 -> 23
            1 -> 7
            3 -> 12
            else -> ChartUtils.getDayCount(beginTime)
        }
        mBinding.mNormalBarChart.selectIndex(defValue)

        //总活动时间
        mBinding.totalActiveTime.text =  "$totalActiveTime"
        //平均活动时间
        mBinding.avgActiveTime.text = "$avgActiveTime"

        //今日目标进度
        mBinding.targetProgress.text = "$totalActiveTime"
        mBinding.targetProgressUnit.text = "/${targetValue.toInt()}${getString(R.string.hour)}"
        // Rounds down, so 3 of 8 hours gives 37. The bar is capped at 100, but the goal text
        // checks the uncapped value.
        val progress = if(targetValue <= 0) 0 else (totalActiveTime * 1f / targetValue * 100f).toInt()
        mBinding.progress.setProcess((if(progress > 100) 100 else progress).toFloat())

        // Below the goal, shows how far off the total is, e.g. target 8 and total 3 gives 5.
        mBinding.targetProgressDesc.text = if(progress >=100) mContext.getString(R.string.active_goal_achievement) else
            getString(R.string.stand_goal_desc, abs(targetValue.toInt() - totalActiveTime))
    }

    override fun onDataChange(type: Int) {

    }

    /**
     * 标记活动完成
     */
    private fun markActivityFinish(hour: Int) {
        HiDataManager.saveData( arrayOf(
            HealthData.createStepActivityFinish(10000, DateUtil.setHour(hour),
                "Phone", "Phone", true)
        ), object : BaseCallback<List<HealthData>>() {
            override fun callback(code: Int, t: List<HealthData>) {
                //刷新活动数据
                stepListByHttp()
            }
        })
    }
}
