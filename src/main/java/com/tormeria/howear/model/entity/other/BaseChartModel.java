package com.tormeria.howear.model.entity.other;

/**
 * One point or bar of the health charts: x and y, for a bar also the second end (x2, y2) and a
 * third value y3 (a night's deep sleep), and other, a kind code (the sleep stage: 1 deep, 2 shallow,
 * 3 awake).
 */
public class BaseChartModel {
    private float x;
    private float y;
    private float x2;
    private float y2;
    private float x3;
    private float y3;
    private int other;

    public BaseChartModel() {
    }

    public BaseChartModel(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public BaseChartModel(float x, float y, float x2, float y2) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
    }

    /** Three stacked values at one x (a night's sleep stages). */
    public BaseChartModel(float x, float y, float x2, float y2, float x3, float y3) {
        this(x, y, x2, y2);
        this.x3 = x3;
        this.y3 = y3;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }



    public float getY2() {
        return y2;
    }


    public float getY3() {
        return y3;
    }


    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }
}
