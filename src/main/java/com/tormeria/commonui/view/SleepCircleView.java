package com.tormeria.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sleep detail's ring: deep, light, awake and REM sleep as arcs, each as long as its percentage
 * of the night (the sleep chart's colours, REM in color_sleep_rem), starting at the top and going
 * clockwise.
 */
public class SleepCircleView extends View {
    private static final int[] COLORS = {0xFF7B48F5, 0xFFB18CFF, 0xFFFFC44D, 0xFF2FC621};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int[] percents = new int[4];

    public SleepCircleView(Context context) {
        this(context, null);
    }

    public SleepCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setSleepPercentageData(int deep, int shallow, int awake) {
        setSleepPercentageData(deep, shallow, awake, 0);
    }

    public void setSleepPercentageData(int deep, int shallow, int awake, int rem) {
        percents[0] = deep;
        percents[1] = shallow;
        percents[2] = awake;
        percents[3] = rem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        float start = -90;
        for (int i = 0; i < percents.length; i++) {
            float sweep = percents[i] * 3.6f;
            paint.setColor(COLORS[i]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
