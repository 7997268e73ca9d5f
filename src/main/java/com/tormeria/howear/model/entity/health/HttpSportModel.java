/*
 * Builds a flat sport record from a stored band sport entry, with getters and setters for every
 * field.
 */
package com.tormeria.howear.model.entity.health;

import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.util.UnitConvertUtils;

public class HttpSportModel {
    private int movementType;
    private String fromType;
    private long createTime;
    private int motionDuration;
    private int stepCount;
    private int consumeKcal;
    private float distance;
    private int avgSpeed;


    /**
     * Copies type, duration, steps and kcal straight across. avgSpeed is never assigned here and
     * stays 0 unless a caller sets it.
     */
    public HttpSportModel(BandSportModel bandSportModel) {
        movementType = bandSportModel.getType();
        // Integer division by 1000 drops the remainder, for example 1234567 becomes 1234.
        createTime = (bandSportModel.getTimestamp() / 1000);
        motionDuration = bandSportModel.getExerciseTimeSecond();
        stepCount = bandSportModel.getStep();
        consumeKcal = bandSportModel.getKcal();
        // The unit setting is read each time a record is built, so changing it affects only
        // records built afterwards. For example, a distance of 2.0 with a unit other than 1 is
        // stored as 3.218688.
        int unitI = UnitConvertUtils.getInstance().getUnit();
        float distanceCurr = bandSportModel.getDistance();
        // miles are converted to kilometres unless the unit is 1
        distance = unitI == 1 ? distanceCurr : (distanceCurr * 1.609344f);
        // Every record built by this constructor gets fromType "2"; setFromType can override it
        // afterwards.
        fromType = "2";
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(int consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }
}
