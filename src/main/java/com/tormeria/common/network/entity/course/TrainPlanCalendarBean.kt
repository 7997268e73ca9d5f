package com.tormeria.common.network.entity.course

/**
 * A cell of the plan calendars: its kind (0 a weekday heading; 1 a day that can't be picked, 2
 * picked, 3 not picked, 4 today), its text, the plan it is for (1 running, 2 courses, 0 a date) and
 * its day (ms, 0 for none).
 */
class TrainPlanCalendarBean(
    var type: Int = 0,
    var title: String = "",
    var planTyp: Int = 0,
    var timeStamp: Long = 0L
)
