package com.tormeria.howear.model.entity.health;

/**
 * One row of a circle friend's health detail list (QuanZiNet, Gson): a time and its value. The list's
 * header row is built with the column titles, comma separated.
 */
public class HealthDataDetailModel {

    private String title;
    private long timestamp;
    private String resultData;

    public HealthDataDetailModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getResultData() {
        return resultData;
    }
}
