// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills to 0 when the set crosses 0; otherwise to the bottom of the chart when all the data is at
 * or above 0, and to its top when it is below.
 */
public class DefaultFillFormatter implements IFillFormatter {
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) {
            return 0f;
        }
        LineData data = dataProvider.getLineData();
        float chartMax = dataProvider.getYChartMax();
        float chartMin = dataProvider.getYChartMin();
        float dataMax = data.getYMax() > 0 ? 0f : chartMax;
        float dataMin = data.getYMin() < 0 ? 0f : chartMin;
        return dataSet.getYMin() >= 0 ? dataMin : dataMax;
    }
}
