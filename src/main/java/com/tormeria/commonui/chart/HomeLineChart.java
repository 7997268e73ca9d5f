package com.tormeria.commonui.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.commonui.chart.data.LineChartData;

/**
 * The home page's small line chart (the heart rate card): one line of the card's readings in the
 * line colour and value range the card sets, with no labels or indicator.
 */
public class HomeLineChart extends BaseLineChart {
    public HomeLineChart(Context context) {
        super(context);
    }

    public HomeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the readings as one line (nothing when there are none). */
    public void setData(LineChartData lineChartData) {
        mLineData.getDataSets().clear();
        if (lineChartData.getData() != null && !lineChartData.getData().isEmpty()) {
            mLineDataSet = new LineDataSet(lineChartData.getData(), "");
            mLineDataSet.setDrawCircles(false);
            mLineDataSet.setLineWidth(1f);
            if (mLineColor != 0) {
                mLineDataSet.setColor(mLineColor);
            }
            if (mFillDrawable != null) {
                mLineDataSet.setDrawFilled(true);
                mLineDataSet.setFillDrawable(mFillDrawable);
            }
            mLineData.addDataSet(mLineDataSet);
        }
        mLineData.setDrawValues(false);
        setData(mLineData);
        invalidate();
    }
}
