/*
 * Adds events to the phone calendar through two APIs, one for single events and one for repeating
 * events. Both pass their arguments to MiniCalendar.addCalendarEvent and turn its boolean result
 * into ApiError.OK or ApiError.FAIL. The single-event form fixes repeatInterval to an empty string
 * and repeatEndTime to 0. The repeating form takes both values from the caller.
 */
package com.prinora.mini.api.device

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.MiniCalendar

class CalendarModule(context: ApiContext) : BaseApi(context) {

    /**
     * When omitted, allDay defaults to false and alarm to true.
     */
    @Api
    fun addPhoneCalendar(
            @ApiVariable(name = "title") title: String,
            @ApiVariable(name = "startTime") startTime: Long,
            @ApiVariable(name = "endTime") endTime: Long,
            @ApiVariable(name = "allDay", initBoolean = false) allDay: Boolean = false,
            @ApiVariable(name = "description") description: String,
            @ApiVariable(name = "location") location: String,
            @ApiVariable(name = "alarm", initBoolean = true) alarm: Boolean = true,
            @ApiVariable(name = "alarmOffset") alarmOffset: Long
    ): JSONObject? {
        // The argument order differs from this method's parameter list: the text fields come
        // first, then the two flags, then startTime, endTime and alarmOffset. Keep that order when
        // editing.
        val calendarEventResult = MiniCalendar.addCalendarEvent(
                apiContext.context, title, description, location,
                allDay, alarm, startTime, endTime,
                alarmOffset,
                repeatInterval = "",
                repeatEndTime = 0L
        )
        // A false result gives FAIL with no further reason.
        return if (calendarEventResult) ApiError.OK else ApiError.FAIL
    }

    /**
     * Same parameters as addPhoneCalendar plus the repeat rule. When omitted, repeatInterval
     * defaults to "month" and repeatEndTime to 0.
     */
    @Api
    fun addPhoneRepeatCalendar(
            @ApiVariable(name = "title") title: String,
            @ApiVariable(name = "startTime") startTime: Long,
            @ApiVariable(name = "endTime") endTime: Long,
            @ApiVariable(name = "allDay", initBoolean = false) allDay: Boolean = false,
            @ApiVariable(name = "description") description: String,
            @ApiVariable(name = "location") location: String,
            @ApiVariable(name = "alarm", initBoolean = true) alarm: Boolean = true,
            @ApiVariable(name = "alarmOffset") alarmOffset: Long,
            @ApiVariable(name = "repeatInterval", initString = "month") repeatInterval: String,
            @ApiVariable(name = "repeatEndTime", initLong = 0) repeatEndTime: Long
    ): JSONObject? {
        val calendarEventResult = MiniCalendar.addCalendarEvent(
                apiContext.context, title, description, location,
                allDay, alarm, startTime, endTime,
                alarmOffset,
                repeatInterval = repeatInterval,
                repeatEndTime = repeatEndTime
        )
        return if (calendarEventResult) ApiError.OK else ApiError.FAIL
    }
}
