package com.tormeria.common.network.entity.schedule

/**
 * One schedule entry. Times are in seconds; dayNo is the start day as yyyyMMdd; allDay is 1 for an
 * all-day entry; source is 1 for an entry made on the watch; reminderList holds the reminder times.
 * The invented times are the start and end of the day part that the schedule list resolves (null
 * until then, when readers take startTime and endTime); isHoliday marks a public holiday; rule is
 * the recurrence rule (RRULE) of an entry read from the phone's calendar.
 */
data class ScheduleModel(
    var id: Long? = null,
    var systemScheduleId: String? = null,
    var title: String? = null,
    var remark: String? = null,
    var reminderList: List<Long>? = null,
    var allDay: Int = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var startInventedTime: Long? = null,
    var endInventedTime: Long? = null,
    var dayNo: Int = 0,
    var source: Int = 0,
    var isNotify: Boolean? = null,
    var isHoliday: Boolean? = null,
    var mac: String? = null,
    var rule: String? = null
) : java.io.Serializable
