package com.tormeria.commonui.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tormeria.commonui.utils.UIHelper;

/** Draws a chart's indicator: an upright line at the selected x across the content. */
public class IndicatorDrawHelp {
    private final Paint mPaint;

    public IndicatorDrawHelp() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        mPaint.setStrokeWidth(UIHelper.dp2px(1));
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
    }

    public void drawIndicatorLine(Canvas canvas, float top, float bottom, float x) {
        canvas.drawLine(x, top, x, bottom, mPaint);
    }
}
