package com.tormeria.commonui.chart.data;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * What a bar chart shows: the time its x axis stands for (seconds; the day, week, month or year it
 * falls in), the bars, and optional colours (one a stack segment) with their highlighted forms.
 */
public class BarChartData {
    private long time;
    private List<BarEntry> data;
    private int[] colors;
    private int[] highlightColors;

    public BarChartData(long time, List<BarEntry> data) {
        this.time = time;
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<BarEntry> getData() {
        return data;
    }

    public void setData(List<BarEntry> data) {
        this.data = data;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getHighlightColors() {
        return highlightColors;
    }

    public void setHighlightColors(int[] highlightColors) {
        this.highlightColors = highlightColors;
    }
}
