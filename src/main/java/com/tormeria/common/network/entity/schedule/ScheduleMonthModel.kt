package com.tormeria.common.network.entity.schedule

/**
 * The schedule entries of one day of a month (x is the day of the month), split into all-day and
 * timed ones.
 */
data class ScheduleMonthModel(
    var x: Int = 0,
    var fullDaySchedule: MutableList<ScheduleModel> = mutableListOf(),
    var reminderSchedule: MutableList<ScheduleModel> = mutableListOf()
)
