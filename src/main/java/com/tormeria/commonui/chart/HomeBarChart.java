package com.tormeria.commonui.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The home page's small bar chart (the blood oxygen card): a BaseBarChart under the name the card's
 * layout gives it; the card sets its range, bar type and colour bands and hands it the readings.
 */
public class HomeBarChart extends BaseBarChart {
    public HomeBarChart(Context context) {
        super(context);
    }

    public HomeBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a set of bars drawn in the one colour given (the card's grey columns for the days
     * without readings) beside the data setData shows.
     */
    public void addData(List<BarEntry> entries, int color) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColor(color);
        set.setHighLightColor(color);
        mPlainSets.add(set);
        mBarData.addDataSet(set);
        setData(mBarData);
        invalidate();
    }
}
