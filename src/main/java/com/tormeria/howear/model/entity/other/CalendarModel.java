package com.tormeria.howear.model.entity.other;

/**
 * One day cell of CalendarAdapter: the day's start (ms), its day of month and its type (2 = a day of the shown month).
 */
public class CalendarModel {

    private long timestamp;
    private int day;
    private int type;

    public CalendarModel(long timestamp, int day, int type) {
        this.timestamp = timestamp;
        this.day = day;
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }
}
