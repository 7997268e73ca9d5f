/*
 * Adds and deletes device calendar events through the CalendarContract content provider. Adding
 * first finds this app's own calendar by account type, creating it with sync-adapter rights when
 * absent, then inserts the event and a reminder row tied to the new event id. Deleting scans
 * events by title. Every public call accepts a null Context and then does nothing or returns
 * false.
 */
package com.prinora.mini.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object MiniCalendar {
    private const val CALENDARS_NAME = "mini"
    private const val CALENDARS_ACCOUNT_NAME = "mini@calendar.example"
    private const val CALENDARS_ACCOUNT_TYPE = "com.prinora.mini"
    private const val CALENDARS_DISPLAY_NAME = "mini账户"
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"


    /**
     * Returns the id of this app's calendar, creating it when missing; after an insert it queries
     * again instead of using the returned Long id, and gives -1 if either step fails.
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val oldId = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            val addId = addCalendarAccount(context)
            if (addId >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * Scans every calendar row and returns the _ID of the first whose ACCOUNT_TYPE equals
     * CALENDARS_ACCOUNT_TYPE; no match, a null cursor or any exception gives -1, and finally
     * closes the cursor even on the early return from inside run.
     */
    private fun checkCalendarAccount(context: Context): Int {
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null,
                    null, null, null)
            cursor?.run {
                val count = cursor.count
                if (count > 0) {
                    for (i in 0 until count) {
                        if (i == 0) {
                            cursor.moveToFirst()
                        } else {
                            cursor.moveToNext()
                        }
                        val type = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))
                        if (type == CALENDARS_ACCOUNT_TYPE) {
                            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                        }
                    }
                }
            }
            -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        } finally {
            cursor?.close()
        }
    }

    /**
     * Creates a visible, owner-access, synced calendar in the device's default time zone and
     * returns its row id, or -1 when the provider returns no URI.
     */
    private fun addCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, -0xffff01)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // The provider only lets a sync adapter insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER together with the same account name and type as the row.
        val calendarsUri = Uri.parse(CALENDER_URL).buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build()
        val result = context.contentResolver.insert(calendarsUri, value)
        return if (result == null) {
            -1
        } else {
            ContentUris.parseId(result)
        }
    }

    /**
     * startTime and endTime are taken in seconds and stored as milliseconds, and the event time
     * zone is fixed to Asia/Shanghai. Returns false for a null context, no calendar id, or a
     * failed event or reminder insert.
     */
    fun addCalendarEvent(context: Context?, title: String?, description: String?, location: String?,
                         allDay: Boolean, alarm: Boolean, startTime: Long, endTime: Long, alarmOffset: Long,
                         repeatInterval: String?, repeatEndTime: Long): Boolean {
        if (null == context) {
            return false
        }
        val calId: Int = checkAndAddCalendarAccount(context)
        if (calId < 0) {
            return false
        }
        val calendar: Calendar = Calendar.getInstance()
        val event = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.EVENT_LOCATION, location)
            put(CalendarContract.Events.DTSTART, startTime * 1000)
            put(CalendarContract.Events.DTEND, endTime * 1000)
            put(CalendarContract.Events.HAS_ALARM, if (alarm) 1 else 0)
            put(CalendarContract.Events.ALL_DAY, if (allDay) 1 else 0)
            put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
            // repeatInterval selects the RRULE: "day", "week" and "month" map to daily, weekly and
            // monthly, any other non-empty value such as "year" or "quarter" becomes FREQ=YEARLY,
            // and null or empty adds no rule.
            with(repeatInterval) {
                if (!isNullOrEmpty()) {
                    // repeatEndTime goes to Date as given, without the x1000 applied to start and
                    // end, and is formatted in the default time zone into a suffix of the form
                    // ;UNTIL=yyyyMMddT000000Z; zero or less leaves the rule without an end.
                    val end = if (repeatEndTime > 0) {
                        ";UNTIL=" + SimpleDateFormat( "yyyyMMdd").format(Date(repeatEndTime)) + "T000000Z"
                    } else {
                        ""
                    }
                    val rule = when (this) {
                        "day" -> "FREQ=DAILY;INTERVAL=1"
                        "week" -> "FREQ=WEEKLY;INTERVAL=1"
                        "month" -> "FREQ=MONTHLY;INTERVAL=1"
                        else -> "FREQ=YEARLY;INTERVAL=1"
                    } + end
                    put(CalendarContract.Events.RRULE, rule)
                }
            }
        }
        val newEvent = context.contentResolver
                .insert(Uri.parse(CALENDER_EVENT_URL), event)
                ?: return false
        val eventID = ContentUris.parseId(newEvent)
        // A reminder row is written whether or not alarm is set; alarmOffset is in seconds and is
        // cut down to whole minutes, so 900 gives 15 and 90 gives 1.
        val reminders = ContentValues().apply {

            put(CalendarContract.Reminders.EVENT_ID, eventID)
            put(CalendarContract.Reminders.MINUTES, alarmOffset / 60)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), reminders) != null
    }

    /**
     * Deletes every event whose title equals the given title, scanning all events in the provider
     * rather than only this app's calendar; an empty title deletes nothing, and use closes the
     * cursor.
     */
    fun deleteCalendarEvent(context: Context?, title: String) {
        if (null == context) {
            return
        }
        context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null).use { eventCursor ->
            eventCursor?.run {
                if (eventCursor.count > 0) {
                    eventCursor.moveToFirst()
                    while (!eventCursor.isAfterLast) {
                        val eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE))
                        if (title.isNotEmpty() && title == eventTitle) {
                            val id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID))
                            val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id.toLong())
                            val rows = context.contentResolver.delete(deleteUri, null, null)
                            if (rows == -1) {
                                return
                            }
                        }
                        eventCursor.moveToNext()
                    }
                }
            }
        }
    }
}
