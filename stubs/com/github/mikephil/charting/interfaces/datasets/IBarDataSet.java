// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A bar data set as the bar renderer reads it. */
public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isStacked();

    /** Number of values in the largest stack (1 when no entry is stacked). */
    int getStackSize();
}
