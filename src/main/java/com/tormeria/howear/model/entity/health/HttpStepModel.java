/*
 * Pairs an app time with a step count. Both are set at construction and can be replaced through
 * setters, with no checks on either value.
 */
package com.tormeria.howear.model.entity.health;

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
