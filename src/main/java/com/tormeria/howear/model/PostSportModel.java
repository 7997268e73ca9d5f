/*
 * Carries a sport session's summary as plain fields with direct getters and setters and no
 * validation or defaults. Several quantities, such as distance, consumeKcal, avgSpeed and
 * stepCount, are held as Strings. The plural-named String fields hold whole series in one string,
 * in whatever format the code that fills them chooses; nothing here parses or checks those
 * strings.
 */
package com.tormeria.howear.model;

public class PostSportModel {
    private double altitude;
    /**
     * One string for the whole altitude series, beside the single altitude value above; the two
     * are set independently.
     */
    private String altitudes;
    private String avgDistributionSpeed;
    /**
     * An int, while the heartRates series is a String.
     */
    private int avgHeartRate;
    private String avgSpeed;
    private String avgStepDistance;
    private String consumeKcal;
    private long createTime;
    /**
     * Distance as text, whereas MovementModel keeps a float, so moving a value between them needs
     * a conversion.
     */
    private String distance;
    private String distributionSpeeds;
    /**
     * Defaults to 0 when never set; unlike PathRecordModel, there is no -1 marker for a missing
     * value.
     */
    private float fastest;
    /**
     * Unlike MovementModel.getFromType, no "1" default is supplied, so this can be null.
     */
    private String fromType;
    private String heartRates;
    private String locations;
    private String mapType;
    /**
     * An int here while MovementModel keeps a long, so copying a duration across needs an explicit
     * narrowing cast.
     */
    private int motionDuration;
    private long movementTime;
    private float slowest;
    /**
     * An int, while avgSpeed is a String; nothing keeps the two in step.
     */
    private int speed;
    private String stepCount;
    /**
     * stepFrequency and stepFrequencys are separate fields one letter apart; setting one leaves
     * the other untouched.
     */
    private String stepFrequency;
    private String stepFrequencys;

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAltitudes() {
        return altitudes;
    }

    public void setAltitudes(String altitudes) {
        this.altitudes = altitudes;
    }

    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getAvgStepDistance() {
        return avgStepDistance;
    }

    public void setAvgStepDistance(String avgStepDistance) {
        this.avgStepDistance = avgStepDistance;
    }

    public String getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(String consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistributionSpeeds() {
        return distributionSpeeds;
    }

    public void setDistributionSpeeds(String distributionSpeeds) {
        this.distributionSpeeds = distributionSpeeds;
    }

    public float getFastest() {
        return fastest;
    }

    public void setFastest(float fastest) {
        this.fastest = fastest;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public long getMovementTime() {
        return movementTime;
    }

    public void setMovementTime(long movementTime) {
        this.movementTime = movementTime;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public float getSlowest() {
        return slowest;
    }

    public void setSlowest(float slowest) {
        this.slowest = slowest;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public String getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(String stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public String getStepFrequencys() {
        return stepFrequencys;
    }

    public void setStepFrequencys(String stepFrequencys) {
        this.stepFrequencys = stepFrequencys;
    }
}
