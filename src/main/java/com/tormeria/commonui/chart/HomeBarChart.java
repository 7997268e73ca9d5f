package com.tormeria.commonui.chart;

import android.content.Context;
import android.util.AttributeSet;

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
}
