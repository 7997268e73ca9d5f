/*
 * Month grid for the CalendarView library. Each day is drawn as centered text, and the selected
 * day is marked with an orange ring outline. onPreviewHook sizes the ring from the cell and turns
 * off fake bold on the built-in text paints. Days outside the allowed range are drawn in grey with
 * their own paint, and scheme markers are not drawn.
 */
package com.tormeria.feature.health.menstrual.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.UIHelper;

public class MenstrualSetMonthView extends MonthView {
    /**
     * Grey text paint for days that fail isInRange. It is set up once in the constructor because
     * it does not depend on cell size.
     */
    private final Paint mOutPaint = new Paint();
    private final Paint mPaint;
    private int mRadius;

    public MenstrualSetMonthView(Context context) {
        super(context);
        mOutPaint.setAntiAlias(true);
        mOutPaint.setStyle(Paint.Style.FILL);
        mOutPaint.setTextAlign(Paint.Align.CENTER);
        mOutPaint.setColor(context.getResources().getColor(R.color.color_999999));
        mOutPaint.setTextSize(UIHelper.dp2px(14));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(UIHelper.dp2px(1));
        mPaint.setColor(Color.parseColor("#FF7300"));
    }

    @Override
    protected void onPreviewHook() {
        // The radius is two fifths of the shorter cell side, using integer division. For a 100 by
        // 90 cell, 90 / 5 * 2 = 36, and for an 87 by 87 cell, 87 / 5 * 2 = 34.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSelectTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mPaint);
        // onDrawScheme is empty, so a selected day gets only the ring and no scheme mark, whatever
        // this returns.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                              boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Text y is the cell's top edge plus the library's baseline offset, which keeps day
        // numbers at the same height in every row.
        float top = y + mTextBaseLine;
        if (!isInRange(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mOutPaint);
        } else {
            // Despite its name, this flag is true only for today's date, and it picks the
            // current-day paint.
            boolean isInThisMonth = calendar.isCurrentDay();

            String text = String.valueOf(calendar.getDay());
            // For in-range days the paint is chosen in this order: selected, then today, then
            // current month, then other month.
            if (isSelected) {
                canvas.drawText(text, cx, top, mSelectTextPaint);
            } else {
                canvas.drawText(text, cx, top,
                        isInThisMonth ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

}
