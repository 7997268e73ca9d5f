/*
 * Draws a row of rounded vertical bars, by default 24 of them, each with a grey frame, a lighter
 * inner track and a fill whose height is its value's share of the list maximum. The constructor
 * reads the bar width and bar count from the StepBarView styleable attributes. onMeasure records
 * the view size, and setData stores the values and their maximum before triggering a redraw.
 * onDraw spaces the bars so that the first starts at x=0 and the last ends at the measured width.
 */
package com.tormeria.howear.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tormeria.howear.R;

import java.util.List;

public class StepBarView extends View {
    private int color_1890ff;
    private int color_eeeeee;
    private int color_f8f8f8;
    /**
     * Last non-zero measured size; onDraw uses these instead of getWidth/getHeight.
     */
    public float mWidth;
    public float mHeight;
    private Paint mPaintBar;
    private List<Float> dataList;
    /**
     * Largest value in dataList, used as the full-height scale for every bar.
     */
    private float maxData;

    /**
     * 一些初始数值
     */
    public final float barWidth;//每个柱状图的宽度
    private final float lineWidth = 1;//外框的宽度
    private final int barCount;//一共多少个柱状图


    public StepBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StepBarView, 0, 0);
        // Falls back to 13 px width and 24 bars when the layout does not set these attributes.
        barWidth = typedArray.getDimension(R.styleable.StepBarView_barWidth, 13);
        barCount = typedArray.getInt(R.styleable.StepBarView_barCount, 24);
        Log.e("StepBarView", "barWidth = " + barWidth + "    barCount = " + barCount);

        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // A zero dimension keeps the previous size, so onDraw never switches to a zero width or
        // height once a real size has been seen.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Shares the width left over after all bars equally among the gaps between them. Example:
        // 600 px, 24 bars of 13 px leaves 288 px, so each gap is 288/23 ≈ 12.52 and the last bar
        // ends exactly at 600.
        float space = (mWidth - barWidth * barCount) / (barCount - 1);

        // Colours are loaded lazily on the first draw, and a zero value means not loaded yet.
        if (color_f8f8f8 == 0) {
            color_f8f8f8 = getResources().getColor(R.color.color_f8f8f8);
        }

        if (color_eeeeee == 0) {
            color_eeeeee = getResources().getColor(R.color.color_eeeeee);
        }

        if (color_1890ff == 0) {
            color_1890ff = getResources().getColor(R.color.color_1890ff);
        }

        for (int i = 0; i < barCount; i++) {
            float startX = i * (barWidth + space);

            mPaintBar.setColor(color_eeeeee);
            RectF rectFBar_1 = new RectF(startX, 0, startX + barWidth, mHeight);
            // The outer rect in the frame colour with the inset rect over it leaves a
            // lineWidth-wide border; a corner radius of barWidth fully rounds the ends.
            canvas.drawRoundRect(rectFBar_1, barWidth, barWidth, mPaintBar);

            mPaintBar.setColor(color_f8f8f8);
            RectF rectFBar_2 = new RectF(startX + lineWidth, lineWidth, startX + barWidth - lineWidth, mHeight - lineWidth);
            canvas.drawRoundRect(rectFBar_2, barWidth, barWidth, mPaintBar);


            float data_bar = 0;
            // Bars beyond the end of the list get a value of 0.
            if (dataList != null && dataList.size() > i) {
                data_bar = dataList.get(i);
            }
            // With no data, the scale defaults to 100. This is stored in the field, so it
            // persists until the next setData.
            if (maxData == 0.0f) {
                maxData = 100.0f;
            }
            // Maps the value to the fill's top edge. Example: maxData 200, value 50, height 100
            // gives (150/200)*100 = 75, so the fill is 25 px tall; a value of 0 gives an empty
            // rect at the bottom.
            float top_data = (float) (maxData - data_bar) / maxData * mHeight;


            RectF rectFBar_3 = new RectF(startX, top_data, startX + barWidth, mHeight);
            mPaintBar.setColor(color_1890ff);
            canvas.drawRoundRect(rectFBar_3, barWidth, barWidth, mPaintBar);


        }

    }


    /**
     * maxData starts again from the new list, so the bars scale to its largest value. The view is
     * redrawn with the new list.
     */
    public void setData(List<Float> list) {
        dataList = list;
        maxData = 0;

        // The first non-zero value seeds the maximum, and later values replace it only if larger.
        // The list and its elements must be non-null, because the loop reads and unboxes them.
        for (Float data : dataList) {
            if (maxData != 0) {
                if (data > maxData) {
                    maxData = data;
                }
            } else {
                maxData = data;
            }
        }
        invalidate();
    }


}
