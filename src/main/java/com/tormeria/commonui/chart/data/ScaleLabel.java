package com.tormeria.commonui.chart.data;

/** A y value at which a chart draws a scale line, with the value written beside it. */
public class ScaleLabel {
    private final float value;
    private final boolean drawText;

    public ScaleLabel(float value) {
        this(value, true);
    }

    public ScaleLabel(float value, boolean drawText) {
        this.value = value;
        this.drawText = drawText;
    }

    public float getValue() {
        return value;
    }

    /** Whether the value is written beside the line. */
    public boolean isDrawText() {
        return drawText;
    }
}
