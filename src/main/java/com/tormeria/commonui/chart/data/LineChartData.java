package com.tormeria.commonui.chart.data;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What a line chart shows: the time its x axis stands for (seconds) and the points. */
public class LineChartData {
    private long time;
    private List<Entry> data;

    public LineChartData(long time, List<Entry> data) {
        this.time = time;
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public List<Entry> getData() {
        return data;
    }

    public void setData(List<Entry> data) {
        this.data = data;
    }
}
