/*
 * Draws a dot chart on the parent scale view's axes. After the parent draws its main view, each
 * data point becomes a filled circle: x comes from ChartData2X, and y is placed linearly between
 * the first and last y-axis scale values.
 */
package com.tormeria.howear.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.tormeria.howear.R;

/**
 * 圆点图
 */
public class ObjectDotView extends ObjectScaleView {

    private Paint mPaintCircle;

    /**
     * Percentage from 0 to 100 that scales the dot radius; nothing here changes it, so dots are
     * drawn at full size.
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

        // 当前y轴刻度的最小值
        float yMin = YAxisModelList.get(0).getValue();
        // 当前y轴刻度的最大值
        float yMax = YAxisModelList.get(YAxisModelList.size() - 1).getValue();
        // For example, a barWidth of 20 at progress 100 gives a radius of 10.
        float linearBarHeight = (barWidth / 2) * (animatorProgress / 100f);
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            // mYaxisPaddingTop + chartHeight *（y轴最大值 - 当前值）/（y轴最大值 - y轴最小值）
            float barTop = (yMax - mDataList.get(i).getY()) * chartHeight / (yMax - yMin) + mYaxisPaddingTop;
            // For example, with yMax 100, yMin 0, y 75 and chartHeight 200, the center sits 50
            // pixels below mYaxisPaddingTop.
            canvas.drawCircle(ChartData2X(mDataList.get(i).getX()), barTop, linearBarHeight, mPaintCircle);
        }
    }
}
