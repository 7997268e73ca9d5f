/*
 * Plots up to two dots for each data point, at the heights of getY and getY2 on the maxY..minY
 * scale. Each dot is drawn in its own paint, and only when its value is above zero. All dots share
 * one radius, half of barWidth scaled by animatorProgress, so the animation grows every dot from
 * nothing over a 1000 ms linear run. setDataAndRefresh sets the data and starts that run, while
 * setDataNoAnimator redraws once at full size.
 */
package com.tormeria.howear.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.BaseChartModel;

import java.util.List;

public class NormalDotView extends BaseScaleView {

    private ValueAnimator animator;
    private int animatorProgress = 0;
    private Paint mPaintCircleTop;
    private Paint mPaintCircleBottom;

    public NormalDotView(Context context) {
        super(context);
    }

    public NormalDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintCircleTop = new Paint();
        mPaintCircleTop.setStyle(Paint.Style.FILL);
        mPaintCircleTop.setColor(getResources().getColor(R.color.color_ff3333));

        mPaintCircleBottom = new Paint();
        mPaintCircleBottom.setStyle(Paint.Style.FILL);
        mPaintCircleBottom.setColor(getResources().getColor(R.color.color_00bbff));

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Only a change in the integer progress triggers refresh().
                if (animatorProgress == (int) valueAnimator.getAnimatedValue()) {
                    return;
                }
                animatorProgress = (int) valueAnimator.getAnimatedValue();
                refresh();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);

        // barWidth / 2 is integer division done before scaling: a width of 21 gives 10, and at
        // progress 50 the radius is 5.
        float radius = barWidth / 2 * (animatorProgress / 100f);
        int dataCount =  mDataList.size();
        for (int i = 0; i < dataCount; i++) {
            // Values of zero or below are skipped, so a point may show one dot, both or none.
            if (mDataList.get(i).getY() > 0) {
                float y = chartHeight * (maxY - mDataList.get(i).getY()) / (maxY - minY) + mYaxisPaddingTop;
                canvas.drawCircle(mScaleX[i], y, radius, mPaintCircleTop);
            }
            if (mDataList.get(i).getY2() > 0) {
                float y = chartHeight * (maxY - mDataList.get(i).getY2()) / (maxY - minY) + mYaxisPaddingTop;
                canvas.drawCircle(mScaleX[i], y, radius, mPaintCircleBottom);
            }
        }
    }

    /**
     * This overload takes two extra colour resource ids; 0 for either keeps that paint's current
     * colour, which starts as the one set in initData.
     */
    public void setBaseColor(int colorResId, int colorTop, int colorBottom) {
        super.setBaseColor(colorResId);
        if (colorTop != 0) {
            mPaintCircleTop.setColor(getResources().getColor(colorTop));
        }

        if (colorBottom != 0) {
            mPaintCircleBottom.setColor(getResources().getColor(colorBottom));
        }
    }

    @Override
    public void setDataAndRefresh(float[] scaleX, List<BaseChartModel> dataList) {
        setData(scaleX, dataList);
        setAnimator();
    }

    public void setDataNoAnimator(float[] scaleX, List<BaseChartModel> dataList) {
        setData(scaleX, dataList);
        // Progress is set before refresh(), so the single redraw shows the dots at full size.
        animatorProgress = 100;
        refresh();
    }

    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }
}
