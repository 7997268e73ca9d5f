package com.tormeria.howear.model.entity.health;

/**
 * One blood pressure reading as it is uploaded: time in seconds, systolic and diastolic, and the
 * source type.
 */
public class HttpPressureModel {
    private long appTime;
    private int systolic;
    private int diastolic;
    private int type;

    public HttpPressureModel(long appTime, int systolic, int diastolic, int type) {
        this.appTime = appTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.type = type;
    }
}
