/*
 * Builds the data for a training-plan screen and sends it through LiveData: a two-week calendar
 * grid, plus two seven-entry day lists, one for running and one for exercise, where type 2 marks a
 * chosen day. The day lists are filled with fixed defaults or from the plan fetched through
 * TrainPlanModel. addTrainPlan reads both lists back, turns the type 2 positions into 1-based day
 * numbers and sends them to create or edit a plan. Every list is posted, so addTrainPlan sees a
 * list only after its post has reached the main thread; results come back through addResult,
 * editResult and toast events.
 */
package com.tormeria.feature.course.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.TrainEntityBean
import com.tormeria.common.network.entity.course.TrainPlanCalendarBean
import com.tormeria.commonui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps plan state only in its LiveData fields, so each getter or request replaces a whole list
 * rather than changing entries in place.
 */
class TrainPlanViewModel : BaseViewModel() {

    /**
     * 日历列表
     */
    val calendarListData = MutableLiveData<MutableList<TrainPlanCalendarBean>>()

    /**
     * 跑步设置列表
     */
    val runListData = MutableLiveData<MutableList<TrainPlanCalendarBean>>()

    /**
     * 运动设置
     */
    val exerciseListData = MutableLiveData<MutableList<TrainPlanCalendarBean>>()

    /**
     * 创建计划结果
     */
    val addResult = MutableLiveData<Boolean>()

    /**
     * 编辑计划结果
     */
    val editResult = MutableLiveData<Boolean>()

    /**
     * Created on first use from TrainPlanModel.getInstance(); both network calls go through this
     * one instance.
     */
    val mModel: TrainPlanModel by lazy {
        TrainPlanModel.getInstance()
    }

    /**
     * 初始化日历列表
     */
    fun getCalendarList(context: Context) {
        // The list starts with seven header cells of type 0 and timestamp 0, followed by fourteen
        // date cells. The header puts R.string.day first, while the run and exercise lists and
        // getWeek put it last. The dates start on Sunday to match the header.
        val listData: MutableList<TrainPlanCalendarBean> = java.util.ArrayList()
        // 第一行固定数据
        listData.add(
            TrainPlanCalendarBean(
                0,
                context.getString(R.string.day),
                0,
                0L
            )
        )
        listData.add(
            TrainPlanCalendarBean(
                0, context.getString(R.string.course_tip_104),
                0, 0L
            )
        )
        listData.add(
            TrainPlanCalendarBean(
                0, context.getString(R.string.course_tip_105),
                0, 0L
            )
        )
        listData.add(
            TrainPlanCalendarBean(
                0, context.getString(R.string.course_tip_106),
                0, 0L
            )
        )
        listData.add(
            TrainPlanCalendarBean(
                0, context.getString(R.string.course_tip_107),
                0, 0L
            )
        )
        listData.add(
            TrainPlanCalendarBean(
                0, context.getString(R.string.course_tip_108),
                0, 0L
            )
        )
        listData.add(
            TrainPlanCalendarBean(
                0, context.getString(R.string.course_tip_109),
                0, 0L
            )
        )

        // This pattern drops the time of day, so formatting a date and parsing it back gives that
        // day's local midnight. Both firstTime and weekStart are built this way, so they can be
        // compared directly.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val cal = Calendar.getInstance()

        //设置为本周的第一天
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // Moves calendar back to the Sunday of the current week. The clock time is kept, but
        // weekStart strips it again below.
        calendar.set(
            Calendar.DAY_OF_WEEK,
            calendar.firstDayOfWeek
        )
        //获取今天的时间Millis
        val firstTime = dateFormat.parse(dateFormat.format(Date()))?.time
        //当前为几号
        val nowDay = SimpleDateFormat("dd", Locale.getDefault()).format(Date()).toInt()
        //从本周第一天起连续两周的日期
        val weekDay = 7
        val weekCount = weekDay * 2
        for (i in 0 until weekCount) {
            // cal is reset to that Sunday on each pass and then moved forward i days, so the cells
            // cover fourteen days from this Sunday. Example: if today is Wednesday the 10th, the
            // cells run from the 7th to the 20th. The 7th to 9th get type 1, the 10th type 2, the
            // 11th to 16th type 3, and the 17th to 20th type 1 again.
            cal.setTimeInMillis(calendar.time.time)//重置
            cal.add(Calendar.DATE, i)
            val weekStart = dateFormat.parse(dateFormat.format(cal.time))?.time
            //获取几号
            val day = SimpleDateFormat("dd", Locale.getDefault()).format(cal.time).toInt()
            // 今天为2，今天起一周内的其他日期为3，其余为1
            val type = if (weekStart!! >= firstTime!! && weekStart < firstTime + weekDay * 24 * 60 * 60 * 1000) {
                // The window is 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an
                // Int before it is added to the Long. No day of the month repeats inside seven
                // days, so only today's cell can match nowDay.
                if (day == nowDay) 2 else 3
            } else {
                1
            }
            // Only date cells carry their midnight in milliseconds; addTrainPlan later reads this
            // value from the type 2 cell.
            listData.add(TrainPlanCalendarBean(type, day.toString(), 0, weekStart))
        }

        calendarListData.postValue(listData)
    }


