package com.tormeria.commponent.module.sport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The summary figures of one sport (speeds in m/s, paces in seconds per km or mile, altitudes in m),
 * its source, and while it runs, the state kept to resume it. Stored as JSON under the field names
 * (read back with Gson); the in-progress state is stored with it.
 */
public class SportOtherEntity {
    private String name = "";
    private String img = "";
    private double climb = 0;
    private double decline = 0;
    private int unusually = 0;
    private float fastSpeed = 0;
    private float averageSpeed = 0;
    private float slowSpeed = 0;
    private int highHeartRate = 0;
    private int averageHeartRate = 0;
    private int lowHeartRate = 0;
    private double highAltitude = 0;
    private double averageAltitude = 0;
    private double lowAltitude = 0;
    private int slowKmPace = 0;
    private int averageKmPace = 0;
    private int rapidKmPace = 0;
    private int slowMilePace = 0;
    private int averageMilePace = 0;
    private int rapidMilePace = 0;
    private int slowPace = 0;
    private int averagePace = 0;
    private int rapidPace = 0;
    private int sourceType = 0;
    private int repeated = 0;
    private int averageCadence = 0;
    private String bindDeviceMac = "";
    private long unBindDeviceTime = 0;
    private SportTemporaryData sportTemporaryData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getClimb() {
        return climb;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public double getDecline() {
        return decline;
    }

    public void setDecline(double decline) {
        this.decline = decline;
    }

    public int getUnusually() {
        return unusually;
    }

    public void setUnusually(int unusually) {
        this.unusually = unusually;
    }

    public float getFastSpeed() {
        return fastSpeed;
    }

    public void setFastSpeed(float fastSpeed) {
        this.fastSpeed = fastSpeed;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public float getSlowSpeed() {
        return slowSpeed;
    }

    public void setSlowSpeed(float slowSpeed) {
        this.slowSpeed = slowSpeed;
    }

    public int getHighHeartRate() {
        return highHeartRate;
    }

    public void setHighHeartRate(int highHeartRate) {
        this.highHeartRate = highHeartRate;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int getLowHeartRate() {
        return lowHeartRate;
    }

    public void setLowHeartRate(int lowHeartRate) {
        this.lowHeartRate = lowHeartRate;
    }

    public double getHighAltitude() {
        return highAltitude;
    }

    public void setHighAltitude(double highAltitude) {
        this.highAltitude = highAltitude;
    }

    public double getAverageAltitude() {
        return averageAltitude;
    }

    public void setAverageAltitude(double averageAltitude) {
        this.averageAltitude = averageAltitude;
    }

    public double getLowAltitude() {
        return lowAltitude;
    }

    public void setLowAltitude(double lowAltitude) {
        this.lowAltitude = lowAltitude;
    }

    public int getSlowKmPace() {
        return slowKmPace;
    }

    public void setSlowKmPace(int slowKmPace) {
        this.slowKmPace = slowKmPace;
    }

    public int getAverageKmPace() {
        return averageKmPace;
    }

    public void setAverageKmPace(int averageKmPace) {
        this.averageKmPace = averageKmPace;
    }

    public int getRapidKmPace() {
        return rapidKmPace;
    }

    public void setRapidKmPace(int rapidKmPace) {
        this.rapidKmPace = rapidKmPace;
    }

    public int getSlowMilePace() {
        return slowMilePace;
    }

    public void setSlowMilePace(int slowMilePace) {
        this.slowMilePace = slowMilePace;
    }

    public int getAverageMilePace() {
        return averageMilePace;
    }

    public void setAverageMilePace(int averageMilePace) {
        this.averageMilePace = averageMilePace;
    }

    public int getRapidMilePace() {
        return rapidMilePace;
    }

    public void setRapidMilePace(int rapidMilePace) {
        this.rapidMilePace = rapidMilePace;
    }

    public int getSlowPace() {
        return slowPace;
    }

    public void setSlowPace(int slowPace) {
        this.slowPace = slowPace;
    }

    public int getAveragePace() {
        return averagePace;
    }

    public void setAveragePace(int averagePace) {
        this.averagePace = averagePace;
    }

    public int getRapidPace() {
        return rapidPace;
    }

    public void setRapidPace(int rapidPace) {
        this.rapidPace = rapidPace;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getRepeated() {
        return repeated;
    }

    public void setRepeated(int repeated) {
        this.repeated = repeated;
    }

    public int getAverageCadence() {
        return averageCadence;
    }

    public void setAverageCadence(int averageCadence) {
        this.averageCadence = averageCadence;
    }

    public String getBindDeviceMac() {
        return bindDeviceMac;
    }

    public void setBindDeviceMac(String bindDeviceMac) {
        this.bindDeviceMac = bindDeviceMac;
    }

    public long getUnBindDeviceTime() {
        return unBindDeviceTime;
    }

    public void setUnBindDeviceTime(long unBindDeviceTime) {
        this.unBindDeviceTime = unBindDeviceTime;
    }

    public SportTemporaryData getSportTemporaryData() {
        return sportTemporaryData;
    }

    public void setSportTemporaryData(SportTemporaryData sportTemporaryData) {
        this.sportTemporaryData = sportTemporaryData;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("img", img);
            json.put("climb", climb);
            json.put("decline", decline);
            json.put("unusually", unusually);
            json.put("fastSpeed", (double) fastSpeed);
            json.put("averageSpeed", (double) averageSpeed);
            json.put("slowSpeed", (double) slowSpeed);
            json.put("highHeartRate", highHeartRate);
            json.put("averageHeartRate", averageHeartRate);
            json.put("lowHeartRate", lowHeartRate);
            json.put("highAltitude", highAltitude);
            json.put("averageAltitude", averageAltitude);
            json.put("lowAltitude", lowAltitude);
            json.put("slowKmPace", slowKmPace);
            json.put("averageKmPace", averageKmPace);
            json.put("rapidKmPace", rapidKmPace);
            json.put("slowMilePace", slowMilePace);
            json.put("averageMilePace", averageMilePace);
            json.put("rapidMilePace", rapidMilePace);
            json.put("slowPace", slowPace);
            json.put("averagePace", averagePace);
            json.put("rapidPace", rapidPace);
            json.put("sourceType", sourceType);
            json.put("repeated", repeated);
            json.put("averageCadence", averageCadence);
            json.put("bindDeviceMac", bindDeviceMac);
            json.put("unBindDeviceTime", unBindDeviceTime);
            if (sportTemporaryData != null) {
                json.put("sportTemporaryData", sportTemporaryData.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
