// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.ChartData;

/** What renderers and formatters may ask of any chart. */
public interface ChartInterface {
    float getXChartMin();

    float getXChartMax();

    float getXRange();

    float getYChartMin();

    float getYChartMax();

    float getMaxHighlightDistance();

    int getWidth();

    int getHeight();

    RectF getContentRect();

    ChartData<?> getData();
}
