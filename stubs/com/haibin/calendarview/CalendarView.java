// Stand-in for com.haibin.calendarview.CalendarView (huanghaibin's CalendarView library, not served by Maven
// Central): a month grid within a range of dates. It shows one month at a time (scrollToPre/Next,
// scrollToCalendar), marks the days given as schemes, selects a day when tapped and tells its listeners of
// month changes and selections. Only the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private int minYear = 1971, minMonth = 1, minDay = 1, maxYear = 2055, maxMonth = 12, maxDay = 31;
    private int curYear, curMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int schemeColor = 0xFFFF7300, schemeTextColor = 0xFF333333, schemeLunarTextColor = 0xFF333333;
    private boolean monthViewScrollable = true, yearViewScrollable = true, weekViewScrollable = true;
    private OnMonthChangeListener onMonthChangeListener;
    private OnCalendarSelectListener onCalendarSelectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(curYear, curMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static Calendar day(int year, int month, int d) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(d);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentMonth(true);
        c.setCurrentDay(now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                && now.get(java.util.Calendar.DAY_OF_MONTH) == d);
        return c;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private boolean inRange(int year, int month, int d) {
        int key = (year * 100 + month) * 100 + d;
        return key >= (minYear * 100 + minMonth) * 100 + minDay && key <= (maxYear * 100 + maxMonth) * 100 + maxDay;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        invalidate();
    }

    public int getCurYear() { return curYear; }
    public int getCurMonth() { return curMonth; }
    public Calendar getSelectedCalendar() { return selected; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { onMonthChangeListener = listener; }
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { onCalendarSelectListener = listener; }

    public boolean isMonthViewScrollable() { return monthViewScrollable; }
    public void setMonthViewScrollable(boolean scrollable) { monthViewScrollable = scrollable; }
    public boolean isYearViewScrollable() { return yearViewScrollable; }
    public void setYearViewScrollable(boolean scrollable) { yearViewScrollable = scrollable; }
    public boolean isWeekViewScrollable() { return weekViewScrollable; }
    public void setWeekViewScrollable(boolean scrollable) { weekViewScrollable = scrollable; }

    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        this.schemeColor = schemeColor;
        this.schemeTextColor = schemeTextColor;
        this.schemeLunarTextColor = schemeLunarTextColor;
        invalidate();
    }

    /** Marks the days of the map (keyed by Calendar.toString()), in place of the marks before. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        invalidate();
    }

    public void addSchemeDate(Calendar calendar) {
        if (calendar != null) schemes.put(calendar.toString(), calendar);
        invalidate();
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) schemes.putAll(schemeDates);
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    public Map<String, Calendar> getSchemeDates() {
        return schemes;
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    public void scrollToPre(boolean smoothScroll) {
        int y = curMonth == 1 ? curYear - 1 : curYear, m = curMonth == 1 ? 12 : curMonth - 1;
        if ((y * 100 + m) >= minYear * 100 + minMonth) showMonth(y, m);
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    public void scrollToNext(boolean smoothScroll) {
        int y = curMonth == 12 ? curYear + 1 : curYear, m = curMonth == 12 ? 1 : curMonth + 1;
        if ((y * 100 + m) <= maxYear * 100 + maxMonth) showMonth(y, m);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /** Shows the month of the day and selects it (a day outside the range is reported instead). */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar c = day(year, month, day);
        if (!inRange(year, month, day)) {
            if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarOutOfRange(c);
            return;
        }
        showMonth(year, month);
        select(c, false);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != curYear || month != curMonth;
        curYear = year;
        curMonth = month;
        invalidate();
        if (changed && onMonthChangeListener != null) onMonthChangeListener.onMonthChange(year, month);
    }

    private void select(Calendar c, boolean isClick) {
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
            c.setSchemeColor(scheme.getSchemeColor());
        }
        selected = c;
        invalidate();
        if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(c, isClick);
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(curYear, curMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / 7 * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f, rowH = getHeight() / 6f;
        paint.setTextSize(rowH / 3);
        int first = firstColumn();
        for (int d = 1; d <= daysIn(curYear, curMonth); d++) {
            int i = first + d - 1;
            float cx = (i % 7 + 0.5f) * cell, cy = (i / 7 + 0.5f) * rowH;
            String key = day(curYear, curMonth, d).toString();
            boolean isSelected = selected != null && key.equals(selected.toString());
            if (isSelected || schemes.containsKey(key)) {
                paint.setColor(schemeColor);
                paint.setStyle(isSelected ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, Math.min(cell, rowH) / 2.4f, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isSelected ? 0xFFFFFFFF : inRange(curYear, curMonth, d) ? schemeTextColor : 0xFFCCCCCC);
            canvas.drawText(String.valueOf(d), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        int col = (int) (event.getX() / (getWidth() / 7f)), row = (int) (event.getY() / (getHeight() / 6f));
        int d = row * 7 + col - firstColumn() + 1;
        if (d < 1 || d > daysIn(curYear, curMonth)) return true;
        Calendar c = day(curYear, curMonth, d);
        if (!inRange(curYear, curMonth, d)) {
            if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarOutOfRange(c);
        } else {
            select(c, true);
        }
        return true;
    }
}
