package com.tormeria.commonui.chart.data;

/** The colour of the values from min to max (both included), and its highlighted form. */
public class RangeColor {
    private final float min;
    private final float max;
    private final int color;
    private final int highlightColor;

    public RangeColor(float min, float max, int color, int highlightColor) {
        this.min = min;
        this.max = max;
        this.color = color;
        this.highlightColor = highlightColor;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public int getColor() {
        return color;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    /** Whether value lies in this range. */
    public boolean contains(float value) {
        return value >= min && value <= max;
    }
}
