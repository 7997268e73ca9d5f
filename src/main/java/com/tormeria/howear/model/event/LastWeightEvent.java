/*
 * Carries four floats: current weight, current BMI, previous weight and the weight change.
 */
package com.tormeria.howear.model.event;

public class LastWeightEvent {

    private float nowWeight;
    private float nowBMI;
    private float lastWeight;
    private float weightChange;

    /**
     * weightChange is stored as passed, not derived from nowWeight and lastWeight, so callers keep
     * the values consistent; changing one through its setter never updates the others.
     */
    public LastWeightEvent(float nowWeight, float nowBMI, float lastWeight, float weightChange) {
        this.nowWeight = nowWeight;
        this.nowBMI = nowBMI;
        this.lastWeight = lastWeight;
        this.weightChange = weightChange;
    }

    public float getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(float nowWeight) {
        this.nowWeight = nowWeight;
    }

    public float getNowBMI() {
        return nowBMI;
    }

    public void setNowBMI(float nowBMI) {
        this.nowBMI = nowBMI;
    }

    public float getLastWeight() {
        return lastWeight;
    }

    public void setLastWeight(float lastWeight) {
        this.lastWeight = lastWeight;
    }

    public float getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(float weightChange) {
        this.weightChange = weightChange;
    }
}
