package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored points task: its server id, name, score, type, whether it is done (isOver), and the target and current values it is compared by. entityId is the store's own key.
 */
@Entity
public class IntegralTaskModel {
    @Id
    private long entityId;
    private int id;
    private String taskName;
    private int taskScore;
    private int taskType;
    private int isOver;
    private int comparingValue;
    private float currentValue;

    public IntegralTaskModel() {
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskScore() {
        return taskScore;
    }

    public void setTaskScore(int taskScore) {
        this.taskScore = taskScore;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public int getComparingValue() {
        return comparingValue;
    }

    public void setComparingValue(int comparingValue) {
        this.comparingValue = comparingValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    /** Adds one step of progress to the task. */
    public void addCurrentValue(float value) {
        this.currentValue += value;
    }
}
