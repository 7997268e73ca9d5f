package com.tormeria.howear.model.entity.other;

/**
 * One entry of the user's points record, as the server lists it: the task, when (seconds), and the
 * points won (negative when spent).
 */
public class UserIntegralRecordModel {
    private String taskName;
    private long appTime;
    private int taskScore;

    public String getTaskName() {
        return taskName;
    }

    public long getAppTime() {
        return appTime;
    }

    public int getTaskScore() {
        return taskScore;
    }
}
