/*
 * Holds a user's recent health and activity readings as plain fields with getters and setters and
 * no logic. These are step count, distance, calories, sleep time, and min/max pairs for several
 * vital measures.
 */
package com.tormeria.howear.model.entity.other;

public class UserRecentlyInfoModel {

    /**
     * All fields default to 0 until set, so an unset reading cannot be told apart from a real
     * reading of 0.
     */
    private int step;
    private float distance;
    private int kcal;
    /**
     * Each min/max pair is two independent fields, and nothing here keeps the min at or below the
     * max.
     */
    private int heartbeatMin;
    private int heartbeatMax;
    private int oxygenMin;
    private int oxygenMax;
    /**
     * Two separate ints that belong to one reading; setting one leaves the other unchanged.
     */
    private int blutdruckSystolic;
    private int blutdruckDiastolic;
    private int sleepTime;
    /**
     * Glucose is float while the other min/max pairs are int, so only it can carry a fractional
     * reading.
     */
    private float glucoseMin;
    private float glucoseMax;
    private int stressMin;
    private int stressMax;
    private int breatheMin;
    private int breatheMax;

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setGlucoseMin(float glucoseMin) {
        this.glucoseMin = glucoseMin;
    }

    public void setGlucoseMax(float glucoseMax) {
        this.glucoseMax = glucoseMax;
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

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getHeartbeatMin() {
        return heartbeatMin;
    }

    public void setHeartbeatMin(int heartbeatMin) {
        this.heartbeatMin = heartbeatMin;
    }

    public int getHeartbeatMax() {
        return heartbeatMax;
    }

    public void setHeartbeatMax(int heartbeatMax) {
        this.heartbeatMax = heartbeatMax;
    }

    public int getOxygenMin() {
        return oxygenMin;
    }

    public void setOxygenMin(int oxygenMin) {
        this.oxygenMin = oxygenMin;
    }

    public int getOxygenMax() {
        return oxygenMax;
    }

    public void setOxygenMax(int oxygenMax) {
        this.oxygenMax = oxygenMax;
    }

    public int getBlutdruckSystolic() {
        return blutdruckSystolic;
    }

    public void setBlutdruckSystolic(int blutdruckSystolic) {
        this.blutdruckSystolic = blutdruckSystolic;
    }

    public int getBlutdruckDiastolic() {
        return blutdruckDiastolic;
    }

    public void setBlutdruckDiastolic(int blutdruckDiastolic) {
        this.blutdruckDiastolic = blutdruckDiastolic;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public float getGlucoseMin() {
        return glucoseMin;
    }

    public float getGlucoseMax() {
        return glucoseMax;
    }

    public int getStressMin() {
        return stressMin;
    }

    public void setStressMin(int stressMin) {
        this.stressMin = stressMin;
    }

    public int getStressMax() {
        return stressMax;
    }

    public void setStressMax(int stressMax) {
        this.stressMax = stressMax;
    }

    public int getBreatheMin() {
        return breatheMin;
    }

    public void setBreatheMin(int breatheMin) {
        this.breatheMin = breatheMin;
    }

    public int getBreatheMax() {
        return breatheMax;
    }

    public void setBreatheMax(int breatheMax) {
        this.breatheMax = breatheMax;
    }
}
