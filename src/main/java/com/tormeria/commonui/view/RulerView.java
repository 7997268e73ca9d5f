package com.tormeria.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler that picks a value between a minimum and a maximum in steps: the value under
 * the centre line moves as the ruler is dragged, one step per tick spacing.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float tickSpacing;
    protected float value;
    protected float min;
    protected float max = 100f;
    private float step = 1f;
    private float lastX;
    private float dragRest;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setValue(float value, float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.value = snap(value);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** The value held to the nearest step from min, within min..max. */
    private float snap(float v) {
        float steps = Math.round((v - min) / step);
        float snapped = min + steps * step;
        // Rounds off the float error of the step (0.1f * n) to the step's own decimals.
        snapped = min + Math.round((snapped - min) / step) * step;
        return Math.max(min, Math.min(max, snapped));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragRest += lastX - event.getX();
                lastX = event.getX();
                int ticks = (int) (dragRest / tickSpacing);
                if (ticks != 0) {
                    dragRest -= ticks * tickSpacing;
                    float next = snap(value + ticks * step);
                    if (next != value) {
                        value = next;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChange(value);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        int half = (int) (centre / tickSpacing) + 1;
        for (int i = -half; i <= half; i++) {
            float v = value + i * step;
            if (v < min || v > max) {
                continue;
            }
            long index = Math.round((v - min) / step);
            float len = index % 10 == 0 ? h / 2 : h / 4;
            float x = centre + i * tickSpacing;
            canvas.drawLine(x, 0, x, len, paint);
        }
        paint.setColor(0xFFFF7300);
        canvas.drawLine(centre, 0, centre, h * 0.6f, paint);
    }
}
