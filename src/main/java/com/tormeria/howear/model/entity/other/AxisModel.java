package com.tormeria.howear.model.entity.other;

import java.util.List;

/**
 * A chart axis worked out from the data: its marks, and its highest and lowest value.
 */
public class AxisModel {
    private List<Float> axis;
    private float max;
    private float min;

    public AxisModel(List<Float> axis, float max, float min) {
        this.axis = axis;
        this.max = max;
        this.min = min;
    }

    public List<Float> getAxis() {
        return axis;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }
}
