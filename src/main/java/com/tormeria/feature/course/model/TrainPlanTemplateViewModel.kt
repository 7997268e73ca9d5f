/*
 * Backs a training-plan date picker. It loads a plan's training days as sorted millisecond
 * timestamps, builds month grids of date cells for the current and next month, and saves the
 * chosen days. Each grid cell is a TrainPlanCalendarBean whose type encodes its state. The
 * calendar builders match cells against a selectTimeList of millisecond timestamps by exact
 * equality, the same unit that planTemplateDetailLiveData posts. Results reach observers only
 * through the four LiveData fields via postValue, and saveOrUpdateTrainPlan sends the chosen
 * cells' timestamps back in seconds.
 */
package com.tormeria.feature.course.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.TrainEntityBean
import com.tormeria.common.network.entity.course.TrainPlanCalendarBean
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrainPlanTemplateViewModel : BaseViewModel() {

    /**
     * Current-month grid posted by requestCurrentCalendarData: seven type-0 header cells followed
     * by the date cells.
     */
    val calendarListData = MutableLiveData<List<TrainPlanCalendarBean>>()

    /**
     * Next-month grid posted by requestNextCalendarData; unlike calendarListData it has no header
     * cells.
     */
    val nextCalendarListData = MutableLiveData<List<TrainPlanCalendarBean>>()

    /**
     * Selected training days as distinct, ascending millisecond timestamps, or an empty list on
     * failure or missing data.
     */
    val planTemplateDetailLiveData = MutableLiveData<List<Long>>()

    /**
     * Set to true when the save or update call succeeds and to false when it fails.
     */
    val saveTrainPlanResult = MutableLiveData<Boolean>()

    /**
     * isEdit picks the source: the saved customization list, or the template days of modelId laid
     * out from today.
     */
    fun requestPlanTemplateList(modelId: Int, isEdit: Boolean) {
        if (isEdit) {
            launchOnlyResult(
                {
                    RetrofitManager.getInstance()
                        .apiWakeTrain
                        .getModelCustomizationList()
                },
                {
                    // exerciseTimeList is treated as seconds; duplicates are dropped before
                    // scaling, and a null list still posts an empty one so observers are notified.
                    it.exerciseTimeList?.let { list ->
                        planTemplateDetailLiveData.postValue(
                            list.distinct().map { data -> data * 1000L }.sorted()
                        )
                    } ?: kotlin.run {
                        planTemplateDetailLiveData.postValue(arrayListOf())
                    }

                },
                {
                    // On failure an empty list is posted instead of leaving the previous value in
                    // place.
                    planTemplateDetailLiveData.postValue(arrayListOf())
                },
                isShowDialog = true
            )
        } else {
            launchOnlyResult(
                {
                    RetrofitManager.getInstance()
                        .apiWakeTrain
                        .getExercisePlanModelDetails(modelId)
                },
                {
                    // Template day numbers are 1-based offsets from today's start, so day 1 maps
                    // to today and day 3 to two days later; entries with exerciseType -1 are left
                    // out, and entries sharing a day collapse into one timestamp.
                    val startTime = DateUtil.getDayStartTime() * 1000L
                    planTemplateDetailLiveData.postValue(it.filter { bean ->
                        bean.exerciseType != -1
                    }.map { bean ->
                        DateUtil.addDay(startTime, bean.day - 1)
                    }.distinct().sorted())
                },
                {
                    planTemplateDetailLiveData.postValue(arrayListOf())
                },
                isShowDialog = true
            )
        }
    }

    /**
     * Going by the inline comments, date cell types are: 1 not choosable, 2 selected and fixed, 3
     * choosable, 4 selected and removable in edit mode.
     */
    fun requestCurrentCalendarData(
        context: Context,
        selectTimeList: List<Long>,
        isEdit: Boolean
    ) {
        val dataList = ArrayList<TrainPlanCalendarBean>()

        // Header cells carry timestamp 0, so they can never equal a selected day.
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.day),
                timeStamp = 0L
            )
        )
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.course_tip_104),
                timeStamp = 0L
            )
        )
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.course_tip_105),
                timeStamp = 0L
            )
        )
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.course_tip_106),
                timeStamp = 0L
            )
        )
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.course_tip_107),
                timeStamp = 0L
            )
        )
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.course_tip_108),
                timeStamp = 0L
            )
        )
        dataList.add(
            TrainPlanCalendarBean(
                type = 0,
                title = context.getString(R.string.course_tip_109),
                timeStamp = 0L
            )
        )

        //开始时间
        val startTime = selectTimeList.firstOrNull() ?: (DateUtil.getDayStartTime() * 1000L)

        // day is derived from startTime in seconds; fillingDay below subtracts it from the length
        // of startTime's month.
        val day = DateUtil.getDay(startTime / 1000L)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startCalendar = Calendar.getInstance().apply {
            this.timeInMillis = startTime
        }
        val fillingCalendar = Calendar.getInstance().apply {
            this.timeInMillis = startTime
        }
        // Moves the grid start back to the Sunday of its week, under the header's first cell, so
        // date cells are generated from a week boundary rather than from startTime itself.
        startCalendar.firstDayOfWeek = Calendar.SUNDAY
        startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.firstDayOfWeek)

        //今天零点
        val todayMillis = format.parse(format.format(Date()))?.time ?: 0L

        //本月最后一天零点
        val lastDay = DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000L) * 1000L


        val todayTimeStamp =
            SimpleDateFormat("dd", Locale.getDefault()).format(Date()).toInt()

        //日历中开始几天是上个月的不显示
        val startFilling = DateUtil.getWeekOfDayIndex(fillingCalendar.timeInMillis / 1000L)

        //日历中结束几天是下个月的不显示
        val endFilling = DateUtil.getWeekOfDayIndex(lastDay / 1000L)


        //需要填充的天数,包含上下个月的部分天数
        var fillingDay = fillingCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - day
        // Clamped so that a start on or past the month's last day adds no days after it.
        if (fillingDay <= 0) fillingDay = 0
        val fillEnd = startFilling - 1
        val fillStart = 7 - endFilling
        // Combines the days after the start, startFilling - 1 leading cells and 7 - endFilling
        // trailing cells; e.g. fillingDay 10, startFilling 3 and endFilling 5 give 10 + 2 + 2 =
        // 14.
        val allFillDay = fillingDay + fillEnd + fillStart
        if (allFillDay >= 0) {
            // The range is inclusive, so an allFillDay of 14 yields 15 date cells counted forward
            // from the week start in startCalendar.
            for (i in 0..allFillDay) {
                // Reset from startCalendar on every pass so add() offsets by i from the week start
                // instead of accumulating.
                fillingCalendar.timeInMillis = startCalendar.time.time
                fillingCalendar.add(Calendar.DAY_OF_MONTH, i)
                // Round-tripping through yyyy-MM-dd drops the time of day, giving local midnight,
                // which is the exact value that selectTimeList.contains must find.
                val fillingTimeStamp = format.parse(format.format(fillingCalendar.time))?.time ?: 0L
                val nowDay = SimpleDateFormat("dd", Locale.getDefault())
                    .format(fillingCalendar.time).toInt().toString()

                // Checked first: lastDay comes from the current clock's month, not startTime's, so
                // any cell from it onward is type 1 even when it is selected.
                val isUnable: Int = if (fillingTimeStamp >= lastDay) {
                    1
                } else if (fillingTimeStamp < todayMillis) {//今天之前的日期
                    // Past dates can only show as selected if they are already in the list;
                    // otherwise they are locked.
                    if (!selectTimeList.contains(fillingTimeStamp)) { //不在选适中列表，之前的日期不能选中
                        1
                    } else {//在选择列表中
                        if (!isEdit) {//之前的无法选中
                            2
                        } else {//是编辑模式可以去掉选中状态
                            4
                        }
                    }
                } else if (fillingTimeStamp == todayMillis) {
                    // Today is the only date where isEdit decides both ways: edit mode allows
                    // adding (3) or removing (4), while viewing gives 2 or 1.
                    if (selectTimeList.contains(fillingTimeStamp)) {//在选适中列表
                        if (isEdit) {//编辑模式可以取消选中
                            4
                        } else {//训练点开详情 无法选中
                            2
                        }
                    } else {
                        if (isEdit) {//编辑模式可以选中
                            3
                        } else {//训练点开详情 无法选中
                            1
                        }
                    }
                } else {//今天之后的日期
                    // Future dates become type 2 once selected, in either mode.
                    if (!selectTimeList.contains(fillingTimeStamp)) { //不在选适中列表，未开始日期可以选中
                        3
                    } else {//已经选中
                        2
                    }
                }
                dataList.add(
                    TrainPlanCalendarBean(
                        type = isUnable,
                        title = nowDay,
                        timeStamp = fillingTimeStamp
                    )
                )
            }
        }

        // postValue lets this run off the main thread; observers receive the list on the main
        // thread.
        calendarListData.postValue(dataList)
    }

    /**
     * 获取下月数据
     */
    fun requestNextCalendarData(selectTimeList: List<Long>) {
        val dataList: MutableList<TrainPlanCalendarBean> = ArrayList<TrainPlanCalendarBean>()
        // todayStart is the first day of the current month; the next call steps one month past it,
        // and the result is scaled to milliseconds.
        val todayStart = DateUtil.getFirstDayOfMonth(DateUtil.getDayStartTime())
        //下个月首天零点
        val nextMonthFirstDay = DateUtil.getFirstDayOfNextMonthFromDay(todayStart, 1) * 1000L

        val startTime: Long = nextMonthFirstDay / 1000L
        //最后一天零点
        val lastDay = DateUtil.getEndDayOfMonth(startTime) * 1000L

        //日历中开始几天是上个月的不显示
        val startFilling: Int = DateUtil.getWeekOfDayIndex(startTime)

        //日历中结束几天是下个月的不显示
        val endFilling: Int = DateUtil.getWeekOfDayIndex(lastDay / 1000L)

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startCalendar = Calendar.getInstance().apply {
            this.timeInMillis = nextMonthFirstDay
        }
        val fillingCalendar = Calendar.getInstance().apply {
            this.timeInMillis = nextMonthFirstDay
        }
        startCalendar.firstDayOfWeek = Calendar.SUNDAY
        startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.firstDayOfWeek)

        //需要填充的天数,包含上下个月的部分天数
        val fillingDay = fillingCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val fillEnd = startFilling - 1
        val fillStart = 7 - endFilling
        // Unlike the current-month grid, this uses the whole month length with nothing subtracted.
        val allFillDay = fillingDay + fillEnd + fillStart
        // until excludes allFillDay, so e.g. 30 + 2 + 3 yields exactly 35 cells, one fewer than
        // the inclusive loop in requestCurrentCalendarData would produce for the same total.
        for (i in 0 until allFillDay) {
            fillingCalendar.timeInMillis = startCalendar.time.time
            fillingCalendar.add(Calendar.DAY_OF_MONTH, i)
            val fillingTimeStamp = format.parse(format.format(fillingCalendar.time))?.time ?: 0L
            val nowDay =
                SimpleDateFormat("dd", Locale.getDefault()).format(fillingCalendar.time).toInt()
            // The half-open range gives type 1 to neighbouring-month cells and to a cell equal to
            // lastDay; inside it, selected days are 2 and others 3, with no edit-mode distinction.
            val isUnable: Int = if (fillingTimeStamp >= nextMonthFirstDay && fillingTimeStamp < lastDay) {
                if (selectTimeList.contains(fillingTimeStamp)) {
                    2
                } else{
                    3
                }
            } else {
                1
            }
            dataList.add(
                TrainPlanCalendarBean(
                    type = isUnable,
                    title = nowDay.toString(),
                    timeStamp = fillingTimeStamp
                )
            )
        }
        nextCalendarListData.postValue(dataList)
    }

    /**
     * isEdit chooses between the update and save endpoints; the same request bean is sent either
     * way.
     */
    fun saveOrUpdateTrainPlan(
        isEdit: Boolean,
        planId: Int,
        startDate: Long,
        dataList: List<TrainPlanCalendarBean>
    ) {
        launchOnlyResult(
            {
                // Timestamps go out in seconds, with a fixed 18:00:00 time string, and startDate
                // is passed through unconverted.
                val saveCustomPlanBean = TrainEntityBean.SaveCustomPlanBean(
                    startDate,
                    "18:00:00",
                    planId,
                    dataList.map {
                        it.timeStamp / 1000L
                    }
                )
                if (isEdit) {
                    RetrofitManager.getInstance()
                        .apiWakeTrain
                        .updateModelCustomization(saveCustomPlanBean)
                } else {
                    RetrofitManager.getInstance()
                        .apiWakeTrain
                        .saveModelCustomization(saveCustomPlanBean)
                }
            },
            {
                // Only the outcome is posted; the response body is not read.
                saveTrainPlanResult.postValue(true)
            },
            {
                saveTrainPlanResult.postValue(false)
            },
            isShowDialog = true
        )
    }
}
