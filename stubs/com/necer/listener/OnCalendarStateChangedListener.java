// Stand-in for NCalendar (com.necer, not served by any registry): the month/week/stretch state's listener.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
