/*
 * Holds a user's aggregate exercise statistics as plain fields with getters and setters and no
 * logic. These are a record count, sums and maxima of altitude, calories, distance and duration,
 * plus a grade level and its URL.
 */
package com.tormeria.howear.model.entity.other;

public class StatisticalRecordsModel {

    /**
     * count : 0
     * gradeLevel : string
     * gradeLevelUrl : string
     * maxAltitude : 0
     * maxConsumeKcal : 0
     * maxDistance : 0
     * maxMotionDuration : 0
     * sumAltitude : 0
     * sumConsumeKcal : 0
     * sumDistance : 0
     * sumMotionDuration : 0
     * userId : 0
     */

    private int count;
    /**
     * The sample values in the block above show only placeholder forms. The declared Java types
     * decide each field's range, e.g. count is int while maxAltitude is float.
     */
    private String gradeLevel;
    private String gradeLevelUrl;
    private float maxAltitude;
    /**
     * maxConsumeKcal is int while sumConsumeKcal is float, so a fractional maximum cannot be held
     * here. Copying between the two needs a cast.
     */
    private int maxConsumeKcal;
    private float maxDistance;
    private int maxMotionDuration;
    private float sumAltitude;
    private float sumConsumeKcal;
    private float sumDistance;
    private int sumMotionDuration;
    private int userId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getGradeLevelUrl() {
        return gradeLevelUrl;
    }

    public void setGradeLevelUrl(String gradeLevelUrl) {
        this.gradeLevelUrl = gradeLevelUrl;
    }

    public float getMaxAltitude() {
        return maxAltitude;
    }

    /**
     * Stores the value as given. No check ties a maximum to its sum, so this accepts a value
     * larger than sumAltitude.
     */
    public void setMaxAltitude(float maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public int getMaxConsumeKcal() {
        return maxConsumeKcal;
    }

    public void setMaxConsumeKcal(int maxConsumeKcal) {
        this.maxConsumeKcal = maxConsumeKcal;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getMaxMotionDuration() {
        return maxMotionDuration;
    }

    public void setMaxMotionDuration(int maxMotionDuration) {
        this.maxMotionDuration = maxMotionDuration;
    }

    public float getSumAltitude() {
        return sumAltitude;
    }

    public void setSumAltitude(float sumAltitude) {
        this.sumAltitude = sumAltitude;
    }

    public float getSumConsumeKcal() {
        return sumConsumeKcal;
    }

    public void setSumConsumeKcal(float sumConsumeKcal) {
        this.sumConsumeKcal = sumConsumeKcal;
    }

    public float getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(float sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumMotionDuration() {
        return sumMotionDuration;
    }

    public void setSumMotionDuration(int sumMotionDuration) {
        this.sumMotionDuration = sumMotionDuration;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
