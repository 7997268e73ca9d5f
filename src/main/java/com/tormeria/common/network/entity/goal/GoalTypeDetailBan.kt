package com.tormeria.common.network.entity.goal

/**
 * One goal in detail: the goal itself (goalInfo) and its clock-in calendar, month by month
 * (monthIndex, 0 for January), each day with signFlag 1 when the goal was kept that day; the days
 * it was kept in all (cumulativeCheckIn) and in a row (continuousClockIn).
 */
data class GoalTypeDetailBan(
    var goalInfo: GoalBean? = null,
    var calender: List<Month>? = null,
    var cumulativeCheckIn: Int = 0,
    var continuousClockIn: Int = 0
) {
    data class Month(
        var monthIndex: Int = 0,
        var list: List<Day>? = null
    )

    data class Day(
        var day: Int = 0,
        var signFlag: Int = 0
    )
}
