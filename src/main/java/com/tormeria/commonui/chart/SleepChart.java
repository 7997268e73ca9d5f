package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeria.commonui.chart.data.SleepData;
import com.tormeria.commonui.chart.data.SleepTypeData;

/**
 * The sleep day chart: the night's segments across its span, each a bar as wide as its minutes, in
 * a row by its type (deep lowest, then light, awake highest). A tap selects the segment under it
 * and tells the listener; the selected one gets an indicator line unless drawing it is turned off.
 * A plain bar (a single supplemented record) is drawn as one full-height block in the light colour.
 */
public class SleepChart extends View {

    public interface OnSelectListener {
        void onSelect(SleepTypeData sleepTypeData);
    }

    private static final int COLOR_DEEP = 0xFF7B48F5;
    private static final int COLOR_LIGHT = 0xFFB18CFF;
    private static final int COLOR_AWAKE = 0xFFFFC44D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SleepData data;
    private boolean plainBar;
    private boolean drawIndicator = true;
    private SleepTypeData selected;
    private OnSelectListener listener;

    public SleepChart(Context context) {
        this(context, null);
    }

    public SleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setData(SleepData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public SleepData getData() {
        return data;
    }

    public void setPlainBar(boolean plainBar) {
        this.plainBar = plainBar;
        invalidate();
    }

    public void setDrawIndicator(boolean drawIndicator) {
        this.drawIndicator = drawIndicator;
        invalidate();
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private float xOf(long time) {
        long span = Math.max(1, data.getEndTime() - data.getStartTime());
        return (time - data.getStartTime()) * 1f / span * getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getList() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (SleepTypeData segment : data.getList()) {
                float left = xOf(segment.getSleepTime());
                float right = xOf(segment.getSleepTime() + segment.getDuration() * 60L);
                if (event.getX() >= left && event.getX() <= right) {
                    selected = segment;
                    invalidate();
                    if (listener != null) {
                        listener.onSelect(segment);
                    }
                    break;
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getList() == null) {
            return;
        }
        float h = getHeight();
        float row = h / 3;
        for (SleepTypeData segment : data.getList()) {
            float left = xOf(segment.getSleepTime());
            float right = xOf(segment.getSleepTime() + segment.getDuration() * 60L);
            float top;
            if (plainBar) {
                paint.setColor(COLOR_LIGHT);
                top = 0;
            } else if (segment.getType() == 2) {
                paint.setColor(COLOR_DEEP);
                top = 2 * row;
            } else if (segment.getType() == 1) {
                paint.setColor(COLOR_LIGHT);
                top = row;
            } else {
                paint.setColor(COLOR_AWAKE);
                top = 0;
            }
            canvas.drawRect(left, top, right, h, paint);
        }
        if (drawIndicator && selected != null) {
            float x = xOf(selected.getSleepTime());
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(x, 0, x, h, paint);
        }
    }
}
