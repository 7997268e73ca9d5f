package com.tormeria.commonui.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The trail video's curve (speed, heart rate or cadence over the sport): a line through the
 * values, drawn from left to right while the trail replays (12 s, as the distance counter runs),
 * pausing and resuming with it. The value range maps to the view's height, bottom to top.
 */
public class SportTrailChart extends View {
    private static final long ANIM_DURATION = 12000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<Entry> values = new ArrayList<>();
    private float minValue = 0f;
    private float maxValue = 1f;
    private float progress = 1f;
    private ValueAnimator animator;

    public SportTrailChart(Context context) {
        this(context, null);
    }

    public SportTrailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setValueRange(float min, float max) {
        minValue = min;
        maxValue = max > min ? max : min + 1f;
        invalidate();
    }

    public void setData(List<Entry> data) {
        values.clear();
        if (data != null) {
            values.addAll(data);
        }
        progress = 0f;
        invalidate();
    }

    public void startAnim() {
        stopAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void pauseAnim() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeAnim() {
        if (animator != null) {
            animator.resume();
        }
    }

    /** Stops the replay and empties the chart. */
    public void clear() {
        stopAnimator();
        values.clear();
        progress = 0f;
        invalidate();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.size();
        if (count < 2 || progress <= 0f) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        int shown = Math.max(2, Math.round(count * progress));
        path.reset();
        for (int i = 0; i < shown && i < count; i++) {
            float x = width * i / (count - 1);
            float y = height - height * (values.get(i).getY() - minValue) / (maxValue - minValue);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
