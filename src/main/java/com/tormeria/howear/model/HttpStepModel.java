/*
 * Carries a step count and its app time as one record; the constructor sets both fields, and plain
 * accessors read or replace them.
 */
package com.tormeria.howear.model;

public class HttpStepModel {
    private long appTime;
    private int stepNum;

    public HttpStepModel(long appTime, int stepNum) {
        this.appTime = appTime;
        this.stepNum = stepNum;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }
}
