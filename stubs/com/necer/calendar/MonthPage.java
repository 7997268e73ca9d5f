// Stand-in for NCalendar (com.necer, not served by any registry): one month page of the pager. It lays
// the month out in six Sunday-first weeks, hands each day to the calendar's painter, and selects the day
// tapped; folded to a week it shows only the selected day's week.
package com.necer.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.CalendarPainter;
import com.necer.view.ICalendarView;

import org.joda.time.Days;
import org.joda.time.LocalDate;

@SuppressLint("ViewConstructor")
class MonthPage extends View implements ICalendarView {
    private static final int ROWS = 6;
    private final BaseCalendar pager;
    private final LocalDate month;
    private final LocalDate first;
    private final RectF cell = new RectF();

    MonthPage(Context context, BaseCalendar pager, LocalDate month) {
        super(context);
        this.pager = pager;
        this.month = month;
        first = month.minusDays(month.getDayOfWeek() % 7);
    }

    private int rowOf(LocalDate date) {
        return Days.daysBetween(first, date).getDays() / 7;
    }

    /** The row shown at the top: the selected day's week when folded, else the first. */
    private int topRow() {
        if (pager.getHost().getCalendarState() != CalendarState.WEEK) return 0;
        int row = rowOf(pager.getSelectedDate());
        return row >= 0 && row < ROWS ? row : 0;
    }

    private float rowHeight() {
        return pager.getHost().getCalendarState() == CalendarState.WEEK ? getHeight() : getHeight() / (float) ROWS;
    }

    @Override
    public int getDistanceFromTop(LocalDate date) {
        return (int) ((rowOf(date) - topRow()) * rowHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CalendarPainter painter = pager.getHost().getCalendarPainter();
        if (painter == null) return;
        boolean stretched = pager.getHost().getCalendarState() == CalendarState.MONTH_STRETCH;
        float w = getWidth() / 7f, h = rowHeight();
        LocalDate today = new LocalDate();
        for (int row = topRow(); row < ROWS; row++) {
            float top = (row - topRow()) * h;
            if (top >= getHeight()) break;
            for (int col = 0; col < 7; col++) {
                LocalDate date = first.plusDays(row * 7 + col);
                cell.set(col * w, top, (col + 1) * w, top + h);
                painter.onDrawDay(canvas, cell, date, date.getMonthOfYear() == month.getMonthOfYear(),
                        date.equals(pager.getSelectedDate()), date.equals(today), stretched);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
            int row = topRow() + (int) (event.getY() / rowHeight());
            if (row < ROWS) pager.select(first.plusDays(row * 7 + col), DateChangeBehavior.CLICK);
        }
        return true;
    }
}
