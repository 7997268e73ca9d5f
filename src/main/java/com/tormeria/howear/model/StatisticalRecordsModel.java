/*
 * Holds aggregate sport statistics for one user as a mutable bean: a record count, a grade level
 * with its URL, per-record maximums and running sums. The fields are independent. No sum is
 * checked against its maximum or count, and each getter returns exactly what the matching setter
 * stored.
 */
package com.tormeria.howear.model;

public class StatisticalRecordsModel {
    /**
     * Defaults to 0 until set, like every numeric field here, so an unset model reads as zero
     * records rather than as missing data.
     */
    private int count;
    private String gradeLevel;
    private String gradeLevelUrl;
    private float maxAltitude;
    /**
     * Kept as int while the matching sum is a float, so whoever fills it must convert a fractional
     * kcal value to int first.
     */
    private int maxConsumeKcal;
    private float maxDistance;
    /**
     * Both duration fields are int, unlike the float distance and altitude fields; their unit is
     * not fixed here.
     */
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
