package com.tormeria.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The health add screens' horizontal scale: an int value between setRang's ends, one unit a tick,
 * picked by dragging under the centre line as on the ruler. Scale type 1 labels each tenth tick as
 * value / 10 (the callers' values are tenths), type 0 as the value itself.
 */
public class ScaleView extends RulerView {

    public interface OnSelectedListener {
        void onSelected(int value);
    }

    private int color = 0xFFFF7300;
    private int scaleType;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setRang(int min, int max) {
        setValue(value, min, max, 1);
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public void setValue(int value) {
        setValue(value, min, max, 1);
    }

    public int getValue() {
        return Math.round(value);
    }

    public void setSelectedListener(OnSelectedListener listener) {
        setOnValueChangeListener(listener == null ? null : value -> listener.onSelected(Math.round(value)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        int half = (int) (centre / tickSpacing) + 1;
        for (int i = -half; i <= half; i++) {
            int v = getValue() + i;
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
