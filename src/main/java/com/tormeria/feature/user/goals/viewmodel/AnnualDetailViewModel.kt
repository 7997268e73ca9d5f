/*
 * Builds a per-month clock-in calendar for an annual goal and handles deleting a goal type,
 * publishing results through LiveData. getGoalType fetches the goal detail and collects the
 * timestamps of signed days. It passes them to requestCalendarClockData, which lays out each month
 * from the current one back to month index 0 as whole-week grids of day cells. The fetch and the
 * delete both go through the inherited launchOnlyResult with request, success, failure and
 * completion lambdas.
 */
package com.tormeria.feature.user.goals.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.goal.GoalTypeDetailBan
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.user.goals.bean.CalendarClockInBean
import com.tormeria.feature.user.goals.bean.CalendarClockInDetailBean

import java.util.Calendar

class AnnualDetailViewModel : AnnualGoalViewModel() {

    var goalDetailLiveData = MutableLiveData<GoalTypeDetailBan>()
    val calendarClockInLivaData = MutableLiveData<List<CalendarClockInBean>>()
    val deleteGoalTypeLiveData = MutableLiveData<Boolean>()

    fun getGoalType(goalType: Int, year: Int) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport.getGoalType(goalType, year)
            },
            {
                // Seconds timestamps of signed days; a day cell later counts as clocked only if
                // its own timestamp equals one of these exactly.
                val clockList = ArrayList<Long>()
                // The current year is used for every entry, not the year argument.
                val nowYear =
                    DateUtil.getYear(System.currentTimeMillis() / 1000)
                it.calender?.forEach { bean ->
                    bean.list?.forEach { detail ->
                        if (detail.signFlag == 1) {
                            clockList.add(
                                DateUtil.getTime(
                                    nowYear,
                                    bean.monthIndex,
                                    detail.day
                                )
                            )
                        }
                    }
                }
                goalDetailLiveData.postValue(it)
                requestCalendarClockData(clockList)
            },
            {
                // On failure the calendar is still built, with every past day shown as not
                // clocked.
                requestCalendarClockData(ArrayList())
            },
            {},
            true
        )
    }

    private fun requestCalendarClockData(clockInList: List<Long>) {
        val currentYear =
            DateUtil.getYear(System.currentTimeMillis() / 1000)
        val currentMonth =
            DateUtil.getMonth(System.currentTimeMillis() / 1000)
        // Months are counted back from the current one: with currentMonth 2, the loop runs 1 to 3
        // and the Calendar month is 2 + 1 - it, giving months 2, 1 and 0, newest first.
        val monthSize = currentMonth + 1
        val nowDayTimeStamp = DateUtil.getDayStartTime()
        val list = ArrayList<CalendarClockInBean>()

        (1..monthSize).forEach {
            val detailList = ArrayList<CalendarClockInDetailBean>()
            val tempCalendar = Calendar.getInstance()
            tempCalendar.set(
                currentYear,
                currentMonth + 2 - it - 1,
                1,
                0,
                0,
                0
            )
            val currentMonthTimeStamp = tempCalendar.time.time / 1000
            val lastDayTimeStamp = DateUtil.getEndDayOfMonth(currentMonthTimeStamp)
            val firstDayWeek = DateUtil.getWeekOfDayIndex(currentMonthTimeStamp)
            val lastDayWeek = DateUtil.getWeekOfDayIndex(lastDayTimeStamp)
            val calendarData = Calendar.getInstance()
            calendarData.timeInMillis = currentMonthTimeStamp * 1000
            // Moves the calendar back to the first day of the week that holds the 1st, where the
            // grid begins.
            tempCalendar.set(
                Calendar.DAY_OF_WEEK,
                tempCalendar.firstDayOfWeek
            )
            // Month length plus leading and trailing padding to fill whole weeks: a 31-day month
            // with first index 3 and last index 5 gives 31 + 2 + 2 = 35 cells.
            val daySize =
                (calendarData.getActualMaximum(Calendar.DAY_OF_MONTH) + (firstDayWeek - 1) + (7 - lastDayWeek))
            for (i in 0 until daySize) {
                // Resets to the grid start before each add so the day offsets do not pile up
                // across iterations.
                calendarData.timeInMillis = tempCalendar.time.time
                calendarData.add(Calendar.DATE, i)
                val timeStamp = calendarData.time.time / 1000
                val day = DateUtil.getDay(calendarData.time.time / 1000)
                var type = 0
                // Type 0 marks padding days outside the month and days after today; days up to
                // today get 2 if clocked, else 1.
                if (timeStamp >= currentMonthTimeStamp && timeStamp <= lastDayTimeStamp && timeStamp <= nowDayTimeStamp) {
                    type = if (clockInList.contains(timeStamp)) {
                        //打卡
                        2
                    } else {
                        //未打卡
                        1
                    }
                }
                detailList.add(
                    CalendarClockInDetailBean().apply {
                        this.type = type
                        this.content = day.toString()
                        this.timeStamp = timeStamp
                    }
                )
            }
            list.add(CalendarClockInBean().apply {
                this.month = currentMonthTimeStamp
                this.detailList = detailList
            })
        }
        calendarClockInLivaData.postValue(list)
    }

    fun deleteGoalType(goalType: Int) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport.deleteGoalType(
                    mapOf(
                        "goalType" to goalType
                    )
                )
            }, {
                deleteGoalTypeLiveData.postValue(true)
            }, {
                deleteGoalTypeLiveData.postValue(false)
            },
            {},
            true
        )
    }

}