    /**
     * 跑步设置
     */
    fun getRunListData(context: Context) {
        // Default run days: the entries at positions 2 and 4 have type 2 and the rest type 3, all
        // with third argument 1. The names are in getWeek's order, so positions line up with a
        // fetched plan.
        runListData.postValue(
            mutableListOf(
                TrainPlanCalendarBean(
                    3,
                    context.resources.getString(R.string.course_tip_104),
                    1,
                    0L
                ),
                TrainPlanCalendarBean(
                    2,
                    context.resources.getString(R.string.course_tip_105),
                    1,
                    0L
                ),
                TrainPlanCalendarBean(3,
                    context.resources.getString(R.string.course_tip_106),
                    1,
                    0L
                ),
                TrainPlanCalendarBean(
                    2,
                    context.resources.getString(R.string.course_tip_107),
                    1,
                    0L
                ),
                TrainPlanCalendarBean(3,
                    context.getString(R.string.course_tip_108),
                    1,
                    0L
                ),
                TrainPlanCalendarBean(3,
                    context.getString(R.string.course_tip_109),
                    1,
                    0L
                ),
                TrainPlanCalendarBean(3, context.getString(R.string.day), 1, 0L)
            )
        )
    }

    /**
     * 运动设置
     */
    fun getExerciseListData(context: Context) {
        // Same layout as the run defaults, but with third argument 2 and type 2 at positions 2, 4
        // and 6.
        exerciseListData.postValue(
            mutableListOf(
                TrainPlanCalendarBean(3, context.getString(R.string.course_tip_104), 2, 0L),
                TrainPlanCalendarBean(2, context.getString(R.string.course_tip_105), 2, 0L),
                TrainPlanCalendarBean(3, context.getString(R.string.course_tip_106), 2, 0L),
                TrainPlanCalendarBean(2, context.getString(R.string.course_tip_107), 2, 0L),
                TrainPlanCalendarBean(3, context.getString(R.string.course_tip_108), 2, 0L),
                TrainPlanCalendarBean(2, context.getString(R.string.course_tip_109), 2, 0L),
                TrainPlanCalendarBean(3, context.getString(R.string.day), 2, 0L)
            )
        )
    }

