/*
 * Draws one rounded bar for each data point, spanning the pixel rows of its two values, getY and
 * getY2, on the maxY..minY scale. The animation grows each bar's height outward from its centre. A
 * 500 ms linear ValueAnimator drives it, and drawMainView reads its integer progress from 0 to
 * 100. setDataAndRefresh sets the data and restarts that animation, while setDataNoAnimator fixes
 * progress at 100 and redraws once.
 */
package com.tormeria.howear.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.tormeria.howear.model.entity.other.BaseChartModel;

import java.util.List;

public class NormalBarView extends BaseScaleView {

    private ValueAnimator animator;
    private int animatorProgress = 0;
    private Paint mPaintBar;

    public NormalBarView(Context context) {
        super(context);
    }

    public NormalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Repeated integer values are ignored, so refresh() runs only when the progress
                // changes.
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
            float top = chartHeight * (maxY - mDataList.get(i).getY()) / (maxY - minY) + mYaxisPaddingTop;
            float bottom = chartHeight * (maxY - mDataList.get(i).getY2()) / (maxY - minY) + mYaxisPaddingTop;
            float height = Math.abs(bottom - top);
            RectF rectF;
            if (height > 0) {
                // Example: top 40 and bottom 100 give a height of 60 and a centre of 70; at
                // progress 50 the height becomes 30, so the bar spans 55 to 85.
                float center = top + height / 2;
                height *= animatorProgress / 100f;
                rectF = new RectF(mScaleX[i] - barWidth / 2, center - height / 2, mScaleX[i] + barWidth / 2, center + height / 2);
            } else {
                // Equal values give zero height, so the rectangle collapses to a line at top and
                // is not animated.
                rectF = new RectF(mScaleX[i] - barWidth / 2, top, mScaleX[i] + barWidth / 2, bottom);
            }

            canvas.drawRoundRect(rectF, barWidth, barWidth, mPaintBar);
        }
    }

    @Override
    public void setBaseColor(int colorResId) {
        super.setBaseColor(colorResId);
        mPaintBar.setColor(getResources().getColor(colorResId));
    }

    @Override
    public void setDataAndRefresh(float[] scaleX, List<BaseChartModel> dataList) {
        setData(scaleX, dataList);
        setAnimator();
    }

    public void setDataNoAnimator(float[] scaleX, List<BaseChartModel> dataList) {
        setData(scaleX, dataList);
        // Progress is set after setData and before refresh(), so the single redraw shows
        // full-height bars.
        animatorProgress = 100;
        refresh();
    }

    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }
}
