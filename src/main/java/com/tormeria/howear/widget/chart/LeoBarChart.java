/*
 * Draws up to seven vertical bars, one per slot numbered 1 to 7, each filled with a gradient and
 * capped with a thin solid line. setData stores the items and derives the value range. drawBarView
 * places each bar by its X slot across the full view width and maps its Y value to a bar top
 * within that range. refresh only invalidates once the first draw has happened.
 */
package com.tormeria.howear.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;

import java.util.List;

import leo.work.support.support.common.LogUtil;

public class LeoBarChart extends View {
    public Paint mPaintLine, mPaintBar;
    private int color_00bbff, white;
    public float mWidth,mHeight;
    public boolean isDraw = false;
    /**
     * lineHeight is the cap thickness in px, and paddingBottom is the gap kept between the lowest
     * value and the view bottom.
     */
    private final int lineHeight = 5, paddingBottom = 30, barCount = 7;
    private int spacing = 30;
    /**
     * Range used until setData replaces it.
     */
    private float maxValue = 100, minValue = 0;
    private List<HomeFeatureValidActiveInfo.ListBean> data;

    public LeoBarChart(Context context) {
        super(context);
        initData(context);
    }

    public LeoBarChart(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        mPaintLine = new Paint();
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setColor(context.getResources().getColor(R.color.color_0099ff));
        mPaintLine.setAntiAlias(true);

        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);//实心
        color_00bbff = context.getResources().getColor(R.color.color_00bbff);
        white = context.getResources().getColor(R.color.white);
        mPaintBar.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int realW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int realH = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (realW != 0 && realH != 0) {
            mWidth = realW;
            mHeight = realH;
        }
        setMeasuredDimension(realW, realH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarView(canvas);
        isDraw = true;
    }

    private void drawBarView(Canvas canvas) {
        if (data == null) return;
        //每个格子宽
        float gridWidth = (mWidth - ((barCount - 1) * spacing)) / barCount;
        float differenceValue = maxValue - minValue;
        LogUtil.e("barChart","maxValue = "+maxValue+"    minValue = "+minValue+"    differenceValue = "+differenceValue);
        float barHeight = mHeight - lineHeight - paddingBottom;
        for (HomeFeatureValidActiveInfo.ListBean bean : data) {
            int time = bean.getXByInt();
            // Items whose slot is outside 1..7 are skipped.
            if (time <= 0 || time > 7) continue;
            float x1 = spacing * (time - 1) + gridWidth * (time - 1);
            float x2 = x1 + gridWidth;
            // maxValue maps to y = lineHeight and minValue to paddingBottom above the bottom.
            // Example: range 0..100, height 335, value 50 gives barHeight 300 and y1 = 5 + 150 =
            // 155; the bar then runs down to the view bottom.
            float y1 = lineHeight + barHeight * (maxValue - bean.getYByFloat()) / differenceValue;
            float y2 = mHeight;
            // The gradient runs vertically from the bar top to the view bottom, so the x value
            // passed has no effect on the colors.
            mPaintBar.setShader(new LinearGradient((x2 - x1) / 2, y1, (x2 - x1) / 2, y2, color_00bbff, white, Shader.TileMode.CLAMP));
            canvas.drawRect(x1, y1, x2, y2, mPaintBar);
            // The cap sits just above the bar top.
            canvas.drawRect(x1, y1 - lineHeight, x2, y1, mPaintLine);
        }
    }

    /**
     * A null list is ignored and the old data stays. Each value becomes the new max if no max is
     * set yet or it is at least the current max; only values below the current max can set min.
     * Example: 40, 20, 60 gives max 60 and min 20.
     */
    public void setData(List<HomeFeatureValidActiveInfo.ListBean> data) {
        if (data == null) return;
        this.data = data;
        float max = -1, min = -1;
        for (HomeFeatureValidActiveInfo.ListBean bean : data) {
            float value = bean.getYByFloat();
            if (max == -1 || value >= max) {
                max = value;
            }else if (min == -1 || value < min) {
                min = value;
            }
        }
        // An empty list leaves both markers at -1, which gives the 0..100 range.
        max = max <= 0 ? 100 : max;
        min = min < 0 ? 0 : min;
        maxValue = max;
        minValue = min;
        refresh();
    }

    public void refresh() {
        if (!isDraw) return;
        invalidate();
    }

}
