// Stand-in for NCalendar (com.necer, not served by any registry): the calendar's state and page types the
// app reads; written from the app's calls.
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH, MONTH_STRETCH
}
