package com.tormeria.howear.model.entity.health;

/**
 * One sleep record as it is uploaded: start time in seconds, its length in minutes, and its kind.
 */
public class HttpSleepModel {
    private long appTime;
    private int duration;
    private int dataType;

    public HttpSleepModel(long appTime, int duration, int dataType) {
        this.appTime = appTime;
        this.duration = duration;
        this.dataType = dataType;
    }
}
