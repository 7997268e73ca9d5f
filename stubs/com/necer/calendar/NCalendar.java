// Stand-in for NCalendar (com.necer, not served by any registry): a month calendar above its child views
// (the layout's children). It folds to the selected week (toWeek, or scrolling the child while scrolling
// is on), unfolds to the month (toMonth), and stretches the month over the whole view when stretching is on
// (toStretch); a state change is told after it is made, as the library's animation ends.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;

public class NCalendar extends LinearLayout {
    private static final int ROWS = 6;
    private final BaseCalendar pager;
    private final int rowHeight;
    private CalendarState state = CalendarState.MONTH;
    private CalendarPainter painter;
    private OnCalendarChangedListener changedListener;
    private OnCalendarStateChangedListener stateListener;
    private boolean stretchEnable = true;
    private boolean scrolling = true;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        pager = new BaseCalendar(context, this);
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * ROWS));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> dispatchChange(DateChangeBehavior.INITIALIZE));
    }

    void dispatchChange(DateChangeBehavior behavior) {
        if (changedListener == null) return;
        org.joda.time.LocalDate date = pager.getSelectedDate();
        changedListener.onCalendarChange(pager, date.getYear(), date.getMonthOfYear(), date, behavior);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        stateListener = listener;
    }

    public CalendarState getCalendarState() {
        return state;
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        this.painter = painter;
        notifyCalendar();
    }

    /** Redraws the days, e.g. after the painter's data changed. */
    public void notifyCalendar() {
        pager.refresh();
    }

    public void setStretchCalendarEnable(boolean enable) {
        stretchEnable = enable;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    public void toStretch() {
        if (stretchEnable) setState(CalendarState.MONTH_STRETCH);
    }

    /** The child below the month scrolled to scrollY: folds or unfolds the month while scrolling is on. */
    public void onChildScrolled(int scrollY) {
        if (!scrolling) return;
        if (scrollY > 0 && state == CalendarState.MONTH) toWeek();
        else if (scrollY == 0 && state == CalendarState.WEEK) toMonth();
    }

    private void setState(CalendarState newState) {
        if (state == newState) return;
        state = newState;
        boolean stretched = newState == CalendarState.MONTH_STRETCH;
        LayoutParams lp = (LayoutParams) pager.getLayoutParams();
        lp.height = stretched ? 0 : newState == CalendarState.WEEK ? rowHeight : rowHeight * ROWS;
        lp.weight = stretched ? 1 : 0;
        pager.setLayoutParams(lp);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != pager) child.setVisibility(stretched ? GONE : VISIBLE);
        }
        pager.refresh();
        post(() -> {
            if (stateListener != null && state == newState) stateListener.onCalendarStateChange(newState);
        });
    }
}
