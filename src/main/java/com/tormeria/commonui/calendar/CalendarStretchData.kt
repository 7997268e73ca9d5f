package com.tormeria.commonui.calendar

import org.joda.time.LocalDate

/** One entry of a day, as the stretched month shows it: its title on its colours. */
data class CalendarStretchData(
    val date: LocalDate,
    val title: String?,
    val backgroundColor: Int,
    val textColor: Int,
)
