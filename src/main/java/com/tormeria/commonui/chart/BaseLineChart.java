package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * The app's line charts: the chart draws its own x labels, scale lines and indicator, so the
 * library's axes, legend and description stay hidden; the y range is the value range set (0..100 at
 * first); new lines take the line colour and, when one is set, the fill under them.
 */
public class BaseLineChart extends LineChart {
    protected LineData mLineData;
    protected LineDataSet mLineDataSet;
    /** Colour of the main line; 0 keeps the data set's own. */
    protected int mLineColor;
    protected Drawable mFillDrawable;

    public BaseLineChart(Context context) {
        this(context, null);
    }

    public BaseLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLineData = new LineData();
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        getXAxis().setDrawLabels(false);
        getXAxis().setDrawGridLines(false);
        getXAxis().setDrawAxisLine(false);
        for (YAxis axis : new YAxis[]{getAxisLeft(), getAxisRight()}) {
            axis.setDrawLabels(false);
            axis.setDrawGridLines(false);
            axis.setDrawAxisLine(false);
        }
        setValueRange(0, 100);
    }

    /** The y range the lines are drawn in. */
    public void setValueRange(float min, float max) {
        getAxisLeft().setAxisMinimum(min);
        getAxisLeft().setAxisMaximum(max);
        getAxisRight().setAxisMinimum(min);
        getAxisRight().setAxisMaximum(max);
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        mFillDrawable = fillDrawable;
    }
}
