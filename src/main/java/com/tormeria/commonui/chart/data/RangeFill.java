package com.tormeria.commonui.chart.data;

/**
 * A band of values drawn behind a chart: a line at max (solid, or dashed when lineStyle is 1), the
 * band from min to max filled with fillColor, and at the line either rangText or max itself
 * (as an integer unless isInteger is false).
 */
public class RangeFill {
    private float min;
    private float max;
    private int lineColor;
    private int fillColor;
    private int lineStyle;
    private boolean isInteger = true;
    private String rangText;
    private int rangTextColor;

    public RangeFill(float min, float max, int lineColor, int fillColor) {
        this.min = min;
        this.max = max;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public boolean isInteger() {
        return isInteger;
    }

    public void setInteger(boolean integer) {
        isInteger = integer;
    }

    public String getRangText() {
        return rangText;
    }

    public void setRangText(String rangText) {
        this.rangText = rangText;
    }

    public int getRangTextColor() {
        return rangTextColor;
    }

    public void setRangTextColor(int rangTextColor) {
        this.rangTextColor = rangTextColor;
    }
}
