/*
 * Draws the parent ObjectScaleView's chart and then a filled red circle at each data point. The
 * points are placed with the parent's ChartData2X for x, and with a linear map between the first
 * and last Y-axis model values for y.
 */
package com.tormeria.howear.widget.chart.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.tormeria.howear.R;

public class ObjectDotView extends ObjectScaleView {

    private Paint mPaintCircle;

    public int barWidth = 30;
    /**
     * Fixed at 100 in this class, so the scale factor on the radius is always 1.
     */
    private int animatorProgress = 100;

    public ObjectDotView(Context context) {
        super(context);
    }

    public ObjectDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintCircle = new Paint();
        mPaintCircle.setStyle(Paint.Style.FILL);

        mPaintCircle.setColor(getResources().getColor(R.color.color_ff3333));
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);


        float yLast = YAxisModelList.get(0).getValue();
        float yStart = YAxisModelList.get(YAxisModelList.size() - 1).getValue();

        // barWidth / 2 is integer division, so a width of 31 also gives a radius of 15.
        float realRadius = barWidth / 2 * ((float) animatorProgress / 100);

        for (int i = 0, len = mDataList.size(); i < len; i++) {
            // The value of the last Y-axis model maps to mYaxisPaddingTop and the value of the
            // first maps to chartHeight below it. Example: yStart 100, yLast 0, chartHeight 200,
            // top padding 20, value 25 gives 75*200/100+20 = 170.
            float pointY = (yStart - mDataList.get(i).getY()) * chartHeight / (yStart - yLast) + mYaxisPaddingTop;
            canvas.drawCircle(ChartData2X(mDataList.get(i).getX()), pointY, realRadius, mPaintCircle);
        }
    }

    /**
     * Only stores the width; the new radius is used on the next draw.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }
}
