package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored sport session read from the band: type, start time, duration, steps, calories, distance, and whether it has been uploaded.
 */
@Entity
public class BandSportModel {
    @Id
    private long id;
    private String TAG;
    private String mac;
    private int type;
    private long timestamp;
    private int exerciseTimeSecond;
    private int step;
    private int kcal;
    private float distance;
    private boolean isUpToService;

    public BandSportModel() {
    }

    /** One workout the watch reports: its kind, start, length in seconds, steps, kcal and distance. */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.step = step;
        this.kcal = kcal;
        this.distance = distance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getExerciseTimeSecond() {
        return exerciseTimeSecond;
    }

    public void setExerciseTimeSecond(int exerciseTimeSecond) {
        this.exerciseTimeSecond = exerciseTimeSecond;
    }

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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        this.isUpToService = upToService;
    }
}
