/*
 * Carries three int values, metMin, count and avgMetMin, set together at construction. avgMetMin
 * is stored as given rather than derived from the other two, so callers must keep the three
 * consistent.
 */
package com.tormeria.howear.model.Event;

public class LastValidEvnt {
    private int metMin;
    private int count;
    private int avgMetMin;

    public LastValidEvnt(int metMin,int count,int avgMetMin){
        this.metMin=metMin;
        this.count=count;
        this.avgMetMin=avgMetMin;
    }

    public int getMetMin() {
        return metMin;
    }

    public void setMetMin(int metMin) {
        this.metMin = metMin;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAvgMetMin() {
        return avgMetMin;
    }

    public void setAvgMetMin(int avgMetMin) {
        this.avgMetMin = avgMetMin;
    }
}
