/*
 * Builds an upload record for one exercise session from a stored BandSportModel. It copies the
 * type, duration, steps and kcal, divides the timestamp by 1000, and converts the distance
 * according to the current unit setting.
 */
package com.tormeria.howear.model;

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
     * The global unit setting is read here at construction, so records built before and after a
     * settings change can differ for the same session; avgSpeed is never set here and stays 0
     * until setAvgSpeed is called.
     */
    public HttpSportModel(BandSportModel bandSportModel) {
        movementType = bandSportModel.getType();
        // Integer division drops the remainder, so 1700000000999 becomes 1700000000.
        createTime = bandSportModel.getTimestamp() / 1000;
        motionDuration = bandSportModel.getExerciseTimeSecond();
        stepCount = bandSportModel.getStep();
        consumeKcal = bandSportModel.getKcal();
        int type = UnitConvertUtils.getInstance().getUnit();
        // miles to kilometres unless the unit setting is 1
        distance = type == 1 ? bandSportModel.getDistance() : bandSportModel.getDistance() *  1.609344f;
        // Every record built here gets the fixed source tag "2"; only setFromType can change it.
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
