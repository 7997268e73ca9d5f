/*
 * Holds the summary of one finished exercise session as plain fields, each with a getter and
 * setter and no other logic. Setters store values as given, with no checks or conversion. Unset
 * fields read back as null or 0.
 */
package com.tormeria.howear.model.entity.other;

public class PostSportModel {

    private String fromType;          //开始类型
    private String mapType;           //地图类型
    private long createTime;        //结束时间
    private double altitude;  //海拔高度
    /**
     * Kept as int while movementTime is long, so copying movementTime into it needs an explicit
     * narrowing cast. Nothing here relates the two values.
     */
    private int motionDuration;  //运动时长(s)
    private long movementTime;   //移动时长(s)
    private float slowest;    //最慢速度
    /**
     * A whole-number field, unlike the float fastest and slowest. A fractional speed must be
     * rounded or cast by the caller before it is set.
     */
    private int speed;        //当前速度
    private int avgHeartRate;    //平均心率
    private float fastest;    //最快速度
    /**
     * This and most aggregates below are Strings, so numbers must be formatted to text before
     * setting and parsed after reading. The class enforces no number format.
     */
    private String consumeKcal;  //能量消耗
    private String distance;  //运动距离
    private String stepCount;   //步数
    private String avgSpeed;      //平均速度
    private String avgStepDistance;   //平均步幅(m)
    private String avgDistributionSpeed;     //平均分段速度
    /**
     * This field, heartRates, stepFrequencys, locations and altitudes each hold a whole series in
     * one String. How items are joined and split is decided outside this class.
     */
    private String distributionSpeeds;    //分段速度
    private String heartRates;        //心率
    private String stepFrequency;      //步频
    private String stepFrequencys;     //分段步频
    private String locations;        //运动记录经纬度
    private String altitudes;        //海拔

    /**
     * Returns the single altitude value; the series is held in altitudes.
     */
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

    /**
     * Returns the per-segment series, distinct from the single value from getStepFrequency despite
     * the near-identical name.
     */
    public String getStepFrequencys() {
        return stepFrequencys;
    }

    public void setStepFrequencys(String stepFrequencys) {
        this.stepFrequencys = stepFrequencys;
    }
}
