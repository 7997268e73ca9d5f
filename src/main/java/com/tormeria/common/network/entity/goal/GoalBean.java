package com.tormeria.common.network.entity.goal;

import java.io.Serializable;

/**
 * One annual goal of the user's: its type (1 to 5; 5 is the weight plan), the target, the value
 * it started from and the value now, the days kept at it (keepNum) and its state (status 0 not
 * set yet, 2 completed). Name, unit, icon and colour are the screen's own, filled in by type.
 */
public class GoalBean implements Serializable {
    private int id;
    private int goalType;
    private float goalValue;
    private float initialValue;
    private Float currentValue;
    private int keepNum;
    private int status;
    private String goalName;
    private String goalUnit;
    private int goalLocalIcon;
    private int goalColor;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getGoalType() { return goalType; }
    public void setGoalType(int goalType) { this.goalType = goalType; }
    public float getGoalValue() { return goalValue; }
    public void setGoalValue(float goalValue) { this.goalValue = goalValue; }
    public float getInitialValue() { return initialValue; }
    public void setInitialValue(float initialValue) { this.initialValue = initialValue; }
    public Float getCurrentValue() { return currentValue; }
    public void setCurrentValue(Float currentValue) { this.currentValue = currentValue; }
    public int getKeepNum() { return keepNum; }
    public void setKeepNum(int keepNum) { this.keepNum = keepNum; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getGoalName() { return goalName; }
    public void setGoalName(String goalName) { this.goalName = goalName; }
    public String getGoalUnit() { return goalUnit; }
    public void setGoalUnit(String goalUnit) { this.goalUnit = goalUnit; }
    public int getGoalLocalIcon() { return goalLocalIcon; }
    public void setGoalLocalIcon(int goalLocalIcon) { this.goalLocalIcon = goalLocalIcon; }
    public int getGoalColor() { return goalColor; }
    public void setGoalColor(int goalColor) { this.goalColor = goalColor; }
}
