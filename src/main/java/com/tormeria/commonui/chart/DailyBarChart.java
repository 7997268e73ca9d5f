package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.tormeria.commonui.chart.data.BarChartData;

/**
 * The daily sport screen's bar charts (steps, calories, duration, count): one bar an hour of the
 * day (the entries' x is the hour, 0..23), in the one colour the screen gives each chart.
 */
public class DailyBarChart extends BaseBarChart {
    private int barColor = Color.GRAY;

    public DailyBarChart(Context context) {
        this(context, null);
    }

    public DailyBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getXAxis().setAxisMinimum(-0.5f);
        getXAxis().setAxisMaximum(23.5f);
    }

    public void setBarColor(int color) {
        barColor = color;
        if (mBarDataSet != null) {
            mBarDataSet.setColor(color);
            invalidate();
        }
    }

    @Override
    public void setData(BarChartData data) {
        if (data.getColors() == null || data.getColors().length == 0) {
            data.setColors(new int[]{barColor});
        }
        super.setData(data);
    }
}
