/*
 * Draws one filled bar for each data point with a non-zero value. Each bar rises from lineY to a
 * height set by its value on the maxY..minY scale and ends in a peak softened by a corner path
 * effect. The drawing reads mDataList, mScaleX and the scale fields from BaseScaleView and
 * multiplies each bar's distance from the top padding by animatorProgress. setDataAndRefresh keeps
 * progress at 100 for a static draw. setAnimator restarts a 500 ms linear run from 0 to 100 that
 * calls refresh() on each new step.
 */
package com.tormeria.howear.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.tormeria.howear.model.entity.other.BaseChartModel;

import java.util.List;

public class NormalBarChart extends BaseScaleView {

    private ValueAnimator animator;
    private int animatorProgress = 0;
    private Paint mPaintBar;
    private CornerPathEffect cornerPathEffectDeep = null;

    public NormalBarChart(Context context) {
        super(context);
    }

    public NormalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
        mPaintBar.setAntiAlias(true);

        // The listener ignores repeated integer values, so refresh() runs at most once per
        // distinct progress step; setAnimator replaces the range set here with setIntValues(0,
        // 100).
        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (animatorProgress == (int) valueAnimator.getAnimatedValue()) {
                    return;
                }
                animatorProgress = (int) valueAnimator.getAnimatedValue();
                refresh();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);

        int dataCount =  mDataList.size();
        for (int i = 0; i < dataCount; i++) {
            if (mDataList.get(i).getY() == 0) {
                continue;
            }
            // barWidth is an integer, so the half width truncates: a width of 9 gives 4 on each
            // side of mScaleX[i].
            float left = mScaleX[i] - barWidth / 2;
            float right = mScaleX[i] + barWidth / 2;
            // Progress scales the distance below mYaxisPaddingTop, so at 0 the bar reaches the top
            // padding and at 100 it reaches its value: with chartHeight 200, maxY 100, minY 0 and
            // a value of 25, top is 150 below the padding at 100 and 75 below it at 50.
            float top = chartHeight * (maxY - mDataList.get(i).getY()) / (maxY - minY) * (animatorProgress / 100f) + mYaxisPaddingTop;

            int RoundAngle = barWidth / 4; // 圆角半径
            // The corner effect is built once, from the radius of the first bar drawn, and is
            // reused on every later draw.
            if (cornerPathEffectDeep == null) {
                cornerPathEffectDeep = new CornerPathEffect(RoundAngle);
                mPaintBar.setPathEffect(cornerPathEffectDeep);
            }

            // When the peak would come within one radius of the top padding, a plain rectangle is
            // drawn instead of the peaked path.
            if (top < mYaxisPaddingTop + RoundAngle) {
                canvas.drawRect(left, top, right, lineY, mPaintBar);
            } else {
                // The path is left open; the fill style closes it from the right-hand bottom back
                // to the starting point.
                Path path = new Path();
                path.moveTo(left, lineY);
                path.lineTo(left, top + RoundAngle);
                path.lineTo(mScaleX[i], top);

                path.lineTo(right, top + RoundAngle);
                path.lineTo(right, lineY);
                canvas.drawPath(path, mPaintBar);
            }
        }
    }

    @Override
    public void setBaseColor(int colorResId) {
        super.setBaseColor(colorResId);
        mPaintBar.setColor(getResources().getColor(colorResId));
    }

    @Override
    public void setDataAndRefresh(float[] scaleX, List<BaseChartModel> dataList) {
        // Progress is set before the base call, so the bars draw at full height with no animation.
        animatorProgress = 100;
        super.setDataAndRefresh(scaleX, dataList);
    }

    public void setDataAndRefreshAnimator(float[] scaleX, List<BaseChartModel> dataList) {
        setData(scaleX, dataList);
        setAnimator();
    }

    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }
}
