/*
 * Draws one stacked bar per data item, centred on its mScaleX position. Awake time from getY sits
 * at the base, shallow time from getY2 above it and deep time from getY3 on top. Each value is
 * converted from minutes to hours and scaled against maxY, and the deep part gets a pointed cap
 * unless it is too short.
 */
package com.tormeria.howear.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.tormeria.howear.R;

public class SleepBarNormalChart extends BaseScaleView {


    private Paint mPaintDeep, mPaintShallow, mPaintSober ;
    /**
     * Created on the first bar with radius barWidth/4 and then reused, so later barWidth changes
     * don't change the rounding.
     */
    private CornerPathEffect cornerPathEffectDeep = null;

    public SleepBarNormalChart(Context context) {
        super(context);
    }

    public SleepBarNormalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintDeep = new Paint();
        mPaintDeep.setStyle(Paint.Style.FILL);
        mPaintDeep.setColor(getResources().getColor(R.color.color_9131f0));
        mPaintDeep.setAntiAlias(true);


        mPaintShallow = new Paint();
        mPaintShallow.setStyle(Paint.Style.FILL);
        mPaintShallow.setColor(getResources().getColor(R.color.color_d139ce));


        mPaintSober = new Paint();
        mPaintSober.setStyle(Paint.Style.FILL);
        mPaintSober.setColor(getResources().getColor(R.color.color_f88f88));
    }




    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);

        // mDataList must be non-null here.
        int count = mDataList.size();

        for (int i = 0; i < count; i++) {

            float left = mScaleX[i] - barWidth / 2;
            float right = mScaleX[i] + barWidth / 2;

            float top1 = lineY;
            // Canvas y grows downward, so subtracting moves up from the axis: chartHeight 200,
            // maxY 10 and getY of 120 minutes give 2 h, or 40 px, so the awake part spans lineY-40
            // to lineY.
            float bottom1 = top1 - chartHeight * (min2Hour(mDataList.get(i).getY()) / maxY);
            float bottom2 = bottom1 - chartHeight * (min2Hour(mDataList.get(i).getY2()) / maxY);
            float deepHeight = chartHeight * (min2Hour(mDataList.get(i).getY3()) / maxY);
            float bottom3 = bottom2 - deepHeight;

            canvas.drawRect(left, bottom1, right, top1, mPaintSober);

            canvas.drawRect(left, bottom2, right, bottom1, mPaintShallow);

            int deepRadius = barWidth / 4;
            if (cornerPathEffectDeep == null) {
                cornerPathEffectDeep = new CornerPathEffect(deepRadius);
                mPaintDeep.setPathEffect(cornerPathEffectDeep);
            }
            // Too short for a pointed top: draw a plain rectangle
            if (deepHeight < deepRadius) {
                canvas.drawRect(left, bottom3, right, bottom2, mPaintDeep);

            }else {
                // The sides rise to deepRadius below the top and meet at the bar centre, forming a
                // peak that the corner effect rounds.
                Path deepPath = new Path();
                deepPath.moveTo(left, bottom2);
                deepPath.lineTo(left, bottom3+deepRadius);
                deepPath.lineTo(mScaleX[i], bottom3);
                deepPath.lineTo(right, bottom3+deepRadius);
                deepPath.lineTo(right, bottom2);
                canvas.drawPath(deepPath, mPaintDeep);
            }
        }

    }


    /**
     * Converts minutes to hours, so 90 becomes 1.5.
     */
    public float min2Hour(float min) {
        return min / 60f;
    }
}
