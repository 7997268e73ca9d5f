/*
 * Draws a fixed-height sleep summary as three side-by-side bands whose widths are proportional to
 * deep sleep, light sleep and the remaining time in the list given to setList. onDraw sums the
 * segment durations by data type, then works out the deep and light band widths from the width
 * left after two paddings. The awake band takes whatever width is left. Each band is a thin solid
 * strip on top with a gradient block below it that fades to white. setAnimator runs a 0–100
 * ValueAnimator that calls invalidate whenever its value changes.
 */
package com.tormeria.howear.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;

import java.util.List;

import leo.work.support.support.toolSupport.A2BSupport;

public class SleepHomeItemBarChart extends View {
    /**
     * onDraw iterates this list directly, so setList must supply a non-null list before the view
     * is first drawn.
     */
    private List<DeviceSleepModel> mList;
    /**
     * Pixel gap placed between neighbouring bands; it is subtracted twice from the width before
     * the band widths are shared out.
     */
    private int padding = 10;

    private Paint mPaintDeepLine;
    private Paint mPaintDeep;
    private Paint mPaintShallowLine;
    private Paint mPaintShallow;
    private Paint mPaintSoberLine;
    private Paint mPaintSober;

    private ValueAnimator animator;
    /**
     * Height in pixels of the solid strip drawn just above each band's gradient block (from h/4 -
     * lineHeight to h/4).
     */
    private int lineHeight = 4;
    private int animatorProgress = 0;


    public SleepHomeItemBarChart(Context context) {
        super(context);
        initData();
    }

    public SleepHomeItemBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    
    public void setList(List<DeviceSleepModel> list) {
        mList = list;
    }

    /**
     * Each paint is built only if still null. The line paints get fixed colours here, while the
     * fill paints get their gradient shaders in onDraw, because those depend on the measured size.
     */
    private void initData() {
        if (mPaintDeepLine == null) {
            mPaintDeepLine = new Paint();
            mPaintDeepLine.setStyle(Paint.Style.FILL);
            mPaintDeepLine.setColor(getResources().getColor(R.color.color_0c00ff));
            mPaintDeepLine.setStrokeWidth(2);
        }


        if (mPaintDeep == null) {
            mPaintDeep = new Paint();
            mPaintDeep.setStyle(Paint.Style.FILL);
            mPaintDeep.setStrokeWidth(2);
        }

        if (mPaintShallowLine == null) {
            mPaintShallowLine = new Paint();
            mPaintShallowLine.setStyle(Paint.Style.FILL);
            mPaintShallowLine.setColor(getResources().getColor(R.color.color_8900ff));
            mPaintShallowLine.setStrokeWidth(2);
        }


        if (mPaintShallow == null) {
            mPaintShallow = new Paint();
            mPaintShallow.setStyle(Paint.Style.FILL);
            mPaintShallow.setStrokeWidth(2);
        }

        if (mPaintSoberLine == null) {
            mPaintSoberLine = new Paint();
            mPaintSoberLine.setStyle(Paint.Style.FILL);
            mPaintSoberLine.setColor(getResources().getColor(R.color.color_ff00ff));
            mPaintSoberLine.setStrokeWidth(2);
        }


        if (mPaintSober == null) {
            mPaintSober = new Paint();
            mPaintSober.setStyle(Paint.Style.FILL);
            mPaintSober.setStrokeWidth(2);
        }

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator can repeat a value across frames; returning early skips an
                // invalidate when the integer progress has not moved.
                if (animatorProgress == (int) animation.getAnimatedValue()) {
                    return;
                }
                animatorProgress = (int) animation.getAnimatedValue();

                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's spec, but heightMeasureSpec is ignored and the height is
        // always the value from A2BSupport.dp2px(100).
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), A2BSupport.dp2px(100));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        float deepTime = 0;
        float shallowTime = 0;
        float totalTime = 0;//总共睡眠时间

        // Every duration counts toward the total; only types 1 and 2 are kept separately, so type
        // 3 and any other type end up in the remainder band.
        for (DeviceSleepModel data : mList
        ) {
            totalTime += data.getDuration();

            int type = data.getDataType();
            switch (type) {
                case 1://深睡
                    deepTime += data.getDuration();
                    break;
                case 2://浅睡
                    shallowTime += data.getDuration();
                    break;
                case 3://清醒
                    data.getDuration();
                    break;
            }
        }

        float deepCoordinateX = 0;
        float shallowCoordinateX = 0;
        float soberCoordinateX = 0;

        // Guards against dividing by a zero total. Example: w=220 and padding=10 leave 200 px; 2h
        // deep out of 8h gives 200*0.25=50 px.
        if (deepTime != 0 && totalTime != 0) {
            deepCoordinateX = (float) ((w - padding * 2) * (deepTime / totalTime));
        }

        if (shallowTime != 0 && totalTime != 0) {
            shallowCoordinateX = (float) ((w - padding * 2) * (shallowTime / totalTime));
        }

        //剩余坐标宽度
        soberCoordinateX = w - deepCoordinateX - shallowCoordinateX - padding * 2;


        // Deep band spans x 0..deepCoordinateX; h/4 is integer division, so for h=301 the strip
        // ends at y=75.
        canvas.drawRect(new RectF(0, h / 4 - lineHeight, deepCoordinateX, h / 4), mPaintDeepLine);
        // The vertical gradient runs from the band's top (h/4) to the bottom, from the deep colour
        // to white; CLAMP keeps the end colours outside that range.
        mPaintDeep.setShader(new LinearGradient(deepCoordinateX / 2,
                h / 4,
                deepCoordinateX / 2,
                h,
                getResources().getColor(R.color.color_635bff), getResources().getColor(R.color.white), Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(0, h / 4, deepCoordinateX, h), mPaintDeep);


        // Light band starts one padding after the deep band. In the example it covers x 60..160.
        canvas.drawRect(new RectF(deepCoordinateX + padding, h / 4 - lineHeight, deepCoordinateX + padding + shallowCoordinateX, h / 4), mPaintShallowLine);
        // This gradient starts at h/2, lower than the block's top at h/4, so the part above h/2 is
        // clamped to the start colour.
        mPaintShallow.setShader(new LinearGradient(padding + deepCoordinateX + shallowCoordinateX / 2,
                h / 4 * 2,
                padding + deepCoordinateX + shallowCoordinateX / 2,
                h,
                getResources().getColor(R.color.color_b053ff), getResources().getColor(R.color.white), Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(deepCoordinateX + padding, h / 4, deepCoordinateX + padding + shallowCoordinateX, h), mPaintShallow);

        // Awake band runs from after the second padding to the full width (170..220 in the
        // example), which equals soberCoordinateX.
        canvas.drawRect(new RectF(deepCoordinateX + padding + shallowCoordinateX + padding, h / 4 - lineHeight, w, h / 4), mPaintSoberLine);
        // The gradient starts at three quarters of the height; CLAMP fills the block above that
        // with the start colour.
        mPaintSober.setShader(new LinearGradient(deepCoordinateX + padding + shallowCoordinateX + padding + soberCoordinateX / 2,
                h / 4 * 3,
                deepCoordinateX + padding + shallowCoordinateX + padding + soberCoordinateX / 2,
                h,
                getResources().getColor(R.color.color_fe69fe), getResources().getColor(R.color.white), Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(deepCoordinateX + padding + shallowCoordinateX + padding, h / 4, w, h), mPaintSober);
    }


    /**
     * Resets progress and the value range so that every call replays the 500 ms linear run from 0
     * to 100.
     */
    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }

}
