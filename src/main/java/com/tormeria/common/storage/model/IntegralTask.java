package com.tormeria.common.storage.model;

/**
 * One points task: its id, kind and score, how far the user got (currentValue) against what
 * completes it (comparingValue), and whether it is done (over: 1 done, 0 not).
 */
public class IntegralTask {
    private int id;
    private int taskId;
    private int taskType;
    private int taskScore;
    private float currentValue;
    private float comparingValue;
    private int over;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTaskId() { return taskId; }
    public void setTaskId(int taskId) { this.taskId = taskId; }
    public int getTaskType() { return taskType; }
    public void setTaskType(int taskType) { this.taskType = taskType; }
    public int getTaskScore() { return taskScore; }
    public void setTaskScore(int taskScore) { this.taskScore = taskScore; }
    public float getCurrentValue() { return currentValue; }
    public void setCurrentValue(float currentValue) { this.currentValue = currentValue; }
    public void addCurrentValue(float progress) { this.currentValue += progress; }
    public float getComparingValue() { return comparingValue; }
    public void setComparingValue(float comparingValue) { this.comparingValue = comparingValue; }
    public int isOver() { return over; }
    public void setOver(int over) { this.over = over; }
}
