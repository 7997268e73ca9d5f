package com.tormeria.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The health add screens' horizontal scale: an int value between setRang's ends, one unit a tick,
 * picked by dragging under the centre line. Scale type 1 labels each tenth tick as value / 10
 * (the callers' values are tenths), type 0 as the value itself.
 */
public class ScaleView extends View {

    public interface OnSelectedListener {
        void onSelected(int value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private int color = 0xFFFF7300;
    private int min;
    private int max = 100;
    private int value;
    private int scaleType;
    private float lastX;
    private float dragRest;
    private OnSelectedListener listener;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setRang(int min, int max) {
        this.min = min;
        this.max = max;
        value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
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
                    int next = Math.max(min, Math.min(max, value + ticks));
                    if (next != value) {
                        value = next;
                        invalidate();
                        if (listener != null) {
                            listener.onSelected(value);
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
            int v = value + i;
            if (v < min || v > max) {
                continue;
            }
            float x = centre + i * tickSpacing;
            boolean major = v % 10 == 0;
            canvas.drawLine(x, 0, x, major ? h / 2 : h / 4, paint);
            if (major) {
                String label = scaleType == 1 ? String.valueOf(v / 10) : String.valueOf(v);
                canvas.drawText(label, x, h - paint.descent(), paint);
            }
        }
        paint.setColor(color);
        canvas.drawLine(centre, 0, centre, h * 0.6f, paint);
    }
}
