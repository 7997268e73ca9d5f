package com.tormeria.common.storage.model;

/**
 * The user's daily goals of the rainbow rings: steps, calories, active minutes, strength minutes
 * and workouts. Each is 0 until set.
 */
public class RainbowTarget {
    private int step;
    private int kcal;
    private int active;
    private int strength;
    private int sportCount;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }
}
