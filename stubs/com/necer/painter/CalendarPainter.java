// Stand-in for NCalendar (com.necer, not served by any registry): what draws the calendar's day cells.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    /**
     * Draws one day into rect: inMonth is false for the days of the months around the page's,
     * stretched when the calendar fills the page (room for the day's entries).
     */
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected, boolean today, boolean stretched);
}
