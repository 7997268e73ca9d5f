// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.data;

/**
 * A bar: one value, or a stack of values (yVals) whose y is their sum. The positive values stack
 * upward from 0 and the negative ones downward.
 */
public class BarEntry extends Entry {
    private float[] yVals;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
        calcSums();
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.yVals = vals;
        calcSums();
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    private void calcSums() {
        positiveSum = 0f;
        negativeSum = 0f;
        if (yVals == null) {
            return;
        }
        for (float v : yVals) {
            if (v <= 0f) {
                negativeSum += Math.abs(v);
            } else {
                positiveSum += v;
            }
        }
    }

    public float[] getYVals() {
        return yVals;
    }

    public void setVals(float[] vals) {
        setY(sum(vals));
        yVals = vals;
        calcSums();
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public float getPositiveSum() {
        return positiveSum;
    }

    public float getNegativeSum() {
        return negativeSum;
    }

    @Override
    public BarEntry copy() {
        BarEntry copy = yVals != null ? new BarEntry(getX(), yVals.clone(), getData())
                : new BarEntry(getX(), getY(), getData());
        return copy;
    }
}
