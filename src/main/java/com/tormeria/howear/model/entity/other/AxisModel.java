package com.tormeria.howear.model.entity.other;

/**
 * A chart axis worked out from the data: its marks, and its highest and lowest value.
 */
public class AxisModel {
    private float[] axis;
    private float max;
    private float min;

    public AxisModel(float[] axis, float max, float min) {
        this.axis = axis;
        this.max = max;
        this.min = min;
    }

    public float[] getAxis() {
        return axis;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }
}
