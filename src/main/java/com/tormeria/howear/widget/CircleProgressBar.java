/*
 * Draws two progress arcs over a track, on a ring that leaves a gap at the bottom, and each arc's
 * length is driven by its own animator. In the constructor, styled attributes set the colors,
 * stroke width and gap angle; the constructor then builds one shared paint and calls initAnimator.
 * setProgressA and setProgressB clamp a percentage and animate mProgressA or mProgressB from its
 * current value. Each animation frame stores the value and invalidates, and onDraw turns both
 * values into sweep angles. A is drawn after B, so A covers B wherever both reach.
 */
package com.tormeria.howear.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tormeria.howear.R;

/**
 * 两个圆弧进度条
 * */
public class CircleProgressBar extends View {
    private Paint circlePaint;
    private int progressAColor;
    private int progressBColor;
    private int bgColor;
    private int circleWidth;

    //A绘制在B之上
    public int mProgressA = 0;
    public int mProgressB = 0;

    private int maxValue = 100;//进度条最大值，默认100

    //缺口角度，默认120
    private int openAngle = 120;

    public CircleProgressBar(Context context) {this(context, null);}

    public CircleProgressBar(Context context, AttributeSet attrs) {this(context, attrs, 0);}

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loop visits only attributes that are actually present, so an unset attribute keeps
        // its field default: 0 for the colors and the width, 120 for the gap.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: //背景色
                    bgColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case 1: //进度A颜色
                    progressAColor = a.getColor(attr, Color.BLUE);
                    break;
                case 2: //进度B颜色
                    progressBColor = a.getColor(attr, Color.BLUE);
                    break;
                case 3: //圆弧宽度
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
                    break;
                case 4: //缺口角度
                    openAngle = a.getInteger(attr, 120);
                    break;
            }
        }
        a.recycle();

        // One paint is reused for all three arcs, and drawCircle sets its color before each draw.
        // Round caps make each arc's ends extend by half the stroke width.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        // This call dispatches to a subclass override if there is one, so a subclass can change
        // animation timing. The override runs before any subclass field initializers.
        initAnimator();
    }

    public ValueAnimator animatorA;
    public ValueAnimator animatorB;

    /**
     * Both animators are created once here and reused by every later progress call, which only
     * retargets them with setIntValues. Each change is linear and lasts 500 ms, whatever the
     * distance.
     */
    public void initAnimator() {
        animatorA = ValueAnimator.ofInt(100);
        animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The integer value often repeats across frames, and skipping repeats avoids
                // redundant redraws.
                if (mProgressA == (int) animation.getAnimatedValue()) return;
                mProgressA = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorA.setInterpolator(new LinearInterpolator());
        animatorA.setDuration(500);

        animatorB = ValueAnimator.ofInt(100);
        animatorB.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mProgressB == (int) animation.getAnimatedValue()) return;
                mProgressB = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorB.setInterpolator(new LinearInterpolator());
        animatorB.setDuration(500);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller spec size whatever the spec mode, so the view is always
        // square: for example, 300 by 200 becomes 200 by 200.
        int realWidth = Math.min(width, height);
        setMeasuredDimension(realWidth, realWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getWidth() / 2;
        // Insetting by half the stroke keeps the ring inside the bounds. With width 200 and stroke
        // 12, the center is 100, the radius is 94, and the stroke spans 88 to 100 from the center.
        int radius = center - circleWidth / 2;
        drawCircle(canvas, center, radius);
    }

    /**
     * 绘制两个圆弧
     *
     * @param canvas
     * @param center
     * @param radius
     */
    private void drawCircle(Canvas canvas, int center, int radius) {
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        // Angles run clockwise from 3 o'clock, so 90 is the bottom, and starting half the gap past
        // it centres the gap on the bottom. With the default 120, the arc starts at 150 and sweeps
        // 240.
        int mStartAngle = 90 + openAngle / 2;

        //绘制底部圆弧背景
        circlePaint.setColor(bgColor);
        canvas.drawArc(oval, mStartAngle, 360 - openAngle, false, circlePaint);
        //绘制第二个圆弧的进度
        circlePaint.setColor(progressBColor);
        // This uses integer math: progress 33 gives 240*33/100 = 79 degrees, truncated.
        canvas.drawArc(oval, mStartAngle, (360 - openAngle) * mProgressB / maxValue, false, circlePaint);
        circlePaint.setColor(progressAColor);
        canvas.drawArc(oval, mStartAngle, (360 - openAngle) * mProgressA / maxValue, false, circlePaint);

    }

    //动态设置圆形的宽度
    public void setCircleWidth(int circleWidth) {
        // Takes a value in dp and converts it to pixels, whereas the styled attribute is read
        // directly in pixels.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
        //产生轨迹的画笔宽度
        circlePaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressAColor(int progressAColor) {
        this.progressAColor = progressAColor;
        invalidate();
    }

    public void setProgressBColor(int progressBColor) {
        this.progressBColor = progressBColor;
        invalidate();
    }

    public void setProgressColor(int progressAColor, int progressBColor) {
        this.progressAColor = progressAColor;
        this.progressBColor = progressBColor;
        invalidate();
    }

    //设置进度
    public void setProgress(int progressA, int progressB) {
        // The two animators run independently and at the same time.
        setProgressA(progressA);
        setProgressB(progressB);
    }

    //进度按百分数计算
    public void setProgressA(int progress) {
        // With maxValue at 100 this leaves the percentage unchanged. The result is then clamped,
        // so 150 becomes 100 and -5 becomes 0.
        progress = progress * maxValue / 100;
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        // Starting from the value currently shown means a call made mid-animation continues from
        // where the arc is instead of jumping.
        animatorA.setIntValues(mProgressA, progress);
        animatorA.start();
    }

    //进度按百分数计算
    public void setProgressB(int progress) {
        progress = progress * maxValue / 100;
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        animatorB.setIntValues(mProgressB, progress);
        animatorB.start();
    }

}
