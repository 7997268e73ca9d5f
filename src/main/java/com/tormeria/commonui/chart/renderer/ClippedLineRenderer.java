package com.tormeria.commonui.chart.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the lines inside the chart's content area only: values beyond the value range are cut at
 * its edge instead of running over the labels around it.
 */
public class ClippedLineRenderer extends LineChartRenderer {

    public ClippedLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        super.drawData(c);
        c.restoreToCount(save);
    }
}
