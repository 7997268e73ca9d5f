package com.tormeria.commonui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sport record's line chart (the sport chart view's chart_view). Its x axis is the sport's
 * time in seconds, labelled by {@link SportScaleLabel}s.
 */
public class SportLineChart extends View {

    public SportLineChart(Context context) {
        super(context);
    }

    public SportLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A label of the x axis: the time in seconds it stands at and its text (the minutes). */
    public static class SportScaleLabel {
        public final float x;
        public final String label;

        public SportScaleLabel(float x, String label) {
            this.x = x;
            this.label = label;
        }
    }
}
