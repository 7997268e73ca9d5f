/*
 * Carries step, distance and kcal figures, plus peak values with their times and overall sums. The
 * constructor sets only step, distance and kcal; every other field stays at zero until its setter
 * is called.
 */
package com.tormeria.howear.model.event;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization; every field is a primitive, so all
 * of them are written.
 */
public class StepLastEvent implements Serializable {

    private int step;
    private float distance;
    private float kcal;

    /**
     * Each peak value pairs with a long time field, such as maxCalorie with maxCalorieTime; the
     * two are set independently, so updating one alone leaves the pair mismatched.
     */
    private float maxCalorie;
    private long maxCalorieTime;
    private float maxDistance;
    private long maxDistanceTime;
    private int maxStepCount;
    private long maxStepCountTime;

    /**
     * Overall totals. The step total is an int, while the distance and calorie totals are floats,
     * which keep about seven significant digits.
     */
    private int allSumStepCount;

    private float allSumDistance;
    private float allSumCalorie;


    /**
     * Fields not set here keep Java defaults, 0 for int and long and 0.0 for float, so a new
     * instance reports zero peaks, times and totals.
     */
    public StepLastEvent(int step, float distance, float kcal) {
        this.step = step;
        this.distance = distance;
        this.kcal = kcal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getKcal() {
        return kcal;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public float getMaxCalorie() {
        return maxCalorie;
    }

    public void setMaxCalorie(float maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    public long getMaxCalorieTime() {
        return maxCalorieTime;
    }

    public void setMaxCalorieTime(long maxCalorieTime) {
        this.maxCalorieTime = maxCalorieTime;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public long getMaxDistanceTime() {
        return maxDistanceTime;
    }

    public void setMaxDistanceTime(long maxDistanceTime) {
        this.maxDistanceTime = maxDistanceTime;
    }

    public int getMaxStepCount() {
        return maxStepCount;
    }

    public void setMaxStepCount(int maxStepCount) {
        this.maxStepCount = maxStepCount;
    }

    public long getMaxStepCountTime() {
        return maxStepCountTime;
    }

    public void setMaxStepCountTime(long maxStepCountTime) {
        this.maxStepCountTime = maxStepCountTime;
    }

    public int getAllSumStepCount() {
        return allSumStepCount;
    }

    public void setAllSumStepCount(int allSumStepCount) {
        this.allSumStepCount = allSumStepCount;
    }

    public float getAllSumDistance() {
        return allSumDistance;
    }

    public void setAllSumDistance(float allSumDistance) {
        this.allSumDistance = allSumDistance;
    }

    public float getAllSumCalorie() {
        return allSumCalorie;
    }

    public void setAllSumCalorie(float allSumCalorie) {
        this.allSumCalorie = allSumCalorie;
    }
}
