// Stand-in for CalendarView's month page (com.haibin.calendarview, not served by any registry): a grid
// of the days of a month, six rows of seven, whose cells the app's subclass draws. Written from the
// app's subclass.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class MonthView extends View {
    protected final Paint mCurMonthTextPaint = paint(Color.BLACK);
    protected final Paint mOtherMonthTextPaint = paint(Color.LTGRAY);
    protected final Paint mCurDayTextPaint = paint(Color.RED);
    protected final Paint mSelectTextPaint = paint(Color.WHITE);
    protected final Paint mSchemePaint = paint(Color.RED);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private final java.util.Calendar month = java.util.Calendar.getInstance();
    private Calendar selected;

    public MonthView(Context context) {
        super(context);
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
    }

    private Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    /** Whether the day may be chosen (every day, here). */
    protected boolean isInRange(Calendar calendar) {
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        onPreviewHook();
    }

    /** The cell of row and column, with the days of the months around it. */
    private Calendar cell(int row, int column) {
        java.util.Calendar c = (java.util.Calendar) month.clone();
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - lead);
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(c.get(java.util.Calendar.MONTH) == month.get(java.util.Calendar.MONTH));
        day.setCurrentDay(c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
        return day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                int x = column * mItemWidth;
                int y = row * mItemHeight;
                onLoopStart(x, y);
                Calendar day = cell(row, column);
                boolean isSelected = day.equals(selected);
                boolean hasScheme = day.hasScheme();
                boolean drawScheme = true;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
                }
                if (hasScheme && drawScheme) {
                    onDrawScheme(canvas, day, x, y);
                }
                onDrawText(canvas, day, x, y, hasScheme, isSelected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            selected = cell(row, column);
            invalidate();
        }
        return true;
    }

    /** Sizes are known: the subclass may prepare its paints. */
    protected void onPreviewHook() {
    }

    /** Before each cell is drawn. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selection; true lets the scheme be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
