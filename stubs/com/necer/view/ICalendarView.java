// Stand-in for NCalendar (com.necer, not served by any registry): the calendar's state and page types the
// app reads; written from the app's calls.
package com.necer.view;

import org.joda.time.LocalDate;

/** One page of the calendar (a week or a month). */
public interface ICalendarView {
    /** Pixels from the page's top to the row that holds date. */
    int getDistanceFromTop(LocalDate date);
}
