package com.tormeria.commonui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The watch update's progress: a ring of scale ticks, those up to the percentage drawn filled, with the
 * percentage in the middle.
 */
public class CircleScaleProgressBar extends View {
    private static final int TICKS = 60;
    private static final int FILLED = Color.parseColor("#2F7BF5");
    private static final int EMPTY = Color.parseColor("#DDDDDD");

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircleScaleProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tickPaint.setStrokeWidth(3 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The percentage done, held to 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - tickPaint.getStrokeWidth();
        float inner = outer * 0.85f;
        int filled = progress * TICKS / 100;
        for (int i = 0; i < TICKS; i++) {
            double angle = Math.toRadians(i * 360f / TICKS - 90);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            tickPaint.setColor(i < filled ? FILLED : EMPTY);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, tickPaint);
        }
        textPaint.setTextSize(outer * 0.4f);
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