    /**
     * 新建或编辑训练计划
     */
    fun addTrainPlan(isEdit: Boolean, remindTime: String) {
        // Days are sent as 1-based list positions. With the defaults, runForWeek becomes [2, 4]
        // and exerciseForWeek becomes [2, 4, 6].
        val runForWeek: MutableList<Int> = java.util.ArrayList()
        val exerciseForWeek: MutableList<Int> = java.util.ArrayList()

        // If a list has not been posted yet, value is null and its day list stays empty, which the
        // check below rejects.
        runListData.value?.let { data ->
            for (i: Int in data.indices) {
                if (data[i].type == 2) {
                    runForWeek.add(i + 1)
                }
            }
        }

        exerciseListData.value?.let { data ->
            for (i: Int in data.indices) {
                if (data[i].type == 2) {
                    exerciseForWeek.add(i + 1)
                }
            }
        }

        // Timestamps are sent in seconds, so the millisecond values are divided by 1000. Editing
        // uses the current time. A new plan starts from the type 2 calendar cell, which holds
        // today's midnight, and falls back to 0 if no such cell exists.
        val firstDayTimeStamp = if (isEdit) {
            System.currentTimeMillis() / 1000
        } else {
            calendarListData.value?.find { it.type == 2 }?.timeStamp?.div(1000) ?: 0L
        }

        // A plan needs at least one run day and one exercise day. Otherwise only a toast is
        // posted, and neither addResult nor editResult changes.
        if (runForWeek.isEmpty() || exerciseForWeek.isEmpty()) {
            defUI.toastEvent.postValue(Utils.getApp().getString(R.string.course_tip_50))
            return
        }

        val commitData = TrainEntityBean.RequestAddTrainPlanBean(
            firstDayTimeStamp, runForWeek,
            exerciseForWeek, remindTime
        )

        // The first block picks the model call by isEdit, and the second posts true to the
        // matching result field. The same flag routes the failure handling below.
        launchOnlyResult({
            if (isEdit) {
                mModel.editTrainPlan(commitData)
            } else {
                mModel.addTrainPlan(commitData)
            }
        }, {
            if (isEdit) {
                editResult.postValue(true)
            } else {
                addResult.postValue(true)
            }
        }, {
            // Code 10001 shows a fixed local message instead of the server's errMsg. In both
            // cases, false is then posted to the result field that matches isEdit.
            if (it.code == 10001) {
                defUI.toastEvent.postValue(Utils.getApp().getString(R.string.course_tip_110))
            } else {
                defUI.toastEvent.postValue(it.errMsg)
            }
            if (isEdit) {
                editResult.postValue(false)
            } else {
                addResult.postValue(false)
            }
        }, {

        }, false)
    }

    /**
     * 获取云端训练计划
     */
    fun requestTrainPlanInfo(context: Context) {
        // On success, the fetched plan replaces both day lists. On failure, the defaults are
        // loaded instead, so the lists get filled either way.
        launchOnlyResult({
            mModel.requestTrainPlanInfo()
        }, { res: TrainEntityBean.RequestAddTrainPlanBean ->
            val runTempData = mutableListOf<TrainPlanCalendarBean>()
            val courseTempData = mutableListOf<TrainPlanCalendarBean>()
            // Builds seven entries per list: day number i + 1 in runningList or courseList becomes
            // type 2 at index i, and numbers outside 1 to 7 are ignored. For example, runningList
            // [1, 7] marks the getWeek(0) and R.string.day entries. This mirrors the numbering
            // addTrainPlan sends.
            for (i in 0 until 7) {
                runTempData.add(
                    TrainPlanCalendarBean(
                        if (res.runningList.contains(i + 1)) 2 else 3,
                        getWeek(i, context),
                        1,
                        0L
                    )
                )
                courseTempData.add(
                    TrainPlanCalendarBean(
                        if (res.courseList.contains(i + 1)) 2 else 3,
                        getWeek(i, context),
                        2,
                        0L
                    )
                )
            }
            runListData.postValue(runTempData)
            exerciseListData.postValue(courseTempData)
        }, {
            defUI.toastEvent.postValue(it.errMsg)
            // Without these fallbacks, the lists could stay unposted after a failed fetch, and
            // addTrainPlan would then reject every save.
            getRunListData(context)
            getExerciseListData(context)
        }, {

        }, true)
    }

    /**
     * 根据下标获取星期名称
     */
    private fun getWeek(index: Int, context: Context): String {
        // The index order matches the default lists: 0 to 5 map to course_tip_104 through
        // course_tip_109, and any other index, including 6, maps to R.string.day.
        return when (index) {
            0 -> context.getString(R.string.course_tip_104)
            1 -> context.getString(R.string.course_tip_105)
            2 -> context.getString(R.string.course_tip_106)
            3 -> context.getString(R.string.course_tip_107)
            4 -> context.getString(R.string.course_tip_108)
            5 -> context.getString(R.string.course_tip_109)
            else -> context.getString(R.string.day)
        }
    }
}
