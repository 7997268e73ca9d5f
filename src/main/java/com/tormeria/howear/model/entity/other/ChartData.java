package com.tormeria.howear.model.entity.other;

/**
 * One point of a dot or line chart: x, y and what the point stands for (a reading's extra value).
 */
public class ChartData {
    private float x;
    private float y;
    private Object object;

    public ChartData(float x, float y, Object object) {
        this.x = x;
        this.y = y;
        this.object = object;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getObject() {
        return object;
    }
}
